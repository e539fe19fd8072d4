/*
 * Looks up the six views CoffeeActivity needs, writes them into its fields, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one accepts any root view. unbind works once; a second call throws because target has already
 * been set to null.
 */
package com.quasaro.university_app.university.activities.coffee;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

/**
 * Binds the six views of CoffeeActivity and clears them on unbind.
 */
public class CoffeeActivity_ViewBinding implements Unbinder {
  private CoffeeActivity target;

  @UiThread
  public CoffeeActivity_ViewBinding(CoffeeActivity target) {
    // The ids are only found after setContentView has inflated the layout, so this must be built
    // after that, as ButterKnife.bind is in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoffeeActivity_ViewBinding(CoffeeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has another type. A layout
    // change therefore fails here at bind time instead of as a NullPointerException later.
    target.cardNumberTextView = Utils.findRequiredViewAsType(source, R.id.cardNumberTextView, "field 'cardNumberTextView'", TextView.class);
    target.terminalGroupTextView = Utils.findRequiredViewAsType(source, R.id.terminalGroupTextView, "field 'terminalGroupTextView'", TextView.class);
    target.openTransactionsTextView = Utils.findRequiredViewAsType(source, R.id.openTransactionsTextView, "field 'openTransactionsTextView'", TextView.class);
    target.discountedTextView = Utils.findRequiredViewAsType(source, R.id.discountedTextView, "field 'discountedTextView'", TextView.class);
    target.freeTextView = Utils.findRequiredViewAsType(source, R.id.freeTextView, "field 'freeTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoffeeActivity target = this.target;
    // target doubles as the bound flag: null means the views were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardNumberTextView = null;
    target.terminalGroupTextView = null;
    target.openTransactionsTextView = null;
    target.discountedTextView = null;
    target.freeTextView = null;
    target.progressBar = null;
  }
}
