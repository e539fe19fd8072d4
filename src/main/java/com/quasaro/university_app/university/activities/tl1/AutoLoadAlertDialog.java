/*
 * Shows a title-less dialog about automatic loading, with a link that opens a web page, a checkbox
 * tied to a show-again preference and an OK button. In onCreate, ButterKnife binds the views and
 * the OK click, and then the application component injects AppConfigOptions. Only after both steps
 * are the listeners and the checkbox state set, because they depend on those fields. Closing
 * through OK or the back key reports to the DialogCallback passed in, so the owner can track that
 * the dialog is gone.
 */
package com.quasaro.university_app.university.activities.tl1;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.UniApp;
import com.quasaro.university_app.university.helper.DialogCallback;
import com.quasaro.university_app.university.helper.HelperUtil;
import com.quasaro.university_app.university.helper.preferences.AppConfigOptions;

import javax.inject.Inject;

public class AutoLoadAlertDialog extends Dialog {

    @BindView(R.id.linkTextView)
    TextView linkTextView;

    @BindView(R.id.showCoffeeCheckBox)
    CheckBox showCoffeeCheckBox;

    @Inject
    AppConfigOptions appConfigOptions;

    /**
     * Kept for starting the browser intent, showing the toast and reaching the application context
     * for injection.
     */
    private final Context context;
    /**
     * Receives okButtonPressed after either the OK button or the back key closes the dialog.
     */
    private final DialogCallback callback;

    public AutoLoadAlertDialog(Context context, DialogCallback callback) {
        super(context);
        this.callback = callback;
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.auto_load_alert_dialog);
        ButterKnife.bind(this);
        // Injection has to happen before the checkbox is initialised below, since that step reads
        // appConfigOptions.
        UniApp.instanceApplicationComponent(context.getApplicationContext()).inject(this);


        //Don't close on outside touches
        setCanceledOnTouchOutside(false);

        // The link builds an ACTION_VIEW intent and starts it only when
        // HelperUtil.isIntentAvailable returns true; otherwise a short toast is shown instead.
        linkTextView.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://www.campus-services.example/autoload"));
            if (HelperUtil.isIntentAvailable(context, intent)) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, R.string.rss_no_browser, Toast.LENGTH_SHORT).show();
            }

        });

        // The checked state is set before the listener is attached, so this initial setChecked
        // does not write the preference back.
        showCoffeeCheckBox.setChecked(this.appConfigOptions.getShowAutoLoadDialog());
        showCoffeeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every toggle is written straight away through setShowAutoLoadInfo; nothing waits
                // for OK.
                appConfigOptions.setShowAutoLoadInfo(isChecked);
            }
        });

    }

    @OnClick(R.id.okButton)
    void closeDialog() {
        // Dismisses first and then notifies the owner, whose listener drops its reference to this
        // dialog.
        dismiss();
        callback.okButtonPressed();
    }

    @Override
    public void onBackPressed() {
        // Dialog.onBackPressed cancels the dialog when it is cancelable, and the owner is then
        // told OK was pressed, so back and OK are handled the same way.
        super.onBackPressed();
        callback.okButtonPressed();
    }
}
