/*
 * Binds the view fields of TL1CardLockActivity to the views with matching ids under a root view,
 * and routes lock-button clicks to lockCard; unbind reverses both. The single-argument constructor
 * uses the activity window's decor view as that root, so it has to run after setContentView. A
 * required view that is missing or of the wrong type makes the lookup throw.
 */
package com.quasaro.university_app.university.activities.tl1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TableRow;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class TL1CardLockActivity_ViewBinding implements Unbinder {
  private TL1CardLockActivity target;

  /**
   * Kept so that unbind can detach the click listener from the lock button.
   */
  private View view2131230877;

  @UiThread
  public TL1CardLockActivity_ViewBinding(TL1CardLockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TL1CardLockActivity_ViewBinding(final TL1CardLockActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", TableRow.class);
    target.passwordRow = Utils.findRequiredViewAsType(source, R.id.passwordRow, "field 'passwordRow'", ScrollView.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    // The lock button is looked up once and serves both as the bound field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.lockButton, "field 'lockButton' and method 'lockCard'");
    target.lockButton = Utils.castView(view, R.id.lockButton, "field 'lockButton'", Button.class);
    view2131230877 = view;
    // The debouncing listener ignores repeat clicks in quick succession, which limits duplicate
    // lock requests from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lockCard();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TL1CardLockActivity target = this.target;
    // A second unbind is an error; the target is cleared first so this check catches it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.passwordRow = null;
    target.passwordEditText = null;
    target.lockButton = null;

    view2131230877.setOnClickListener(null);
    view2131230877 = null;
  }
}
