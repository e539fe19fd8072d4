/*
 * Edits the TL1 autoload settings, a charge amount and a threshold. Start values come from the
 * launching intent or, after recreation, from the saved bundle, and each field gets its bounds
 * through NumberEditTextUtil. Submitting checks that both fields are non-empty, hides the form
 * behind a progress row and sends a TL1AutoloadConf through ApiClient.updateTL1Conf. A 201 reply
 * closes the screen; any other reply or a failure restores the form with a toast. Without a
 * session token the user is sent to LoginActivity with an intent that leads back to
 * TL1CardActivity.
 */
package com.quasaro.university_app.university.activities.tl1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Strings;
import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.activities.main.LoginActivity;
import com.quasaro.university_app.university.helper.NumberEditTextUtil;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.models.autoload.TL1AutoloadConf;
import com.quasaro.university_app.university.network.ApiClient;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class TL1ConfActivity extends BaseActivity {

    private static final String TAG = "TL1ConfActivity";

    /**
     * Extra keys with which the caller passes the current threshold (double) and charge (long);
     * the same keys name the values in the saved bundle.
     */
    public static final String KEY_AUTOLOAD_THRESHOLD = "keyAutoloadThreshold";
    public static final String KEY_AUTOLOAD_CHARGE = "keyAutoloadCharge";
    @BindView(R.id.content)
    LinearLayoutCompat content;
    @BindView(R.id.progressRow)
    TableRow progressRow;
    @BindView(R.id.chargeEditText)
    EditText chargeEditText;
    @BindView(R.id.thresholdEditText)
    EditText thresholdEditText;

    @Inject
    AppConfigOptions appConfigOptions;
    @Inject
    ApiClient api;

    /**
     * Activity Lifecycle
     * *********************************************************************************************
     */

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tl1_autoload);

        setIcon(R.drawable.autoload);
        ButterKnife.bind(this);
        UniApp.instanceApplicationComponent(getApplicationContext()).inject(this);

        // ensure that the user is logged in
        if (appConfigOptions.getSessionToken().isEmpty()) {
            Intent loginIntent = new Intent(TL1ConfActivity.this, LoginActivity.class);
            loginIntent.putExtra("LoginActivity.key.send.back", new Intent(TL1ConfActivity.this, TL1CardActivity.class));
            startActivity(loginIntent);
            finish();
        }

        // Both stay 0 when the intent or bundle lacks the key.
        double threshold = 0;
        long charge = 0;

        // load data
        if (savedInstanceState == null) {
            // get arguments
            final Intent intent = getIntent();
            threshold = intent.getDoubleExtra(KEY_AUTOLOAD_THRESHOLD, 0);
            charge = intent.getLongExtra(KEY_AUTOLOAD_CHARGE, 0);
        } else {
            threshold = savedInstanceState.getDouble(KEY_AUTOLOAD_THRESHOLD, 0);
            charge = savedInstanceState.getLong(KEY_AUTOLOAD_CHARGE, 0);
        }

        chargeEditText.setText(String.valueOf(charge));
        // The threshold is cut to its whole part for display, for example 5.75 shows as 5.
        thresholdEditText.setText(String.valueOf((int) threshold));

        // Bounds passed for each field: 1 and 100 for charge, 1 and 50 for threshold.
        NumberEditTextUtil.filter(chargeEditText, 1, 100);
        NumberEditTextUtil.filter(thresholdEditText, 1, 50);
    }

    /**
     * Permanent data
     * *********************************************************************************************
     */

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // The leading "0" lets an empty field parse as 0, for example "" becomes "0" and "25"
        // becomes "025", which parses as 25.
        outState.putLong(KEY_AUTOLOAD_CHARGE, Long.parseLong("0" + NumberEditTextUtil.stringFrom(chargeEditText)));
        outState.putDouble(KEY_AUTOLOAD_THRESHOLD, Double.parseDouble("0" + NumberEditTextUtil.stringFrom(thresholdEditText)));
    }

    /**
     * Click Listener
     * *********************************************************************************************
     */

    @OnClick(R.id.submitButton)
    void submit() {
        String chargeString = NumberEditTextUtil.stringFrom(chargeEditText);
        String thresholdString = NumberEditTextUtil.stringFrom(thresholdEditText);
        // An empty field stops the submit with a short toast; nothing is sent and the form stays
        // visible.
        if (Strings.isNullOrEmpty(chargeString)) {
            Toast.makeText(TL1ConfActivity.this, "Aufwertebetrag darf nicht leer sein.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Strings.isNullOrEmpty(thresholdString)) {
            Toast.makeText(TL1ConfActivity.this, "Ab Restguthaben darf nicht leer sein.", Toast.LENGTH_SHORT).show();
            return;
        }
        Log.d(TAG, "Changing autoload settings to charge: " + chargeString + ", threshold: " + thresholdString);

        showLoading();

        // The threshold is parsed as a double and the charge as an int, for example "5" and "20"
        // become 5.0 and 20.
        api.updateTL1Conf(new TL1AutoloadConf(Double.valueOf(thresholdString), Integer.valueOf(chargeString))).enqueue(new retrofit2.Callback<Void>() {

            @Override
            public void onResponse(final Call<Void> call, final Response<Void> response) {
                // Only 201 counts as success; every other code, 200 included, goes to failed().
                if (response.code() != 201) {
                    failed();
                    return;
                }
                Toast.makeText(TL1ConfActivity.this, "Änderung erfolgreich.", Toast.LENGTH_SHORT).show();
                // Success closes this screen without setting a result for the caller.
                TL1ConfActivity.this.finish();
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                failed();
            }
        });
    }

    /**
     * UI
     * ******************************************************************************************
     */

    private void showLoading() {
        // showLoading and failed toggle the same pair of views in opposite directions.
        content.setVisibility(View.GONE);
        progressRow.setVisibility(View.VISIBLE);
    }

    private void failed() {
        Toast.makeText(TL1ConfActivity.this, "Änderung konnte nicht übernommen werden", Toast.LENGTH_SHORT).show();
        progressRow.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
    }

}
