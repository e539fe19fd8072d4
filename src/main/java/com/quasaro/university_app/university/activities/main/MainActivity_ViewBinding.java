/*
 * Connects the main screen's eight tiles to MainActivity. The constructor finds each view by id in
 * the given root and sets a click listener that calls the matching open method. Each view is kept
 * in a field so unbind can remove its listener later. Unbind clears target first, so unbinding a
 * second time throws.
 */
package com.quasaro.university_app.university.activities.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the clicks; null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private MainActivity target;

  /**
   * Tile views held only so unbind can detach their listeners; there is one field per bound id.
   */
  private View view2131230777;

  private View view2131230815;

  private View view2131230889;

  private View view2131230922;

  private View view2131230839;

  private View view2131230896;

  private View view2131230779;

  private View view2131230966;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, views are searched in the activity's whole window, so the content
    // view must already be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming openAutoload if the layout has no view with this id, so every
    // id looked up here must exist in activity_main.
    view = Utils.findRequiredView(source, R.id.autoload, "method 'openAutoload'");
    view2131230777 = view;
    // The debouncing listener ignores further clicks until the first one has been handled on the
    // main thread, so a fast double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openAutoload();
      }
    });
    view = Utils.findRequiredView(source, R.id.coffeeload, "method 'openCoffeeload'");
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openCoffeeload();
      }
    });
    view = Utils.findRequiredView(source, R.id.mensa, "method 'openMensa'");
    view2131230889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openMensa();
      }
    });
    view = Utils.findRequiredView(source, R.id.prepaid, "method 'openPrepaid'");
    view2131230922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openPrepaid();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'openFeedback'");
    view2131230839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.messenger, "method 'openMessenger'");
    view2131230896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openMessenger();
      }
    });
    view = Utils.findRequiredView(source, R.id.bafog, "method 'openBafog'");
    view2131230779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openBafog();
      }
    });
    view = Utils.findRequiredView(source, R.id.sponsors, "method 'openSponsors'");
    view2131230966 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openSponsors();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // With listeners removed and references dropped, the tiles no longer call into the activity
    // after unbinding.
    view2131230777.setOnClickListener(null);
    view2131230777 = null;
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
    view2131230922.setOnClickListener(null);
    view2131230922 = null;
    view2131230839.setOnClickListener(null);
    view2131230839 = null;
    view2131230896.setOnClickListener(null);
    view2131230896 = null;
    view2131230779.setOnClickListener(null);
    view2131230779 = null;
    view2131230966.setOnClickListener(null);
    view2131230966 = null;
  }
}
