/*
 * Drives the card screens (autoload card and its settings, transactions, card lock, coffee and
 * prepaid cards) through Robolectric against the stub server set up by JobTestBase. Each test logs
 * in through login(), starts activities with start() or follow(), and uses waitFor to idle the
 * main looper until network answers have changed the views. Stored options are shared between
 * screens and the conf() instances used in assertions, so preference and session changes made by a
 * screen can be checked right away. conf().login(card, token) stores a session directly;
 * sessionHeaders shows that its second argument becomes the X-Session value, and "bogus" is a
 * session the stub rejects. sessionHeaders instead builds the real API client against its own
 * loopback HTTP server to check the headers that the interceptors send and the session renewal.
 */
package com.quasaro.university_app.university;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.quasaro.university_app.university.activities.coffee.CoffeeActivity;
import com.quasaro.university_app.university.activities.coffee.CoffeeAlertDialog;
import com.quasaro.university_app.university.activities.main.LoginActivity;
import com.quasaro.university_app.university.activities.main.MainActivity;
import com.quasaro.university_app.university.activities.prepaid.PrepaidActivity;
import com.quasaro.university_app.university.activities.prepaid.PrepaidCardFragment;
import com.quasaro.university_app.university.activities.prepaid.PrepaidInfoFragment;
import com.quasaro.university_app.university.activities.prepaid.PrepaidListFragment;
import com.quasaro.university_app.university.activities.tl1.AutoLoadAlertDialog;
import com.quasaro.university_app.university.activities.tl1.TL1CardActivity;
import com.quasaro.university_app.university.activities.tl1.TL1CardLockActivity;
import com.quasaro.university_app.university.activities.tl1.TL1ConfActivity;
import com.quasaro.university_app.university.activities.tl1.TL1TransactionsActivity;
import com.quasaro.university_app.university.dagger.module.AndroidModule;
import com.quasaro.university_app.university.dagger.module.AndroidModule_ProvidesRetrofitClientFactory;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.models.DiscountInfo;
import com.quasaro.university_app.university.models.autoload.TL1Prepaid;
import com.quasaro.university_app.university.network.ApiClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardJobsTest extends JobTestBase {

    /**
     * One day in milliseconds, 24 × 60 × 60 × 1000 = 86,400,000, used to put prepaid expiry dates
     * a day before or after now.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through creation to resumed and visible, with no intent, so
        // the screen starts as if launched fresh.
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Starts the screen the activity asked for, as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent out of the shadow's queue, so each started
        // screen can be followed once; relaunching with that same intent passes its extras to the
        // new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void assertSendsToLogin(Class<? extends Activity> type) throws Exception {
        Activity activity = start(type);
        // Once the progress bar is gone the screen has decided, so the login intent must already
        // be queued.
        waitFor(() -> visibility(activity, R.id.progressBar) == View.GONE);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login intent carries a nested intent naming the screen that sent the user away, so
        // login can return there; the check compares that class with the type that was started.
        Intent back = intent.getParcelableExtra(LoginActivity.KEY_SAND_BACK_TO);
        assertEquals(type.getName(), back.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id is not a TextView, which makes a wrong id fail
        // loudly.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static String toast() {
        // String.valueOf lets the result be compared with equals even when the shadow reports no
        // toast as null, as in the waitFor condition of lockCard.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    private static AppConfigOptions conf() {
        // A new instance on each call, which still sees what the screens stored, so assertions
        // read the current shared state.
        return new AppConfigOptions(RuntimeEnvironment.getApplication());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Opens a date picker of the transactions screen and confirms the day that many days from today. */
    private static void pick(Activity activity, int id, int days) throws Exception {
        click(activity.findViewById(id));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        dialog.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The positive button delivers the chosen date to the screen's listener, which runs its
        // range checks and may show a toast.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    /** Clicks and idles, so ButterKnife's click debouncing is released before the next click. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * PrepaidActivity swaps list, card and info fragments in android.R.id.content; this returns
     * whichever one is there now.
     */
    private static Fragment content(AppCompatActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static View group(ExpandableListView list) {
        // Asking the adapter for a new view of group 0, with no recycled view, shows its current
        // state (for example the bill id toggle) without waiting for a layout pass.
        return list.getExpandableListAdapter().getGroupView(0, false, null, list);
    }

    private static View row(ListView list, int position) {
        // Same idea for plain lists: a fresh row view from the adapter, so text, color and enabled
        // state can be read without layout.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void autoloadCard() throws Exception {
        // Without a session the card screen must first send the user to login.
        assertSendsToLogin(TL1CardActivity.class);
        login("12345", "secret");
        TL1CardActivity card = start(TL1CardActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The autoload info dialog shows on start while its preference is still on.
        assertTrue(dialog instanceof AutoLoadAlertDialog && dialog.isShowing());
        CheckBox again = dialog.findViewById(R.id.showCoffeeCheckBox);
        assertTrue(again.isChecked());
        // Unticking the box must store the preference at once, before OK is pressed, as the next
        // assertion checks.
        again.performClick();
        assertFalse(conf().getShowAutoLoadDialog());
        click(dialog.findViewById(R.id.okButton));
        assertFalse(dialog.isShowing());

        waitFor(() -> visibility(card, R.id.chargeTableRow) == View.VISIBLE);
        assertEquals("12345", text(card, R.id.cardNumberTextView));
        // Amounts use a decimal comma, 20,00 and 5,00; startsWith ignores whatever follows the
        // number.
        assertTrue(text(card, R.id.chargeTextView).startsWith("20,00"));
        assertTrue(text(card, R.id.thresholdTextView).startsWith("5,00"));
        // the last transaction is only hours old
        assertEquals(View.GONE, visibility(card, R.id.balanceTableRow));
        assertEquals(View.GONE, visibility(card, R.id.lastTrxTableRow));

        TL1CardActivity next = start(TL1CardActivity.class);
        // The second start opens no new dialog because the preference is now off, so the latest
        // dialog is still the first one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        click(next.findViewById(R.id.logoutButton));
        // Logout clears the session to an empty string, returns to MainActivity and finishes the
        // card screen.
        assertEquals("", conf().getSessionToken());
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    @Test
    public void autoloadCardWithoutChargeAndOldTransactionAndInvalidSession() throws Exception {
        // This account has no autoload amounts and an older last transaction, so balance and
        // last-transaction rows show while charge and threshold rows stay hidden.
        login("67890", "coffee");
        TL1CardActivity card = start(TL1CardActivity.class);
        waitFor(() -> visibility(card, R.id.balanceTableRow) == View.VISIBLE);
        assertTrue(text(card, R.id.balanceTextView).startsWith("7,70"));
        assertEquals(View.VISIBLE, visibility(card, R.id.lastTrxTableRow));
        assertEquals(View.GONE, visibility(card, R.id.chargeTableRow));
        assertEquals(View.GONE, visibility(card, R.id.thresholdTableRow));

        conf().login("67890", "bogus");
        TL1CardActivity rejected = start(TL1CardActivity.class);
        // A rejected session must finish the screen and clear the stored token, checked on the
        // next line.
        waitFor(rejected::isFinishing);
        assertEquals("", conf().getSessionToken());
    }

    @Test
    public void transactions() throws Exception {
        login("12345", "secret");
        ActivityController<TL1TransactionsActivity> controller = Robolectric.buildActivity(TL1TransactionsActivity.class).setup();
        ExpandableListView list = controller.get().findViewById(android.R.id.list);
        // The stub answers with four transaction groups; the adapter fills once that answer is
        // handled on the main looper.
        waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 4);
        list.expandGroup(0);
        assertTrue(list.isGroupExpanded(0));
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        // Child 1 of group 0 is the second line of the first bill.
        View position = list.getExpandableListAdapter().getChildView(0, 1, true, null, list);
        assertEquals("Apfelschorle", text(position, R.id.articleTextView));

        assertEquals(View.VISIBLE, group(list).findViewById(R.id.billIdRow).getVisibility());
        // The bill id menu item toggles the row in every group view.
        shadowOf(controller.get()).clickMenuItem(R.id.action_billId);
        assertEquals(View.GONE, group(list).findViewById(R.id.billIdRow).getVisibility());
        controller.pause().stop().destroy();

        ExpandableListView list2 = start(TL1TransactionsActivity.class).findViewById(android.R.id.list);
        waitFor(() -> list2.getExpandableListAdapter().getGroupCount() == 4);
        // A new screen instance still hides the bill id, so the choice outlives the activity that
        // made it.
        assertEquals(View.GONE, group(list2).findViewById(R.id.billIdRow).getVisibility());
        assertEquals(View.VISIBLE, group(list2).findViewById(R.id.checkoutRow).getVisibility());
    }

    @Test
    public void transactionDateChecks() throws Exception {
        login("12345", "secret");
        TL1TransactionsActivity activity = start(TL1TransactionsActivity.class);
        // Shown start date before any pick; rejected picks must leave it as it is.
        String start = text(activity, R.id.startDateTextView);
        pick(activity, R.id.startDateLinearLayout, -200);
        // 200 days back is outside the allowed range, and tomorrow is in the future; both are
        // refused with their own toast.
        assertEquals(activity.getString(R.string.tl1_start_date_to_far_back), toast());
        pick(activity, R.id.startDateLinearLayout, 1);
        assertEquals(activity.getString(R.string.tl1_start_date_in_future), toast());
        // End ten days back is accepted, so a start five days back lies after the end and is
        // refused.
        pick(activity, R.id.endDateLinearLayout, -10);
        pick(activity, R.id.startDateLinearLayout, -5);
        assertEquals(activity.getString(R.string.tl1_start_date_bigger_end_date), toast());
        assertEquals(start, text(activity, R.id.startDateTextView));
        // End 40 days back lies before the shown start, so the start shown at launch must be later
        // than that.
        pick(activity, R.id.endDateLinearLayout, -40);
        assertEquals(activity.getString(R.string.tl1_end_date_smaller_start_date), toast());

        // a range without transactions empties the list
        ExpandableListView list = activity.findViewById(android.R.id.list);
        // With end ten days back accepted, one group is still listed.
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        // Start 15 days back with end 10 days back gives a range the stub has no transactions for.
        pick(activity, R.id.startDateLinearLayout, -15);
        waitFor(() -> visibility(activity, R.id.progressBar) == View.GONE);
        assertEquals(0, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void transactionPickerComesBackOnlyWhileOpen() throws Exception {
        login("12345", "secret");
        ActivityController<TL1TransactionsActivity> controller = Robolectric.buildActivity(TL1TransactionsActivity.class).setup();
        click(controller.get().findViewById(R.id.startDateLinearLayout));
        controller.pause().stop();
        // Idling between stop and start lets any work posted during the stop run, as a real pause
        // would.
        shadowOf(Looper.getMainLooper()).idle();
        controller.start().resume();
        Dialog picker = ShadowDialog.getLatestDialog();
        // A picker open when the screen was stopped is shown again on return.
        assertTrue(picker.isShowing());

        ((DatePickerDialog) picker).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        controller.start().resume();
        // After cancel, a stop and start cycle opens no new picker and does not reopen the old
        // one.
        assertSame(picker, ShadowDialog.getLatestDialog());
        assertFalse(picker.isShowing());
    }

    @Test
    public void autoloadSettings() throws Exception {
        login("12345", "secret");
        TL1CardActivity card = start(TL1CardActivity.class);
        waitFor(() -> visibility(card, R.id.chargeTableRow) == View.VISIBLE);
        click(card.findViewById(R.id.autoloadButton));
        TL1ConfActivity form = follow(card, TL1ConfActivity.class);
        // The form is filled from the current card values as whole numbers, 20 and 5.
        assertEquals("20", text(form, R.id.chargeEditText));
        assertEquals("5", text(form, R.id.thresholdEditText));
        type(form, R.id.chargeEditText, "30");
        type(form, R.id.thresholdEditText, "7");
        click(form.findViewById(R.id.submitButton));
        // A successful submit finishes the form; the card screen started afterwards reads the new
        // amounts from the stub, 30,00 and 7,00.
        waitFor(form::isFinishing);
        assertEquals("Änderung erfolgreich.", toast());

        TL1CardActivity updated = start(TL1CardActivity.class);
        waitFor(() -> text(updated, R.id.chargeTextView).startsWith("30,00"));
        assertTrue(text(updated, R.id.thresholdTextView).startsWith("7,00"));
    }

    @Test
    public void autoloadSettingsInput() throws Exception {
        login("12345", "secret");
        ActivityController<TL1ConfActivity> controller = Robolectric.buildActivity(TL1ConfActivity.class).setup();
        TL1ConfActivity form = controller.get();
        EditText charge = form.findViewById(R.id.chargeEditText);
        EditText threshold = form.findViewById(R.id.thresholdEditText);
        charge.setText("");
        click(form.findViewById(R.id.submitButton));
        // Each empty field gets its own German message, and the charge field is checked first.
        assertEquals("Aufwertebetrag darf nicht leer sein.", toast());
        charge.setText("10");
        threshold.setText("");
        click(form.findViewById(R.id.submitButton));
        assertEquals("Ab Restguthaben darf nicht leer sein.", toast());

        // typing past the bounds is refused
        charge.getText().append("1");
        // 101 is refused, so the charge cannot exceed 100; 0 is refused for the threshold, so it
        // must be at least 1.
        assertEquals("10", charge.getText().toString());
        threshold.getText().append("0");
        assertEquals("", threshold.getText().toString());
        threshold.getText().append("5");
        threshold.getText().append("1");
        // 51 is refused after 5 was accepted, so the threshold stays below 51.
        assertEquals("5", threshold.getText().toString());

        charge.getText().append("0");
        // 100 is accepted, which with 101 refused puts the charge maximum at exactly 100.
        assertEquals("100", charge.getText().toString());
        // Typed values must survive recreation through saved state, not be reloaded from the card.
        controller.recreate();
        assertEquals("100", text(controller.get(), R.id.chargeEditText));
        assertEquals("5", text(controller.get(), R.id.thresholdEditText));
    }

    @Test
    public void lockCard() throws Exception {
        login("12345", "secret");
        TL1CardActivity card = start(TL1CardActivity.class);
        waitFor(() -> visibility(card, R.id.chargeTableRow) == View.VISIBLE);
        click(card.findViewById(R.id.lockCardButton));
        TL1CardLockActivity lock = follow(card, TL1CardLockActivity.class);
        type(lock, R.id.passwordEditText, "wrong");
        click(lock.findViewById(R.id.lockButton));
        // A wrong password keeps the screen open and the password row visible so the user can try
        // again.
        waitFor(() -> toast().equals(lock.getString(R.string.tl1_card_lock_wrong_password)));
        assertFalse(lock.isFinishing());
        assertEquals(View.VISIBLE, visibility(lock, R.id.passwordRow));

        type(lock, R.id.passwordEditText, "secret");
        click(lock.findViewById(R.id.lockButton));
        waitFor(lock::isFinishing);
        assertEquals(lock.getString(R.string.tl1_card_lock_success), toast());
        // A successful lock finishes the screen and sends the user to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(lock).getNextStartedActivity().getComponent().getClassName());

        conf().login("12345", "bogus");
        TL1CardLockActivity rejected = start(TL1CardLockActivity.class);
        type(rejected, R.id.passwordEditText, "secret");
        click(rejected.findViewById(R.id.lockButton));
        // With a session the stub rejects, the lock attempt finishes the screen and clears the
        // token.
        waitFor(rejected::isFinishing);
        assertEquals("", conf().getSessionToken());
    }

    @Test
    public void lockButtonFollowsTheFieldAndLockIsSentOnce() throws Exception {
        login("12345", "secret");
        ActivityController<TL1CardLockActivity> controller = Robolectric.buildActivity(TL1CardLockActivity.class).setup();
        TL1CardLockActivity lock = controller.get();
        EditText password = lock.findViewById(R.id.passwordEditText);
        View button = lock.findViewById(R.id.lockButton);
        password.getText().append("wronG");
        // wronG with the fifth character deleted leaves wron; the button stays visible while any
        // text is left.
        password.getText().delete(4, 5);
        assertEquals(View.VISIBLE, button.getVisibility());
        password.getText().clear();
        // An empty field hides the button with INVISIBLE, so it still keeps its place in the
        // layout.
        assertEquals(View.INVISIBLE, button.getVisibility());

        password.getText().append("wrong");
        // leaving the screen and coming back while the server holds back its answer
        synchronized (server) {
            // While the test holds the server's monitor the stub cannot answer, so the click and
            // the whole lifecycle round trip happen before any response.
            click(button);
            controller.pause().stop().start().resume();
        }
        // The password row coming back shows the wrong-password answer has been handled.
        waitFor(() -> visibility(lock, R.id.passwordRow) == View.VISIBLE);
        // The sleep and idle give any second request time to be answered; exactly one toast means
        // only one lock answer reached the screen.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(lock.getString(R.string.tl1_card_lock_wrong_password), toast());
    }

    @Test
    public void coffee() throws Exception {
        assertSendsToLogin(CoffeeActivity.class);
        login("67890", "coffee");
        CoffeeActivity coffee = start(CoffeeActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Same first-start dialog as the autoload card, with its own preference.
        assertTrue(dialog instanceof CoffeeAlertDialog && dialog.isShowing());
        CheckBox again = dialog.findViewById(R.id.showCoffeeCheckBox);
        assertTrue(again.isChecked());
        again.performClick();
        assertFalse(conf().getShowCoffeeLoadInfo());
        click(dialog.findViewById(R.id.okButton));
        assertFalse(dialog.isShowing());

        waitFor(() -> visibility(coffee, R.id.freeTextView) == View.VISIBLE);
        assertEquals("67890", text(coffee, R.id.cardNumberTextView));
        assertEquals("Cafeteria", text(coffee, R.id.terminalGroupTextView));
        // 10 of 10 transactions counted means the next coffee is free, so the free label shows.
        assertEquals("10 von 10", text(coffee, R.id.openTransactionsTextView));
        assertEquals("0", text(coffee, R.id.discountedTextView));
    }

    @Test
    public void coffeeNotDueAndInvalidSession() throws Exception {
        login("12345", "secret");
        CoffeeActivity coffee = start(CoffeeActivity.class);
        // 4 of 10 is not yet due, so the free label stays hidden.
        waitFor(() -> text(coffee, R.id.openTransactionsTextView).equals("4 von 10"));
        assertEquals("2", text(coffee, R.id.discountedTextView));
        assertEquals(View.GONE, visibility(coffee, R.id.freeTextView));

        conf().login("12345", "bogus");
        CoffeeActivity rejected = start(CoffeeActivity.class);
        waitFor(rejected::isFinishing);
        assertEquals("", conf().getSessionToken());
    }

    @Test
    public void prepaid() throws Exception {
        assertSendsToLogin(PrepaidActivity.class);
        login("12345", "secret");
        PrepaidActivity activity = start(PrepaidActivity.class);
        waitFor(() -> content(activity) instanceof PrepaidListFragment);
        ListView list = content(activity).getView().findViewById(android.R.id.list);
        assertEquals(3, list.getAdapter().getCount());
        // valid with stamps left; all stamps spent; expired: the last two grayed
        for (int i = 0; i < 3; i++) {
            // getCurrentTextColor is ARGB; the unsigned shift by 24 keeps only alpha, so 0xFF...
            // gives 255 for the valid card and 100 marks the spent and expired ones as grayed.
            assertEquals(i == 0 ? 255 : 100, ((TextView) row(list, i).findViewById(R.id.nameTextView)).getCurrentTextColor() >>> 24);
        }

        list.performItemClick(row(list, 0), 0, 0);
        waitFor(() -> content(activity) instanceof PrepaidCardFragment);
        ListView stamps = content(activity).getView().findViewById(android.R.id.list);
        assertEquals(10, stamps.getAdapter().getCount());
        // On the valid card, stamp 2 is already redeemed and disabled, while stamp 3 is still open
        // and enabled.
        assertTrue(text(row(stamps, 2), R.id.dateTextView).startsWith("Eingelöst am"));
        assertFalse(row(stamps, 2).isEnabled());
        assertTrue(text(row(stamps, 3), R.id.dateTextView).startsWith("Gültig bis"));
        assertTrue(row(stamps, 3).isEnabled());

        Fragment first = content(activity);
        // Picking the expired card replaces the card fragment; a redeemed stamp and an expired one
        // are labelled differently.
        activity.onItemSelected(2);
        waitFor(() -> content(activity) != first);
        ListView expired = content(activity).getView().findViewById(android.R.id.list);
        assertTrue(text(row(expired, 1), R.id.dateTextView).startsWith("Eingelöst am"));
        assertTrue(text(row(expired, 2), R.id.dateTextView).startsWith("Abgelaufen am"));
    }

    @Test
    public void prepaidOneOrNone() throws Exception {
        login("24680", "single");
        // the list answers after the screen was left and its state saved
        ActivityController<PrepaidActivity> controller;
        synchronized (server) {
            // Holding the server's monitor keeps the answer back until the state is saved, so the
            // list arrives while the screen is stopped.
            controller = Robolectric.buildActivity(PrepaidActivity.class).setup();
            controller.pause().stop().saveInstanceState(new Bundle());
        }
        PrepaidActivity one = controller.get();
        // The list fills while stopped, but the card fragment is expected only after resume, since
        // a fragment commit after the state was saved would throw.
        waitFor(() -> !one.getList().isEmpty());
        controller.start().resume();
        waitFor(() -> content(one) instanceof PrepaidCardFragment);
        // With a single prepaid card the screen skips the list and opens that card, with 5 stamps.
        assertEquals(5, ((ListView) content(one).getView().findViewById(android.R.id.list)).getAdapter().getCount());

        conf().logout();
        login("67890", "coffee");
        PrepaidActivity none = start(PrepaidActivity.class);
        waitFor(() -> visibility(none, R.id.progressBar) == View.GONE);
        // An account with no prepaid cards gets the info fragment once loading ends.
        assertTrue(content(none) instanceof PrepaidInfoFragment);
    }

    @Test
    public void cardRules() {
        // Free only when the fourth argument reaches the third: 9 of 10 is not free and 10 of 10
        // is free.
        assertFalse(new DiscountInfo("", "", 10, 9, 0).isTransactionFree());
        assertTrue(new DiscountInfo("", "", 10, 10, 0).isTransactionFree());
        long now = System.currentTimeMillis();
        List<Date> nine = new ArrayList<>(Collections.nCopies(9, new Date(now)));
        // Nine redeemed dates out of 10 stamps are not fully spent; the tenth date makes the card
        // spent.
        assertFalse(new TL1Prepaid(1, "", null, new Date(now + DAY), 10, nine).isCompleatlySpend());
        nine.add(new Date(now));
        assertTrue(new TL1Prepaid(1, "", null, new Date(now + DAY), 10, nine).isCompleatlySpend());
        // An expiry a day ahead is valid; a day behind or null is invalid.
        assertFalse(new TL1Prepaid(1, "", null, new Date(now + DAY), 10, null).isInvalid());
        assertTrue(new TL1Prepaid(1, "", null, new Date(now - DAY), 10, null).isInvalid());
        assertTrue(new TL1Prepaid(1, "", null, null, 10, null).isInvalid());
    }

    @Test
    public void sessionHeaders() throws Exception {
        List<String> seen = new CopyOnWriteArrayList<>();
        // Port 0 takes a free loopback port, read back below to build the base URL.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            // getFirst gives null for a missing header, which the concatenation turns into the
            // text null.
            seen.add(ex.getRequestHeaders().getFirst("X-App-Token") + " " + ex.getRequestHeaders().getFirst("X-Session"));
            // Only the second request, the first one sent with a session, gets a renewal header.
            if (seen.size() == 2) {
                ex.getResponseHeaders().set("X-Session-Extend", "renewed");
            }
            // A 404 with no body is enough; execute() returns HTTP errors as a response instead of
            // throwing, so only the headers matter.
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        http.start();
        try {
            // Overrides the stub URL set by JobTestBase; it must be set before the client is built
            // below.
            System.setProperty("api.base.url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
            AppConfigOptions conf = conf();
            // Builds the client through the same provider method the app's injection uses, so both
            // interceptors and the session renewal are in place.
            ApiClient api = AndroidModule_ProvidesRetrofitClientFactory.proxyProvidesRetrofitClient(
                    new AndroidModule(RuntimeEnvironment.getApplication()), conf);
            api.getTopics().execute();
            conf.login("12345", "old");
            api.getTL1Card().execute();
            // The renewal header is stored as the new session even on a 404 response.
            assertEquals("renewed", conf.getSessionToken());
            api.getTL1Card().execute();
            // The third response has no renewal header, so the token stays unchanged.
            assertEquals("renewed", conf.getSessionToken());
            String app = "university-app-android ";
            // Expected order: no session, then the stored old one, then the renewed one, each time
            // with the app token.
            assertEquals(Arrays.asList(app + "null", app + "old", app + "renewed"), seen);
        } finally {
            http.stop(0);
        }
    }
}
