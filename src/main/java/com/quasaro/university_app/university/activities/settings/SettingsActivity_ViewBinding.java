/*
 * Binds SettingsActivity.settingsListView to the android.R.id.list view and clears it on unbind.
 * The one-argument constructor searches the activity window's decor view, so setContentView must
 * already have run; the two-argument form searches any given root. The lookup throws if the id is
 * missing or the view is not a ListView.
 */
package com.quasaro.university_app.university.activities.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.settingsListView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'settingsListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // unbind works once; after it, target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingsListView = null;
  }
}
