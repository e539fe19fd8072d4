/*
 * Binds the notifications screen's views to a NotificationsActivity's fields by resource id and
 * clears them again on unbind. Every lookup is required, so the activity's layout must already be
 * set when the constructor runs, and a missing or wrongly typed view raises an error.
 */
package com.quasaro.university_app.university.activities.notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
  private NotificationsActivity target;

  @UiThread
  public NotificationsActivity_ViewBinding(NotificationsActivity target) {
    // Uses the window's decor view as the search root, so all five views must be somewhere in the
    // activity's current view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationsActivity_ViewBinding(NotificationsActivity target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ListView.class);
    target.subscriptionsListView = Utils.findRequiredViewAsType(source, R.id.subscriptionsList, "field 'subscriptionsListView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.subscriptionsListEmpty = Utils.findRequiredViewAsType(source, R.id.subscriptionsListEmpty, "field 'subscriptionsListEmpty'", TextView.class);
    target.bottomLineView = Utils.findRequiredView(source, R.id.bottomLineView, "field 'bottomLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsActivity target = this.target;
    // A second unbind throws instead of doing nothing; target is cleared first so this binding no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.subscriptionsListView = null;
    target.progressBar = null;
    target.subscriptionsListEmpty = null;
    target.bottomLineView = null;
  }
}
