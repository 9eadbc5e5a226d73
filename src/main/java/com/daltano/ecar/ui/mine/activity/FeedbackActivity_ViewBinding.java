/*
 * Binds FeedbackActivity's five views from the inflated layout and wires the post button to
 * onViewClicked, then clears them all in unbind. Each lookup is required, so a missing id or a
 * view of the wrong type throws while binding.
 */
package com.daltano.ecar.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    /**
     * Kept so unbind can remove the click listener after the target's fields are cleared.
     */
    private View postView;

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.ettext = Utils.findRequiredViewAsType(source, R.id.ettext, "field 'ettext'", EditText.class);
        target.tvFeedbackTextCounter = Utils.findRequiredViewAsType(source, R.id.tv_feedback_text_counter, "field 'tvFeedbackTextCounter'", TextView.class);
        target.gvFeedback = Utils.findRequiredViewAsType(source, R.id.gv_feedback, "field 'gvFeedback'", RecyclerView.class);
        target.tvFeedbackPicCounter = Utils.findRequiredViewAsType(source, R.id.tv_feedback_pic_counter, "field 'tvFeedbackPicCounter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_feedback_post, "field 'tvFeedbackPost' and method 'onViewClicked'");
        target.tvFeedbackPost = Utils.castView(view, R.id.tv_feedback_post, "field 'tvFeedbackPost'", TextView.class);
        postView = view;
        // A debouncing listener ignores a second tap that arrives before the first has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ettext = null;
        target.tvFeedbackTextCounter = null;
        target.gvFeedback = null;
        target.tvFeedbackPicCounter = null;
        target.tvFeedbackPost = null;

        postView.setOnClickListener(null);
        postView = null;
    }
}
