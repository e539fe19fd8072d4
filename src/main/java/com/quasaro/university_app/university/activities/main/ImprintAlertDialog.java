/*
 * Shows the imprint layout in a title-less dialog and tells the caller's DialogCallback when it
 * closes. The OK button is wired by ButterKnife.bind in onCreate and dismisses the dialog before
 * calling okButtonPressed. The back key closes the dialog and makes the same call. A touch outside
 * does not close it.
 */
package com.quasaro.university_app.university.activities.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.helper.DialogCallback;

public class ImprintAlertDialog extends Dialog {

    private final DialogCallback callback;

    public ImprintAlertDialog(@NonNull Context context, DialogCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.imprint_alert_dialog);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

    }

    @OnClick({R.id.okButton})
    void closeDialog(){
        dismiss();
        callback.okButtonPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        callback.okButtonPressed();
    }
}
