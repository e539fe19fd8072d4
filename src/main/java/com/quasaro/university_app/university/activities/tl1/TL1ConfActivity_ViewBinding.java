/*
 * Binds the view fields of TL1ConfActivity to the views with matching ids under a root view, and
 * sends submit-button clicks to submit; unbind clears the fields and the listener again. The
 * single-argument constructor takes the window's decor view as root, so setContentView has to come
 * first. A required view that is missing makes the lookup throw.
 */
package com.quasaro.university_app.university.activities.tl1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TableRow;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class TL1ConfActivity_ViewBinding implements Unbinder {
  private TL1ConfActivity target;

  /**
   * Kept only so that unbind can remove the click listener; the submit button has no field in the
   * activity.
   */
  private View view2131230979;

  @UiThread
  public TL1ConfActivity_ViewBinding(TL1ConfActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TL1ConfActivity_ViewBinding(final TL1ConfActivity target, View source) {
    this.target = target;

    View view;
    target.chargeEditText = Utils.findRequiredViewAsType(source, R.id.chargeEditText, "field 'chargeEditText'", EditText.class);
    target.thresholdEditText = Utils.findRequiredViewAsType(source, R.id.thresholdEditText, "field 'thresholdEditText'", EditText.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayoutCompat.class);
    target.progressRow = Utils.findRequiredViewAsType(source, R.id.progressRow, "field 'progressRow'", TableRow.class);
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'submit'");
    view2131230979 = view;
    // The debouncing listener ignores repeat clicks in quick succession, which limits duplicate
    // update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TL1ConfActivity target = this.target;
    // Unbinding twice is an error; clearing the target first is what lets this check detect it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chargeEditText = null;
    target.thresholdEditText = null;
    target.content = null;
    target.progressRow = null;

    view2131230979.setOnClickListener(null);
    view2131230979 = null;
  }
}
