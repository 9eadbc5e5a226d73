/*
 * Connects SubscribeActivity's annotated fields to the views in its layout and routes clicks on
 * five views to onViewClicked. The constructor looks up each view by id under source, casts it to
 * the field's type and assigns it to the activity. Views that have a click handler are also kept
 * here so that unbind can remove their listeners. unbind clears the activity fields and those
 * listeners, and it may run only once.
 */
package com.daltano.ecar.ui.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.daltano.ecar.widget.ClearableEditText;

public class SubscribeActivity_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views. It becomes null after unbind, which is how a second
     * unbind is detected.
     */
    private SubscribeActivity target;

    /**
     * These references are kept only so unbind can detach click listeners. Views without a handler
     * are not stored here.
     */
    private View rbWishMaleView;
    private View rbWishFemaleView;
    private View etSubscribeStoreView;
    private View tvFeedbackPostView;
    private View etSubscribeTimeView;

    /**
     * Every lookup is required. A missing id or a view of the wrong type throws, and the message
     * string names the field and method involved so the failure points at them.
     */
    @UiThread
    public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
        this.target = target;

        View view;
        target.etSubscribeName = Utils.findRequiredViewAsType(source, R.id.et_subscribe_name, "field 'etSubscribeName'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.rb_wish_male, "field 'rbWishMale' and method 'onViewClicked'");
        target.rbWishMale = Utils.castView(view, R.id.rb_wish_male, "field 'rbWishMale'", RadioButton.class);
        rbWishMaleView = view;
        // DebouncingOnClickListener drops a click that arrives right after another one, so a fast
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_wish_female, "field 'rbWishFemale' and method 'onViewClicked'");
        target.rbWishFemale = Utils.castView(view, R.id.rb_wish_female, "field 'rbWishFemale'", RadioButton.class);
        rbWishFemaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etSubscribePhone = Utils.findRequiredViewAsType(source, R.id.et_subscribe_phone, "field 'etSubscribePhone'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.et_subscribe_store, "field 'etSubscribeStore' and method 'onViewClicked'");
        target.etSubscribeStore = Utils.castView(view, R.id.et_subscribe_store, "field 'etSubscribeStore'", ClearableEditText.class);
        etSubscribeStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_subscribe_time, "field 'etSubscribeTime' and method 'onViewClicked'");
        target.etSubscribeTime = Utils.castView(view, R.id.et_subscribe_time, "field 'etSubscribeTime'", ClearableEditText.class);
        etSubscribeTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etWishMark = Utils.findRequiredViewAsType(source, R.id.et_wish_mark, "field 'etWishMark'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_feedback_post, "field 'tvFeedbackPost' and method 'onViewClicked'");
        target.tvFeedbackPost = Utils.castView(view, R.id.tv_feedback_post, "field 'tvFeedbackPost'", TextView.class);
        tvFeedbackPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The container has no click handler, so it is only assigned.
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_ac_subscribe, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubscribeActivity target = this.target;
        // A second unbind fails here instead of reaching the already nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity keeps no references to its views after unbind.
        target.etSubscribeName = null;
        target.rbWishMale = null;
        target.rbWishFemale = null;
        target.etSubscribePhone = null;
        target.etSubscribeStore = null;
        target.etSubscribeTime = null;
        target.etWishMark = null;
        target.tvFeedbackPost = null;
        target.llContainer = null;

        // The listeners are removed from the views as well, because each listener holds the
        // activity through target.
        rbWishMaleView.setOnClickListener(null);
        rbWishMaleView = null;
        rbWishFemaleView.setOnClickListener(null);
        rbWishFemaleView = null;
        etSubscribeStoreView.setOnClickListener(null);
        etSubscribeStoreView = null;
        etSubscribeTimeView.setOnClickListener(null);
        etSubscribeTimeView = null;
        tvFeedbackPostView.setOnClickListener(null);
        tvFeedbackPostView = null;
    }
}
