/*
 * Main menu screen: each tile click opens a feature activity, and the options menu opens settings,
 * logs out, or shows the imprint or privacy dialog. onCreate injects dependencies, logs device
 * data and sets up Firebase messaging. Which dialog is open is kept as a number in showingDialog
 * (-1 none, 0 imprint, 1 privacy), next to the Dialog instance in currentDialog. The lifecycle
 * methods hide, drop, save and rebuild the dialog from that number, and DialogListener clears it
 * when the dialog is confirmed.
 */
package com.quasaro.university_app.university.activities.main;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.activities.coffee.CoffeeActivity;
import com.quasaro.university_app.university.activities.feedback.FeedbackSelectionActivity;
import com.quasaro.university_app.university.activities.mensa.MensaListActivity;
import com.quasaro.university_app.university.activities.notification.NotificationsActivity;
import com.quasaro.university_app.university.activities.prepaid.PrepaidActivity;
import com.quasaro.university_app.university.activities.settings.SettingsActivity;
import com.quasaro.university_app.university.activities.sponsors.SponsorsActivity;
import com.quasaro.university_app.university.activities.subscribe.SubscribeActivity;
import com.quasaro.university_app.university.activities.tl1.TL1CardActivity;
import com.quasaro.university_app.university.helper.DialogCallback;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.services.FirebaseSubscribeService;

import javax.inject.Inject;

/**
 * MainActivity of the app
 */
public class MainActivity extends BaseActivity {

    public static final String TAG = "MainActivity";
    /**
     * Name and id of the notification channel registered on Android O and later; a posted
     * notification refers to the channel by the id.
     */
    public static final String STUDI_PLUS_MESSAGE_CHENNEL = "StudiPlus";
    public static final String STUDIPLUS_MESSAGE_CHENNEL_ID = "studiplus";
    /**
     * Bundle key under which onSaveInstanceState stores showingDialog; the key is absent whenever
     * no dialog is open.
     */
    private static final String SAVE_SHOWING_DIALOG = "MainActivity.showingDialog";

    /**
     * The open imprint or privacy dialog, or null; set by showImprint and showPrivacyPolice,
     * cleared on OK and in onStop.
     */
    private Dialog currentDialog;
    // Dialog options: -1 none, 0 imprint, 1 privacy
    private int showingDialog = -1;

    @Inject
    FirebaseMessaging firebaseMessaging;
    @Inject
    AppConfigOptions appConfigOptions;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setIcon(R.drawable.mannheim);

        ButterKnife.bind(this);
        // Fills firebaseMessaging and appConfigOptions; must stay before initFirebase, which reads
        // both fields.
        UniApp.instanceApplicationComponent(getApplicationContext()).inject(this);
        logDeviceInfo();

        initFirebase();

