/*
 * Binds CoffeeAlertDialog's views with ButterKnife. The constructor finds the link text view, the
 * checkbox and the OK button by id, stores the first two in the dialog's fields and wires the OK
 * button to coloseDialog. unbind undoes this once, and a second call throws IllegalStateException.
 */
package com.quasaro.university_app.university.activities.coffee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class CoffeeAlertDialog_ViewBinding implements Unbinder {
  private CoffeeAlertDialog target;

  private View view2131230911;

  @UiThread
  public CoffeeAlertDialog_ViewBinding(CoffeeAlertDialog target) {
    // This form searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoffeeAlertDialog_ViewBinding(final CoffeeAlertDialog target, View source) {
    this.target = target;

    View view;
    target.linkTextView = Utils.findRequiredViewAsType(source, R.id.linkTextView, "field 'linkTextView'", TextView.class);
    target.showCoffeeCheckBox = Utils.findRequiredViewAsType(source, R.id.showCoffeeCheckBox, "field 'showCoffeeCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.okButton, "method 'coloseDialog'");
    view2131230911 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
    // coloseDialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.coloseDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoffeeAlertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.linkTextView = null;
    target.showCoffeeCheckBox = null;

    // The listener is removed so the button no longer refers back to the dialog.
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
  }
}
