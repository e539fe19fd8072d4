/*
 * Binds the five @BindView fields of RateMensaMenuActivity to views found under a source view, and
 * unbind sets them back to null. ratingBar is not part of this binding.
 */
package com.quasaro.university_app.university.activities.mensa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class RateMensaMenuActivity_ViewBinding implements Unbinder {
    private RateMensaMenuActivity target;

    @UiThread
    public RateMensaMenuActivity_ViewBinding(RateMensaMenuActivity target) {
        // Uses the window's decor view as the source, so the lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RateMensaMenuActivity_ViewBinding(RateMensaMenuActivity target, View source) {
        this.target = target;

        // If a view with the id is missing or has another type, the lookup throws an exception
        // that names the field.
        target.ratePanel = Utils.findRequiredViewAsType(source, R.id.ratePanel, "field 'ratePanel'", LinearLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.buttonRow = Utils.findRequiredViewAsType(source, R.id.buttonRow, "field 'buttonRow'", TableRow.class);
        target.rateButton = Utils.findRequiredViewAsType(source, R.id.rateButton, "field 'rateButton'", Button.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.cancelButton, "field 'cancelButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RateMensaMenuActivity target = this.target;
        // A second unbind fails because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ratePanel = null;
        target.progressBar = null;
        target.buttonRow = null;
        target.rateButton = null;
        target.cancelButton = null;
    }
}
