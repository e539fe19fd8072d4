/*
 * Binds five views of the mensa info screen into a MensaInfoActivity's fields and clears them
 * again. The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor looks up each id under the given root and fails if a view is missing or has another
 * type. unbind may succeed only once.
 */
package com.quasaro.university_app.university.activities.mensa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class MensaInfoActivity_ViewBinding implements Unbinder {
  private MensaInfoActivity target;

  @UiThread
  public MensaInfoActivity_ViewBinding(MensaInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MensaInfoActivity_ViewBinding(MensaInfoActivity target, View source) {
    this.target = target;

    target.mensaNameTextView = Utils.findRequiredViewAsType(source, R.id.mensaName, "field 'mensaNameTextView'", TextView.class);
    target.mensaDateTextView = Utils.findRequiredViewAsType(source, R.id.mensaDate, "field 'mensaDateTextView'", TextView.class);
    // The list is found by the framework id android.R.id.list, so the layout must declare the
    // ListView with that id rather than an app id.
    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MensaInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields marks this binding as spent, so a second
    // unbind throws instead of touching the activity again.
    this.target = null;

    target.mensaNameTextView = null;
    target.mensaDateTextView = null;
    target.listView = null;
    target.progressBar = null;
    target.listLayout = null;
  }
}
