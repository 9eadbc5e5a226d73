/*
 * Binds the key and value text views and the top divider of a service-charge row onto a
 * PopServiceHolder, and clears them again on unbind.
 */
package com.daltano.ecar.ui.choice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class PopServiceAdapter$PopServiceHolder_ViewBinding implements Unbinder
{
    private PopServiceAdapter.PopServiceHolder target;

    @UiThread
    public PopServiceAdapter$PopServiceHolder_ViewBinding(PopServiceAdapter.PopServiceHolder target, View source)
    {
        this.target = target;

        target.tv_item_pop_service_key = Utils.findRequiredViewAsType(source, R.id.tv_item_pop_service_key, "field 'tv_item_pop_service_key'", TextView.class);
        target.tv_item_pop_service_vaule = Utils.findRequiredViewAsType(source, R.id.tv_item_pop_service_vaule, "field 'tv_item_pop_service_vaule'", TextView.class);
        // The divider is looked up as a plain View, so any view type under that id is accepted.
        target.pop_service_top_line = Utils.findRequiredView(source, R.id.pop_service_top_line, "field 'pop_service_top_line'");
    }

    @Override
    @CallSuper
    public void unbind()
    {
        PopServiceAdapter.PopServiceHolder target = this.target;
        // A null target means unbind already ran, so calling it twice throws.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_item_pop_service_key = null;
        target.tv_item_pop_service_vaule = null;
        target.pop_service_top_line = null;
    }
}
