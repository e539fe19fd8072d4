/*
 * Connects a TrxHolder's fields to the views inside one transaction group row. The constructor
 * looks up each id under the source view and assigns it to the holder, and unbind sets every field
 * and the stored target back to null so the holder stops referencing the row. Calling unbind a
 * second time throws, because target is already null.
 */
package com.quasaro.university_app.university.activities.tl1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class TL1TransactionsActivity$TrxHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; null here marks the binding as cleared, which unbind
   * checks first.
   */
  private TL1TransactionsActivity.TrxHolder target;

  @UiThread
  public TL1TransactionsActivity$TrxHolder_ViewBinding(TL1TransactionsActivity.TrxHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not a
    // TextView; the quoted text names the field in that error.
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    // Row containers are fetched as plain View because the activity only toggles their visibility.
    target.checkoutRow = Utils.findRequiredView(source, R.id.checkoutRow, "field 'checkoutRow'");
    target.checkoutTextView = Utils.findRequiredViewAsType(source, R.id.checkoutTextView, "field 'checkoutTextView'", TextView.class);
    target.typeRow = Utils.findRequiredView(source, R.id.typeRow, "field 'typeRow'");
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.typeTextView, "field 'typeTextView'", TextView.class);
    target.billIdRow = Utils.findRequiredView(source, R.id.billIdRow, "field 'billIdRow'");
    target.billIdTextView = Utils.findRequiredViewAsType(source, R.id.billIdTextView, "field 'billIdTextView'", TextView.class);
    target.amountRow = Utils.findRequiredView(source, R.id.amountRow, "field 'amountRow'");
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", TextView.class);
    target.newBalanceTextView = Utils.findRequiredViewAsType(source, R.id.newBalanceTextView, "field 'newBalanceTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TL1TransactionsActivity.TrxHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateTextView = null;
    target.checkoutRow = null;
    target.checkoutTextView = null;
    target.typeRow = null;
    target.typeTextView = null;
    target.billIdRow = null;
    target.billIdTextView = null;
    target.amountRow = null;
    target.amountTextView = null;
    target.newBalanceTextView = null;
  }
}
