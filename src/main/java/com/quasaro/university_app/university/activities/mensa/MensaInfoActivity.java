/*
 * Shows the menus that one mensa serves on one date, and lets the user filter them and rate
 * today's meals. onCreate reads the mensa id and date from the intent and sets up the adapter.
 * Each onStart moves a past date to today, shows the progress bar and fetches the info through
 * Retrofit. The callback stores mensaInfo, fills the shared menuList and calls applyFilter, which
 * narrows menuList to the selected filter and rebuilds the options menu. selectedFilter is
 * restored from MensaPreferences in onCreate and written back in onStop, and the back paths clear
 * it first.
 */
package com.quasaro.university_app.university.activities.mensa;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.activities.main.MainActivity;
import com.quasaro.university_app.university.db.table.MensaRateTable;
import com.quasaro.university_app.university.helper.HelperUtil;
import com.quasaro.university_app.university.helper.MensaUtil;
import com.quasaro.university_app.university.helper.RetroDate;
import com.quasaro.university_app.university.helper.SafeDateFormat;
import com.quasaro.university_app.university.helper.SaveUtil;
import com.quasaro.university_app.university.helper.preferences.MensaPreferences;
import com.quasaro.university_app.university.models.mensas.MensaFilter;
import com.quasaro.university_app.university.models.mensas.MensaInfo;
import com.quasaro.university_app.university.models.mensas.MensaMenu;
import com.quasaro.university_app.university.models.mensas.MenuIcons;
import com.quasaro.university_app.university.network.ApiClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Response;

public class MensaInfoActivity extends BaseActivity {

    public final static String TAG = "MensaInfoActivity";
    /**
     * Intent extra keys: the mensa id is read as an int and the date as epoch milliseconds in
     * onCreate.
     */
    public final static String KEY_MENSA_ID = "MensaInfoActivity.mensa.id";
    public final static String KEY_DATE_LONG = "MensaInfoActivity.mensa.date";

    @Inject
    ApiClient api;

    /**
     * Formats the loaded info's date for mensaDateTextView in initMensaAndDate.
     */
    @Inject
    @Named("date_mensa")
    SafeDateFormat dateFormat;

    @Inject
    MensaPreferences mensaPreferences;

    /**
     * Records which menus were already rated; getView asks it whether to offer the rating button.
     */
    @Inject
    MensaRateTable mensaRateTable;

    @BindView(android.R.id.list)
    ListView listView;

    @BindView(R.id.mensaName)
    TextView mensaNameTextView;
    @BindView(R.id.mensaDate)
    TextView mensaDateTextView;

    @BindView(R.id.listLayout)
    RelativeLayout listLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    private MensaInfoAdapter adapter;

    /**
     * Backing list of the adapter. loadInfo and applyFilter clear and refill it in place and then
     * notify the adapter, which is why the field is final.
     */
    private final ArrayList<MensaMenu> menuList = new ArrayList<>();

    /**
     * Null until a successful response for an open mensa arrives; the additives item and the
     * filter submenu depend on it.
     */
    private MensaInfo mensaInfo;
    private int mensaId;
    /**
     * Taken from the response's date, not from mensaOnDate; getView offers the rating button only
     * while it is true.
     */
    private boolean isSelectedDateToday;
    /**
     * Read in onSaveInstanceState to reset the dialog flag once the user has left by back press or
     * rating.
     */
    private boolean isBackPressed = false;

    private String selectedFilter = null; // null means all show, if set only menu with filter will be visible

    /**
     * The date to load. It comes from the intent and is moved to the start of today by
     * isMinimumToday if it lies in the past.
     */
    private Date mensaOnDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mensa_info);
        setIcon(R.drawable.mensa);
        ButterKnife.bind(this);
        UniApp.instanceDBComponent(getApplicationContext()).inject(this);
        // Purged before any row is drawn, so the isRated lookups in getView see the trimmed table.
        mensaRateTable.deleteOldEntries();

