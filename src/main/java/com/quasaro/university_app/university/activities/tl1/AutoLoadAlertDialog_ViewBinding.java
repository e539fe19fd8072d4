/*
 * Connects AutoLoadAlertDialog's @BindView fields and its @OnClick method to views in the dialog,
 * and unbind undoes that. The lookup runs against the window's decor view, so it has to happen
 * after setContentView. A missing view, or one of the wrong type, makes the constructor throw at
 * that point.
 */
package com.quasaro.university_app.university.activities.tl1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class AutoLoadAlertDialog_ViewBinding implements Unbinder {
  private AutoLoadAlertDialog target;

  /**
   * Holds the OK button so unbind can remove the click listener set on it.
   */
  private View view7f0800bf;

  @UiThread
  public AutoLoadAlertDialog_ViewBinding(AutoLoadAlertDialog target) {
    // Uses the dialog window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AutoLoadAlertDialog_ViewBinding(final AutoLoadAlertDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once, with a message naming the field, if the id is absent or
    // the view has another type.
    target.linkTextView = Utils.findRequiredViewAsType(source, R.id.linkTextView, "field 'linkTextView'", TextView.class);
    target.showCoffeeCheckBox = Utils.findRequiredViewAsType(source, R.id.showCoffeeCheckBox, "field 'showCoffeeCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.okButton, "method 'closeDialog'");
    view7f0800bf = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier one has been handled,
    // so a fast double tap calls closeDialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoLoadAlertDialog target = this.target;
    // The target is cleared first, so a second unbind throws instead of touching the dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listener leaves no reference from the views back to the dialog.
    target.linkTextView = null;
    target.showCoffeeCheckBox = null;

    view7f0800bf.setOnClickListener(null);
    view7f0800bf = null;
  }
}
