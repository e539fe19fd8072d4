/*
 * Shows a dialog with no title bar that holds a link and a checkbox; the link opens a fixed web
 * page in an outside app, and the checkbox toggles the stored preference for showing coffee load
 * info. The constructor only stores the context and callback; onCreate sets the layout, binds the
 * views with ButterKnife and injects appConfigOptions through the application component before
 * either is read. Both the OK button and the back key end by calling callback.okButtonPressed, so
 * the caller is told the same way whichever closes it.
 */
package com.quasaro.university_app.university.activities.coffee;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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

public class CoffeeAlertDialog extends Dialog {
    @Inject AppConfigOptions appConfigOptions;
    @BindView(R.id.linkTextView) TextView linkTextView;
    @BindView(R.id.showCoffeeCheckBox) CheckBox showCoffeeCheckBox;
    private final DialogCallback callback;
    private final Context context;

    public CoffeeAlertDialog(Context context, DialogCallback callback) {
        super(context);
        this.callback = callback;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.coffee_alert_dialog);
        ButterKnife.bind(this);
        // Injection has to come before the checkbox setup below, since appConfigOptions stays null
        // until this call.
        UniApp.instanceApplicationComponent(context.getApplicationContext()).inject(this);
        // Touches outside do not dismiss, so the dialog closes only through OK or back, and both
        // of those notify the callback.
        setCanceledOnTouchOutside(false);

        linkTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://www.studentservices.example/autoload"));
                // Verify that the intent will resolve to an activity
                if (HelperUtil.isIntentAvailable(context, i)) {
                    context.startActivity(i);
                } else {
                    // When no activity can take the intent, startActivity would throw, so a short
                    // toast is shown instead.
                    Toast.makeText(context, R.string.rss_no_browser, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The box is set from the stored value before the listener is attached, so this first
        // setChecked does not write the value back.
        showCoffeeCheckBox.setChecked(appConfigOptions.getShowCoffeeLoadInfo());
        showCoffeeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                appConfigOptions.setShowCoffeeLoadInfo(isChecked);
            }
        });
    }

    @OnClick(R.id.okButton)
    void coloseDialog() {
        CoffeeAlertDialog.this.dismiss();
        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closed.
        callback.okButtonPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        callback.okButtonPressed();
    }

}
