/*
 * Screen that shows the coffee-card discount state fetched from the API, with an optional info
 * dialog on top. onCreate binds the views and injects AppConfigOptions and ApiClient, then sends
 * the user to the login screen when no session token is stored. Each onStart requests the
 * DiscountInfo again and fills the text views on success, while a 403 logs the user out and closes
 * the screen. The dialog appears in onResume while the preference allows it and the user has not
 * dismissed it, and it is torn down in onStop. The dismissed flag survives recreation through the
 * saved instance state.
 */
package com.quasaro.university_app.university.activities.coffee;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.activities.main.LoginActivity;
import com.quasaro.university_app.university.helper.DialogCallback;
import com.quasaro.university_app.university.helper.HelperUtil;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.models.DiscountInfo;
import com.quasaro.university_app.university.network.ApiClient;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows the coffee discount state of the logged-in card, plus the coffee info dialog until it is
 * closed for this screen.
 */
public class CoffeeActivity extends BaseActivity {

    private static final String TAG = "CoffeeActivity";
    /**
     * Bundle key for dialogDismissed, so a rotation does not bring back a dialog the user already
     * closed.
     */
    private static final String SAVE_DIALOG_DISMISSED = "CoffeeActivity.dialogDismissed";

    @BindView(R.id.cardNumberTextView)
    TextView cardNumberTextView;
    @BindView(R.id.terminalGroupTextView)
    TextView terminalGroupTextView;
    @BindView(R.id.openTransactionsTextView)
    TextView openTransactionsTextView;
    @BindView(R.id.discountedTextView)
    TextView discountedTextView;
    @BindView(R.id.freeTextView)
    TextView freeTextView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Inject
    AppConfigOptions appConfigOptions;
    @Inject
    ApiClient api;

    /**
     * Non-null only while a dialog is showing; the null check in onResume keeps a second dialog
     * from stacking on the first.
     */
    private Dialog currentDialog;
    private boolean dialogDismissed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coffee);
        setIcon(R.drawable.mannheim);

        ButterKnife.bind(this);
        // Injection has to happen before the token check below, which reads appConfigOptions.
        UniApp.instanceApplicationComponent(getApplicationContext()).inject(this);

        if (appConfigOptions.getSessionToken().isEmpty()) {
            final Intent i = new Intent(this, LoginActivity.class);
            // Attaches an Intent for reopening this activity as an extra of the login intent.
            i.putExtra("LoginActivity.key.send.back", new Intent(this, CoffeeActivity.class));
            startActivity(i);
            finish();
            // When finish() is called in onCreate, the framework goes straight to onDestroy, so
            // onStart's request is never sent.
            return;
        }

        // A fresh start (null bundle) shows the dialog again if the preference allows it; a
        // recreated screen keeps the user's earlier choice.
        dialogDismissed = savedInstanceState != null && savedInstanceState.getBoolean(SAVE_DIALOG_DISMISSED, false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        progressBar.setVisibility(View.VISIBLE);
        // Retrofit delivers this callback on the main thread, so the views can be updated
        // directly; the request repeats on every start, so returning to the screen refreshes the
        // figures.
        api.getCoffeeLoadInfo().enqueue(new Callback<DiscountInfo>() {
            @Override
            public void onResponse(Call<DiscountInfo> call, Response<DiscountInfo> response) {
                progressBar.setVisibility(View.GONE);
                // A 403 means the stored session was rejected: the login is cleared and the screen
                // closes instead of showing data.
                if (response.code() == 403) {
                    Log.e(TAG, "Login token invalid! User will be logged out!");
                    HelperUtil.logoutOnPasswordChange(CoffeeActivity.this);
                    finish();
                    return;
                }
                final DiscountInfo info = response.body();
                // Other non-2xx responses give a null body and leave the views unchanged.
                if (info != null) {
                    showInfo(info);
                }
            }

            @Override
            public void onFailure(Call<DiscountInfo> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Log.e(TAG, "Coffee info request failed : ", t);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // All three conditions must hold: the user has not dismissed the dialog, no dialog is
        // already up, and the config flag is on.
        if (!dialogDismissed && currentDialog == null && appConfigOptions.getShowCoffeeLoadInfo()) {
            currentDialog = new CoffeeAlertDialog(this, new DialogListener());
            currentDialog.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the spinner in case the request is still running when the screen leaves.
        progressBar.setVisibility(View.GONE);
        if (currentDialog != null) {
            // Dismissing here keeps the dialog's window from outliving the stopped activity.
            // Clearing currentDialog lets onResume show it again later, unless the user dismissed
            // it.
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SAVE_DIALOG_DISMISSED, dialogDismissed);
    }

    private void showInfo(DiscountInfo info) {
        cardNumberTextView.setText(info.getCardNumber());
        terminalGroupTextView.setText(info.getTerminalGroup());
        // Open transactions and sales per discount fill the format string's two arguments in that
        // order.
        openTransactionsTextView.setText(getString(R.string.coffee_open_format,
                info.getOpenTransactions(), info.getSalesPerDiscount()));
        discountedTextView.setText(String.valueOf(info.getAlreadyDiscountedTransactions()));
        // GONE rather than INVISIBLE, so the label takes no space when isTransactionFree() is
        // false.
        freeTextView.setVisibility(info.isTransactionFree() ? View.VISIBLE : View.GONE);
    }

    /**
     * Both buttons end the dialog the same way: it is marked dismissed for this screen and the
     * reference is dropped, so neither onResume nor onStop touches it again.
     */
    private final class DialogListener implements DialogCallback {

        @Override
        public void okButtonPressed() {
            dialogDismissed = true;
            currentDialog = null;
        }

        @Override
        public void cancelPressed() {
            okButtonPressed();
        }
    }
}
