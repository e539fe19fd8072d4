/*
 * Binds PrepaidActivity's progress bar from the window or a given root view and nulls it on
 * unbind, which may be called once.
 */
package com.quasaro.university_app.university.activities.prepaid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class PrepaidActivity_ViewBinding implements Unbinder {
  private PrepaidActivity target;

  @UiThread
  public PrepaidActivity_ViewBinding(PrepaidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrepaidActivity_ViewBinding(PrepaidActivity target, View source) {
    this.target = target;

    // Throws at bind time if the layout has no ProgressBar with this id.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrepaidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of quietly doing nothing.
    this.target = null;

    target.progressBar = null;
  }
}
