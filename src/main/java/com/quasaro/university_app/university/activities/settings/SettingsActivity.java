/*
 * Shows a settings screen built from a fixed list: one separator and two checkbox options about
 * mensa preferences. onCreate binds views, injects dependencies, creates the adapter and then
 * fills settingsList. The adapter reads checked states from MensaPreferences on each redraw, so
 * clicks change the preference and call notifyDataSetChanged instead of touching the CheckBox.
 * Choosing a preferred mensa when none is set hands off to MensaListActivity, and the back key
 * always returns to MainActivity.
 */
package com.quasaro.university_app.university.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.activities.main.MainActivity;
import com.quasaro.university_app.university.activities.mensa.MensaListActivity;
import com.quasaro.university_app.university.db.table.NotificationTable;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.helper.preferences.MensaPreferences;
import com.quasaro.university_app.university.models.Settings;

import java.util.ArrayList;

import javax.inject.Inject;

public class SettingsActivity extends BaseActivity {

    private static final String TAG = "SettingsActivity";

    /**
     * Ids stored in each Settings entry, which listItemClicked and isCheckBoxChecked switch on.
     * The separator uses -1, which matches neither.
     */
    private static final int SETTING_MENSA_PREFERRED = 3;
    private static final int SETTING_MENSA_DATE_TODAY = 4;


    @Inject AppConfigOptions   appConfigOptions;
    @Inject MensaPreferences   mensaPreferences;
    @Inject NotificationTable  notificationTable;


    @BindView(android.R.id.list) ListView settingsListView;

    private ArrayList<Settings>    settingsList;
    private SettingsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        setIcon(R.drawable.mannheim);

        ButterKnife.bind(this);

        // Injection must come before initList and any row drawing, because isCheckBoxChecked reads
        // mensaPreferences.
        UniApp.instanceDBComponent(getApplicationContext()).inject(this);

        // initListView creates settingsList and the adapter over it, so it must run before
        // initList adds entries.
        initListView();

        initList();
    }

    private void initListView() {

        settingsListView.setEmptyView(findViewById(android.R.id.empty));

        // The adapter is built over this same list object; replacing the list later would leave
        // the adapter on the old one.
        settingsList = new ArrayList<>();

        adapter = new SettingsAdapter();

        settingsListView.setAdapter(adapter);

        settingsListView.setOnItemClickListener((parent, view, position, id) -> listItemClicked(position));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.settings, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming KEYCODE_MENU keeps the hardware menu key from opening the options menu.
        if (keyCode == KeyEvent.KEYCODE_MENU) { // Deactivate the menu key
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back always starts MainActivity and finishes this screen rather than returning to
        // whatever came before.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void initList() {
        settingsList.add(new Settings(R.string.settings_mensa_separator, Settings.Type.SEPARATOR, -1));
        settingsList.add(new Settings(R.string.settings_mensa_option_preferred_mensa, Settings.Type.ITEM_CHECKBOX, SETTING_MENSA_PREFERRED));
        settingsList.add(new Settings(R.string.settings_mensa_option_date_today, Settings.Type.ITEM_CHECKBOX, SETTING_MENSA_DATE_TODAY));

        adapter.notifyDataSetChanged();
    }

    /**
     * idx is the row position and indexes settingsList directly, since the adapter shows that list
     * in order.
     */
    private void listItemClicked(int idx) {
        Settings setting = settingsList.get(idx);
        if (setting.getType() == Settings.Type.SEPARATOR)
            return;

        int settingId = setting.getId();

        Log.i(TAG, "List Item selected # " + settingId);

        switch (settingId) {
            case SETTING_MENSA_PREFERRED: {

                // A value above 0 means a mensa is chosen, and clicking clears it to -1 in place.
                // Otherwise the user is sent to MensaListActivity in select-only mode, and this
                // activity finishes.
                if (mensaPreferences.getPreferredMensa() > 0) {
                    mensaPreferences.setPreferredMensa(-1);
                    adapter.notifyDataSetChanged();
                } else {
                    Intent i = new Intent(this, MensaListActivity.class);
                    i.putExtra("MensaListActivity.selectOnly", true);
                    startActivity(i);
                    finish();
                }
            }
            break;
            case SETTING_MENSA_DATE_TODAY: {
                // Toggles the stored flag; the checkbox follows on the redraw.
                mensaPreferences.setSelectTodayAutomatically(!mensaPreferences.isSelectTodayAutomatically());
                adapter.notifyDataSetChanged();
            }
            break;
        }
    }

    private boolean isCheckBoxChecked(int settingId) {
        switch (settingId) {
            case SETTING_MENSA_PREFERRED:
                // Only a positive preferred mensa counts as checked, so 0 and -1 both show
                // unchecked.
                if (mensaPreferences.getPreferredMensa() > 0)
                    return true;
                return false;
            case SETTING_MENSA_DATE_TODAY:
                return mensaPreferences.isSelectTodayAutomatically();
            default:
                return false;
        }
    }

    /**
     * Rebuilds each row's content from scratch: the row's layout child is emptied and a fresh key,
     * separator or checkbox view is inflated for the entry's type.
     */
    public class SettingsAdapter extends ArrayAdapter<Settings> {
        private final LayoutInflater inflater = getLayoutInflater();

        SettingsAdapter() {
            super(SettingsActivity.this, R.layout.list_item_settings, settingsList);
        }

        @Override
        public View getView(int position, View listViewRow, ViewGroup parent) {
            Settings setting = settingsList.get(position);

            int type = setting.getType();

            // A given row is reused, but its contents are not, which is why removeAllViews
            // follows.
            if (listViewRow == null)
                listViewRow = inflater.inflate(R.layout.list_item_settings, null);

            LinearLayout mainLinearLayout = (LinearLayout) listViewRow.findViewById(R.id.layout);

            // Without this, a recycled row would keep the previous entry's view and show two.
            mainLinearLayout.removeAllViews();

            // An unknown type leaves the row empty.
            switch (type) {
                case Settings.Type.ITEM: { // key
                    TextView header = (TextView) inflater.inflate(R.layout.view_settings_key, null);
                    header.setText(setting.getTitleId());
                    mainLinearLayout.addView(header);
                    break;
                }
                case Settings.Type.SEPARATOR: { // separator
                    TextView separator = (TextView) inflater.inflate(R.layout.view_settings_seperator, null);
                    separator.setText(setting.getTitleId());
                    mainLinearLayout.addView(separator);
                    break;
                }
                case Settings.Type.ITEM_CHECKBOX: { // checkbox
                    CheckBox option = (CheckBox) inflater.inflate(R.layout.view_settings_checkbox, null);

                    option.setText(setting.getTitleId());

                    // The checked state comes from the preferences every time the row is drawn.
                    option.setChecked(isCheckBoxChecked(setting.getId()));

                    mainLinearLayout.addView(option);
                    break;
                }
            }
            return listViewRow;
        }
    }

}
