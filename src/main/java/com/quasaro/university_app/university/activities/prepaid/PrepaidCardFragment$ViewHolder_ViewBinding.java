/*
 * Looks up the four views of one prepaid stamp row by id, writes them into a
 * PrepaidCardFragment.ViewHolder, and clears them on unbind. The ViewHolder constructor drives
 * this binding, so every row layout passed to it must contain all four ids, or the lookup throws.
 */
package com.quasaro.university_app.university.activities.prepaid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class PrepaidCardFragment$ViewHolder_ViewBinding implements Unbinder {
  private PrepaidCardFragment.ViewHolder target;

  @UiThread
  public PrepaidCardFragment$ViewHolder_ViewBinding(PrepaidCardFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.indexTextView = Utils.findRequiredViewAsType(source, R.id.indexTextView, "field 'indexTextView'", TextView.class);
    // lineView is bound as a plain View, since only its background colour is changed.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.prepaidTextView = Utils.findRequiredViewAsType(source, R.id.prepaidTextView, "field 'prepaidTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrepaidCardFragment.ViewHolder target = this.target;
    // Unbinding twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.indexTextView = null;
    target.lineView = null;
    target.prepaidTextView = null;
    target.dateTextView = null;
  }
}
