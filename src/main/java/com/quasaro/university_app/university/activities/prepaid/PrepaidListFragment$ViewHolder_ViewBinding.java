/*
 * Fills the five TextView fields of a PrepaidListFragment.ViewHolder from one list row view and
 * clears them again on unbind. Each lookup goes through findRequiredViewAsType, which throws if
 * the id is missing or the view is not a TextView. A row layout without all five ids therefore
 * fails when the holder is created, not at first use. unbind works once; a second call throws.
 */
package com.quasaro.university_app.university.activities.prepaid;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class PrepaidListFragment$ViewHolder_ViewBinding implements Unbinder {
  private PrepaidListFragment.ViewHolder target;

  @UiThread
  public PrepaidListFragment$ViewHolder_ViewBinding(PrepaidListFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'name'", TextView.class);
    target.boughtDes = Utils.findRequiredViewAsType(source, R.id.boughtDesTextView, "field 'boughtDes'", TextView.class);
    target.bought = Utils.findRequiredViewAsType(source, R.id.boughtTextView, "field 'bought'", TextView.class);
    target.validForDes = Utils.findRequiredViewAsType(source, R.id.validForDesTextView, "field 'validForDes'", TextView.class);
    target.validFor = Utils.findRequiredViewAsType(source, R.id.validForTextView, "field 'validFor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is nulled so the fields can still be cleared
    // afterwards.
    PrepaidListFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.name = null;
    target.boughtDes = null;
    target.bought = null;
    target.validForDes = null;
    target.validFor = null;
  }
}
