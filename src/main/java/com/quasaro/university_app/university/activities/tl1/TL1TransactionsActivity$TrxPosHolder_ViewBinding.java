/*
 * Connects a TrxPosHolder's five text fields to the views of one position row under the given
 * source view, failing on any missing or mistyped view. unbind nulls each field and the stored
 * target, and throws if called again.
 */
package com.quasaro.university_app.university.activities.tl1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class TL1TransactionsActivity$TrxPosHolder_ViewBinding implements Unbinder {
  private TL1TransactionsActivity.TrxPosHolder target;

  @UiThread
  public TL1TransactionsActivity$TrxPosHolder_ViewBinding(TL1TransactionsActivity.TrxPosHolder target,
      View source) {
    this.target = target;

    target.articleTextView = Utils.findRequiredViewAsType(source, R.id.articleTextView, "field 'articleTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amountTextView, "field 'amountTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.priceTextView, "field 'priceTextView'", TextView.class);
    target.discountTextView = Utils.findRequiredViewAsType(source, R.id.discountTextView, "field 'discountTextView'", TextView.class);
    target.sumTextView = Utils.findRequiredViewAsType(source, R.id.sumTextView, "field 'sumTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TL1TransactionsActivity.TrxPosHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail fast instead of nulling
    // fields twice.
    this.target = null;

    target.articleTextView = null;
    target.amountTextView = null;
    target.priceTextView = null;
    target.discountTextView = null;
    target.sumTextView = null;
  }
}
