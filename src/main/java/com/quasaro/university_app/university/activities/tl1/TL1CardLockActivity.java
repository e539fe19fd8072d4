/*
 * Lets the logged-in user lock their TL1 card by entering a password. The lock button becomes
 * visible only while the password field holds text, and pressing it sends the login name from
 * AppConfigOptions plus that password to ApiClient.lockTL1Card. While the request runs, the form
 * is swapped for a progress row, and the response code then picks an error toast, a success toast
 * with a jump to MainActivity, a wrong-password toast, or a logout on 403. The requesting flag and
 * the password survive recreation through the saved state, and onStart sends the request again in
 * the new instance. Leaving through back or after success sets backPressed, so no request state is
 * saved.
 */
package com.quasaro.university_app.university.activities.tl1;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.activities.main.MainActivity;
import com.quasaro.university_app.university.helper.HelperUtil;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.models.login.AppLogin;
import com.quasaro.university_app.university.network.ApiClient;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TL1CardLockActivity extends BaseActivity {

    private static final String TAG = "TL1CardLockActivity";
    /**
     * Bundle keys under which onSaveInstanceState stores the in-flight flag and the entered
     * password; onCreate reads them back.
     */
    private static final String SAVE_REQUESTING = "savedRequesting";
    private static final String SAVE_PASSWORD = "savedPassword";

    @Inject
    AppConfigOptions appConfigOptions;
    @Inject
    ApiClient api;
    @BindView(R.id.progressBar)
    TableRow progressBar;
    @BindView(R.id.passwordRow)
    ScrollView passwordRow;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.lockButton)
    Button lockButton;

    /**
     * Password read from the field when a request starts; it is saved across recreation and
     * checked in onStart before a resend.
     */
    private String password;
    /**
     * True from the moment lockCard enqueues a request until either callback runs; it decides
     * whether state is saved and whether onStart resends.
     */
    private boolean requesting = false;
    /**
     * Set once the activity leaves for another screen (back or a successful lock);
     * onSaveInstanceState then stores nothing, so a recreated instance does not resend.
     */
    private boolean backPressed = false;
    /**
     * The lock request last sent by this instance; null in a recreated one.
     */
    private Call<Void> lockCall;

    /**
     * Activity Lifecycle
     * ******************************************************************************************
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tl1_card_lock);
        setIcon(R.drawable.autoload);
        // Must follow setContentView, because the bindings look the views up in the inflated
        // layout; injection must happen before lockCard uses api.
        ButterKnife.bind(this);
        UniApp.instanceApplicationComponent(getApplicationContext()).inject(this);

        // Hidden until the text watcher sees input.
        lockButton.setVisibility(View.INVISIBLE);

        // Added before the saved password is put back, so the setText below fires the watcher and
        // shows the lock button again.
        addPasswordTextListener();

        // recover request status and entered data from before recreation
        if (savedInstanceState != null) {
            requesting = savedInstanceState.getBoolean(SAVE_REQUESTING, false);
            // The password is restored only for an in-flight request, because onSaveInstanceState
            // writes both keys only in that case.
            if (requesting) {
                password = savedInstanceState.getString(SAVE_PASSWORD);
                if (password != null) {
                    passwordEditText.setText(password);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.tl1_card_lock, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Swallows the hardware menu key so it never opens the options menu; every other key gets
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) return true;
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onBackPressed() {
        // The default handling finishes this activity; goBack then opens TL1CardActivity and marks
        // the activity as leaving.
        super.onBackPressed();
        goBack();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is saved once the activity is leaving, so a recreated instance will not repeat
        // the request.
        if (backPressed) return;
        // Both values are written only while a request is in flight; otherwise the bundle holds
        // neither key and onCreate falls back to requesting = false.
        if (requesting && password != null) {
            outState.putBoolean(SAVE_REQUESTING, true);
            outState.putString(SAVE_PASSWORD, password);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // repeat possible request if request was in progress during recreation
        if (requesting && password != null && lockCall == null) {
            // The response to the earlier call goes to the destroyed instance, so the request is
            // sent again. lockCard reads the password that onCreate put back into the field. A
            // request still running in this instance is left to finish.
            lockCard();
        }
    }

    /**
     * Listener
     * ******************************************************************************************
     */

    private void addPasswordTextListener() {
        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int i, final int i1, final int i2) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int i, final int i1, final int count) {
                // Shown while the field holds any text.
                if (charSequence.length() > 0)
                    lockButton.setVisibility(View.VISIBLE);
                else
                    lockButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(final Editable editable) {

            }
        });
    }


    /**
     * Click Handling
     * ******************************************************************************************
     */

    private void goBack() {
        // Set before finish so that onSaveInstanceState skips saving the request state.
        backPressed = true;
        startActivity(new Intent(TL1CardLockActivity.this, TL1CardActivity.class));
        finish();
    }

    @OnClick(R.id.lockButton)
    void lockCard() {
        // Clears any earlier error so that only the current check can show one.
        passwordEditText.setError(null);
        // An empty field stops here with an inline error; no request is sent and requesting keeps
        // its value.
        if (passwordEditText.getText() == null || passwordEditText.getText().toString().isEmpty()) {
            passwordEditText.setError(getString(R.string.tl1_error_password));
            return;
        }

        showLoading();
        // Read only after the empty check, so a stored password is never empty.
        password = passwordEditText.getText().toString();

        // start request
        requesting = true;
        lockCall = api.lockTL1Card(new AppLogin(appConfigOptions.getLoginName(), password));
        lockCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(final Call<Void> call, final Response<Void> response) {

                // Cleared first so that state saved after the reply no longer asks for a resend.
                requesting = false;

                showContent();

                // Each status code picks an outcome: 201 is success, 202 a wrong password, 403 an
                // invalid login token, and 200 as well as any other code is a generic error.
                int code = response.code();
                switch (code) {
                    case 200:
                        Toast.makeText(TL1CardLockActivity.this, R.string.tl1_card_lock_error, Toast.LENGTH_LONG).show();
                        showContent();
                        break;
                    case 201:
                        Toast.makeText(TL1CardLockActivity.this, R.string.tl1_card_lock_success, Toast.LENGTH_LONG).show();
                        // Marks the activity as leaving so the state saved while finishing does
                        // not carry the request.
                        backPressed = true;
                        startActivity(new Intent(TL1CardLockActivity.this, MainActivity.class));
                        finish();
                        break;
                    case 202:
                        Toast.makeText(TL1CardLockActivity.this, R.string.tl1_card_lock_wrong_password, Toast.LENGTH_LONG).show();
                        showContent();
                        break;
                    case 403:
                        Log.e(TAG, "Login token invalid! User will be logged out!");
                        // Logs the user out through HelperUtil and closes this screen; the form is
                        // not shown again.
                        HelperUtil.logoutOnPasswordChange(TL1CardLockActivity.this);
                        finish();
                        break;
                    default:
                        Toast.makeText(TL1CardLockActivity.this, R.string.tl1_card_lock_error, Toast.LENGTH_LONG).show();
                        showContent();
                }
            }

            @Override
            public void onFailure(final Call<Void> call, final Throwable t) {
                // A transport failure ends the request the same way as an error code: the form
                // returns and an error toast appears.
                requesting = false;

                Log.e(TAG, "Error while locking TL1 card: ", t);
                showContent();
                Toast.makeText(TL1CardLockActivity.this, R.string.tl1_card_lock_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * UI
     * ******************************************************************************************
     */

    private void showLoading() {
        // Hides the password form and shows the progress row; showContent reverses both.
        passwordRow.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        passwordRow.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

}
