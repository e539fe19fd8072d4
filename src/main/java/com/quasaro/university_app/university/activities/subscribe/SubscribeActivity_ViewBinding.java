/*
 * ButterKnife binding that finds ten views of SubscribeActivity by id, stores them in the
 * activity's fields and wires the register button to validate. The one-argument constructor
 * searches the window's decor view, and any missing id or wrong view type makes the lookup fail.
 * unbind can run once; it nulls every field and detaches the click listener.
 */
package com.quasaro.university_app.university.activities.subscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class SubscribeActivity_ViewBinding implements Unbinder {
  private SubscribeActivity target;

  /**
   * The register button is also kept here because unbind has to remove its listener after
   * target.registerButton is already null.
   */
  private View registerButtonView;

  @UiThread
  public SubscribeActivity_ViewBinding(SubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
    this.target = target;

    View view;
    target.mailEditText = Utils.findRequiredViewAsType(source, R.id.mailEditText, "field 'mailEditText'", EditText.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.noContentTextView = Utils.findRequiredViewAsType(source, R.id.noContentTextView, "field 'noContentTextView'", TextView.class);
    target.mailTextView = Utils.findRequiredViewAsType(source, R.id.mailTextView, "field 'mailTextView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The register button is looked up as a plain View first because it backs both a field and a
    // click method; castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.registerButton, "field 'registerButton' and method 'validate'");
    target.registerButton = Utils.castView(view, R.id.registerButton, "field 'registerButton'", Button.class);
    registerButtonView = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been fully handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.validate();
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.successMassage = Utils.findRequiredViewAsType(source, R.id.successMassage, "field 'successMassage'", LinearLayout.class);
    target.successMail = Utils.findRequiredViewAsType(source, R.id.successMail, "field 'successMail'", TextView.class);
    target.closeButton = Utils.findRequiredViewAsType(source, R.id.closeButton, "field 'closeButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws
    // IllegalStateException instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mailEditText = null;
    target.radio = null;
    target.noContentTextView = null;
    target.mailTextView = null;
    target.progressBar = null;
    target.registerButton = null;
    target.content = null;
    target.successMassage = null;
    target.successMail = null;
    target.closeButton = null;

    // The listener is removed through the saved view, because the activity's field for the button
    // was set to null just above.
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
  }
}
