/*
 * Connects MensaFeedbackActivity's no and yes buttons to its goBack and showMensaFeedbackUrl
 * methods. It keeps both button views so unbind can detach their listeners later. Both buttons are
 * required, and the constructor throws if either is missing. unbind may run only once.
 */
package com.quasaro.university_app.university.activities.mensa;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaro.university_app.university.R;

public class MensaFeedbackActivity_ViewBinding implements Unbinder
{
    private MensaFeedbackActivity target;

    private View noButtonView;
    private View yesButtonView;

    @UiThread
    public MensaFeedbackActivity_ViewBinding(MensaFeedbackActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MensaFeedbackActivity_ViewBinding(final MensaFeedbackActivity target, View source)
    {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.noButton, "method 'goBack'");
        noButtonView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has
        // handled the first, so a quick double tap calls goBack only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.yesButton, "method 'showMensaFeedbackUrl'");
        yesButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.showMensaFeedbackUrl();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target here makes a repeated unbind hit the exception above.
        target = null;

        // Setting the listeners to null stops the views from holding the anonymous listeners,
        // which keep a reference to the activity.
        noButtonView.setOnClickListener(null);
        noButtonView = null;
        yesButtonView.setOnClickListener(null);
        yesButtonView = null;
    }
}
