/*
 * Looks up the pager and the count label of CarPicktureFragment by id, assigns them to its fields,
 * and clears them on unbind. A second unbind throws.
 */
package com.daltano.ecar.ui.choice.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class CarPicktureFragment_ViewBinding implements Unbinder
{
    private CarPicktureFragment target;

    @UiThread
    public CarPicktureFragment_ViewBinding(CarPicktureFragment target, View source)
    {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the fragment layout or
        // the view has the wrong type.
        target.tv_pic_number = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'tv_pic_number'", TextView.class);
        target.vp_car_pic = Utils.findRequiredViewAsType(source, R.id.vp_car_pic, "field 'vp_car_pic'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        CarPicktureFragment target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target before the fields makes a repeated unbind hit the check above.
        this.target = null;

        target.tv_pic_number = null;
        target.vp_car_pic = null;
    }
}
