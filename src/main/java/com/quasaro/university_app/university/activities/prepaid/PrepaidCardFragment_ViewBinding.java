/*
 * Binds PrepaidCardFragment's list view and routes clicks on the prepaidInfo view to
 * openPrepaidInfo, then undoes both on unbind. The clicked view is kept in a field so unbind can
 * remove its listener.
 */
package com.quasaro.university_app.university.activities.prepaid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class PrepaidCardFragment_ViewBinding implements Unbinder {
  private PrepaidCardFragment target;

  private View view2131230923;

  @UiThread
  public PrepaidCardFragment_ViewBinding(final PrepaidCardFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.prepaidInfo, "method 'openPrepaidInfo'");
    view2131230923 = view;
    // The debouncing listener drops repeat clicks that come in quick succession, so one tap opens
    // the page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPrepaidInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrepaidCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
  }
}
