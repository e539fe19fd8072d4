/*
 * Binds the four views of one additives list row to the row holder's fields and clears them again.
 * The constructor looks up each id under the given row view and casts it, and ButterKnife's
 * required lookup fails if a view is missing or has another type. unbind nulls the same four
 * fields.
 */
package com.quasaro.university_app.university.activities.mensa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class MensaAdditivesActivity$AdditivesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MensaAdditivesActivity.AdditivesAdapter.ViewHolder target;

  @UiThread
  public MensaAdditivesActivity$AdditivesAdapter$ViewHolder_ViewBinding(
      MensaAdditivesActivity.AdditivesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.keyTextView = Utils.findRequiredViewAsType(source, R.id.keyTextView, "field 'keyTextView'", TextView.class);
    target.valueTextView = Utils.findRequiredViewAsType(source, R.id.valueTextView, "field 'valueTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.additivesImage = Utils.findRequiredViewAsType(source, R.id.additivesImage, "field 'additivesImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MensaAdditivesActivity.AdditivesAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyTextView = null;
    target.valueTextView = null;
    target.titleTextView = null;
    target.additivesImage = null;
  }
}
