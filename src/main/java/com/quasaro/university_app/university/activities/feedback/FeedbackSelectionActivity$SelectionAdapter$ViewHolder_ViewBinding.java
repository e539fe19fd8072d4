/*
 * Fills a list row's ViewHolder with its image view and text view, found by id in the row view
 * that is passed in. findRequiredViewAsType fails if either view is missing or of another type.
 * unbind clears both fields and the target, and a second call throws IllegalStateException.
 */
package com.quasaro.university_app.university.activities.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class FeedbackSelectionActivity$SelectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedbackSelectionActivity.SelectionAdapter.ViewHolder target;

  @UiThread
  public FeedbackSelectionActivity$SelectionAdapter$ViewHolder_ViewBinding(
      FeedbackSelectionActivity.SelectionAdapter.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.optionImageView, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.optionTextView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackSelectionActivity.SelectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields so that a repeat unbind stops at the check above.
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
