/*
 * Connects WishActivity's fields to its layout views. Clicks on the two radio buttons, the city
 * field and the submit button go to onViewClicked. The constructor finds each required view by id,
 * casts it and assigns it, and the four clickable views are also kept here so unbind can detach
 * their listeners. unbind nulls everything and throws if it is called a second time.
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

public class WishActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. Null marks the binding as already released.
     */
    private WishActivity target;

    /**
     * These references are kept only for removing click listeners on unbind.
     */
    private View rbWishMaleView;
    private View rbWishFemaleView;
    private View etWishCityView;
    private View tvFeedbackPostView;

    /**
     * Every lookup is required. A missing id or a wrong view type throws, with the field name in
     * the message.
     */
    @UiThread
    public WishActivity_ViewBinding(final WishActivity target, View source) {
        this.target = target;

        View view;

        target.etWishName = Utils.findRequiredViewAsType(source, R.id.et_wish_name, "field 'etWishName'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.rb_wish_male, "field 'rbWishMale' and method 'onViewClicked'");
        target.rbWishMale = Utils.castView(view, R.id.rb_wish_male, "field 'rbWishMale'", RadioButton.class);
        rbWishMaleView = view;
        // Debounced: a click right after another one is ignored, so a quick double tap yields a
        // single onViewClicked.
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
        target.etWishPhone = Utils.findRequiredViewAsType(source, R.id.et_wish_phone, "field 'etWishPhone'", ClearableEditText.class);
        // The name, phone, car and note fields have no click listener, so no separate view
        // references are kept for them.
        target.etWishCar = Utils.findRequiredViewAsType(source, R.id.et_wish_car, "field 'etWishCar'", ClearableEditText.class);
        view = Utils.findRequiredView(source, R.id.et_wish_city, "field 'etWishCity' and method 'onViewClicked'");
        target.etWishCity = Utils.castView(view, R.id.et_wish_city, "field 'etWishCity'", ClearableEditText.class);
        etWishCityView = view;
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
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container_ac_wish, "field 'llContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WishActivity target = this.target;
        // Guards against a double unbind before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etWishName = null;
        target.rbWishMale = null;
        target.rbWishFemale = null;
        target.etWishPhone = null;
        target.etWishCar = null;
        target.etWishCity = null;
        target.etWishMark = null;
        target.tvFeedbackPost = null;
        target.llContainer = null;

        // Detaching each listener ends its hold on the activity through target.
        rbWishMaleView.setOnClickListener(null);
        rbWishMaleView = null;
        rbWishFemaleView.setOnClickListener(null);
        rbWishFemaleView = null;
        etWishCityView.setOnClickListener(null);
        etWishCityView = null;
        tvFeedbackPostView.setOnClickListener(null);
        tvFeedbackPostView = null;
    }
}
