/*
 * Binds the list, spinner, list layout, remember row and checkbox of the mensa list screen into a
 * MensaListActivity. The one-argument constructor searches the window's decor view, and each
 * lookup fails if the id is missing or the view has another type. unbind nulls its own target
 * before clearing the five fields, so a second call throws IllegalStateException.
 */
package com.quasaro.university_app.university.activities.mensa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class MensaListActivity_ViewBinding implements Unbinder {
  private MensaListActivity target;

  @UiThread
  public MensaListActivity_ViewBinding(MensaListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MensaListActivity_ViewBinding(MensaListActivity target, View source) {
    this.target = target;

    // The list uses the framework id android.R.id.list, matching the id the activity itself passes
    // to findViewById for the empty view's sibling list.
    target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.listLayout = Utils.findRequiredViewAsType(source, R.id.listLayout, "field 'listLayout'", RelativeLayout.class);
    target.rememberRow = Utils.findRequiredViewAsType(source, R.id.rememberRow, "field 'rememberRow'", TableRow.class);
    target.rememberCheckBox = Utils.findRequiredViewAsType(source, R.id.rememberCheckBox, "field 'rememberCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MensaListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.progressBar = null;
    target.listLayout = null;
    target.rememberRow = null;
    target.rememberCheckBox = null;
  }
}
