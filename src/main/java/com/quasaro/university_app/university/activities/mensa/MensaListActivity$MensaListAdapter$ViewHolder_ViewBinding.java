/*
 * Looks up a list row's title TextView in the row view passed to the constructor and stores it in
 * the holder. unbind clears it once; a second call throws IllegalStateException because the target
 * is already null.
 */
package com.quasaro.university_app.university.activities.mensa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class MensaListActivity$MensaListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MensaListActivity.MensaListAdapter.ViewHolder target;

  @UiThread
  public MensaListActivity$MensaListAdapter$ViewHolder_ViewBinding(MensaListActivity.MensaListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MensaListActivity.MensaListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
  }
}