// Check, if the intent has the needed information
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
// Check, if there is a mensa id
            mensaId = intent.getIntExtra(MensaInfoActivity.KEY_MENSA_ID, -1);

            // A missing date extra yields 0, the epoch. isMinimumToday later replaces any date
            // that MensaUtil.isInPast reports as past.
            long time = intent.getLongExtra(MensaInfoActivity.KEY_DATE_LONG, 0);
            mensaOnDate = new Date(time);

            // -1 is the default above, so an intent without a mensa id ends the activity before
            // the adapter exists.
            if (mensaId == -1) {
                finish();
                return;
            }
            // The adapter must exist before onStart runs, because the callback in loadInfo
            // notifies it.
            initMenuList();
            // Restores the filter that onStop saved; it takes effect when applyFilter runs after
            // the response.
            selectedFilter = mensaPreferences.getCurrentFilter();
        }
// No information in the intent -> Go back
        else
            finish();
    }

    /**
     * Runs on every onStart, so returning to the screen on a later day moves a past date forward
     * to the start of that day.
     */
    private void isMinimumToday() {
        if (MensaUtil.isInPast(mensaOnDate)) {
            Log.i(TAG, "Selected date is in the past setting date to today!");
            mensaOnDate = new Date(MensaUtil.getStartOfToday());
        }
    }


    private void initMenuList() {
        adapter = new MensaInfoAdapter(this);
        listView.setAdapter(adapter);
        // The empty view appears whenever menuList is empty, for example before the first load
        // fills it or when the response is closed.
        listView.setEmptyView(findViewById(android.R.id.empty));
    }

    @Override
    public void onBackPressed() {
        // Clears the filter and the stored info first, so the onStop that follows finish() saves
        // no filter.
        prepareGoBack();

// If today is selected automatically and a preferred mensa is set, go back to the main screen
        if (mensaPreferences.isSelectTodayAutomatically() && mensaPreferences.getPreferredMensa() > 0) {
            Intent goToMainActivity = new Intent(this, MainActivity.class);
            startActivity(goToMainActivity);
            finish();
        } else if (mensaPreferences.isSelectTodayAutomatically()) {
            // Automatic day selection without a preferred mensa (0 or less) leads back to the
            // mensa list.
            Intent goBackToList = new Intent(this, MensaListActivity.class);
            startActivity(goBackToList);
            finish();
        } else {
            // Without automatic day selection, the date screen is reopened for this mensa id.
            Intent goBackToDateSelection = new Intent(this, MensaDateActivity.class);
            goBackToDateSelection.putExtra(KEY_MENSA_ID, mensaId);
            startActivity(goBackToDateSelection);
            finish();
        }
    }

    /**
     * Shared by back navigation and openRatingActivity. Nulling selectedFilter here means onStop
     * writes null, so the next visit starts unfiltered.
     */
    private void prepareGoBack() {
        isBackPressed = true;
        mensaPreferences.deleteMensaInfo();
        mensaPreferences.setShowingDialog(false);
        selectedFilter = null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Add the menu
        getMenuInflater().inflate(R.menu.mensa_info, menu);

// Additives are only available once the mensa info has been loaded
        menu.findItem(R.id.action_additives).setVisible(mensaInfo != null);
// We will only need this point if the user has selected, this day automatically via advanced options
        menu.findItem(R.id.action_back_date).setVisible(mensaPreferences.isSelectTodayAutomatically());
// Only shown if a preferred mensa is set
        menu.findItem(R.id.action_back_list).setVisible(mensaPreferences.getPreferredMensa() > 0);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs again on each supportInvalidateOptionsMenu call from applyFilter, so the item
        // visibility and the filter submenu follow the latest mensaInfo.
        menu.findItem(R.id.action_additives).setVisible(mensaInfo != null);

// Remove any filter menu item
        for (int i = 0; i < menu.size(); i++) {
            MenuItem current = menu.getItem(i);
            // The filter submenu is added without a fixed id, so it is found by its title. Without
            // this removal, each invalidation would add another filter submenu.
            if (current.getTitle().equals(getString(R.string.mensa_filter)))
                menu.removeItem(current.getItemId());
        }

        if (mensaInfo == null || mensaInfo.getFilters().isEmpty())
            return true;

// Insert the new filter items -> There is at least one
// Add the filters into the menu
        SubMenu filterMenu = menu.addSubMenu(R.string.mensa_filter);
        for (MensaFilter filter : mensaInfo.getFilters()) {
            MenuItem filterMenuItem = filterMenu.add(filter.getName());
            filterMenuItem.setCheckable(true);
            // Only the entry whose name equals selectedFilter is checked; onOptionsItemSelected
            // matches filters by these names.
            filterMenuItem.setChecked(selectedFilter != null && selectedFilter.equals(filter.getName()));
        }
        // The no-filter entry is offered only while a filter is active.
        if (selectedFilter != null)
            filterMenu.add(getString(R.string.mensa_no_filter)).setChecked(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Fixed actions are matched by id; every other item is treated by its title as a submenu
        // header, the no-filter entry or a filter name.
        switch (item.getItemId()) {
// Show the additives of the mensa
            case R.id.action_additives:
                showAdditivesDialog();
                return true;

// Go back to mensa date menu
            case R.id.action_back_date:
                goBackToDateSelection();
                return true;

// Go back to list
            case R.id.action_back_list:
                goBackToMensaList();
                return true;
            case R.id.action_refresh:
                refresh();
                return true;
        }

        String title = item.getTitle().toString();

        // Tapping the filter submenu header only opens the submenu.
        if (item.getTitle().equals(getString(R.string.mensa_filter)))
            return true;

        if (title.equals(getString(R.string.mensa_no_filter))) {
            selectedFilter = null;
            applyFilter();
            return true;
        }

// Check, if any filter has been clicked
        if (mensaInfo == null || mensaInfo.getFilters().isEmpty())
            return true;

        // Tapping the active filter again switches it off, and all menus are shown.
        if (selectedFilter != null && selectedFilter.equals(title)) {
            selectedFilter = null;
            item.setChecked(false);
            applyFilter();
            return true;
        }

// Set the new filter
        selectedFilter = title;
        item.setChecked(true);
        applyFilter();
        return true;
    }


    @Override
    protected void onStart() {
        super.onStart();

// Show that we are loading
        isMinimumToday();
        showLoading();
        loadInfo();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saved so that onCreate can restore it. After prepareGoBack this writes null.
        mensaPreferences.setSaveCurrentFilter(selectedFilter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
// Check, if the back was pressed
        if (isBackPressed)
            mensaPreferences.setShowingDialog(false);
    }

    private void loadInfo() {
        // The device locale's language code is sent with the request, for example "de" for a
        // German locale.
        Call<MensaInfo> call = api.getMensaInfo(String.valueOf(mensaId),
                new RetroDate(mensaOnDate),
                Locale.getDefault().getLanguage());
        call.enqueue(new retrofit2.Callback<MensaInfo>() {
            @Override
            public void onResponse(Call<MensaInfo> call, Response<MensaInfo> response) {
// When finishing hide progress
                MensaInfoActivity.this.showContent();
// There was some other failure -> especially actually no mensa found
                if (response.code() != 200) {
                    // Every code other than 200 is a failure. For example, 404 is below 500 and
                    // sends the user to the mensa list, while 503 only hides the progress bar.
                    Log.e(TAG, "Mensa Info Request failed : " + response.code());
                    // A server error (5xx) is passing and keeps the preferred mensa.
                    if (response.code() < 500) displayErrorNoMensa();
                    return;
                }

                MensaInfo info = response.body();
                // A null body or a closed mensa keeps the previous mensaInfo and list. On a first
                // load this shows the empty view and leaves the options menu as it was built.
                if (info == null || !info.isOpen()) {
                    showContent();
                    return;
                }

                Log.i(TAG, "Mensa Info Request successful!");
                // From here on, the options menu can offer additives and filters.
                MensaInfoActivity.this.mensaInfo = info;
                // Decides whether rating buttons appear.
                isSelectedDateToday = MensaUtil.isToday(info.getDate());

// Only add the menu if there is something
                if (!info.getMenus().isEmpty()) {
                    // menuList holds all menus only briefly; applyFilter below narrows it to the
                    // active filter.
                    menuList.clear();
                    menuList.addAll(info.getMenus());
                    adapter.notifyDataSetChanged();
                    initMensaAndDate();
                }

                // Rebuilds menuList with the current filter, empty when the response has no menus,
                // and invalidates the options menu, so additives and filter items appear now that
                // mensaInfo is set.
                applyFilter();
                initMensaAndDate();
                showContent();
                // Tells the user when a restored filter is hiding some menus.
                showActiveFilter();
            }

            @Override
            public void onFailure(Call<MensaInfo> call, Throwable t) {
                // A network failure leaves the list as it was and shows no message.
                Log.e(TAG, "Mensa Info Request failed : ", t);
                showContent();
            }
        });
    }

    private void refresh() {
        Log.d(TAG, "Clearing mensa info form cash and reloading");
        // Unlike showLoading, this keeps the list visible while the bar spins; the callback hides
        // the bar again.
        progressBar.setVisibility(View.VISIBLE);
        loadInfo();
    }

    /**
     * Undone by showContent, which the response and failure callbacks both call.
     */
    private void showLoading() {
        listLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        listLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }


// Opens the screen listing the additives of the mensa on the selected date
    private void showAdditivesDialog() {
        Intent goToAdditiveActivity = new Intent(this, MensaAdditivesActivity.class);
        // The additives screen receives the mensa id and the date as epoch milliseconds.
        goToAdditiveActivity.putExtra("Additives.MensaID", mensaId);
        goToAdditiveActivity.putExtra("Additives.MensaDate", mensaOnDate.getTime());
        startActivity(goToAdditiveActivity);
    }

    /**
     * Holds one row's views and is stored as the row's tag, so a recycled row skips the view
     * lookups.
     */
    static class ViewHolder {
        @BindView(R.id.titleTextView)
        TextView titleTextView;
        @BindView(R.id.captionTextView)
        TextView captionTextView;
        @BindView(R.id.soupTextView)
        TextView soupTextView;
        @BindView(R.id.infoTextView)
        TextView infoTextView;
        @BindView(R.id.iconSection)
        LinearLayout iconSection;
        @BindView(R.id.labelSection)
        LinearLayout labelSection;
        @BindView(R.id.closedTextView)
        TextView closedTextView;

        @BindView(R.id.ratingBar)
        RatingBar ratingBar;
        @BindView(R.id.ratingButton)
        Button ratingButton;
        @BindView(R.id.rattingButtonRow)
        TableRow rattingButtonRow;

        public ViewHolder(View view) {
// Initialize all views
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Adapter over menuList. For each menu, getView picks a gray or standard row layout and fills
     * every part each time, because rows are recycled.
     */
    public final class MensaInfoAdapter extends ArrayAdapter<MensaMenu> {
        private final LayoutInflater inflater;
        private final LinearLayout.LayoutParams margin;

        MensaInfoAdapter(Context context) {
            super(context, R.layout.list_item_mensa_info, menuList);
            inflater = getLayoutInflater();
            // One shared set of params gives each price and label chip a 2-pixel margin on its
            // left and right.
            margin = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            margin.setMargins(2, 0, 2, 0);
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, @NonNull ViewGroup parent) {
// Receive the current menu entry
            MensaMenu menu = menuList.get(position);
            ViewHolder holder;

            View itemView = convertView;
            if (itemView == null) {
                // A new row is inflated in the layout that matches the menu's gray flag.
                if (menu.isGray()) {
                    itemView = inflater.inflate(R.layout.list_item_mensa_info_gray, parent, false);
                } else {
                    itemView = inflater.inflate(R.layout.list_item_mensa_info, parent, false);
                }
                holder = new ViewHolder(itemView);
                itemView.setTag(holder);
            } else {
                holder = (ViewHolder) itemView.getTag();
                // A recycled row may have the other layout, and its root id tells which. For
                // example, a gray menu handed a row with id standardMensaItem gets a freshly
                // inflated gray row.
                if (menu.isGray()) {
                    if (itemView.getId() == R.id.standardMensaItem) {
                        itemView = inflater.inflate(R.layout.list_item_mensa_info_gray, parent, false);
                        holder = new ViewHolder(itemView);
                        itemView.setTag(holder);
                    }
                } else {
                    if (itemView.getId() == R.id.grayMensaItem) {
                        itemView = inflater.inflate(R.layout.list_item_mensa_info, parent, false);
                        holder = new ViewHolder(itemView);
                        itemView.setTag(holder);
                    }
                }
            }

// Tint the filled rating stars
            LayerDrawable stars = (LayerDrawable) holder.ratingBar.getProgressDrawable();
            // Layer 2 of a RatingBar's progress drawable is the filled-star layer, so SRC_ATOP
            // tints only the filled stars.
            stars.getDrawable(2).setColorFilter(
                    ContextCompat.getColor(getContext(), R.color.mensa_color), PorterDuff.Mode.SRC_ATOP);

// Reset the view
            holder.iconSection.removeAllViews();
            holder.labelSection.removeAllViews();
            holder.ratingButton.setOnClickListener(null);

            holder.captionTextView.setVisibility(View.GONE);
            holder.soupTextView.setVisibility(View.GONE);
            holder.infoTextView.setVisibility(View.GONE);
            holder.iconSection.setVisibility(View.GONE);
            holder.labelSection.setVisibility(View.GONE);
            holder.ratingBar.setVisibility(View.GONE);
            holder.rattingButtonRow.setVisibility(View.GONE);
            holder.closedTextView.setVisibility(View.VISIBLE);

// Display the title
            holder.titleTextView.setText(menu.getName());

// Stop, if it is closed!
            if (menu.isClosed())
                return itemView;

            // From here on the menu is open, so the closed notice is hidden and the remaining
            // parts are filled in.
            holder.closedTextView.setVisibility(View.GONE);
// Display caption
            HelperUtil.updateOrHide(holder.captionTextView, Html.fromHtml(menu.getCaption()));

// Display the soup
            HelperUtil.updateOrHide(holder.soupTextView, Html.fromHtml(menu.getSoup()));

// Add possibly useful information
            HelperUtil.updateOrHide(holder.infoTextView, Html.fromHtml(menu.getInfo()));

// Add the icons for this menu if any
            ImageView iconView;
            // Icon names with no entry in MenuIcons are skipped; the section becomes visible with
            // the first known icon.
            for (String name : menu.getIcons()) {
                Integer identifier = MenuIcons.get(name);
                if (identifier == null)
                    continue;
                iconView = new ImageView(getContext());
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), identifier));
                iconView.setColorFilter(MenuIcons.color(name));
                holder.iconSection.addView(iconView);
                holder.iconSection.setVisibility(View.VISIBLE);
            }

// Add the price if any
            if (!menu.getPrice().isEmpty()) {
                TextView textLabel;
                // Gray menus use the alternative price layout; the price text goes through the
                // currency format string.
                int layout = menu.isGray() ? R.layout.view_mensa_label_price_alt : R.layout.view_mensa_label_price;
                textLabel = (TextView) inflater.inflate(layout, null);
                textLabel.setText(String.format(getString(R.string.mensa_info_currency_format), menu.getPrice()));
                holder.labelSection.addView(textLabel, margin);
                holder.labelSection.setVisibility(View.VISIBLE);
            }

// Add the labels if any
            TextView textLabel;
            // Labels share the section with the price, so the section shows if either one exists.
            for (String label : menu.getLabels()) {
                textLabel = (TextView) inflater.inflate(R.layout.view_mensa_label, null);
                textLabel.setText(label);
                holder.labelSection.addView(textLabel, margin);
                holder.labelSection.setVisibility(View.VISIBLE);
            }

// Add rating stars if any
            holder.ratingBar.setRating(menu.getRating());
            holder.ratingBar.setVisibility(View.VISIBLE);

// See, if we are able to vote for this meal and if we are on the actual day and if we have not vote yet
            if (isSelectedDateToday && !mensaRateTable.isRated(String.valueOf(mensaId), String.valueOf(menu.getId()), mensaOnDate)) {
                // The vote row appears only when the response date is today and this mensa, menu
                // id and date are not yet in the rate table.
                holder.rattingButtonRow.setVisibility(View.VISIBLE);
                holder.ratingButton.setOnClickListener(new View.OnClickListener() {
                    // The position is captured when the row is bound; the menu itself is read from
                    // menuList at click time.
                    final int currentPosition = position;

                    @Override
                    public void onClick(View v) {
                        MensaMenu selectedMenu = menuList.get(currentPosition);
                        openRatingActivity(selectedMenu);
                    }
                });
            }
            return itemView;
        }
    }

// Open the rating activity and give the menu, mensa and date with it
    private void openRatingActivity(MensaMenu selectedMenu) {
        // A missing menu, id or date shows a toast instead of opening the rating screen.
        if (selectedMenu == null || mensaId == -1 || mensaOnDate == null) {
            Toast.makeText(this, R.string.mensa_can_rate, Toast.LENGTH_LONG).show();
            return;
        }

        Intent rateMeal = new Intent(this, RateMensaMenuActivity.class);
        // The menu travels through SaveUtil under a key, next to the mensa id and the date as
        // epoch milliseconds.
        SaveUtil.put(rateMeal, "RateMensaMenuActivity.json", selectedMenu);
        rateMeal.putExtra("RateMensaMenuActivity.mensaId", mensaId);
        rateMeal.putExtra("RateMensaMenuActivity.mensaDateTextView", mensaOnDate.getTime());
        startActivity(rateMeal);
        // This screen finishes after opening the rating screen, clearing the filter and stored
        // info just as a back press would.
        prepareGoBack();
        finish();
    }

    private void applyFilter() {
// Apply a new filter if any is selected
        supportInvalidateOptionsMenu();
        if (mensaInfo == null)
            return;

// Apply the new filter
        if (selectedFilter == null || !HelperUtil.hasMensaFilter(mensaInfo.getFilters(), selectedFilter)) {
            menuList.clear();
            menuList.addAll(mensaInfo.getMenus());
            adapter.notifyDataSetChanged();
            return;
        }

// Find the key with the value identifying the filter
        int filter = HelperUtil.getKeyForValue(mensaInfo.getFilters(), selectedFilter);

// Filter all menu entries
        List<MensaMenu> menus = mensaInfo.getMenus();
        menuList.clear();
        for (MensaMenu menu : menus) {
// Only add the ones to the list, which should be visible
            if (menu.sholdShow(filter))
                menuList.add(menu);
        }
        adapter.notifyDataSetChanged();
    }

    private void goBackToDateSelection() {
// Returns to the date intent
        Intent dateIntent = new Intent(this, MensaDateActivity.class);
        // Reopens the date screen for this mensa with the sendBack flag set, then clears the
        // stored info before finishing.
        dateIntent.putExtra("MensaDateActivity.sendBack", true);
        dateIntent.putExtra(KEY_MENSA_ID, mensaId);
        startActivity(dateIntent);
        mensaPreferences.deleteMensaInfo();
        finish();
    }

    private void goBackToMensaList() {
        Intent listIntent = new Intent(this, MensaListActivity.class);
        // Opens the mensa list with the sandBack flag set and clears the stored info before
        // finishing.
        listIntent.putExtra("MensaListActivity.sandBack", true);
        startActivity(listIntent);
        mensaPreferences.deleteMensaInfo();
        finish();
    }

    private void initMensaAndDate() {
        if (mensaInfo == null)
            return;

        // toUpperCase with no argument uses the default locale.
        HelperUtil.updateOrHide(mensaNameTextView, mensaInfo.getName().toUpperCase());
        HelperUtil.updateOrHide(mensaDateTextView, dateFormat.format(mensaInfo.getDate()));
    }

    private void displayErrorNoMensa() {
        // Setting the preferred mensa to -1 fails the "greater than 0" checks in onBackPressed and
        // onCreateOptionsMenu, so those no longer lead to the main screen or show the list item.
        mensaPreferences.setPreferredMensa(-1);
        Toast.makeText(this, R.string.mensa_not_found, Toast.LENGTH_LONG).show();
        goBackToMensaList();
    }

    private void showActiveFilter() {
        // Shown after each successful load while a filter is active.
        if (selectedFilter != null)
            Toast.makeText(this, getString(R.string.mensa_selected_filter) + " " + selectedFilter, Toast.LENGTH_SHORT).show();
    }

}
