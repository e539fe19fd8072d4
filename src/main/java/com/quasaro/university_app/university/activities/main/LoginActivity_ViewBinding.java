/*
 * Looks up LoginActivity's form views by id, stores them in the activity's fields and routes login
 * button clicks to verifyLoginData; unbind reverses all of it. The one-argument constructor
 * searches the activity window's decor view, so setContentView must have run first, as
 * LoginActivity.onCreate does. A missing view or one of the wrong type makes the lookup fail.
 */
package com.quasaro.university_app.university.activities.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The login button, kept so unbind can detach its click listener.
   */
  private View view2131230879;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginEditText = Utils.findRequiredViewAsType(source, R.id.loginEditText, "field 'loginEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    // The login button is both a field and a click target, so it is found once, cast to Button and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'verifyLoginData'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    view2131230879 = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeat taps before
    // they reach verifyLoginData.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.verifyLoginData();
      }
    });
    target.loginTextView = Utils.findRequiredViewAsType(source, R.id.loginTextView, "field 'loginTextView'", TextView.class);
    target.passwordTextView = Utils.findRequiredViewAsType(source, R.id.passwordTextView, "field 'passwordTextView'", TextView.class);
    target.loginErrorTextView = Utils.findRequiredViewAsType(source, R.id.loginErrorTextView, "field 'loginErrorTextView'", TextView.class);
    target.loginErrorTimeTextView = Utils.findRequiredViewAsType(source, R.id.loginErrorTimeTextView, "field 'loginErrorTimeTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them in the activity
    // throws a NullPointerException.
    target.loginEditText = null;
    target.passwordEditText = null;
    target.loginButton = null;
    target.loginTextView = null;
    target.passwordTextView = null;
    target.loginErrorTextView = null;
    target.loginErrorTimeTextView = null;
    target.progressBar = null;

    view2131230879.setOnClickListener(null);
    view2131230879 = null;
  }
}
