/*
 * Signs the user in. It checks that both fields are filled and sends the credentials through
 * ApiClient. On a non-empty session token it stores the token via AppConfigOptions and moves on to
 * MainActivity, or to the intent passed under KEY_SAND_BACK_TO. showLoading and showLogin switch
 * the screen between spinner and form. showLogin also shows the lockout message and countdown
 * built from the AppLoginError of a failed response. Credentials, the in-progress flag and the
 * error go into the instance state, so a recreated activity resends an interrupted request from
 * onStart.
 */
package com.quasaro.university_app.university.activities.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.helper.HelperUtil;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.models.login.AppLogin;
import com.quasaro.university_app.university.models.login.AppLoginError;
import com.quasaro.university_app.university.network.ApiClient;

import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    public static final String TAG = "LoginActivity";
    /**
     * Extra under which a caller may pass a parcelable Intent, started after a successful login
     * instead of MainActivity.
     */
    public static final String KEY_SAND_BACK_TO = "LoginActivity.key.send.back";
    private static final String SAVE_ERROR_FAILED_TRIES = "LoginActivity.login.error.failed.tries";
    private static final String SAVE_ERROR_TILL_DATE = "LoginActivity.login.error.till";
    private static final String SAVE_PASSWORD = "LoginActivity.password";
    private static final String SAVE_LOGIN = "LoginActivity.assignLogin";
    private static final String SAVE_IS_LOGGING_IN = "LoginActivity.loggingIn";
    @BindView(R.id.loginEditText)
    EditText loginEditText;
    @BindView(R.id.passwordEditText)
    EditText passwordEditText;
    @BindView(R.id.loginButton)
    Button loginButton;
    @BindView(R.id.loginTextView)
    TextView loginTextView;
    @BindView(R.id.passwordTextView)
    TextView passwordTextView;
    @BindView(R.id.loginErrorTextView)
    TextView loginErrorTextView;
    @BindView(R.id.loginErrorTimeTextView)
    TextView loginErrorTimeTextView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Inject
    AppConfigOptions appConfigOptions;
    @Inject
    ApiClient api;

    /**
     * True from executeLogin until a response or an uncancelled failure arrives; saved so a
     * recreated instance knows a request was interrupted.
     */
    private boolean loggingIn = false;
    /**
     * Set by onBackPressed so that onSaveInstanceState writes nothing from then on.
     */
    private boolean backPressed = false;

    /**
     * Credentials of the last submission, with leading zeros stripped from login; executeLogin
     * sends these, not the current field text.
     */
    private String login;
    private String password;
    /**
     * Error parsed from the last failed response; showLogin uses it to decide on the lockout text
     * and countdown.
     */
    private AppLoginError loginError = null;

    private Intent goBackIntent;
    /**
     * Current lockout countdown; initCountDownIfNeeded replaces it, and it is cancelled on start,
     * stop and whenever the error no longer applies.
     */
    private CountDownTimer countDownTimer;
    /**
     * The login request last sent by this instance; null in a recreated one.
     */
    private Call<Void> loginCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullscreen();
        setContentView(R.layout.activity_login);
        // Must run after setContentView and before addKeyboardDismissListener, which uses
        // passwordEditText.
        ButterKnife.bind(this);

        // Fills appConfigOptions and api; both must be set before onStart may call executeLogin.
        UniApp.instanceApplicationComponent(getApplicationContext()).inject(this);

        Log.i(TAG, "Opening login activity");
        addKeyboardDismissListener();
        getGoBackIntentIfAvailable();

        // The keys are absent when onSaveInstanceState skipped saving, so the defaults leave
        // loggingIn false and loginError null.
        if (savedInstanceState != null) {
            loggingIn = savedInstanceState.getBoolean(SAVE_IS_LOGGING_IN, false);
            login = savedInstanceState.getString(SAVE_LOGIN);
            password = savedInstanceState.getString(SAVE_PASSWORD);
            long date = savedInstanceState.getLong(SAVE_ERROR_TILL_DATE, -1);
            int tries = savedInstanceState.getInt(SAVE_ERROR_FAILED_TRIES, -1);
            // -1 marks a missing value; an error is rebuilt only when both its end date and try
            // count were saved.
            if (date != -1 && tries != -1) {
                loginError = new AppLoginError(new Date(date), tries);
            }
        }
    }

    private void getGoBackIntentIfAvailable() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            goBackIntent = intent.getParcelableExtra(KEY_SAND_BACK_TO);
        }
    }

    private void addKeyboardDismissListener() {
        passwordEditText.setOnKeyListener((v, keyCode, event) -> {
            // Returns false, so the key event still reaches the field. Only the key-down event
            // submits, so one press sends one login.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                dismissKeyboard();
                verifyLoginData();
            }
            return false;
        });
    }

    @Override
    public void onBackPressed() {
        backPressed = true;
        //This removes all upper task and returns to MainActivity
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();


        // Any old countdown is dropped; showLogin starts a fresh one from the remaining time if a
        // lockout still applies.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // A request in flight when the activity was destroyed is sent again with the restored
        // credentials; one still running in this instance is left to finish.
        if (loggingIn) {
            showLoading();
            if (loginCall == null) executeLogin();
        } else {
            showLogin();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStart builds the countdown again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreated instance sends the request again.
        if (loginCall != null) {
            loginCall.cancel();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (backPressed) return;
        // Unless both stored credentials are non-empty, nothing is written, so a recreated
        // activity also loses loggingIn and loginError.
        if (login == null || login.isEmpty() || password == null || password.isEmpty())
            return;

        outState.putBoolean(SAVE_IS_LOGGING_IN, loggingIn);
        outState.putString(SAVE_LOGIN, login);
        outState.putString(SAVE_PASSWORD, password);

        if (loginError != null) {
            // The penalty end is stored as epoch milliseconds and turned back into a Date in
            // onCreate.
            outState.putLong(SAVE_ERROR_TILL_DATE, loginError.getLoginPenaltyTill().getTime());
            outState.putInt(SAVE_ERROR_FAILED_TRIES, loginError.getFailedLoginTries());
        }

    }

    private void initCountDownIfNeeded() {
        if (loginError == null) {
            return;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // Counts down the remaining penalty with one tick per second; each tick rewrites the time
        // label and the end hides both error views.
        countDownTimer = new CountDownTimer(loginError.getRemainingTime(), 1000) {
            public void onTick(long millisUntilFinished) {
                // Example: 93784000 ms left gives 93784 s, which is 1 day, 2 hours, 3 minutes and
                // 4 seconds, shown as 01d 02h 03m 04s.
                long toSeconds = millisUntilFinished / 1000;
                int days = (int) (toSeconds / (3600 * 24));
                int hours = (int) ((toSeconds - days * 3600 * 24) / 3600);
                int minutes = (int) ((toSeconds - days * 3600 * 24 - hours * 3600) / 60);
                int seconds = (int) (toSeconds % 60);

                // A fixed locale keeps the formatting the same whatever the device language.
                String time = String.format(Locale.GERMAN, "%02dd %02dh %02dm %02ds", days, hours, minutes, seconds);
                loginErrorTimeTextView.setText(time);
            }

            public void onFinish() {
                loginErrorTimeTextView.setVisibility(View.GONE);
                loginErrorTextView.setVisibility(View.GONE);
            }
        };


        countDownTimer.start();
        loginErrorTimeTextView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.loginButton)
    void verifyLoginData() {
        loginEditText.setError(null);
        passwordEditText.setError(null);

        // A field counts as empty only when its text is the empty string; whitespace alone counts
        // as filled here, though ignoreLeadingZero later trims it from login.
        boolean loginIsEmpty = null != loginEditText.getText() && loginEditText.getText().toString().isEmpty();
        boolean passwordIsEmpty = null != passwordEditText.getText() && passwordEditText.getText().toString().isEmpty();

        if (loginIsEmpty) {
            loginEditText.setError(getString(R.string.login_enter_login));
        }
        if (passwordIsEmpty) {
            passwordEditText.setError(getString(R.string.login_enter_password));
        }

        // The request goes out only when both fields hold text; otherwise only the field errors
        // set above are shown.
        if (!loginIsEmpty && !passwordIsEmpty) {
            assignLogin();
        }
    }


    private void assignLogin() {
        showLoading();
        login = ignoreLeadingZero(loginEditText.getText().toString());
        password = passwordEditText.getText().toString();
        executeLogin();
    }

    /**
     * Trims whitespace and strips leading zeros but keeps the last character, e.g. " 00123 "
     * becomes "123" and "000" becomes "0".
     */
    private String ignoreLeadingZero(String s) {
        s = s.trim();
        while (s.startsWith("0") && s.length() > 1) {
            s = s.substring(1);
        }
        return s;
    }

    private void executeLogin() {
        // Set before sending, so a save during the request records it as in flight.
        loggingIn = true;
        // The Call is kept so onDestroy can cancel it and onStart can tell this instance's request
        // from one lost to recreation.
        loginCall = api.getLogin(new AppLogin(login, password));
        loginCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                loggingIn = false;

                // Any unsuccessful status counts as a failed login; HelperUtil reads the lockout
                // details from the response, and showLogin displays them.
                if (!response.isSuccessful()) {
                    loginError = HelperUtil.getLoginError(response);
                    Log.e(TAG, "Error: Login failed: " + response.code());
                    Toast.makeText(LoginActivity.this, getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                    showLogin();
                } else {
                    Log.d(TAG, "Success: Login successful!");
                    String token = HelperUtil.getXSessionTokenFromResponse(response);
                    // The form returns before the token check, so an empty token leaves the user
                    // on the form with a message.
                    showLogin();
                    if (token.isEmpty()) {
                        Log.d(TAG, "Error: Empty token login failed!");
                        Toast.makeText(LoginActivity.this, getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    saveTokenAndProceed(token);
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // The only cancel is in onDestroy, so the destroyed activity's views are left
                // untouched and loggingIn keeps the value already saved.
                if (call.isCanceled()) return;
                loggingIn = false;
                Log.e(TAG, "Error: Login failed: ", t);
                Toast.makeText(LoginActivity.this, getString(R.string.login_failed), Toast.LENGTH_SHORT).show();
                showLogin();
            }
        });
    }

    private void saveTokenAndProceed(final String token) {
        // Persists the login name and session token through AppConfigOptions before the next
        // screen starts.
        appConfigOptions.login(login, token);
        if (goBackIntent == null) {
            final Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            startActivity(goBackIntent);
        }

        // Removes the login screen, so going back from the next screen does not return here.
        finish();
    }

    public void showLogin() {
        setLoginErrorIfNeeded();

        progressBar.setVisibility(View.GONE);
        loginEditText.setVisibility(View.VISIBLE);
        passwordEditText.setVisibility(View.VISIBLE);
        loginButton.setVisibility(View.VISIBLE);
        loginTextView.setVisibility(View.VISIBLE);
        passwordTextView.setVisibility(View.VISIBLE);
    }

    public void showLoading() {
        loginErrorTextView.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);
        loginEditText.setVisibility(View.GONE);
        passwordEditText.setVisibility(View.GONE);
        loginButton.setVisibility(View.GONE);
        loginTextView.setVisibility(View.GONE);
        passwordTextView.setVisibility(View.GONE);
    }

    private void setLoginErrorIfNeeded() {
        if (loginError == null) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            loginErrorTextView.setVisibility(View.GONE);
            loginErrorTimeTextView.setVisibility(View.GONE);
            return;
        }

        // Fewer than three failed tries shows no lockout; after two failures both error views stay
        // hidden, and from three on the message names the count.
        if (loginError.getFailedLoginTries() < 3) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            loginErrorTextView.setVisibility(View.GONE);
            loginErrorTimeTextView.setVisibility(View.GONE);
            return;
        }

        String part1 = getString(R.string.login_error_1);
        String part2 = getString(R.string.login_error_2);
        // Joins login_error_1, the try count and login_error_2 with spaces, e.g. "part1 3 part2"
        // for three tries.
        loginErrorTextView.setText(String.format("%s %d %s", part1, loginError.getFailedLoginTries(), part2));
        loginErrorTextView.setVisibility(View.VISIBLE);

        initCountDownIfNeeded();

    }

    private void dismissKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without an InputMethodManager the keyboard is simply left open.
        if (imm == null) {
            return;
        }
        imm.hideSoftInputFromWindow(passwordEditText.getWindowToken(), 0);
    }

}
