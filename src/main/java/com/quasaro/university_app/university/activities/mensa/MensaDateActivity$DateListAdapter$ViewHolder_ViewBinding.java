/*
 * Binds the single title view of a MensaDateActivity date row to the holder's titleTextView field.
 * The lookup fails if the view is absent or not a TextView, and unbind nulls the field. A binding
 * can be unbound only once; a second call throws IllegalStateException.
 */
package com.quasaro.university_app.university.activities.mensa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class MensaDateActivity$DateListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MensaDateActivity.DateListAdapter.ViewHolder target;

  @UiThread
  public MensaDateActivity$DateListAdapter$ViewHolder_ViewBinding(
      MensaDateActivity.DateListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MensaDateActivity.DateListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
