/*
 * Shows one mensa menu item passed in the launching Intent and lets the user send a star rating
 * for it. onCreate reads the mensa id, the date and a menu item decoded by SaveUtil from the
 * extras. It inflates a gray or normal item layout into ratePanel and fills it with the title,
 * caption, soup, info, icons, price and labels. The rate button calls submitRequest, which
 * enqueues a MensaRate through ApiClient; a 201 response stores the rating in MensaRateTable and
 * opens MensaFeedbackActivity, while any other outcome shows the buttons again. The submitting
 * flag survives recreation through the saved state, so a new instance resends the rating in
 * onStart; cancel and back both lead to MensaInfoActivity.
 */
package com.quasaro.university_app.university.activities.mensa;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.db.DBInitializer;
import com.quasaro.university_app.university.db.table.MensaRateTable;
import com.quasaro.university_app.university.helper.HelperUtil;
import com.quasaro.university_app.university.helper.RetroDate;
import com.quasaro.university_app.university.helper.SaveUtil;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;
import com.quasaro.university_app.university.helper.preferences.MensaPreferences;
import com.quasaro.university_app.university.models.mensas.MensaMenu;
import com.quasaro.university_app.university.models.mensas.MensaRate;
import com.quasaro.university_app.university.models.mensas.MenuIcons;
import com.quasaro.university_app.university.network.ApiClient;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RateMensaMenuActivity extends BaseActivity {
    private static final String TAG = "RateMensaMenuActivity";

    /**
     * Intent extra keys for the incoming data; onSuccess also reuses the id and date keys when it
     * starts MensaFeedbackActivity.
     */
    public static final String KEY_MENSA_ID = "RateMensaMenuActivity.mensaId";
    public static final String KEY_MENSA_DATE_LONG = "RateMensaMenuActivity.mensaDateTextView";
    public static final String KEY_JSON_MENU_ITEM = "RateMensaMenuActivity.json";

    /**
     * Saved-state key, written only while a request is in flight and read back with a default of
     * false.
     */
    public static final String SAVE_SUBMITTING = "RateMensaMenuActivity.submitting";

    /**
     * Set to true when submitRequest starts and back to false when a response or failure arrives;
     * onStart uses it together with rateCall to decide on a resend.
     */
    private boolean submitting = false;
    /**
     * The rating request last sent by this instance; null in a recreated one.
     */
    private Call<Void> rateCall;

    /**
     * Holds -1 when the extra is missing, and submitRequest then refuses to send.
     */
    private int mensaId;
    /**
     * Defaults to 0 when absent; it is sent as a RetroDate and forwarded to the next activity.
     */
    private long mensaDate;
    private MensaMenu menu;

    /**
     * Looked up with findViewById rather than bound, and only after the item view has been
     * attached to ratePanel, so the lookup also covers that inflated view.
     */
    private RatingBar ratingBar;

    @BindView(R.id.ratePanel)
    LinearLayout ratePanel;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.buttonRow)
    TableRow buttonRow;

    @BindView(R.id.rateButton)
    Button rateButton;

    @BindView(R.id.cancelButton)
    Button cancelButton;

    @Inject
    MensaPreferences mensaPreferences;

    @Inject
    ApiClient api;

    @Inject
    AppConfigOptions appConfigOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rate_mensa_menu);
        setIcon(R.drawable.mensa);

        // Views are bound and the @Inject fields are filled before any of them are used below.
        ButterKnife.bind(this);
        UniApp.instanceApplicationComponent(getApplicationContext()).inject(this);

        if (savedInstanceState != null)
            submitting = savedInstanceState.getBoolean(SAVE_SUBMITTING, false);

        final Intent intent = getIntent();
        // Without extras there is nothing to show, so the screen closes immediately.
        if (intent == null || intent.getExtras() == null) {
            Toast.makeText(this, R.string.mensa_no_data, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        mensaId = intent.getIntExtra(KEY_MENSA_ID, -1);
        mensaDate = intent.getLongExtra(KEY_MENSA_DATE_LONG, 0);
        menu = SaveUtil.get(intent, KEY_JSON_MENU_ITEM, MensaMenu.class);

        // A missing or undecodable menu item closes the screen the same way, so every later use of
        // menu can assume it is non-null.
        if (menu == null) {
            Toast.makeText(this, R.string.mensa_no_data, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        int layoutId;
        // Gray items use their own item layout and, further down, their own price label layout.
        if(menu.isGray()) {
            layoutId = R.layout.list_item_mensa_info_gray_rate;
        }else{
            layoutId = R.layout.list_item_mensa_info_rate;
        }

        // With a null root the layout parameters of the inflated root are not applied; addView
        // then gives the view default parameters.
        View view = getLayoutInflater().inflate(layoutId, null);

        // ui elements
        TextView titleTextView = view.findViewById(R.id.titleTextView);
        TextView captionTextView = view.findViewById(R.id.captionTextView);
        TextView soupTextView = view.findViewById(R.id.soupTextView);
        TextView infoTextView = view.findViewById(R.id.infoTextView);
        LinearLayout iconSection = view.findViewById(R.id.iconSection);
        LinearLayout labelSection = view.findViewById(R.id.labelSection);

        ratePanel.addView(view);

        ratingBar = findViewById(R.id.ratingBar);
        initStarts();

        LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Margins are in pixels: 2 on the left and 2 on the right, 0 at the top and bottom of each
        // label.
        labelLayoutParams.setMargins(2, 0, 2, 0);

        LayoutInflater inflater = getLayoutInflater();

        titleTextView.setText(menu.getName());

        // Html.fromHtml turns the HTML text of each field into styled text before it is handed on.
        HelperUtil.updateOrHide(captionTextView, Html.fromHtml(menu.getCaption()));
        HelperUtil.updateOrHide(soupTextView, Html.fromHtml(menu.getSoup()));
        HelperUtil.updateOrHide(infoTextView, Html.fromHtml(menu.getInfo()));


        List<String> menuIcons = menu.getIcons();

        // display icons
        for (String icon : menuIcons) {
            Integer iconId = MenuIcons.get(icon);

            // Icon names that MenuIcons has no drawable for are skipped silently.
            if (iconId == null)
                continue;

            ImageView iconImage = new ImageView(this);
            Drawable iconDrawable = ContextCompat.getDrawable(this, iconId);

            iconImage.setImageDrawable(iconDrawable);
            iconImage.setColorFilter(MenuIcons.color(icon));

            iconSection.addView(iconImage);
            // The icon section becomes visible only once at least one known icon has been added.
            iconSection.setVisibility(View.VISIBLE);
        }


        // A price label is added only when the price string is non-empty, and it is placed before
        // the other labels.
        if (!menu.getPrice().isEmpty()) {

            int priceLayout;
            if(menu.isGray()) {
                priceLayout = R.layout.view_mensa_label_price_alt;
            }else{
                priceLayout = R.layout.view_mensa_label_price;
            }

            TextView label = (TextView) inflater.inflate(priceLayout, null);
            label.setText(String.format(getString(R.string.mensa_info_currency_format), menu.getPrice()));

            labelSection.addView(label, labelLayoutParams);
            labelSection.setVisibility(View.VISIBLE);
        }

        // labels
        for (String label : menu.getLabels()) {
            TextView labelView = (TextView) inflater.inflate(R.layout.view_mensa_label, null);
            labelView.setText(label);

            labelSection.addView(labelView, labelLayoutParams);
            labelSection.setVisibility(View.VISIBLE);
        }

        rateButton.setOnClickListener(v -> submitRequest());
        cancelButton.setOnClickListener(v -> goBack());
    }

    /**
     * Tints layers 1 and 2 of the rating bar's layered progress drawable with mensa_color, leaving
     * layer 0 as it is; the cast requires a LayerDrawable with at least three layers.
     */
    private void initStarts() {
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(ContextCompat.getColor(this, R.color.mensa_color), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(1).setColorFilter(ContextCompat.getColor(this, R.color.mensa_color), PorterDuff.Mode.SRC_ATOP);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.rate_mensa_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the menu key stops it from opening the options menu.
        if (keyCode == KeyEvent.KEYCODE_MENU)
            return true;

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // The superclass finishes the activity as usual, and goBack then still opens
        // MensaInfoActivity with the same id and date.
        super.onBackPressed();

        goBack();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A rating still on its way from this instance is not sent twice.
        if (submitting && rateCall == null)
            submitRequest();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only a true value is stored; a missing key reads back as false.
        if (submitting)
            outState.putBoolean(SAVE_SUBMITTING, true);
    }

    /**
     * Forwards the id and date to the feedback screen and finishes, so the rating screen does not
     * stay on the back stack.
     */
    private void onSuccess() {
        Log.d(TAG, "Successfully rated mensa menu, clearing mensa info cash.");

        Intent intent = new Intent(this, MensaFeedbackActivity.class);
        intent.putExtra(KEY_MENSA_ID, mensaId);
        intent.putExtra(KEY_MENSA_DATE_LONG, mensaDate);

        startActivity(intent);

        finish();
    }

    private void goBack() {
        Intent intent = new Intent(this, MensaInfoActivity.class);
        // Uses literal key strings rather than this class's constants.
        intent.putExtra("MensaInfoActivity.mensa.id", mensaId);
        intent.putExtra("MensaInfoActivity.mensa.date", mensaDate);

        startActivity(intent);
        finish();
    }

    private void showLoading() {
        buttonRow.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // Locks the stars so the rating cannot change while the request is being sent.
        ratingBar.setIsIndicator(true);
    }

    private void showSubmitAndCancel() {
        buttonRow.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // Unlocks the stars so the user can pick a different rating before trying again.
        ratingBar.setIsIndicator(false);
    }

    private void submitRequest() {
        // The rating is read before showLoading locks the bar.
        float rating = ratingBar.getRating();

        showLoading();
        submitting = true;

        // Without a mensa id or a stored mensa UUID no request can be built, so the screen closes.
        if (mensaId == -1 || appConfigOptions.getMensaUuid() == null) {
            Toast.makeText(this, R.string.mensa_no_data, Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // The float rating is truncated for the request: for example, 3.5 stars are sent as 3.
        MensaRate data = new MensaRate(String.valueOf(mensaId), String.valueOf(menu.getId()),
                (int) rating,
                new RetroDate(mensaDate),
                appConfigOptions.getMensaUuid());

        // Keeping the call in the field lets onStart of this same instance see that a request is
        // already out.
        rateCall = api.rateMensaMenu(data);
        rateCall.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                submitting = false;
                // Only status 201 counts as success; a 200 or any other code takes the error path.
                if (response.code() != 201) {
                    Toast.makeText(RateMensaMenuActivity.this, R.string.mensa_rate_error, Toast.LENGTH_LONG).show();

                    // present options again
                    showSubmitAndCancel();
                    return;
                }

                // The local entry stores the float rating as it was read, not the truncated value
                // that was sent.
                new MensaRateTable(new DBInitializer(RateMensaMenuActivity.this)).addEntry(String.valueOf(mensaId), String.valueOf(menu.getId()), mensaDate, rating);
                Toast.makeText(RateMensaMenuActivity.this, R.string.mensa_rate_success, Toast.LENGTH_LONG).show();
                onSuccess();
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A network or conversion failure resets the flag and offers the buttons again,
                // just as an unexpected status code does.
                submitting = false;
                Toast.makeText(RateMensaMenuActivity.this, R.string.mensa_rate_error, Toast.LENGTH_LONG).show();

                // present options again
                showSubmitAndCancel();
            }
        });
    }
}
