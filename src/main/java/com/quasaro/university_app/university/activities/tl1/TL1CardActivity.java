/*
 * Shows the user's card: login name, balance, last transaction, autoload charge and threshold,
 * plus buttons for transactions, autoload settings, card lock and logout. The card is fetched from
 * ApiClient each time the activity starts; the request callback fills the table rows, and onStop
 * cancels the call. The activity also manages an AutoLoadAlertDialog. The fields showingDialog and
 * dialogDismissed record whether the dialog is open and whether the user closed it, and both
 * survive recreation through the saved state. onPause hides the dialog, and onResume shows it
 * again or creates it when the preference asks for it.
 */
package com.quasaro.university_app.university.activities.tl1;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.activities.main.LoginActivity;
import com.quasaro.university_app.university.activities.main.MainActivity;
import com.quasaro.university_app.university.helper.DialogCallback;
import com.quasaro.university_app.university.helper.HelperUtil;
import com.quasaro.university_app.university.helper.SafeDateFormat;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.models.autoload.TL1Card;
import com.quasaro.university_app.university.network.ApiClient;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Call;
import retrofit2.Response;

public class TL1CardActivity extends BaseActivity {

    @BindView(R.id.cardNumberTextView)
    TextView cardNumberTextView;
    @BindView(R.id.balanceTextView)
    TextView balanceTextView;
    @BindView(R.id.lastTrxTextView)
    TextView lastTrxTextView;
    @BindView(R.id.chargeTextView)
    TextView chargeTextView;
    @BindView(R.id.thresholdTextView)
    TextView thresholdTextView;

    @BindView(R.id.balanceTableRow)
    TableRow balanceTableRow;
    @BindView(R.id.lastTrxTableRow)
    TableRow lastTrxTableRow;
    @BindView(R.id.chargeTableRow)
    TableRow chargeTableRow;
    @BindView(R.id.thresholdTableRow)
    TableRow thresholdTableRow;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Inject
    ApiClient api;
    @Inject
    AppConfigOptions appConfigOptions;
    @Inject
    @Named("date_format")
    SafeDateFormat dateFormat;

    private static final String TAG = "TL1CardActivity";
    /**
     * -1 means no dialog and 0 means AutoLoadAlertDialog; saved under SAVE_CURRENT_DIALOG and
     * restored in onCreate.
     */
    private int showingDialog = -1;
    /**
     * Becomes true once the user closes the dialog; after that, onResume never shows or creates
     * one again for this instance or a restored one.
     */
    private boolean dialogDismissed;
    /**
     * Set by onBackPressed so that onSaveInstanceState stores no dialog state.
     */
    private boolean isBackPressed;
    /**
     * Kept so onStop can cancel the request that onStart enqueued.
     */
    private Call<TL1Card> cardCall;
    /**
     * The dialog this activity currently owns; null when none was created, after OK, or after
     * onStop.
     */
    private Dialog currentDialog = null;
    private static final String SAVE_DIALOG_DISMISSED = "TL1CardActivity.dialogDismissed";
    private static final String SAVE_CURRENT_DIALOG = "TL1CardActivity.currentDialog";

