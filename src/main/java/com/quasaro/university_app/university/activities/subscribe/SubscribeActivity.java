/*
 * Lets the user subscribe an e-mail address to one category fetched from the server. onStart picks
 * what to show: the success panel if a subscription already went through, a resent request if one
 * was in flight, and otherwise a fresh category request whose results become radio buttons.
 * Checking a button maps its label back to the category's option number in selected. validate
 * checks the address and that a category was chosen before submit sends both. The category list,
 * the mail, the chosen label, the request and success flags and the privacy dialog flag survive
 * recreation through the saved bundle.
 */
package com.quasaro.university_app.university.activities.subscribe;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.activities.main.MainActivity;
import com.quasaro.university_app.university.activities.main.PrivacyAlertDialog;
import com.quasaro.university_app.university.helper.DialogCallback;
import com.quasaro.university_app.university.helper.HelperUtil;
import com.quasaro.university_app.university.models.bafog.BafogCategories;
import com.quasaro.university_app.university.models.bafog.BafogWrapper;
import com.quasaro.university_app.university.network.ApiClient;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubscribeActivity extends BaseActivity {

    // debug
    public static final String TAG = "SubscribeActivity";

    /**
     * Keys for the values written in onSaveInstanceState and read back in onCreate; the category
     * list is stored as one Gson JSON string.
     */
    private static final String SAVE_LIST = TAG + ".list";
    private static final String SAVE_SUBSCRIPTION_SUCCESS_FULL = TAG + ".subscriptionSuccessFull";
    private static final String SAVE_SUBSCRIBING = TAG + ".subscribing";
    private static final String SAVE_SUBSCRIBE_MAIL = TAG + ".subscribingMail";
    private static final String SAVE_SELECTED_STRING = TAG + ".selectedString";
    private static final String SAVE_PRIVACY_DIALOG_OPEN = TAG + ".privacyDialogOpen";
    /**
     * Writes the category list into the bundle and reads it back in getFromJson.
     */
    private final Gson gson = new Gson();

    @Inject
    ApiClient api;

    @BindView(R.id.mailEditText)
    EditText mailEditText;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.noContentTextView)
    TextView noContentTextView;
    @BindView(R.id.mailTextView)
    TextView mailTextView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.registerButton)
    Button registerButton;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.successMassage)
    LinearLayout successMassage;
    @BindView(R.id.successMail)
    TextView successMail;
    @BindView(R.id.closeButton)
    Button closeButton;

    /**
     * Builds the radio buttons and maps a label to its option number; it is always cleared and
     * refilled as a whole, never changed in part.
     */
    private final List<BafogCategories> bafogCategoriesList = new ArrayList<>();
    /**
     * Address of the last valid entry; it is sent with the request and shown on the success panel.
     */
    private String subscribingMail;
    /**
     * True from the moment a request is sent until its response or a failure that was not a
     * cancel; when restored as true, onStart sends the request again.
     */
    private boolean subscribing;
    /**
     * Label of the checked button, kept so the choice can be found again after the buttons are
     * rebuilt or the activity is recreated.
     */
    private String selectedString;
    private boolean isBackPressed = false;
    /**
     * Once true it stays true, so onStart keeps showing the success panel, even after recreation.
     */
    private boolean submitSuccessFull = false;
    /**
     * Whether the privacy dialog should be visible; the dialog itself is dismissed on every pause
     * and shown again from this flag.
     */
    private boolean privacyDialogOpen = false;
    private Dialog privacyDialog;
    /**
     * The subscribe request last sent by this instance; null in a recreated one.
     */
    private Call<Boolean> subscribeCall;

    /**
     * Option number of the chosen category, which is not saved itself but rebuilt from
     * selectedString. 0 means nothing matched yet, and validate refuses to submit. For example, a
     * category whose getOption is 3 makes the request send the string 3.
     */
    private int selected;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        setIcon(R.drawable.bafog);

        ButterKnife.bind(this);
        UniApp.instanceApplicationComponent(getApplicationContext()).inject(this);

        Log.i(TAG, "Opening subscribe activity");


        // checkedId is -1 when the check is cleared; findViewById then returns null and the
        // earlier pick is kept. The call that setSelectedOption makes through setChecked ends
        // here, because checking a button that is already checked does not fire again.
        radio.setOnCheckedChangeListener((group, checkedId) -> {
            final RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
            if (radioButton != null && radioButton.getText() != null) {
                selectedString = radioButton.getText().toString();
                setSelectedOption(selectedString);
            }
        });

        registerButton.setOnClickListener(v -> validate());
        // Unlike the back key, closing only finishes this activity and does not start
        // MainActivity.
        closeButton.setOnClickListener(v -> finish());

        // The dialog is built once here; onResume, onPause, the menu item and the OK button show
        // or hide it.
        privacyDialog = new PrivacyAlertDialog(this, new DialogListener());

        // Restoring runs before onStart, which then reads submitSuccessFull and subscribing to
        // choose between the success panel, a resent request or a fresh category load.
        if (savedInstanceState != null) {
            // Load categories
            final String json = savedInstanceState.getString(SAVE_LIST);
            if (json != null) {
                final List<BafogCategories> categories = getFromJson(json);
                // An unreadable or empty saved list leaves the layout as it is; unless a request
                // or success state was restored, onStart loads the categories again anyway.
                if (categories != null && !categories.isEmpty()) {
                    bafogCategoriesList.clear();
                    bafogCategoriesList.addAll(categories);
                    // add categories using a button for selection
                    addCategories();
                    showContent();
                }
            }

            // Load last selected option
            subscribingMail = savedInstanceState.getString(SAVE_SUBSCRIBE_MAIL);
            selectedString = savedInstanceState.getString(SAVE_SELECTED_STRING);
            // The restored label is matched against the restored list, which sets selected and
            // checks its button again; without a saved list nothing matches and selected stays 0.
            if (selectedString != null) {
                setSelectedOption(selectedString);
            }

            // Get state
            subscribing = savedInstanceState.getBoolean(SAVE_SUBSCRIBING);
            submitSuccessFull = savedInstanceState.getBoolean(SAVE_SUBSCRIPTION_SUCCESS_FULL);

            privacyDialogOpen = savedInstanceState.getBoolean(SAVE_PRIVACY_DIALOG_OPEN, false);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.subscribe, menu);
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The order matters: a finished subscription wins over a pending one, and neither of them
        // reloads the categories.
        if (submitSuccessFull) {
            showSuccess();
            return;
        } else if (subscribing) {
            // Executes the call, unless this instance's call is still running
            if (subscribeCall == null) submit();
            return;
        }

        // Otherwise we start too requesting bafog categories
        showLoading();
        // The callback changes the views when the answer arrives: an HTTP error, a network
        // failure, a null body and an empty wrapper all end in showFail.
        api.getBafogCategories().enqueue(new Callback<BafogWrapper>() {
            @Override
            public void onResponse(@NonNull final Call<BafogWrapper> call, @NonNull final Response<BafogWrapper> response) {
                if (!response.isSuccessful()) {
                    Log.e(TAG, "Exception while requesting bafog categories: " + response.code());
                    showFail();
                    return;
                }
                Log.d(TAG, "Bafog categories request successful");
                final BafogWrapper bafogWrapper = response.body();
                if (bafogWrapper == null || bafogWrapper.isEmpty()) {
                    showFail();
                } else {
                    bafogCategoriesList.clear();
                    bafogCategoriesList.addAll(HelperUtil.clearBafogCategories(bafogWrapper.getCategories()));
                    // add categories using a button for selection
                    addCategories();
                    // The new buttons are unchecked, so an earlier pick counts only if its label
                    // is still there.
                    selected = 0;
                    if (selectedString != null) {
                        setSelectedOption(selectedString);
                    }
                    showContent();
                }
            }

            @Override
            public void onFailure(@NonNull final Call<BafogWrapper> call, @NonNull final Throwable t) {
                Log.e(TAG, "Exception while requesting bafog categories: ", t);
                showFail();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the flag decides, so a dialog that was open before recreation comes back in the new
        // instance.
        if (privacyDialogOpen) {
            privacyDialog.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The open flag stays as it is, so onResume shows the dialog again.
        privacyDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A recreated instance sends the request again.
        if (subscribeCall != null) {
            subscribeCall.cancel();
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_privacy:
                // The flag is set before showing, so a dialog open during recreation is restored;
                // only the OK button clears it.
                privacyDialogOpen = true;
                privacyDialog.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isBackPressed) {
            return;
        }
        // Values are written only when set, so a restore reads null or false for the missing ones,
        // the same as on a fresh start; the dialog flag is always written.
        if (!bafogCategoriesList.isEmpty()) {
            outState.putString(SAVE_LIST, gson.toJson(bafogCategoriesList));
        }
        if (subscribingMail != null) {
            outState.putString(SAVE_SUBSCRIBE_MAIL, subscribingMail);
        }
        if (selectedString != null) {
            outState.putString(SAVE_SELECTED_STRING, selectedString);
        }

        if (subscribing) {
            outState.putBoolean(SAVE_SUBSCRIBING, true);
        }

        if (submitSuccessFull) {
            outState.putBoolean(SAVE_SUBSCRIPTION_SUCCESS_FULL, true);
        }
        outState.putBoolean(SAVE_PRIVACY_DIALOG_OPEN, privacyDialogOpen);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isBackPressed = true;

        // Back always lands on a new MainActivity, and this activity is finished.
        final Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * showLoading, showContent and showFail each set the same five views, so the last one called
     * decides alone what is visible; the radio group is not touched by any of them.
     */
    private void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        registerButton.setVisibility(View.GONE);
        noContentTextView.setVisibility(View.GONE);
        mailEditText.setVisibility(View.GONE);
        mailTextView.setVisibility(View.GONE);
    }

    private void showContent() {
        progressBar.setVisibility(View.GONE);
        registerButton.setVisibility(View.VISIBLE);
        noContentTextView.setVisibility(View.GONE);
        mailEditText.setVisibility(View.VISIBLE);
        mailTextView.setVisibility(View.VISIBLE);
    }

    private void showFail() {
        progressBar.setVisibility(View.GONE);
        registerButton.setVisibility(View.GONE);
        noContentTextView.setVisibility(View.VISIBLE);
        mailEditText.setVisibility(View.GONE);
        mailTextView.setVisibility(View.GONE);
    }

    private void showSuccess() {
        // Setting the flag here lets onSaveInstanceState keep the success panel across recreation;
        // the whole content layout is hidden, and without a mail the mail line is hidden as well.
        submitSuccessFull = true;
        content.setVisibility(View.GONE);
        successMassage.setVisibility(View.VISIBLE);
        if (subscribingMail != null) {
            successMail.setText(subscribingMail);
        } else {
            successMail.setVisibility(View.GONE);
        }
    }

    private void addCategories() {
        // catch empty state
        if (bafogCategoriesList.isEmpty()) {
            return;
        }

        // Old buttons are removed first, so rebuilding after a reload or restore does not double
        // them.
        radio.removeAllViews();
        for (final BafogCategories category : bafogCategoriesList) {
            final RadioButton button = new RadioButton(this);
            button.setText(category.getText());
            // setPadding takes pixels, so these values are not scaled by screen density; versions
            // up to Jelly Bean get 45 on the left instead of 3.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                button.setPadding(3, 3, 3, 3);
            } else {
                button.setPadding(45, 3, 3, 3);
            }
            radio.addView(button);
        }
    }

    /**
     * showButtons and showSubLoading are the pair used around a request: the mail field is
     * disabled and the register button is replaced by the progress bar until an answer arrives.
     */
    private void showButtons() {
        mailEditText.setEnabled(true);
        progressBar.setVisibility(View.GONE);
        registerButton.setVisibility(View.VISIBLE);
    }

    private void showSubLoading() {
        mailEditText.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        registerButton.setVisibility(View.GONE);
    }


    @OnClick(R.id.registerButton)
    void validate() {
        mailEditText.setError(null);
        // The mail is checked first and kept as soon as it is valid, even when a missing category
        // then stops the submit, so it goes into the saved state.
        if (HelperUtil.isValidEmail(mailEditText.getText())) {
            subscribingMail = mailEditText.getText().toString();
            if (selected == 0) {
                Toast.makeText(this, getString(R.string.subscribe_error_radio),
                        Toast.LENGTH_SHORT).show();
            } else {
                submit();
            }
        } else {
            mailEditText.setError(getString(R.string.subscribe_error_mail));
        }
    }

    private void submit() {
        showSubLoading();
        executeSubscribeRequest();
    }

    private void executeSubscribeRequest() {
        // The flag is set before the call is queued, so a state saved while it runs marks the
        // request to be sent again.
        subscribing = true;
        showSubLoading();
        // The option travels as a decimal string, for example option 3 as 3; the call is kept so
        // onDestroy can cancel it.
        subscribeCall = api.subscribe(subscribingMail, String.valueOf(selected));
        subscribeCall.enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(@NonNull final Call<Boolean> call, @NonNull final Response<Boolean> response) {
                // An HTTP error or a null body gives the not-subscribed toast, false gives the
                // already-registered toast and true shows the success panel; every path first
                // turns the input back on.
                subscribing = false;
                // We ended with an error
                if (!response.isSuccessful()) {
                    Log.e(TAG, "Exception while subscribing: " + response.code());
                    Toast.makeText(SubscribeActivity.this, getString(R.string.subscribe_not_subscribed),
                            Toast.LENGTH_LONG).show();
                    showButtons();
                    return;
                }
                // Otherwise we will receive something here
                showButtons();
                final Boolean success = response.body();
                if (success == null) {
                    Toast.makeText(SubscribeActivity.this, getString(R.string.subscribe_not_subscribed),
                            Toast.LENGTH_LONG).show();
                } else if (!success) {
                    Toast.makeText(SubscribeActivity.this, getString(R.string.subscribe_already_registered),
                            Toast.LENGTH_LONG).show();
                } else {
                    // We made it!
                    showSuccess();
                }
            }

            @Override
            public void onFailure(@NonNull final Call<Boolean> call, @NonNull final Throwable t) {
                // A cancel comes from onDestroy; subscribing and the views are left as they are,
                // so no error toast appears for a request the next instance sends again.
                if (call.isCanceled()) {
                    return;
                }
                subscribing = false;
                Log.e(TAG, "Exception while subscribing: ", t);
                Toast.makeText(SubscribeActivity.this, getString(R.string.subscribe_not_subscribed),
                        Toast.LENGTH_LONG).show();
                showButtons();
            }
        });
    }

    /**
     * Looks the label up in the category list; on a match it sets selected and checks the first
     * button with the same text. The loop does not stop at a match, so if two categories share a
     * label the later one's option wins. When nothing matches, selected keeps its old value.
     */
    private void setSelectedOption(final String selectedString) {
        for (final BafogCategories c : bafogCategoriesList) {
            // Gson can leave some values null, so we need to check here each loop
            if (c.getText() != null && c.getText().equals(selectedString)) {
                selected = c.getOption();
                Log.d(TAG, "Selected option # " + selected);
                if (!radio.isSelected()) {
                    Log.d(TAG, "Setting selected RadioButton");
                    final int childCount = radio.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        final RadioButton radioButton = (RadioButton) radio.getChildAt(i);
                        if (radioButton.getText() != null && radioButton.getText().toString().equals(selectedString)) {
                            radioButton.setChecked(true);
                            break;
                        }
                    }
                }
            }
        }
    }


    @Nullable
    private List<BafogCategories> getFromJson(@Nullable final String json) {
        if (json != null) {
            try {
                final Type typeToken = new TypeToken<List<BafogCategories>>() {
                }.getType();
                return gson.fromJson(json, typeToken);
            } catch (final JsonSyntaxException e) {
                Log.e(TAG, "Gson Exception in getFromJson(): Saved JSON corrupted! ", e);
            }
        }
        return null;
    }

    /**
     * An inner class, so the callbacks can reach privacyDialog and its open flag.
     */
    private final class DialogListener implements DialogCallback {
        @Override
        public void okButtonPressed() {
            privacyDialog.dismiss();
            privacyDialogOpen = false;
            Log.d(TAG, "Dismissing dialog on # OK");
        }

        @Override
        public void cancelPressed() {
            // Cancel leaves privacyDialogOpen set, so the dialog is shown again on the next
            // onResume.
            Log.d(TAG, "Dismissing dialog on # CANCEL");
        }
    }
}
