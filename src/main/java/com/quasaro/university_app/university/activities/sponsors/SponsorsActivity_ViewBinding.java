/*
 * ButterKnife binding that finds the three views of SponsorsActivity by id, writes them into the
 * activity's fields and clears them again on unbind. The one-argument constructor searches the
 * window's decor view. findRequiredViewAsType fails when an id is missing or its view has a
 * different type.
 */
package com.quasaro.university_app.university.activities.sponsors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class SponsorsActivity_ViewBinding implements Unbinder {
  private SponsorsActivity target;

  @UiThread
  public SponsorsActivity_ViewBinding(SponsorsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SponsorsActivity_ViewBinding(SponsorsActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.noServerTextView = Utils.findRequiredViewAsType(source, R.id.noServerTextView, "field 'noServerTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SponsorsActivity target = this.target;
    // target is nulled before the fields are cleared, so unbind works once and a second call
    // throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.webView = null;
    target.noServerTextView = null;
  }
}
