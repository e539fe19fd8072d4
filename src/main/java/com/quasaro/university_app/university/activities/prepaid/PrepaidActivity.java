/*
 * Shows a user's prepaid cards, fetched from the API into allPrepaids, by swapping one of three
 * fragments into the content area: an info page when there is nothing to show, a list when there
 * are several cards, and a single card view once one is chosen. The fragments read data back
 * through getList and getSelected and report taps through onItemSelected, so allPrepaids and
 * selected are the state they share with this activity. That state survives recreation through
 * onSaveInstanceState, and onStart only fetches while the list is empty.
 */
package com.quasaro.university_app.university.activities.prepaid;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.activities.main.LoginActivity;
import com.quasaro.university_app.university.helper.HelperUtil;
import com.quasaro.university_app.university.helper.SaveUtil;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.models.autoload.TL1Prepaid;
import com.quasaro.university_app.university.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrepaidActivity
        extends BaseActivity
        implements PrepaidListFragment.Interface, PrepaidCardFragment.Interface {
    private static final String TAG = "PrepaidActivity";

    private static final String SAVE_PREPAIDS = "PrepaidsActivity.prepaids";
    private static final String SAVE_SELECTED = "PrepaidsActivity.selected";

    private final List<TL1Prepaid> allPrepaids = new ArrayList<>();
    /**
     * Fallback returned by getSelected when no valid index is chosen, so the card fragment never
     * receives null.
     */
    private static final TL1Prepaid DEFAULT_PREPAID = new TL1Prepaid(0, "", null, null, 0, null);
    /**
     * Index into allPrepaids of the card on display; -1 means none is chosen.
     */
    private int selected = -1;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @Inject
    AppConfigOptions appConf;

    @Inject
    ApiClient api;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepaid);
        setIcon(R.drawable.mannheim);
        ButterKnife.bind(this);
        UniApp.instanceApplicationComponent(getApplicationContext()).inject(this);
        // With no session token the user is sent to login, with an intent that comes back to this
        // screen afterwards; finish() only schedules destruction, so the rest of onCreate still
        // runs.
        if (appConf.getSessionToken().isEmpty()) {
            startActivity(new Intent(this, LoginActivity.class).putExtra("LoginActivity.key.send.back", new Intent(this, PrepaidActivity.class)));
            // assure system destroys this instance
            finish();
        }
        // A fresh start shows the info fragment until the request in onStart delivers cards.
        if (savedInstanceState == null) {
            showInfo();
        } else {
            selected = savedInstanceState.getInt(SAVE_SELECTED, -1);
            final List<TL1Prepaid> prepaids = SaveUtil.getList(savedInstanceState, SAVE_PREPAIDS, TL1Prepaid.class);
            if (prepaids.isEmpty()) {
                showInfo();
            } else {
                allPrepaids.clear();
                allPrepaids.addAll(prepaids);

                // A restored index is used only if it still fits the restored list: with 3 cards,
                // selected 2 shows the card, while selected 3 or -1 shows the list.
                if (selected != -1 && allPrepaids.size() > selected) {
                    showCard();
                } else {
                    showList();
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cards that are already present, whether restored or loaded on an earlier start, skip the
        // request, so coming back to the screen does not reload.
        if (!allPrepaids.isEmpty()) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        api.getTL1Prepaid().enqueue(new Callback<List<TL1Prepaid>>() {
            @Override
            public void onResponse(@NonNull Call<List<TL1Prepaid>> call, @NonNull Response<List<TL1Prepaid>> response) {
                progressBar.setVisibility(View.GONE);
                if (!response.isSuccessful()) {
                    // A 403 is treated as an expired session: the user is logged out and the
                    // screen closes.
                    if (response.code() == 403) {//Passwortänderung
                        Log.e(TAG, "Ihre Session ist abgelaufen! Sie werden ausgeloggt!");
                        HelperUtil.logoutOnPasswordChange(getApplicationContext());
                        finish();
                        return;
                    } else {
                        Toast.makeText(getApplicationContext(), R.string.prepaid_req_error, Toast.LENGTH_SHORT).show();
                    }
                }
                // For any other unsuccessful response Retrofit leaves the body null, so after the
                // toast this check returns and the current fragment stays.
                final List<TL1Prepaid> prepaids = response.body();
                if (prepaids == null || prepaids.isEmpty()) {
                    return;
                }
                allPrepaids.clear();
                allPrepaids.addAll(prepaids);
                // A single card skips the list and opens straight on its card view.
                if (allPrepaids.size() == 1) {
                    selected = 0;
                    showCard();
                } else {
                    showList();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<TL1Prepaid>> call, @NonNull Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), R.string.prepaid_req_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        SaveUtil.put(outState, SAVE_PREPAIDS, allPrepaids);
        outState.putInt(SAVE_SELECTED, selected);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides the spinner while the screen is not visible; onStart shows it again if it fetches
        // once more.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public List<TL1Prepaid> getList() {
        return allPrepaids;
    }

    @Override
    public void onItemSelected(final int position) {
        // A position past the end is ignored, leaving the current selection and fragment as they
        // were.
        if (allPrepaids.size() <= position) {
            return;
        }
        selected = position;
        showCard();
    }

    @Override
    public TL1Prepaid getSelected() {
        // Bounds-checked, so an index beyond the list, such as 2 after the list shrank to two
        // cards, yields DEFAULT_PREPAID.
        return allPrepaids.size() > selected && selected != -1 ? allPrepaids.get(selected) : DEFAULT_PREPAID;
    }

    private void showCard() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(android.R.id.content, new PrepaidCardFragment());

        // The list request may answer after the state was saved.
        transaction.commitAllowingStateLoss();
    }

    private void showList() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(android.R.id.content, new PrepaidListFragment());

        transaction.commitAllowingStateLoss();
    }

    private void showInfo() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(android.R.id.content, new PrepaidInfoFragment());

        // A plain commit is enough here because showInfo only runs from onCreate, before any state
        // has been saved.
        transaction.commit();
    }
}
