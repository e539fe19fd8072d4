/*
 * Binds TL1CardActivity's ten view fields and four click methods to views under the activity
 * window's decor view, and unbind reverses this. The constructor throws if any required id is
 * absent or has another type, so the layout must contain each of them. Each button view is kept in
 * a field so unbind can detach its listener.
 */
package com.quasaro.university_app.university.activities.tl1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class TL1CardActivity_ViewBinding implements Unbinder {
  private TL1CardActivity target;

  /**
   * Holds the transactionsButton view for unbind.
   */
  private View view7f080122;

  /**
   * Holds the logoutButton view for unbind.
   */
  private View view7f0800a4;

  /**
   * Holds the autoloadButton view for unbind.
   */
  private View view7f08003a;

  /**
   * Holds the lockCardButton view for unbind.
   */
  private View view7f08009e;

  @UiThread
  public TL1CardActivity_ViewBinding(TL1CardActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TL1CardActivity_ViewBinding(final TL1CardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once, with a message naming the field, if the id is missing or the view
    // has another type.
    target.cardNumberTextView = Utils.findRequiredViewAsType(source, R.id.cardNumberTextView, "field 'cardNumberTextView'", TextView.class);
    target.balanceTextView = Utils.findRequiredViewAsType(source, R.id.balanceTextView, "field 'balanceTextView'", TextView.class);
    target.lastTrxTextView = Utils.findRequiredViewAsType(source, R.id.lastTrxTextView, "field 'lastTrxTextView'", TextView.class);
    target.chargeTextView = Utils.findRequiredViewAsType(source, R.id.chargeTextView, "field 'chargeTextView'", TextView.class);
    target.thresholdTextView = Utils.findRequiredViewAsType(source, R.id.thresholdTextView, "field 'thresholdTextView'", TextView.class);
    target.balanceTableRow = Utils.findRequiredViewAsType(source, R.id.balanceTableRow, "field 'balanceTableRow'", TableRow.class);
    target.lastTrxTableRow = Utils.findRequiredViewAsType(source, R.id.lastTrxTableRow, "field 'lastTrxTableRow'", TableRow.class);
    target.chargeTableRow = Utils.findRequiredViewAsType(source, R.id.chargeTableRow, "field 'chargeTableRow'", TableRow.class);
    target.thresholdTableRow = Utils.findRequiredViewAsType(source, R.id.thresholdTableRow, "field 'thresholdTableRow'", TableRow.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.transactionsButton, "method 'openTransactions'");
    view7f080122 = view;
    // The debouncing listener drops a click that arrives before an earlier one has been handled,
    // so a double tap opens the transactions screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTransactions();
      }
    });
    view = Utils.findRequiredView(source, R.id.logoutButton, "method 'logout'");
    view7f0800a4 = view;
    // The logout click goes through the same debouncing, so logout runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.autoloadButton, "method 'openAutoloadSettings'");
    view7f08003a = view;
    // Opens the autoload settings with whatever charge and threshold the activity holds at click
    // time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openAutoloadSettings();
      }
    });
    view = Utils.findRequiredView(source, R.id.lockCardButton, "method 'goToCardLockActivity'");
    view7f08009e = view;
    // The lock button finishes the activity through goToCardLockActivity, so debouncing also keeps
    // a second tap from acting on a finishing screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCardLockActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TL1CardActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the activity with no references to the bound views.
    target.cardNumberTextView = null;
    target.balanceTextView = null;
    target.lastTrxTextView = null;
    target.chargeTextView = null;
    target.thresholdTextView = null;
    target.balanceTableRow = null;
    target.lastTrxTableRow = null;
    target.chargeTableRow = null;
    target.thresholdTableRow = null;
    target.progressBar = null;

    // Detaching each listener removes the views' references back to the activity.
    view7f080122.setOnClickListener(null);
    view7f080122 = null;
    view7f0800a4.setOnClickListener(null);
    view7f0800a4 = null;
    view7f08003a.setOnClickListener(null);
    view7f08003a = null;
    view7f08009e.setOnClickListener(null);
    view7f08009e = null;
  }
}
