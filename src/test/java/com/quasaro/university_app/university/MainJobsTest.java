/*
 * Robolectric tests that drive the main, login, feedback, subscription, sponsors and settings
 * screens through their views, menus and lifecycle, then check the started intents, toasts,
 * dialogs and stored preferences. Each test builds its activities with
 * Robolectric.buildActivity(...).setup(), acts on them through the private helpers at the end, and
 * waits for server answers with waitFor from JobTestBase. assertStarted takes the next started
 * activity from the shadow, so consecutive calls must follow the order in which the screens were
 * started. menu builds a fresh options menu on every call, so item visibility always reflects the
 * activity's current state. synchronized (server) blocks hold the server object's monitor while
 * the screen is paused and resumed.
 */
package com.quasaro.university_app.university;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quasaro.university_app.university.activities.coffee.CoffeeActivity;
import com.quasaro.university_app.university.activities.feedback.FeedbackActivity;
import com.quasaro.university_app.university.activities.feedback.FeedbackSelectionActivity;
import com.quasaro.university_app.university.activities.main.ImprintAlertDialog;
import com.quasaro.university_app.university.activities.main.LoginActivity;
import com.quasaro.university_app.university.activities.main.MainActivity;
import com.quasaro.university_app.university.activities.main.PrivacyAlertDialog;
import com.quasaro.university_app.university.activities.mensa.MensaListActivity;
import com.quasaro.university_app.university.activities.notification.NotificationsActivity;
import com.quasaro.university_app.university.activities.prepaid.PrepaidActivity;
import com.quasaro.university_app.university.activities.settings.SettingsActivity;
import com.quasaro.university_app.university.activities.sponsors.SponsorsActivity;
import com.quasaro.university_app.university.activities.subscribe.SubscribeActivity;
import com.quasaro.university_app.university.activities.tl1.TL1CardActivity;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.helper.preferences.MensaPreferences;
import com.quasaro.university_app.university.services.FirebaseSubscribeService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainJobsTest extends JobTestBase {

    /**
     * Application context used to build intents and to read stored preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Covers the first start: the subscribe service, the notification channel, the topic
     * subscription, each home tile, and the dialogs that must come back after recreation.
     */
    @Test
    public void startOpensTilesAndReopensDialogs() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = c.get();
        // On a first run the activity starts FirebaseSubscribeService, which the shadow records as
        // the next started service.
        assertEquals(FirebaseSubscribeService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        assertNotNull(main.getSystemService(NotificationManager.class).getNotificationChannel(MainActivity.STUDIPLUS_MESSAGE_CHENNEL_ID));
        String token = FirebaseInstanceId.getInstance().getToken();
        // Waits until the server has registered this device token for the topic "all".
        waitFor(() -> server.subscribedTopics(token).contains("all"));

        // Parallel arrays: tile i must open screens[i], so both must keep the same length and
        // order (eight entries each).
        int[] tiles = {R.id.autoload, R.id.coffeeload, R.id.mensa, R.id.prepaid, R.id.feedback, R.id.messenger, R.id.bafog, R.id.sponsors};
        Class<?>[] screens = {TL1CardActivity.class, CoffeeActivity.class, MensaListActivity.class, PrepaidActivity.class,
                FeedbackSelectionActivity.class, NotificationsActivity.class, SubscribeActivity.class, SponsorsActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // Each click starts one screen, and assertStarted takes it off the queue before the
            // next tile is clicked.
            click(main.findViewById(tiles[i]));
            assertStarted(main, screens[i]);
        }
        // No one is logged in here, so the prepared menu must hide logout.
        assertFalse(menu(main).findItem(R.id.action_logout).isVisible());

        select(main, R.id.action_imprint);
        Dialog imprint = ShadowDialog.getLatestDialog();
        assertTrue(imprint instanceof ImprintAlertDialog && imprint.isShowing());
        // Recreation stands for a configuration change; the imprint dialog must be shown again as
        // a new instance, not the old one.
        main = c.recreate().get();
        Dialog reopened = ShadowDialog.getLatestDialog();
        assertNotSame(imprint, reopened);
        assertTrue(reopened instanceof ImprintAlertDialog && reopened.isShowing());
        // OK dismisses the dialog, so the next recreation must not open a new one and the latest
        // dialog stays the dismissed instance.
        reopened.findViewById(R.id.okButton).performClick();
        main = c.recreate().get();
        assertSame(reopened, ShadowDialog.getLatestDialog());
        assertFalse(reopened.isShowing());

        select(main, R.id.action_privacy);
        // The privacy dialog is restored across recreation in the same way as the imprint dialog.
        main = c.recreate().get();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyAlertDialog && ShadowDialog.getLatestDialog().isShowing());

        // Settings is opened by starting SettingsActivity and finishing the main screen.
        select(main, R.id.action_settings);
        assertStarted(main, SettingsActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutOnlyWhileLoggedInAndSubscribeServiceOnlyOnFirstRun() throws Exception {
        // A stored login plus the first-run topics flag stands for a returning user, so setup must
        // not start the subscribe service.
        AppConfigOptions conf = login("12345", "secret");
        conf.updateTopicsSubscribedOnceFirstTime();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(main).getNextStartedService());

        Menu menu = menu(main);
        assertTrue(menu.findItem(R.id.action_logout).isVisible());
        // Logout clears the session token to an empty string and shows a success toast.
        main.onOptionsItemSelected(menu.findItem(R.id.action_logout));
        assertEquals("", conf.getSessionToken());
        assertEquals(main.getString(R.string.main_logout_success), ShadowToast.getTextOfLatestToast());
        // Running prepare again on the same menu must now hide logout, because the token is gone.
        main.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.action_logout).isVisible());
    }

    @Test
    public void loginStoresTokenAndOpensTheAskingScreen() throws Exception {
        // The login screen gets, in KEY_SAND_BACK_TO, the intent to start once login succeeds.
        Intent asking = new Intent(app, TL1CardActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra(LoginActivity.KEY_SAND_BACK_TO, asking)).setup().get();
        // The card number has a leading space and leading zeros; the test expects " 0012345" to be
        // stored as "12345".
        submit(login, " 0012345", "secret");
        waitFor(login::isFinishing);
        AppConfigOptions conf = new AppConfigOptions(app);
        assertEquals("12345", conf.getLoginName());
        // A successful login stores a non-empty session token.
        assertFalse(conf.getSessionToken().isEmpty());
        assertStarted(login, TL1CardActivity.class);
    }

    @Test
    public void loginErrorsCountAndPenaltyCountdown() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText card = login.findViewById(R.id.loginEditText);
        EditText password = login.findViewById(R.id.passwordEditText);
        TextView error = login.findViewById(R.id.loginErrorTextView);
        TextView countdown = login.findViewById(R.id.loginErrorTimeTextView);
        // Empty fields set an error on each field and send nothing, so no toast appears.
        submit(login, "", "");
        assertEquals(login.getString(R.string.login_enter_login), card.getError().toString());
        assertEquals(login.getString(R.string.login_enter_password), password.getError().toString());
        assertEquals(0, ShadowToast.shownToastCount());

        // Three wrong logins in a row; each must give exactly one failure toast before the form is
        // shown again.
        for (int tries = 1; tries <= 3; tries++) {
            submit(login, "67890", "wrong");
            // Copies the loop counter into an effectively final local so the lambda can use it.
            int toasts = tries;
            waitFor(() -> ShadowToast.shownToastCount() == toasts && card.getVisibility() == View.VISIBLE);
            assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
            // The error counter stays hidden for the first two failures and is shown from the
            // third failure on.
            assertEquals(tries < 3 ? View.GONE : View.VISIBLE, error.getVisibility());
        }
        // The error text states the failure count, surrounded by spaces.
        assertTrue(error.getText().toString().contains(" 3 "));
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // The pattern allows 20 to 39 seconds remaining on the first penalty countdown.
        assertTrue(countdown.getText().toString().matches("00d 00h 00m [23]\\ds"));
        // a fourth wrong try doubles the penalty, and the countdown shows the new one
        submit(login, "67890", "wrong");
        waitFor(() -> ShadowToast.shownToastCount() == 4 && card.getVisibility() == View.VISIBLE);
        assertTrue(error.getText().toString().contains(" 4 "));
        // After the fourth failure the pattern allows 50 to 59 seconds, or exactly one minute.
        assertTrue(countdown.getText().toString().matches("00d 00h 0(0m 5\\d|1m 00)s"));
        // Moves the main looper's clock past the longest countdown (61 s against at most 60 s),
        // which must hide both error views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.GONE, countdown.getVisibility());

        // With no target intent in the extras, a successful login opens MainActivity.
        submit(login, "12345", "secret");
        waitFor(login::isFinishing);
        assertStarted(login, MainActivity.class);
    }

    /**
     * Checks that one Enter press and one resume during a pending request each send the login at
     * most once.
     */
    @Test
    public void loginIsSentOncePerEnterAndOnReturnToTheScreen() throws Exception {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        EditText card = login.findViewById(R.id.loginEditText);
        EditText password = login.findViewById(R.id.passwordEditText);
        card.setText("67890");
        password.setText("wrong");
        // one press of Enter gives a key-down and a key-up event
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        password.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // One Enter press, as a key-down and a key-up event, must give one answer, so one toast.
        assertAnswers(card, 1);

        // leaving the screen and coming back while the server holds back its answer
        synchronized (server) {
            // The click happens while this thread holds the server's monitor, and the screen goes
            // through stop and resume inside that block.
            click(login.findViewById(R.id.loginButton));
            controller.pause().stop().start().resume();
            // The form stays hidden while the request is pending, including after resume.
            assertEquals(View.GONE, card.getVisibility());
        }
        // Two answers in total: the resume must not send the login a second time.
        assertAnswers(card, 2);
    }

    /** Waits for the answer to a login and checks that no further answer follows. */
    private static void assertAnswers(View card, int count) throws Exception {
        // The card field becomes visible again once an answer has been handled.
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        // The pause and the idle let any late duplicate answer reach the main looper before the
        // toasts are counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(count, ShadowToast.shownToastCount());
    }

    @Test
    public void feedbackSelectionOpensSurveyLink() throws Exception {
        FeedbackSelectionActivity selection = Robolectric.buildActivity(FeedbackSelectionActivity.class).setup().get();
        // Row 1 of the selection list opens FeedbackActivity with its survey link in the extras.
        clickRow(selection.findViewById(android.R.id.list), 1);
        Intent next = assertStarted(selection, FeedbackActivity.class);
        String link = next.getStringExtra(FeedbackActivity.KEY_LINK);
        assertTrue(link.contains("wohnen"));
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, next).setup().get();
        // The feedback screen loads exactly the link it was given.
        assertEquals(link, shadowOf((WebView) feedback.findViewById(R.id.webView)).getLastLoadedUrl());
        // Without a link extra the feedback screen finishes at once.
        assertTrue(Robolectric.buildActivity(FeedbackActivity.class).setup().get().isFinishing());
    }

    @Test
    public void bafogSubscription() throws Exception {
        ActivityController<SubscribeActivity> controller = Robolectric.buildActivity(SubscribeActivity.class).setup();
        SubscribeActivity first = controller.get();
        RadioGroup radio = first.findViewById(R.id.radio);
        // The three application types arrive asynchronously as radio buttons.
        waitFor(() -> radio.getChildCount() == 3);
        assertEquals("Folgeantrag", ((RadioButton) radio.getChildAt(1)).getText().toString());

        EditText mail = first.findViewById(R.id.mailEditText);
        // An invalid address sets a field error on the mail field.
        mail.setText("kein-mail");
        first.findViewById(R.id.registerButton).performClick();
        assertEquals(first.getString(R.string.subscribe_error_mail), mail.getError().toString());
        mail.setText("anna@example.org");
        // A valid address clears that error, but with no application type chosen the screen only
        // shows a toast.
        first.findViewById(R.id.registerButton).performClick();
        assertNull(mail.getError());
        assertEquals(first.getString(R.string.subscribe_error_radio), ShadowToast.getTextOfLatestToast());

        radio.getChildAt(1).performClick();
        // leaving the screen and coming back while the server holds back its answer
        synchronized (server) {
            first.findViewById(R.id.registerButton).performClick();
            controller.pause().stop().start().resume();
        }
        // After the pending request is released, the success view appears in place of the form,
        // with the entered address.
        View success = first.findViewById(R.id.successMassage);
        waitFor(() -> success.getVisibility() == View.VISIBLE);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // A single toast means the resume during the pending request did not register the address
        // twice.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(View.GONE, first.findViewById(R.id.content).getVisibility());
        assertEquals("anna@example.org", ((TextView) first.findViewById(R.id.successMail)).getText().toString());

        // A new screen registering the same address and type gets the "already registered" toast
        // and no success view.
        SubscribeActivity again = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        RadioGroup radio2 = again.findViewById(R.id.radio);
        waitFor(() -> radio2.getChildCount() == 3);
        ((EditText) again.findViewById(R.id.mailEditText)).setText("anna@example.org");
        radio2.getChildAt(1).performClick();
        again.findViewById(R.id.registerButton).performClick();
        waitFor(() -> again.getString(R.string.subscribe_already_registered).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, again.findViewById(R.id.successMassage).getVisibility());
    }

    @Test
    public void sponsorsLoadsPartnerPageAndBackLinkReturnsToMain() {
        // The sponsors screen loads its partner page into the WebView as soon as it is set up.
        SponsorsActivity sponsors = Robolectric.buildActivity(SponsorsActivity.class).setup().get();
        WebView web = sponsors.findViewById(R.id.webView);
        assertEquals("https://www.partner.example/app", shadowOf(web).getLastLoadedUrl());
        // The WebView client intercepts the back link by returning true from
        // shouldOverrideUrlLoading; it then starts MainActivity and finishes the sponsors screen.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://127.0.0.1/back"));
        assertStarted(sponsors, MainActivity.class);
        assertTrue(sponsors.isFinishing());
    }

    @Test
    public void settingsPickAndClearPreferredMensaAndToggleToday() throws Exception {
        // Shared store of the preferred mensa and of the "today" flag that these screens read and
        // write.
        MensaPreferences prefs = new MensaPreferences(app);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView list = settings.findViewById(android.R.id.list);
        // Row 1 of the settings list holds the preferred-mensa checkbox; row 2 holds the "select
        // today" checkbox.
        assertFalse(checked(list, 1));
        // Clicking the unchecked mensa row leaves settings to pick a mensa and finishes the
        // settings screen.
        clickRow(list, 1);
        Intent pick = assertStarted(settings, MensaListActivity.class);
        assertTrue(settings.isFinishing());

        MensaListActivity mensas = Robolectric.buildActivity(MensaListActivity.class, pick).setup().get();
        ListView mensaList = mensas.findViewById(android.R.id.list);
        waitFor(() -> mensaList.getAdapter().getCount() == 3);
        // When opened from settings, the list hides the remember row.
        assertEquals(View.GONE, mensas.findViewById(R.id.rememberRow).getVisibility());
        clickRow(mensaList, 1);
        // List position 1 corresponds to mensa id 2.
        assertEquals(2, prefs.getPreferredMensa());
        assertStarted(mensas, SettingsActivity.class);

        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        list = settings.findViewById(android.R.id.list);
        assertTrue(checked(list, 1));
        // Clicking the checked row clears the preference to -1 and stays on the settings screen.
        clickRow(list, 1);
        assertEquals(-1, prefs.getPreferredMensa());
        assertFalse(checked(list, 1));

        assertFalse(checked(list, 2));
        clickRow(list, 2);
        // The today row toggles the stored flag and its checkbox together, first on and then off
        // again.
        assertTrue(prefs.isSelectTodayAutomatically() && checked(list, 2));
        clickRow(list, 2);
        assertFalse(prefs.isSelectTodayAutomatically() || checked(list, 2));
    }

    private static Intent assertStarted(Activity from, Class<?> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call checks
        // the next screen that was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static Menu menu(MainActivity main) {
        // A new MenuBuilder, created and prepared each time, so visibility reflects the activity's
        // current state.
        Menu menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        main.onPrepareOptionsMenu(menu);
        return menu;
    }

    private static void select(MainActivity main, int item) {
        // Selects the item from a freshly prepared menu, just as a tap in the action bar would.
        main.onOptionsItemSelected(menu(main).findItem(item));
    }

    private static void submit(LoginActivity login, String card, String password) {
        ((EditText) login.findViewById(R.id.loginEditText)).setText(card);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        // Sends the form through the click helper, so earlier main-looper work runs first.
        click(login.findViewById(R.id.loginButton));
    }

    // ButterKnife drops a second click until the main looper has run, as it would between taps
    private static void click(View view) {
        // Runs queued main-looper work so the previous click no longer blocks this one.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static void clickRow(ListView list, int position) {
        // Builds the row through the adapter without a recycled view and uses the position as the
        // item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static boolean checked(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        // The row's checkbox is taken as the first child of its R.id.layout group.
        return ((CheckBox) ((ViewGroup) row.findViewById(R.id.layout)).getChildAt(0)).isChecked();
    }
}
