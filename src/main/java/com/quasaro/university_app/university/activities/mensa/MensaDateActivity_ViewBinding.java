/*
 * Binds a MensaDateActivity's list view and today checkbox by finding them in a view hierarchy and
 * assigning them to the activity's fields, then clears those fields on unbind. Construct it only
 * after the activity's content view is set, because a lookup that finds nothing throws.
 */
package com.quasaro.university_app.university.activities.mensa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class MensaDateActivity_ViewBinding implements Unbinder
{
    private MensaDateActivity target;

    @UiThread
    public MensaDateActivity_ViewBinding(MensaDateActivity target)
    {
        // Uses the window's decor view as the search root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MensaDateActivity_ViewBinding(MensaDateActivity target, View source)
    {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, android.R.id.list, "field 'listView'", ListView.class);
        target.selectTodayCheckBox = Utils.findRequiredViewAsType(source, R.id.selectTodayCheckBox, "field 'selectTodayCheckBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        MensaDateActivity target = this.target;
        // Calling unbind a second time throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.selectTodayCheckBox = null;
    }
}
