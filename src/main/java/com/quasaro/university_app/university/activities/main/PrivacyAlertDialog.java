package com.quasaro.university_app.university.activities.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaro.university_app.university.R;
import com.quasaro.university_app.university.helper.DialogCallback;

/**
 * Alert Dialog for the privacy policy
 */

public class PrivacyAlertDialog extends Dialog {
    /**
     * Callback that is notified when the dialog is closed via the OK button or back button
     */
    private final DialogCallback callback;

    /**
     * Creates a new privacy dialog.
     *
     * @param context
     *            Context scope.
     * @param callback
     *            the callback, when the user clicks the OK Button or presses back
     */
    public PrivacyAlertDialog(final Context context, DialogCallback callback) {
        super(context);
        // Must not be null: it is called without a check on OK and on back.
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window rejects the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE); // Remove the title bar of the dialog
        setContentView(R.layout.privacy_alert_dialog);

        // Binding after setContentView, so the OK button exists when the click listener is
        // attached.
        ButterKnife.bind(this);

        // Prevent close dialog on touch outside of dialog...
        setCanceledOnTouchOutside(false);
    }

    @OnClick(R.id.okButton)
    void closeDialog() {
        // The callback runs after dismissal; in MainActivity it clears the stored dialog state.
        dismiss();
        callback.okButtonPressed();
    }

    /**
     * Called when user presses the back button.
     */
    @Override
    public void onBackPressed() {
        // Back closes the dialog and is then reported as OK, so the activity forgets the dialog in
        // the same way.
        super.onBackPressed();
        callback.okButtonPressed();
    }
}
