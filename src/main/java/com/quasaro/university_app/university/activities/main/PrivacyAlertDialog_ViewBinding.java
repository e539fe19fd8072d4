/*
 * Connects the privacy dialog's OK button to closeDialog, which dismisses the dialog and reports
 * okButtonPressed to its callback. unbind removes that listener and drops both references. A
 * second unbind throws because target is already null.
 */
package com.quasaro.university_app.university.activities.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class PrivacyAlertDialog_ViewBinding implements Unbinder {
  private PrivacyAlertDialog target;

  private View view2131230911;

  @UiThread
  public PrivacyAlertDialog_ViewBinding(PrivacyAlertDialog target) {
    // The default root is the dialog window's decor view, so the content view must already be set,
    // as the dialog's onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyAlertDialog_ViewBinding(final PrivacyAlertDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.okButton, "method 'closeDialog'");
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyAlertDialog target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    view2131230911.setOnClickListener(null);
    view2131230911 = null;
  }
}
