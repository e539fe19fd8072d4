/*
 * Connects the dialog's OK button to its closeDialog method, and unbind removes that link again.
 * The one-argument constructor searches the dialog window's decor view, and the lookup fails if
 * the layout has no okButton.
 */
package com.quasaro.university_app.university.activities.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class ImprintAlertDialog_ViewBinding implements Unbinder {
  private ImprintAlertDialog target;

  /**
   * The OK button view, kept so unbind can remove its listener.
   */
  private View view2131230911;

  @UiThread
  public ImprintAlertDialog_ViewBinding(ImprintAlertDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImprintAlertDialog_ViewBinding(final ImprintAlertDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.okButton, "method 'closeDialog'");
    view2131230911 = view;
    // Taps reach closeDialog through ButterKnife's debouncing listener, which drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImprintAlertDialog target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131230911.setOnClickListener(null);
    view2131230911 = null;
  }
}
