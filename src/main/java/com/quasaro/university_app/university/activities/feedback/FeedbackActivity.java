/*
 * Shows a feedback survey page in a WebView, taking its address from the KEY_LINK extra, and
 * finishes at once if that extra is missing. JavaScript is enabled and cached content is preferred
 * over the network. When the activity is re-created, the WebView restores its saved history
 * instead of reloading. The FROM_MENSA flag decides where back goes: unless it is set, the
 * selection screen is started again before this activity finishes. isBackPressed, set on back,
 * stops onSaveInstanceState from saving WebView state during that exit.
 */
package com.quasaro.university_app.university.activities.feedback;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.activities.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    /***********************************
     * privates
     ***********************************/

    private static final String TAG = "FeedbackActivity";
    /**
     * Taken from the FROM_MENSA extra and false when that extra is absent.
     */
    private boolean isMensaRequest = false;
    private boolean isBackPressed = false;

    /***********************************
     * Lifecycle methods
     ***********************************/

    @BindView(R.id.webView) WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setIcon(R.drawable.feedback);
        ButterKnife.bind(this);

        Log.i(TAG, "Feedback activity opened");
        // get intent data
        final Intent i = getIntent();
        // A missing intent, a missing extras bundle or a missing link all lead to the finish
        // branch.
        if (i != null && i.getExtras() != null && i.getStringExtra(KEY_LINK) != null) {
            final String url = i.getStringExtra(KEY_LINK);
            isMensaRequest = i.getBooleanExtra(FROM_MENSA, false);
            Log.d(TAG, "Feedback request from Mensa # " + isMensaRequest);
            Log.d(TAG, "Feedback url # " + url);
            // configure Webview
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            // A non-null bundle means the activity is being re-created, so restoring state keeps
            // the user's page and history instead of starting the survey over.
            if (savedInstanceState != null) {
                webView.restoreState(savedInstanceState);
            } else {
                webView.loadUrl(url);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true cancels navigation to that one exact address, so the current
                    // page stays. Any other address, even the same one with a path or query added,
                    // loads in this WebView.
                    if (url.equals("https://www.studentservices.example/")) return true;
                    return false;
                }
            });
        } else {
            Log.e(TAG, "No url!");
            FeedbackActivity.this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed so that it has no effect here.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        isBackPressed = true;
        // For example, when the page is opened from the selection list the extra is absent, so
        // isMensaRequest is false and back starts FeedbackSelectionActivity.
        if (!isMensaRequest) {
            final Intent intent = new Intent(this, FeedbackSelectionActivity.class);
            startActivity(intent);
        }
        FeedbackActivity.this.finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (isBackPressed) {
            return;
        }
        webView.saveState(outState);
    }

    /***********************************
     * Data keys
     ***********************************/

    final static public String KEY_LINK = "FeedbackActivity.link";
    final static public String FROM_MENSA = "FeedbackActivity.isMensaRequest";
}