        // Only a recreated activity has a saved state; a missing key yields -1, so nothing is
        // shown. Example: recreated while privacy was open gives 1, so showPrivacyPolice builds a
        // fresh dialog.
        if (savedInstanceState != null) {
            showingDialog = savedInstanceState.getInt(SAVE_SHOWING_DIALOG, -1);
            displayDialogIfNeeded();
        }
    }

    private void logDeviceInfo() {
        Log.i(TAG, "Android version # " + Build.VERSION.SDK_INT);
        Log.i(TAG, "Android release # " + Build.VERSION.RELEASE);
        Log.i(TAG, "Device vendor  # " + Build.MANUFACTURER);
        Log.i(TAG, "Device device  # " + Build.DEVICE);
        Log.i(TAG, "Device hardware  # " + Build.HARDWARE);
        Log.i(TAG, "Device model  # " + Build.MODEL);
        Log.i(TAG, "Device build  # " + Build.DISPLAY);
        Log.i(TAG, "Device display # " + getResources().getDisplayMetrics().heightPixels + " x " + getResources().getDisplayMetrics().widthPixels + " @ " + getResources().getDisplayMetrics().densityDpi + " dpi");
    }

    private void initFirebase() {
        Log.i(TAG, "Firebase ID # " + FirebaseInstanceId.getInstance().getToken());
        // Runs on every creation of this activity, not just the first launch.
        firebaseMessaging.subscribeToTopic("all");
        Log.i(TAG, "Subscribed to topic: all");

        // Notification channels exist only from API 26 (O); IMPORTANCE_LOW lets this channel's
        // notifications appear without sound.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Log.i(TAG, "Creating notification chanel for app");
            // Create channel to show notifications.
            NotificationChannel notificationChannel =
                    new NotificationChannel(STUDIPLUS_MESSAGE_CHENNEL_ID,
                            STUDI_PLUS_MESSAGE_CHENNEL, NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Returning here also skips the topic refresh at the end of the method.
            if (notificationManager == null) {
                return;
            }
            //noinspection ConstantConditions (see pre check above)
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // update the subscribed topics once they have been subscribed for the first time
        if (appConfigOptions.getTopicsSubscribedOnceFirstTime()) {
            FirebaseSubscribeService.start(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Settings, logout, imprint and privacy consume the event; any other id goes to the base
        // class.
        switch (item.getItemId()) {
            case R.id.action_settings:
                openOptions();
                return true;
            case R.id.action_logout:
                logout();
                // Makes onPrepareOptionsMenu run again, so the logout entry's visibility is
                // rechecked against the session token after logging out.
                supportInvalidateOptionsMenu();
                return true;
            case R.id.action_imprint:
                showImprint();
                return true;
            case R.id.action_privacy:
                showPrivacyPolice();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    /**
     * Runs before the menu is shown and after each invalidate; logout is offered only while the
     * stored session token is non-empty. Returning false when the item is absent keeps the menu
     * from being displayed.
     */
    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        MenuItem menuItem = menu.findItem(R.id.action_logout);
        if (menuItem == null)
            return false;
        if (appConfigOptions.getSessionToken().isEmpty()) {
            menuItem.setVisible(false);
        } else {
            menuItem.setVisible(true);
        }
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Because the dialog is dismissed and nulled here, onResume finds currentDialog null and, if
     * showingDialog still names a dialog, rebuilds it through displayDialogIfNeeded.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (currentDialog != null) {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /**
     * Pausing only hides the dialog and keeps the instance, so onResume can show the same one
     * again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (currentDialog != null && currentDialog.isShowing()) {
            currentDialog.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: pausing with the imprint open hides it, and on resume currentDialog is set and
        // showingDialog is 0, so show() is called. After a stop, currentDialog is null, so the
        // else branch recreates the dialog from showingDialog; with -1 nothing happens.
        if (currentDialog != null && showingDialog != -1) {
            // sets the current Dialog visible again, that it retrieves the old content
            currentDialog.show();
        } else {
            displayDialogIfNeeded();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed(); // finishes the activity
        // This will hide the app when the back button is pressed on the main activity.
        finish();
        // Starts the home screen after the superclass has finished this activity.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a real dialog value is stored; on restore the missing key defaults to -1.
        if (showingDialog != -1) {
            outState.putInt(SAVE_SHOWING_DIALOG, showingDialog);
        }
    }

    /**
     * Rebuilds the dialog named by showingDialog; any value other than 0 or 1 shows nothing.
     * Called from onCreate after a restore and from onResume when no dialog instance exists.
     */
    public void displayDialogIfNeeded() {
        switch (showingDialog) {
            case 0:
                showImprint();
                break;
            case 1:
                showPrivacyPolice();
                break;
            default:
                break;
        }
    }

    /**
     * The click is attached through this id by MainActivity_ViewBinding; like the other tile
     * handlers, it starts the target activity without finishing this one.
     */
    @OnClick(R.id.autoload)
    void openAutoload() {
        startActivity(new Intent(this, TL1CardActivity.class));
    }


    @OnClick(R.id.coffeeload)
    void openCoffeeload() {
        startActivity(new Intent(this, CoffeeActivity.class));
    }


    /**
     * Open Mensa list
     */
    @OnClick(R.id.mensa)
    void openMensa() {
        startActivity(new Intent(this, MensaListActivity.class));
    }


    @OnClick(R.id.prepaid)
    void openPrepaid() {
        startActivity(new Intent(this, PrepaidActivity.class));
    }

    @OnClick(R.id.feedback)
    void openFeedback() {
        startActivity(new Intent(this, FeedbackSelectionActivity.class));
    }

    @OnClick(R.id.messenger)
    void openMessenger() {
        startActivity(new Intent(this, NotificationsActivity.class));
    }

    @OnClick(R.id.bafog)
    void openBafog() {
        startActivity(new Intent(this, SubscribeActivity.class));
    }

    @OnClick(R.id.sponsors)
    void openSponsors() {
        startActivity(new Intent(this, SponsorsActivity.class));
    }

    /**
     * Setting showingDialog before showing lets the pause, stop, save and resume code track the
     * dialog; each call builds a new dialog and replaces the reference in currentDialog.
     */
    private void showImprint() {
        Log.i(TAG, "Showing imprint dialog.");
        showingDialog = 0;
        currentDialog = new ImprintAlertDialog(this, new DialogListener());
        currentDialog.show();
    }

    private void showPrivacyPolice() {
        Log.i(TAG, "Showing privacy police dialog.");
        showingDialog = 1;
        currentDialog = new PrivacyAlertDialog(this, new DialogListener());
        currentDialog.show();
    }

    /**
     * open option Activity
     */
    private void openOptions() {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivity(intent);
        // Unlike the tile handlers, opening settings finishes this activity as well.
        finish();
    }

    /**
     * Logs out through the config store and confirms with a short toast; the caller refreshes the
     * menu afterwards.
     */
    private void logout() {
        appConfigOptions.logout();
        Toast.makeText(this, R.string.main_logout_success, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shared by both dialogs; the privacy dialog reports both its OK button and the back key as
     * okButtonPressed.
     */
    private final class DialogListener implements DialogCallback {
        @Override
        public void okButtonPressed() {
            // Clearing both fields means a later pause, stop, save or resume will not bring the
            // dialog back.
            showingDialog = -1;
            currentDialog = null;
            Log.d(TAG, "Dismissing dialog on # OK");
        }

        /**
         * Leaves showingDialog and currentDialog untouched, so a dialog closed this way is still
         * recorded as open.
         */
        @Override
        public void cancelPressed() {
            Log.d(TAG, "Dismissing dialog on # CANCEL");
        }
    }
}
