/*
 * Connects PrepaidInfoFragment to its layout: the constructor finds the prepaidInfo view under
 * source and forwards its clicks to openPrepaidInfo, and unbind detaches that listener again. The
 * view is kept in a field so unbind can clear it, and unbind may run only once.
 */
package com.quasaro.university_app.university.activities.prepaid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class PrepaidInfoFragment_ViewBinding implements Unbinder {
  private PrepaidInfoFragment target;

  private View view2131230923;

  @UiThread
  public PrepaidInfoFragment_ViewBinding(final PrepaidInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // target method in that error message.
    view = Utils.findRequiredView(source, R.id.prepaidInfo, "method 'openPrepaidInfo'");
    view2131230923 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openPrepaidInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind call fails fast here because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131230923.setOnClickListener(null);
    view2131230923 = null;
  }
}
