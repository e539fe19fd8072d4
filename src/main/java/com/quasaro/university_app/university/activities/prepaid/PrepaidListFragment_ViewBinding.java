/*
 * Binds PrepaidListFragment.listView to the view with id android.R.id.list inside source and
 * clears it on unbind. The lookup throws if that id is absent or is not a ListView, and a second
 * unbind throws because target is already null.
 */
package com.quasaro.university_app.university.activities.prepaid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PrepaidListFragment_ViewBinding implements Unbinder {
  private PrepaidListFragment target;

  @UiThread
  public PrepaidListFragment_ViewBinding(PrepaidListFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrepaidListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
