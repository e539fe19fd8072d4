/*
 * Connects a MensaInfoActivity.ViewHolder to the views of one list row and later lets them go. The
 * constructor looks up ten views by id under the given row view and assigns them to the holder's
 * fields. unbind clears the same fields and the stored target, and may run only once per binding.
 */
package com.quasaro.university_app.university.activities.mensa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class MensaInfoActivity$ViewHolder_ViewBinding implements Unbinder {
  private MensaInfoActivity.ViewHolder target;

  @UiThread
  public MensaInfoActivity$ViewHolder_ViewBinding(MensaInfoActivity.ViewHolder target, View source) {
    // Kept so unbind can reach the holder; once it is null, the binding counts as cleared.
    this.target = target;

    // Each lookup requires the id to exist under source with the given type, or it throws with the
    // quoted field name in the message. So every row layout bound here must contain all ten ids.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
    target.captionTextView = Utils.findRequiredViewAsType(source, R.id.captionTextView, "field 'captionTextView'", TextView.class);
    target.soupTextView = Utils.findRequiredViewAsType(source, R.id.soupTextView, "field 'soupTextView'", TextView.class);
    target.infoTextView = Utils.findRequiredViewAsType(source, R.id.infoTextView, "field 'infoTextView'", TextView.class);
    target.iconSection = Utils.findRequiredViewAsType(source, R.id.iconSection, "field 'iconSection'", LinearLayout.class);
    target.labelSection = Utils.findRequiredViewAsType(source, R.id.labelSection, "field 'labelSection'", LinearLayout.class);
    target.closedTextView = Utils.findRequiredViewAsType(source, R.id.closedTextView, "field 'closedTextView'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.rattingButtonRow = Utils.findRequiredViewAsType(source, R.id.rattingButtonRow, "field 'rattingButtonRow'", TableRow.class);
    target.ratingButton = Utils.findRequiredViewAsType(source, R.id.ratingButton, "field 'ratingButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local before nulling the field lets this call clear the holder, while any
    // later call finds null and throws.
    MensaInfoActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.titleTextView = null;
    target.captionTextView = null;
    target.soupTextView = null;
    target.infoTextView = null;
    target.iconSection = null;
    target.labelSection = null;
    target.closedTextView = null;
    target.ratingBar = null;
    target.rattingButtonRow = null;
    target.ratingButton = null;
  }
}
