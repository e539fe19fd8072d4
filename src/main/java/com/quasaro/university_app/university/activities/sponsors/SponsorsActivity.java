/*
 * Shows one web page in a WebView and turns every link the page follows into either a return to
 * MainActivity or a hand-off to an outside app. onCreate binds the views and injects dependencies,
 * then sets up the WebView, which either restores its saved history or loads the fixed start page.
 * The page's special back link and the device back key both end in goBack. A back press also stops
 * the WebView state from being written on save.
 */
package com.quasaro.university_app.university.activities.sponsors;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.activities.BaseActivity;
import com.quasaro.university_app.university.activities.main.MainActivity;
import com.quasaro.university_app.university.helper.HelperUtil;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;

import javax.inject.Inject;

public class SponsorsActivity extends BaseActivity {

    private static final String TAG = "SponsorsActivity";

    @Inject
    AppConfigOptions appConfigOptions;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.noServerTextView)
    TextView noServerTextView;

    /**
     * Set on a back press so that onSaveInstanceState leaves out the WebView state of an activity
     * that is already leaving.
     */
    private boolean isBackPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sponsors);
        setIcon(R.drawable.mannheim);

        // Views must be bound before initWebViewContent uses webView, which would otherwise still
        // be null.
        ButterKnife.bind(this);
        UniApp.instanceApplicationComponent(getApplicationContext()).inject(this);

        Log.i(TAG, "Sponsors activity opened");

        initWebViewContent(savedInstanceState);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewContent(final Bundle savedInstanceState) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // A non-null bundle means the activity was recreated, so the page and its history come
        // from the state written by onSaveInstanceState instead of a fresh load.
        if (savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        } else {
            final String url = "https://www.partner.example/app";
            Log.d(TAG, "Opening link:" + url);
            webView.loadUrl(url);
        }

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // The page signals "back" through this pseudo link, every other link goes to the browser
                if (url.equals("https://127.0.0.1/back")) {
                    goBack();
                } else {
                    openInBrowser(url);
                }
                // Returning true stops the WebView from loading any link itself, so the page can
                // never navigate away inside the app.
                return true;
            }
        });
    }

    private void openInBrowser(final String url) {
        // A null or empty link and a link no installed app can handle both end in the same toast,
        // so startActivity is never called without a handler.
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, "Die Seite kann nicht geöffnet werden!", Toast.LENGTH_SHORT).show();
            return;
        }

        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (HelperUtil.isIntentAvailable(this, browserIntent)) {
            startActivity(browserIntent);
        } else {
            Toast.makeText(this, "Die Seite kann nicht geöffnet werden!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Consuming the menu key keeps it from reaching the base activity.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isBackPressed = true;
        goBack();
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Once back has been pressed the activity is finishing and MainActivity takes over, so
        // only the base class state goes into the bundle.
        if (isBackPressed) {
            return;
        }
        webView.saveState(outState);
    }

    /**
     * Starts a new MainActivity and finishes this one, so both the page's back link and the back
     * key end on the main screen.
     */
    private void goBack() {
        final Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

}
