/*
 * Connects MensaAdditivesActivity's progress bar, list and empty text to views and clears them on
 * unbind. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches the given view. Each required lookup fails if the id is missing or the
 * view has another type, and unbind throws when called a second time.
 */
package com.quasaro.university_app.university.activities.mensa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class MensaAdditivesActivity_ViewBinding implements Unbinder {
  private MensaAdditivesActivity target;

  @UiThread
  public MensaAdditivesActivity_ViewBinding(MensaAdditivesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MensaAdditivesActivity_ViewBinding(MensaAdditivesActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ListView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, android.R.id.empty, "field 'emptyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MensaAdditivesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.listView = null;
    target.emptyTextView = null;
  }
}
