package com.quasaro.university_app.university.activities.mensa;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.activities.main.MainActivity;
import com.quasaro.university_app.university.helper.SafeDateFormat;
import com.quasaro.university_app.university.helper.preferences.MensaPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The Activty which displays information about
 * the days for which the available plan can be seen.
 */
public class MensaDateActivity extends BaseActivity {
    private static final String TAG = "MensaDateActivity";

    /**
     * Set to true when the user came here to change the date. This stops the automatic jump to the
     * first date's menu.
     */
    public static final String KEY_SAND_BACK_BOOLEAN    = "MensaDateActivity.sendBack";

    @BindView(android.R.id.list)
    ListView listView;
    @BindView(R.id.selectTodayCheckBox)
    CheckBox selectTodayCheckBox;

    @Inject
    @Named("date_mensa")
    SafeDateFormat dateFormat;
    @Inject
    MensaPreferences mensaPreferences;

    private int selectedMensa;
    private DateListAdapter adapter;

    private Calendar today;
    private Calendar givenDate;
    private List<Date> dates;
    private boolean wasSandBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mensa_date);
        setIcon(R.drawable.mensa);
        ButterKnife.bind(this);
        UniApp.instanceDBComponent(getApplicationContext()).inject(this);

        Intent intent = getIntent();
        if(intent != null && intent.getExtras() != null) {
            // Read under MensaInfoActivity's key. An ID below 1, including the -1 default, resets
            // the preferred Mensa and closes the activity.
            selectedMensa = intent.getIntExtra("MensaInfoActivity.mensa.id", -1);
            wasSandBack = intent.getBooleanExtra(KEY_SAND_BACK_BOOLEAN, false);
        } else {
            finish();
        }

        if(selectedMensa < 1){
            mensaPreferences.setPreferredMensa(-1);
            finish();
            return;
        }

        initDateList(wasSandBack,
                5,      // Days per week with a menu; the remaining weekend days are skipped.
                25      // How many days should be maximum loaded. -- around 5 weeks.
        );
        initSelectTodayCheckBox();

        // today and givenDate are only read when rows are drawn, which happens after onCreate
        // returns.
        today = Calendar.getInstance();
        givenDate = Calendar.getInstance();
    }

    /**
     * Initializes the CheckBox that lets the user
     * set a automatic selection of the current date.
     */
    private void initSelectTodayCheckBox(){
        selectTodayCheckBox.setChecked(mensaPreferences.isSelectTodayAutomatically());
        // Checking the box opens the first listed date right away. Unchecking only stores the
        // setting.
        selectTodayCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mensaPreferences.setSelectTodayAutomatically(isChecked);
            if(isChecked) onListItemSelected(0);
        });
    }

    /**
     * Initializes the list of dates that are available and displays them.
     *
     * @param wasSandBack Indicates whether this Activity was invoked because the user wanted
     *                    to change the default date.
     * @param dayLimit Days per week with a menu; below 6 Saturday and Sunday are skipped,
     *                 below 7 only Sunday.
     * @param days How many days should be shown.
     */
    private void initDateList(boolean wasSandBack, int dayLimit, int days){
        listView.setEmptyView(findViewById(android.R.id.empty));

        dates = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // The time fields are reset, so no listed date keeps the minutes, seconds or milliseconds
        // of the moment the list was built.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Skip the weekend days that are beyond the day limit.
        if(dayLimit < 6){
            // A Saturday moves two days to Monday and a Sunday one day. The lenient Calendar rolls a
            // day of year past the year's end into January.
            if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY){
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 2);
            } else if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
            }
        } else if(dayLimit < 7){
            if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
                calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
            }
        }

        // If the user wants the current date to be selected automatically we shall do so.
        if(mensaPreferences.isSelectTodayAutomatically() && !wasSandBack){
            Intent intent = new Intent(this, MensaInfoActivity.class);
            intent.putExtra("MensaInfoActivity.mensa.id", selectedMensa);
            intent.putExtra("MensaInfoActivity.mensa.date", calendar.getTimeInMillis());
            startActivity(intent);
            finish();
        }

        dates.add(calendar.getTime());
        // Each step moves one day on and then skips weekend days as above. With dayLimit 5 and 25
        // days, a list starting on a Monday ends on the fifth Friday.
        for(int i = 1; i < days; ++i){
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
            if(dayLimit < 6) {
                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
                    calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 2);
                } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
                }
            } else if(dayLimit < 7){
                if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                    calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
                }
            }
            dates.add(calendar.getTime());
        }

        adapter = new DateListAdapter();
        listView.setAdapter(adapter);
        // Tapping a row opens that date's menu and closes this activity.
        listView.setOnItemClickListener(((parent, view, position, id) -> {
            onListItemSelected(position);
        }));
    }

    @Override
    protected void onStart() {
        super.onStart();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // With a preferred Mensa set, go back to the main activity instead of the Mensa list.
        if(mensaPreferences.getPreferredMensa() > 0) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
            startActivity(new Intent(this, MensaListActivity.class));
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mensa_date, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed here and never reaches the default handling; other keys go to
        // super.
        return keyCode == KeyEvent.KEYCODE_MENU || super.onKeyDown(keyCode, event);
    }

    /**
     * Launches the {@link MensaInfoActivity} with the chosen date.
     *
     * @param position The position of the selected Item inside the {@link ListView}.
     */
    private void onListItemSelected(int position){
        // position must lie within dates. The checkbox passes 0, which is the first listed date.
        Date date = dates.get(position);
        Log.i(TAG, "Selected Date # " + date);

        if(selectedMensa != -1){
            Intent intent = new Intent(this, MensaInfoActivity.class);
            intent.putExtra("MensaInfoActivity.mensa.id", selectedMensa);
            intent.putExtra("MensaInfoActivity.mensa.date", date.getTime());
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, R.string.mensa_incorrect_mensa_id, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Returns if the given <code>Date</code> is the current date.
     * False otherwise.
     *
     * @param date The date to check if it is in fact today.
     * @return True iff the given date is in fact today, false otherwise.
     */
    public boolean isDayToday(Date date){
        if(date == null) return false;
        // givenDate is reused for every check instead of creating a new Calendar for each row.
        givenDate.setTime(date);
        // Comparing day of year and year, rather than milliseconds, ignores the time of day.
        return (givenDate.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                && givenDate.get(Calendar.YEAR) == today.get(Calendar.YEAR));
    }

    /**
     * Returns if the given {@link Date} is right after
     * the current date.<br>
     * True if so; false otherwise.
     *
     * @param date The date to check if it is in fact tomorrow.
     * @return True iff the given date is in fact tomorrow, false otherwise.
     */
    public boolean isDayTomorrow(Date date){
        if(date == null) return false;
        givenDate.setTime(date);
        // Cloned so that today stays unchanged. add() carries into the next year, so 31 December
        // yields 1 January.
        Calendar tomorrow = (Calendar) today.clone();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        return (givenDate.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)
                && givenDate.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR));
    }

    /**
     * The {@link android.widget.ArrayAdapter ArrayAdapter} that is used to display the
     * available dates which can be selected by the user.
     */
    public final class DateListAdapter extends ArrayAdapter<Date> {
        private final LayoutInflater inflater = getLayoutInflater();

        DateListAdapter() {
            // Backed by dates, so getCount follows that list.
            super(MensaDateActivity.this, R.layout.list_item_mensa, dates);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Date date = dates.get(position);

            ViewHolder holder;
            if(convertView != null){
                holder = (ViewHolder)convertView.getTag();
            } else {
                convertView = inflater.inflate(R.layout.list_item_mensa, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            if(isDayToday(date)){
                String formattedDate = dateFormat.format(date);
                // The formatted date must contain a comma; everything from the first comma on is
                // kept. For example, "Mon, 12.03." becomes the today label followed by ", 12.03.".
                // Without a comma, indexOf returns -1 and substring throws.
                holder.titleTextView.setText(String.format("%s%s", getString(R.string.mensa_today),
                        formattedDate.substring(formattedDate.indexOf(","))));
            } else if(isDayTomorrow(date)){
                String formattedDate = dateFormat.format(date);
                holder.titleTextView.setText(String.format("%s%s", getString(R.string.mensa_tomorrow),
                        formattedDate.substring(formattedDate.indexOf(","))));
            } else {
                holder.titleTextView.setText(dateFormat.format(date));
            }

            setTextColor(holder);

            return convertView;
        }

        /**
         * Set the color of the {@link ViewHolder#titleTextView title TextView}.
         *
         * @param holder The ViewHolder, where the title TextView is located.
         */
        private void setTextColor(ViewHolder holder){
            // getColor(int, Theme) exists from API 23. LOLLIPOP_MR1 is 22, so older devices use
            // the single-argument form.
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){
                holder.titleTextView.setTextColor(getResources().getColor(R.color.mensa_color, null));
            } else {
                holder.titleTextView.setTextColor(getResources().getColor(R.color.mensa_color));
            }
        }

        /**
         * The {@link ViewHolder} is used to cache the {@link View}s so
         * to not always perform unnecessary find operations on the View hierachy.
         */
        class ViewHolder {
            @BindView(R.id.titleTextView)
            TextView titleTextView;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
