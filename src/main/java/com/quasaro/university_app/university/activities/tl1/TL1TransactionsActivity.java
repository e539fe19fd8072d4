/*
 * Shows the signed-in user's TL1 transactions between two chosen dates as an expandable list, with
 * each group a transaction and each child one of its positions. When the screen starts without
 * data it requests the range from the API asynchronously and fills transactionsList, which the
 * inner adapter reads directly; accepting a new date in either picker triggers a reload. The
 * options menu toggles which detail rows each group shows, and those flags are read from and
 * written back to preferences. The date range, scroll position and open picker survive recreation
 * through the saved-instance bundle, while onPause, onResume and onStop hide, reshow or rebuild
 * the picker dialog.
 */
package com.quasaro.university_app.university.activities.tl1;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.activities.main.LoginActivity;
import com.quasaro.university_app.university.helper.HelperUtil;
import com.quasaro.university_app.university.helper.RetroDate;
import com.quasaro.university_app.university.helper.SafeDateFormat;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.helper.preferences.TL1TransactionPreferences;
import com.quasaro.university_app.university.models.autoload.TL1Transaction;
import com.quasaro.university_app.university.models.autoload.TL1TransactionPosition;
import com.quasaro.university_app.university.network.ApiClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TL1TransactionsActivity extends BaseActivity {

    /**
     * Oldest allowed start, measured back from the current moment. A picked start is midnight of
     * its day, so choosing the day exactly 184 days back is refused unless now is itself midnight,
     * because that midnight lies before the same clock time on that day.
     */
    private static final long START_DATE_LIMIT = TimeUnit.DAYS.toMillis(184);
    private static final String TAG = "TL1TransactionsActivity";
    private static final String SAVE_START_DATE = TAG + ".startDate";
    private static final String SAVE_END_DATE = TAG + ".endDate";
    private static final String SAVE_SHOWING_DIALOG = TAG + ".dialog";
    private static final String SAVE_LIST_POSITION = TAG + ".listPosition";
    private static final String SAVE_LAST_EXPANDED_POSITION = TAG + ".lastExpandedPosition";
    /**
     * Backing data for the adapter. It is cleared and refilled in place so the adapter keeps
     * reading the same list, and onStart treats an empty list as not yet loaded.
     */
    private final List<TL1Transaction> transactionsList = new ArrayList<>();
    @Inject
    AppConfigOptions appConfigOptions;
    @Inject
    @Named("date_format")
    SafeDateFormat dateFormat;
    @Inject
    @Named("date_simple")
    SafeDateFormat selectDateFormat;
    @Inject
    ApiClient api;

    @BindView(android.R.id.list)
    ExpandableListView listView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.startDateLinearLayout)
    LinearLayout startDateLinearLayout;
    @BindView(R.id.startDateTextView)
    TextView startDateTextView;
    @BindView(R.id.endDateLinearLayout)
    LinearLayout endDateLinearLayout;
    @BindView(R.id.endDateTextView)
    TextView endDateTextView;

    private TL1TransactionListAdapter adapter;
    private TL1TransactionPreferences trxConf;

    /**
     * Visibility flags for the optional rows of each group view, loaded from preferences and saved
     * back in onDestroy. colPlace is not toggled by any menu case and drives amountRow.
     */
    private boolean colBillId;
    private boolean colCheckout;
    private boolean colType;
    private boolean colPlace;

    /**
     * Selected range sent to the API, set by initDates, fromSaved or the picker listeners; the
     * pickers and onSaveInstanceState read them without null checks.
     */
    private Date startDate;
    private Date endDate;
    /**
     * The picker currently open, or null after a user dismissal or after onStop.
     */
    private DatePickerDialog dialog;
    /**
     * Date the last picker was opened with, filled by the no-argument show methods. -1 means no
     * picker has been opened in this instance, so onResume falls back to the current start or end
     * date.
     */
    private int year = -1;
    private int month = -1;
    private int day = -1;
    /**
     * Which picker should be visible: 0 for start, 1 for end, -1 for none. It outlives onStop and
     * goes into the bundle so the picker can reopen.
     */
    private int showingDialog = -1;
    /**
     * One group index used two ways: a restored scroll target selected after the next load, and
     * the last expanded group that onGroupExpanded collapses.
     */
    private int lastListPosition = -1;
    private int lastListExpendedPosition = -1;

    private boolean dismissingDialogOnStop = false;
    /**
     * Set once back is pressed so onSaveInstanceState writes nothing while the activity is
     * leaving.
     */
    private boolean isBackPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tl1_balance);
        setIcon(R.drawable.autoload);
        // Views are bound and dependencies injected before anything else, because finishIfNoLogin
        // needs appConfigOptions, initListView needs listView, and the date setup needs
        // selectDateFormat and the date text views.
        ButterKnife.bind(this);
        UniApp.instanceApplicationComponent(getApplicationContext()).inject(this);

        Log.i(TAG, "Starting TL1TransactionsActivity");

        finishIfNoLogin();
        initListView();

        // Column flags come from preferences on every creation, recreation included, rather than
        // from the bundle, since onDestroy writes them back.
        trxConf = new TL1TransactionPreferences(this);
        colBillId = trxConf.getBillCol();
        colCheckout = trxConf.getCheckoutCol();
        colType = trxConf.getTypeCol();
        colPlace = trxConf.getPlaceCol();

        startDateLinearLayout.setOnClickListener(view -> showStartDatePicker());
        endDateLinearLayout.setOnClickListener(view -> showEndDatePicker());

        // A fresh start gets the default one-month range; a recreation restores the range, scroll
        // target and open picker instead.
        if (savedInstanceState == null)
            initDates();
        else
            fromSaved(savedInstanceState);
    }

    private void initListView() {
        listView.setEmptyView(findViewById(android.R.id.empty));
        adapter = new TL1TransactionListAdapter();
        listView.setAdapter(adapter);
    }

    private void finishIfNoLogin() {
        // An empty session token sends the user to login with an intent for TL1CardActivity as the
        // screen to return to, then finishes this one.
        if (appConfigOptions.getSessionToken().isEmpty()) {
            Log.e(TAG, "User has no session token!");

            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("LoginActivity.key.send.back", new Intent(this, TL1CardActivity.class));

            startActivity(intent);
            finish();
        }
    }

    private void fromSaved(Bundle savedInstanceState) {
        // Missing keys default to -1, matching the field defaults, so an absent value means
        // nothing to restore.
        lastListPosition = savedInstanceState.getInt(SAVE_LIST_POSITION, -1);
        lastListExpendedPosition = savedInstanceState.getInt(SAVE_LAST_EXPANDED_POSITION, -1);
        showingDialog = savedInstanceState.getInt(SAVE_SHOWING_DIALOG, -1);
        startDate = new Date(savedInstanceState.getLong(SAVE_START_DATE, 0));
        endDate = new Date(savedInstanceState.getLong(SAVE_END_DATE, 0));

        // Zero is the default for an absent date key; if either date is missing both are reset to
        // the default range.
        if (startDate.getTime() == 0 || endDate.getTime() == 0)
            initDates();
        else {
            startDateTextView.setText(selectDateFormat.format(startDate));
            endDateTextView.setText(selectDateFormat.format(endDate));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Column toggles are written back on each destroy, so a choice made in the menu carries
        // over to the next visit.
        trxConf.setCol(colBillId, colCheckout, colType, colPlace);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tl1_bilance, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back always leads to TL1CardActivity; the flag tells onSaveInstanceState to skip saving.
        super.onBackPressed();
        isBackPressed = true;
        startActivity(new Intent(this, TL1CardActivity.class));
        finish();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem actionItem;
        // findItem returns null for ids missing from the inflated menu, hence each check; colPlace
        // has no checkbox here.
        actionItem = menu.findItem(R.id.action_billId);
        if (actionItem != null) {
            actionItem.setChecked(colBillId);
        }

        actionItem = menu.findItem(R.id.action_checkout);
        if (actionItem != null) {
            actionItem.setChecked(colCheckout);
        }

        actionItem = menu.findItem(R.id.action_type);
        if (actionItem != null) {
            actionItem.setChecked(colType);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Each case flips one column flag and returns true through updateMenu to consume the
            // click; any other item goes to the superclass.
            case R.id.action_billId:
                colBillId = !colBillId;
                return updateMenu();
            case R.id.action_checkout:
                colCheckout = !colCheckout;
                return updateMenu();
            case R.id.action_type:
                colType = !colType;
                return updateMenu();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Loading only when nothing is shown means returning from another app keeps the current
        // list without a new request; a recreated activity starts empty and loads with its
        // restored dates.
        if (transactionsList.isEmpty())
            loadTL1TransactionList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding instead of dismissing keeps the dialog object and its chosen state for onResume,
        // and does not run the dismiss listener.
        if (dialog != null && dialog.isShowing())
            dialog.hide();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Three cases while a picker should be visible: a dialog hidden in onPause is shown again;
        // a dialog dropped in onStop is rebuilt with the date it was opened with; after recreation
        // day is still -1, so the picker opens afresh on the current start or end date.
        if (showingDialog != -1) {
            if (dialog != null) {
                if (!dialog.isShowing()) dialog.show();
            } else if (day > 0) {
                switch (showingDialog) {
                    case 0:
                        showStartDatePicker(year, month, day);
                        break;
                    case 1:
                        showEndDatePicker(year, month, day);
                        break;
                }
            } else if (day < 0) {
                switch (showingDialog) {
                    case 0:
                        showStartDatePicker();
                        break;
                    case 1:
                        showEndDatePicker();
                        break;
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing here keeps a dialog window from outliving the stopped activity. The flag
        // stops the dismiss listener from clearing showingDialog; the listener resets it.
        if (dialog != null) {
            dismissingDialogOnStop = true;
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isBackPressed) return;

        outState.putLong(SAVE_START_DATE, startDate.getTime());
        outState.putLong(SAVE_END_DATE, endDate.getTime());

        // The first visible group is saved as the scroll target and selected again once the reload
        // after restore finishes.
        outState.putInt(SAVE_LIST_POSITION, listView.getFirstVisiblePosition());
        outState.putInt(SAVE_LAST_EXPANDED_POSITION, lastListExpendedPosition);

        // Written only while a picker is meant to be open, so fromSaved's -1 default means none.
        if (showingDialog != -1)
            outState.putInt(SAVE_SHOWING_DIALOG, showingDialog);

    }

    private void loadTL1TransactionList() {
        // The bar is hidden again in both callbacks; Retrofit delivers them on the Android main
        // thread, so views are touched directly.
        progressBar.setVisibility(View.VISIBLE);

        api.getTL1Transactions(new RetroDate(startDate), new RetroDate(endDate)).enqueue(
                new Callback<List<TL1Transaction>>() {
                    @Override
                    public void onResponse(Call<List<TL1Transaction>> call, Response<List<TL1Transaction>> response) {
                        progressBar.setVisibility(View.GONE);

                        // A 403 means the session token was rejected; the helper logs the user out
                        // and this screen closes.
                        if (response.code() == 403) {
                            Log.e(TAG, "Login token invalid! User will be logged out!");
                            HelperUtil.logoutOnPasswordChange(TL1TransactionsActivity.this);
                            finish();
                        } else {
                            List<TL1Transaction> list = response.body();

                            Log.d(TAG, "Request successful");

                            // A null body, which includes other error codes, leaves the previously
                            // shown list untouched. An empty one clears it.
                            if (list == null) {
                                return;
                            }

                            // The list is replaced in place, then the adapter is told to redraw
                            // every group.
                            transactionsList.clear();
                            transactionsList.addAll(list);
                            adapter.notifyDataSetChanged();

                            // A scroll target from the bundle is applied once if the new list is
                            // long enough, then both saved positions are dropped so later reloads
                            // do not jump.
                            if (lastListPosition != -1 && transactionsList.size() > lastListPosition)
                                listView.setSelectedGroup(lastListPosition);
                            lastListExpendedPosition = -1;
                            lastListPosition = -1;
                        }
                    }

                    @Override
                    public void onFailure(Call<List<TL1Transaction>> call, Throwable t) {
                        // On a network failure or unreadable response the current list stays and
                        // only a short toast appears.
                        progressBar.setVisibility(View.GONE);
                        Log.e(TAG, "Transaction request failed : ", t);
                        Toast.makeText(TL1TransactionsActivity.this, R.string.tl1_transactions_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showStartDatePicker() {
        // Seeds the start picker from startDate and records year, month and day in the fields so
        // onResume can rebuild it after onStop; month is zero-based, as DatePickerDialog expects.
        Calendar c = Calendar.getInstance();
        c.setTime(startDate);

        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        showStartDatePicker(year, month, day);
    }

    private void showStartDatePicker(int year, int month, int day) {
        Log.i(TAG, "Displaying startDatePicker with year # " + year + " month # " + month
                + " day # " + day);

        // Marked before showing so onPause, onStop and the bundle all see the start picker as
        // open.
        showingDialog = 0;
        dialog = new DatePickerDialog(TL1TransactionsActivity.this, new StartPickerListener(),
                year, month, day);

        // Not cancelable by back or an outside touch, so it closes only through its buttons.
        dialog.setCancelable(false);
        dialog.setTitle(R.string.tl1_start_date);
        // A user dismissal clears the picker state. A dismissal from onStop keeps it so the picker
        // returns on resume, and clears the flag for the next dismissal.
        dialog.setOnDismissListener(dialogInterface -> {
            if (!dismissingDialogOnStop) {
                showingDialog = -1;
                dialog = null;
            } else {
                dismissingDialogOnStop = false;
            }
        });
        dialog.show();
    }

    private void showEndDatePicker() {
        // Same as the start version but seeded from endDate.
        Calendar c = Calendar.getInstance();
        c.setTime(endDate);

        year = c.get(Calendar.YEAR);
        month = c.get(Calendar.MONTH);
        day = c.get(Calendar.DAY_OF_MONTH);

        showEndDatePicker(year, month, day);
    }

    private void showEndDatePicker(int year, int month, int day) {
        Log.i(TAG, "Displaying showEndDatePicker with year # " + year + " month # " + month
                + " day # " + day);

        // 1 marks the end picker for onResume and the bundle.
        showingDialog = 1;
        dialog = new DatePickerDialog(TL1TransactionsActivity.this, new EndPickerListener(), year,
                month, day);

        dialog.setCancelable(false);
        dialog.setTitle(R.string.tl1_end_date);
        // Same dismissal rule as the start picker's listener.
        dialog.setOnDismissListener(dialogInterface -> {
            if (!dismissingDialogOnStop) {
                showingDialog = -1;
                dialog = null;
            } else {
                dismissingDialogOnStop = false;
            }
        });

        dialog.show();
    }

    private void initDates() {
        // Default range: the end is now and the start is the same moment one month earlier. In
        // January, setting the month to -1 rolls back to December of the previous year, since
        // Calendar is lenient by default.
        Calendar c = Calendar.getInstance();

        endDate = c.getTime();
        endDateTextView.setText(selectDateFormat.format(c.getTime()));

        c.set(Calendar.MONTH, c.get(Calendar.MONTH) - 1);
        startDate = c.getTime();
        startDateTextView.setText(selectDateFormat.format(c.getTime()));
    }

    private boolean updateMenu() {
        // Invalidating makes onPrepareOptionsMenu re-check the items, and notifying makes
        // getGroupView re-apply row visibility to every shown group.
        supportInvalidateOptionsMenu();
        adapter.notifyDataSetChanged();
        return true;
    }

    /**
     * Negative amounts get tl1_negative, zero and positive get tl1_positive; the color is set on
     * every call because the views are recycled.
     */
    private void updateCurrencyView(TextView view, double amount) {
        view.setText(HelperUtil.toCurrency(amount));

        if (amount < 0) view.setTextColor(getResources().getColor(R.color.tl1_negative));
        else view.setTextColor(getResources().getColor(R.color.tl1_positive));
    }

    /**
     * GONE rather than INVISIBLE, so a hidden row takes no space in the group view.
     */
    private void updateVisibility(View view, boolean visible) {
        if (visible)
            view.setVisibility(View.VISIBLE);
        else
            view.setVisibility(View.GONE);
    }

    public final class EndPickerListener implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // A chosen date clears the open-picker marker so onResume does not reopen it; the
            // dismissal that follows clears the dialog.
            showingDialog = -1;

            Calendar c = Calendar.getInstance();
            // Midnight of the chosen day; the millisecond field keeps whatever
            // Calendar.getInstance held.
            c.set(year, month, day, 0, 0, 0);

            long newTime = c.getTimeInMillis();
            // The end must be strictly after startDate. The default start keeps its time of day
            // from initDates, so choosing that same calendar day as the end gives an earlier
            // midnight and is refused.
            if (newTime > startDate.getTime()) {
                Log.i(TAG, "End Date set # " + c.getTime());
                endDate = c.getTime();
                endDateTextView.setText(selectDateFormat.format(c.getTime()));
                loadTL1TransactionList();
            } else {
                Log.e(TAG, "End date is smaller then end date # " + c.getTime());
                Toast.makeText(TL1TransactionsActivity.this, R.string.tl1_end_date_smaller_start_date,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    public final class StartPickerListener implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            // Cleared for the same reason as in the end picker.
            showingDialog = -1;

            Calendar c = Calendar.getInstance();
            c.set(year, month, day, 0, 0, 0);

            long newTime = c.getTimeInMillis();
            long now = System.currentTimeMillis();
            // Checks run in order: too far back first; then accepted only if before both endDate
            // and now; then refused as future when at or past both, or as after the end when at or
            // past endDate alone.
            if (newTime < (now - START_DATE_LIMIT)) {
                Toast.makeText(TL1TransactionsActivity.this, R.string.tl1_start_date_to_far_back,
                        Toast.LENGTH_LONG).show();
                Log.e(TAG, "Start date to far back # " + c.getTime());
            } else if (newTime < endDate.getTime() && newTime < now) {
                Log.i(TAG, "Start Date set # " + c.getTime());
                startDate = c.getTime();
                startDateTextView.setText(selectDateFormat.format(c.getTime()));
                loadTL1TransactionList();
            } else if (newTime >= endDate.getTime() && newTime >= now) {
                Toast.makeText(TL1TransactionsActivity.this, R.string.tl1_start_date_in_future,
                        Toast.LENGTH_LONG).show();
                Log.e(TAG, "Start date is in future # " + c.getTime());
            } else if (newTime >= endDate.getTime()) {
                Toast.makeText(TL1TransactionsActivity.this, R.string.tl1_start_date_bigger_end_date,
                        Toast.LENGTH_LONG).show();
                Log.e(TAG, "Start date is bigger then end date # " + c.getTime());
            }
        }
    }

    /**
     * Reads transactionsList directly, so it must be notified after every change. Ids are list
     * indexes and not stable, so a reload redraws by position.
     */
    public class TL1TransactionListAdapter extends BaseExpandableListAdapter {

        final LayoutInflater inflater;

        TL1TransactionListAdapter() {
            inflater = getLayoutInflater();
        }

        @Override
        public void onGroupExpanded(int groupPosition) {
            super.onGroupExpanded(groupPosition);
            if (lastListPosition != -1 && lastListPosition != groupPosition && transactionsList.size() > lastListPosition)
                listView.collapseGroup(lastListPosition);
            lastListPosition = groupPosition;
        }

        @Override
        public int getGroupCount() {
            return transactionsList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Calls size() on getPositions(), so each transaction needs a non-null positions list.
            return transactionsList.get(groupPosition).getPositions().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return transactionsList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return transactionsList.get(groupPosition).getPositions().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View trxView;
            TrxHolder holder;

            // A recycled row carries its holder in the tag; a new row is inflated with parent for
            // layout params but not attached, and gets a fresh holder.
            if (convertView == null) {
                trxView = inflater.inflate(R.layout.list_item_tl1_transaction, parent, false);
                holder = new TrxHolder(trxView);
                trxView.setTag(holder);
            } else {
                trxView = convertView;
                holder = (TrxHolder) trxView.getTag();
            }

            TL1Transaction trx = transactionsList.get(groupPosition);
            holder.billIdTextView.setText(String.valueOf(trx.getBillId()));

            holder.newBalanceTextView.setText(HelperUtil.toCurrency(trx.getNewBalance()));
            // Bold is applied on top of the view's current typeface on each bind, so a recycled
            // view stays bold.
            holder.newBalanceTextView.setTypeface(holder.newBalanceTextView.getTypeface(), Typeface.BOLD);

            updateCurrencyView(holder.amountTextView, trx.getAmountPayed());
            holder.checkoutTextView.setText(HelperUtil.strOrEmpty(trx.getCounterName()));

            holder.typeTextView.setText(HelperUtil.strOrEmpty(trx.getType()));

            holder.dateTextView.setText(dateFormat.format(trx.getDate()));

            // Visibility is reset on every bind because a recycled row keeps whatever the previous
            // transaction left; amountRow follows colPlace.
            updateVisibility(holder.billIdRow, colBillId);
            updateVisibility(holder.checkoutRow, colCheckout);
            updateVisibility(holder.typeRow, colType);
            updateVisibility(holder.amountRow, colPlace);

            return trxView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View trxPosView;
            TrxPosHolder holder;

            // Same recycling pattern as getGroupView, with the position layout and holder.
            if (convertView == null) {
                trxPosView = inflater.inflate(R.layout.list_item_tl1_position, parent, false);
                holder = new TrxPosHolder(trxPosView);
                trxPosView.setTag(holder);
            } else {
                trxPosView = convertView;
                holder = (TrxPosHolder) trxPosView.getTag();
            }

            TL1Transaction trx = transactionsList.get(groupPosition);
            TL1TransactionPosition pos = trx.getPositions().get(childPosition);

            holder.articleTextView.setText(HelperUtil.strOrEmpty(pos.getName()));
            // The quantity is shown as a plain number, while unit price, discount and sum go
            // through updateCurrencyView for sign coloring.
            holder.amountTextView.setText(String.valueOf(pos.getAmount()));

            updateCurrencyView(holder.priceTextView, pos.getUnitPrice());
            updateCurrencyView(holder.discountTextView, pos.getDiscount());
            updateCurrencyView(holder.sumTextView, pos.getPrice());

            return trxPosView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // should deny every click on a child item
            return false;
        }
    }

    /**
     * Holds one group row's views; ButterKnife.bind fills the annotated fields through
     * TL1TransactionsActivity$TrxHolder_ViewBinding.
     */
    static class TrxHolder {
        @BindView(R.id.dateTextView)
        TextView dateTextView;

        @BindView(R.id.checkoutRow)
        View checkoutRow;
        @BindView(R.id.checkoutTextView)
        TextView checkoutTextView;

        @BindView(R.id.typeRow)
        View typeRow;
        @BindView(R.id.typeTextView)
        TextView typeTextView;

        @BindView(R.id.billIdRow)
        View billIdRow;
        @BindView(R.id.billIdTextView)
        TextView billIdTextView;

        @BindView(R.id.amountRow)
        View amountRow;
        @BindView(R.id.amountTextView)
        TextView amountTextView;
        @BindView(R.id.newBalanceTextView)
        TextView newBalanceTextView;

        TrxHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds one position row's views, filled the same way through
     * TL1TransactionsActivity$TrxPosHolder_ViewBinding.
     */
    static class TrxPosHolder {
        @BindView(R.id.articleTextView)
        TextView articleTextView;
        @BindView(R.id.amountTextView)
        TextView amountTextView;
        @BindView(R.id.priceTextView)
        TextView priceTextView;
        @BindView(R.id.discountTextView)
        TextView discountTextView;
        @BindView(R.id.sumTextView)
        TextView sumTextView;

        TrxPosHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
