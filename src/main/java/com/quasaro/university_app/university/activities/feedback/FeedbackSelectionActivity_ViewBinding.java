/*
 * Binds FeedbackSelectionActivity's list and progress bar and clears both on unbind, which may run
 * only once.
 */
package com.quasaro.university_app.university.activities.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class FeedbackSelectionActivity_ViewBinding implements Unbinder {
  private FeedbackSelectionActivity target;

  @UiThread
  public FeedbackSelectionActivity_ViewBinding(FeedbackSelectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackSelectionActivity_ViewBinding(FeedbackSelectionActivity target, View source) {
    this.target = target;

    // The list uses the platform id android.R.id.list rather than an app resource id, so the
    // layout must declare it under that id.
    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackSelectionActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail fast instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.progressBar = null;
  }
}
