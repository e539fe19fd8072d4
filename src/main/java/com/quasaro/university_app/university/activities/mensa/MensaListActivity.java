/*
 * Shows the mensas returned by the API and lets the user open one or store one as preferred.
 * onCreate reads two intent flags, may jump straight to a remembered mensa, and attaches an
 * adapter to the shared mensas list. onStart shows a spinner and enqueues the list request; its
 * callback refills that list and reveals the content. A click either stores the choice and returns
 * to settings (select-only mode) or saves or clears the preference per the checkbox and opens the
 * mensa. Back always starts settings or main explicitly and finishes this screen.
 */
package com.quasaro.university_app.university.activities.mensa;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Strings;
import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.activities.main.MainActivity;
import com.quasaro.university_app.university.activities.settings.SettingsActivity;
import com.quasaro.university_app.university.helper.HelperUtil;
import com.quasaro.university_app.university.helper.preferences.MensaPreferences;
import com.quasaro.university_app.university.models.mensas.Mensa;
import com.quasaro.university_app.university.network.ApiClient;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MensaListActivity extends BaseActivity {

    /**
     * Boolean extra; when true, onCreate does not auto-open the stored preferred mensa.
     */
    public static final String KEY_SAND_BACK_BOOLEAN = "MensaListActivity.sandBack";
    /**
     * Boolean extra for select-only mode: hides the remember row, makes a click store the mensa
     * and go to SettingsActivity, and makes back lead to settings.
     */
    public static final String KEY_SELECT_ONLY_BOOLEAN = "MensaListActivity.selectOnly";

    public static final String TAG = "MensaListActivity";

    @Inject
    MensaPreferences mensaPreferences;

    @Inject
    ApiClient api;

    @BindView(R.id.rememberCheckBox)
    CheckBox rememberCheckBox;

    @BindView(R.id.rememberRow)
    TableRow rememberRow;

    @BindView(android.R.id.list)
    ListView listView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.listLayout)
    RelativeLayout listLayout;

    private MensaListAdapter adapter;

    private boolean selectOnly;

    /**
     * Shared by reference with the adapter; the response handler mutates it in place and then
     * notifies, so it is never replaced.
     */
    private final ArrayList<Mensa> mensas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mensa_list);
        setIcon(R.drawable.mensa);
        ButterKnife.bind(this);
        UniApp.instanceApplicationComponent(getApplicationContext()).inject(this);
        Intent intent = getIntent();
        // Both flags default to false when the intent or its extras are missing.
        boolean sandBack = intent != null && intent.getExtras() != null && intent.getBooleanExtra(KEY_SAND_BACK_BOOLEAN, false);
        if (intent != null && intent.getExtras() != null) {
            selectOnly = intent.getBooleanExtra(KEY_SELECT_ONLY_BOOLEAN, false);
        }

        // Open the remembered mensa directly unless we were sent back here
        int mensaId = mensaPreferences.getPreferredMensa();
        // Only an id above zero counts as a stored preference; a cleared preference is saved as
        // -1. finish() does not end onCreate, so the list setup below still runs.
        if (mensaId > 0 && !sandBack) {
            String url = mensaPreferences.getPreferredMensaUrl();

            if (Strings.isNullOrEmpty(url)) {
                showMensa(mensaId);
            } else {
                showOfflineMensa(url);
                finish();
            }
        }
        initListView();
        // Re-reads the preference so the checkbox shows whether one is stored, e.g. id 7 gives
        // checked and -1 gives unchecked.
        boolean hasPreferredMensa = mensaPreferences.getPreferredMensa() > 0;
        rememberCheckBox.setChecked(hasPreferredMensa);
        if (selectOnly) {
            rememberRow.setVisibility(View.GONE);
        }
    }

    private void initListView() {

        adapter = new MensaListAdapter(this, mensas);
        listView.setAdapter(adapter);
        listView.setEmptyView(findViewById(android.R.id.empty));
        listView.setOnItemClickListener((AdapterView<?> parent, View v, int position, long id) -> this.onItemClicked(position));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the menu key consumes it before BaseActivity sees it; every other key
        // goes to the superclass.
        return keyCode == KeyEvent.KEYCODE_MENU || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back does not pop to the previous screen; it starts the matching screen and finishes
        // this one.
        Intent intent;
        if (selectOnly) {
            intent = new Intent(this, SettingsActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
    }

    private void onItemClicked(int position) {
        Log.i(TAG, "Selected Item # " + position);
        // The position indexes mensas directly, which is the same list the adapter displays.
        Mensa mensa = mensas.get(position);
        int mensaId = mensa.getId();

        if (selectOnly) {
            savePreferredMensa(mensaId, mensa.getUrl());

            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);

            finish();
        }
        else {
            // Unchecking stores id -1 and a null URL, which onCreate treats as no preference
            // because it acts only on ids above zero.
            if (rememberCheckBox.isChecked()) {
                savePreferredMensa(mensaId, mensa.getUrl());
            } else {
                savePreferredMensa(-1, null);
            }

            // A non-empty URL opens in an external viewer and leaves this screen open; otherwise
            // showMensa opens the in-app screen and finishes this one.
            if (!Strings.isNullOrEmpty(mensa.getUrl())) {
                showOfflineMensa(mensa.getUrl());
            } else {
                showMensa(mensaId);
            }
        }
    }

    /**
     * Id and URL are written together so a stale URL never stays paired with a new id.
     */
    private void savePreferredMensa(int mensaId, String url) {
        mensaPreferences.setPreferredMensa(mensaId);
        mensaPreferences.setPreferredMensaUrl(url);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so returning to this screen reloads the list from the API.
        showLoading();
        getRequest();
    }

    private void showLoading() {
        listLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        listLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    private void getRequest() {
        api.getMensaList().enqueue(new Callback<List<Mensa>>() {
            @Override
            public void onResponse(Call<List<Mensa>> call, Response<List<Mensa>> response) {
                // On an HTTP error the old list stays and the content is shown, which may be the
                // empty view.
                if (!response.isSuccessful()) {
                    Log.e(TAG, "MensaList Request failed with :" + response.code());
                    showContent();
                    return;
                }

                List<Mensa> loadedMensas = response.body();
                Log.i(TAG, "Request successful");

                // A null or empty body keeps the previous entries and skips the adapter
                // notification.
                if (loadedMensas != null && !loadedMensas.isEmpty()) {
                    mensas.clear();
                    mensas.addAll(loadedMensas);
                    customNotifyAdapter();
                }

                showContent();
            }

            @Override
            public void onFailure(Call<List<Mensa>> call, Throwable t) {
                Log.e(TAG, "MensaList Request failed with :", t);
                showContent();
            }
        });
    }

    private void showMensa(int mensaId) {
        Intent intent = new Intent(this, MensaDateActivity.class);
        // Finishing after the start removes this screen from the back stack behind
        // MensaDateActivity.
        intent.putExtra("MensaInfoActivity.mensa.id", mensaId);
        startActivity(intent);
        finish();
    }

    private void showOfflineMensa(String url) {

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        // Starting an intent with no matching activity would throw, so the handler is checked
        // first and a toast shown otherwise.
        if (HelperUtil.isIntentAvailable(this, intent)) {
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.mensa_browser_error, Toast.LENGTH_LONG).show();
        }
    }

    private void customNotifyAdapter() {
        // In select-only mode the remember row stays hidden as set in onCreate; otherwise it is
        // shown only when the list has entries.
        if (selectOnly) {
            adapter.notifyDataSetChanged();
            return;
        }

        if (mensas.isEmpty()) {
            rememberRow.setVisibility(View.GONE);
        } else {
            rememberRow.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * ArrayAdapter over the activity's mensas list; getView reads that outer list, which is the
     * same list passed to super.
     */
    public final class MensaListAdapter extends ArrayAdapter<Mensa> {

        private final LayoutInflater inflater;

        private MensaListAdapter(Context context, ArrayList<Mensa> mensa) {
            super(context, R.layout.list_item_mensa, mensa);
            inflater = getLayoutInflater();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Mensa mensa = mensas.get(position);
            ViewHolder holder;

            // Recycled rows reuse the holder stored in their tag, so each row view is inflated and
            // bound only once.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            }
            else {
                convertView = inflater.inflate(R.layout.list_item_mensa, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }

            holder.titleTextView.setText(mensa.getName());
            // The colour is set on every bind, so recycled rows always end up with the same title
            // colour.
            holder.titleTextView.setTextColor(getResources().getColor(R.color.mensa_color));

            return convertView;
        }


        /**
         * ButterKnife.bind fills titleTextView from the row view given to the constructor.
         */
        class ViewHolder {

            @BindView(R.id.titleTextView)
            TextView titleTextView;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