    /**
     * Last autoload values taken from the server; they stay 0 until a response with a body arrives
     * and are passed on to TL1ConfActivity.
     */
    private double autoloadThreshold = 0.0;
    private long autolaodCharge = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tl1);
        setIcon(R.drawable.autoload);

        ButterKnife.bind(this);
        UniApp.instanceApplicationComponent(getApplicationContext()).inject(this);

        // With an empty session token, the login screen opens with an intent back to this activity
        // as an extra, and this instance finishes.
        if (appConfigOptions.getSessionToken().isEmpty()) {
            final Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.putExtra("LoginActivity.key.send.back", new Intent(this, TL1CardActivity.class));
            startActivity(loginIntent);
            finish();
        }

        cardNumberTextView.setText(appConfigOptions.getLoginName());


        // If the dialog was open when the state was saved (value 0), a new dialog is built here
        // but not shown. onResume shows it unless dialogDismissed was restored as true. For
        // example, rotating with the dialog open saves 0 and false, and the dialog reappears after
        // recreation.
        if (savedInstanceState != null) {
            this.showingDialog = savedInstanceState.getInt(SAVE_CURRENT_DIALOG, -1);
            if (this.showingDialog == 0) {
                currentDialog = new AutoLoadAlertDialog(this, new DialogListener());
            }
            this.dialogDismissed = savedInstanceState.getBoolean(SAVE_DIALOG_DISMISSED, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Disable hardware menu key
        return keyCode == KeyEvent.KEYCODE_MENU || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The progress bar stays visible until the response or the failure callback hides it.
        this.progressBar.setVisibility(View.VISIBLE);
        this.cardCall = this.api.getTL1Card();
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // update views directly.
        this.cardCall.enqueue(new retrofit2.Callback<TL1Card>() {
            @Override
            public void onResponse(Call<TL1Card> call, Response<TL1Card> response) {
                TL1CardActivity.this.progressBar.setVisibility(View.GONE);
                //Not authorized, session token invalid , logout
                if (response.code() == 403) {
                    Log.e(TAG, "Login token invalid! User will be logged out!");
                    HelperUtil.logoutOnPasswordChange(TL1CardActivity.this);
                    finish();
                    return;
                }

                final TL1Card tl1Card = response.body();
                // A response without a body, such as another error code, returns here and leaves
                // the rows and the stored autoload values as they were.
                if (tl1Card == null) {
                    return;
                }

                Log.d(TAG, "TL1 card request successful");

                TL1CardActivity.this.updateBalance(tl1Card);
                TL1CardActivity.this.updateCharge(tl1Card);
                TL1CardActivity.this.updateThreshold(tl1Card);
                // Stored so openAutoloadSettings can pass the current values to the settings
                // screen.
                TL1CardActivity.this.autolaodCharge = tl1Card.getAutoloadCharge();
                TL1CardActivity.this.autoloadThreshold = tl1Card.getAutoloadThreshold();
            }

            @Override
            public void onFailure(Call<TL1Card> call, Throwable t) {
                // A failure is only logged; the rows keep their previous state.
                TL1CardActivity.this.progressBar.setVisibility(View.GONE);
                Log.e(TAG, "TL1 card request failed : ", t);

            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        this.progressBar.setVisibility(View.GONE);
        // onStart requests the card again.
        this.cardCall.cancel();

        // The dialog is dismissed and dropped, but showingDialog keeps its value. On the next
        // onResume, currentDialog is null, so displayDialogIfNeeded builds a fresh dialog if the
        // preference is still on and the user has not dismissed it.
        if (this.currentDialog != null) {
            this.currentDialog.dismiss();
            this.currentDialog = null;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.isBackPressed = true; //so the dialog state is not saved

        // After the default back handling, MainActivity is started explicitly and this activity
        // finishes.
        Intent intent = new Intent(TL1CardActivity.this, MainActivity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // hide rather than dismiss keeps the dialog object, so onResume can simply call show
        // again.
        if (this.currentDialog != null && this.currentDialog.isShowing()) {
            this.currentDialog.hide();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // After back, nothing is written, so a later recreation would start with no dialog state.
        if (this.isBackPressed) {
            return;
        }

        if (outState != null) {
            // These two values are what onCreate reads back to rebuild the dialog state.
            outState.putInt(SAVE_CURRENT_DIALOG, this.showingDialog);
            outState.putBoolean(SAVE_DIALOG_DISMISSED, this.dialogDismissed);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // There are three cases: a dismissed dialog stays closed; an existing dialog with
        // showingDialog set is shown again; otherwise the preference decides.
        if (!this.dialogDismissed) {
            if (this.currentDialog != null && this.showingDialog != -1) {
                this.currentDialog.show();
            } else {
                displayDialogIfNeeded();
            }
        }
    }

    private void displayDialogIfNeeded() {
        // showingDialog is set to 0 before show, so a state save while the dialog is visible
        // records it as open.
        if (this.appConfigOptions.getShowAutoLoadDialog()) {
            this.showingDialog = 0;
            this.currentDialog = new AutoLoadAlertDialog(TL1CardActivity.this, new DialogListener());
            this.currentDialog.show();
        }
    }

    @OnClick(R.id.transactionsButton)
    void openTransactions() {
        // This activity does not finish here, so back from the transactions screen returns to it.
        Intent intent = new Intent(this, TL1TransactionsActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.logoutButton)
    void logout() {
        // Logs out through AppConfigOptions, confirms with a toast, and leaves for MainActivity,
        // finishing this screen.
        this.appConfigOptions.logout();
        Toast.makeText(this, getString(R.string.main_logout_success), Toast.LENGTH_SHORT).show();

        final Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.autoloadButton)
    void openAutoloadSettings() {
        Intent intent = new Intent(this, TL1ConfActivity.class);
        // Both values are still 0 if no card response with a body has arrived yet.
        intent.putExtra("keyAutoloadCharge", autolaodCharge);
        intent.putExtra("keyAutoloadThreshold", autoloadThreshold);
        startActivity(intent);
    }

    @OnClick(R.id.lockCardButton)
    void goToCardLockActivity() {
        Intent intent = new Intent(this, TL1CardLockActivity.class);
        startActivity(intent);
        // Unlike openTransactions, this activity finishes when the lock screen opens.
        this.finish();
    }

    @SuppressLint("StringFormatMatches")
    private void updateBalance(TL1Card card) {

        // The balance and last-transaction rows are shown or hidden together, depending on
        // HelperUtil.isOlderThen24Hours for the last transaction time.
        if (!HelperUtil.isOlderThen24Hours(card.getLastTransaction())) {
            this.balanceTableRow.setVisibility(View.GONE);
            this.lastTrxTableRow.setVisibility(View.GONE);
            return;
        }

        this.balanceTableRow.setVisibility(View.VISIBLE);
        this.balanceTextView.setText(HelperUtil.toCurrency(card.getBalance()));
        this.lastTrxTableRow.setVisibility(View.VISIBLE);
        // The last transaction time is formatted with the injected date_format formatter.
        this.lastTrxTextView.setText(this.dateFormat.format(card.getLastTransaction()));
    }

    @SuppressLint("StringFormatMatches")
    private void updateCharge(TL1Card card) {
        // A charge of zero or less hides the row; a positive charge such as 1000 is shown after
        // HelperUtil.toCurrency formats it.
        if (card.getAutoloadCharge() <= 0) {
            this.chargeTableRow.setVisibility(View.GONE);
            return;
        }
        this.chargeTableRow.setVisibility(View.VISIBLE);
        this.chargeTextView.setText(HelperUtil.toCurrency(card.getAutoloadCharge()));
    }

    @SuppressLint("StringFormatMatches")
    private void updateThreshold(TL1Card card) {
        if (card.getAutoloadCharge() <= 0) {
            this.thresholdTableRow.setVisibility(View.GONE);
            return;
        }
        this.thresholdTableRow.setVisibility(View.VISIBLE);
        // The threshold is formatted with the same currency helper as the charge.
        this.thresholdTextView.setText(HelperUtil.toCurrency(card.getAutoloadThreshold()));

    }

    private final class DialogListener implements DialogCallback {

        @Override
        public void okButtonPressed() {
            // Clearing these fields stops onPause and onResume from touching the closed dialog,
            // and dialogDismissed prevents it from being created again.
            TL1CardActivity.this.showingDialog = -1;
            TL1CardActivity.this.currentDialog = null;
            Log.d(TAG, "Dismissing dialog on # OK");
            TL1CardActivity.this.dialogDismissed = true;
        }

        @Override
        public void cancelPressed() {

            Log.d(TAG, "Dismissing dialog on # CANCEL");
            // Unlike okButtonPressed, this keeps currentDialog and showingDialog and only marks
            // the dialog as dismissed.
            TL1CardActivity.this.dialogDismissed = true;
        }
    }
}
