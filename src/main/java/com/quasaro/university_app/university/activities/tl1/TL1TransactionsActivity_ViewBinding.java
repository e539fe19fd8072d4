/*
 * Wires the views of a TL1TransactionsActivity layout to the activity's fields and clears them
 * again: the constructors look up six required views by id and assign them, and unbind() nulls the
 * same six fields. A binding is used once; after unbind() it holds no target, and a second
 * unbind() fails.
 */
package com.quasaro.university_app.university.activities.tl1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class TL1TransactionsActivity_ViewBinding implements Unbinder {
  private TL1TransactionsActivity target;

  @UiThread
  public TL1TransactionsActivity_ViewBinding(TL1TransactionsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TL1TransactionsActivity_ViewBinding(TL1TransactionsActivity target, View source) {
    this.target = target;

    target.startDateLinearLayout = Utils.findRequiredViewAsType(source, R.id.startDateLinearLayout, "field 'startDateLinearLayout'", LinearLayout.class);
    target.endDateLinearLayout = Utils.findRequiredViewAsType(source, R.id.endDateLinearLayout, "field 'endDateLinearLayout'", LinearLayout.class);
    target.startDateTextView = Utils.findRequiredViewAsType(source, R.id.startDateTextView, "field 'startDateTextView'", TextView.class);
    target.endDateTextView = Utils.findRequiredViewAsType(source, R.id.endDateTextView, "field 'endDateTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The list is found by the platform id android.R.id.list rather than an app id, so the layout
    // must give its ExpandableListView that id.
    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TL1TransactionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields makes any later unbind() hit the check above
    // instead of running again.
    this.target = null;

    target.startDateLinearLayout = null;
    target.endDateLinearLayout = null;
    target.startDateTextView = null;
    target.endDateTextView = null;
    target.progressBar = null;
    target.listView = null;
  }
}
