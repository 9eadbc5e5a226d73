/*
 * Binds the six text views of a finance plan row onto a FinanceDetailHolder and later releases
 * them. The constructor looks up each view by id in the row's root view and stores it in the
 * matching holder field. unbind clears those fields and the stored holder, and may run only once
 * per binding.
 */
package com.daltano.ecar.ui.choice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltano.ecar.R;

public class FinanceDetailAdapter$FinanceDetailHolder_ViewBinding implements Unbinder
{
    /**
     * Holder being filled. It is set to null by unbind, which is how a second unbind is detected.
     */
    private FinanceDetailAdapter.FinanceDetailHolder target;

    @UiThread
    public FinanceDetailAdapter$FinanceDetailHolder_ViewBinding(FinanceDetailAdapter.FinanceDetailHolder target, View source)
    {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from the row layout
        // or the view is not a TextView. A layout edit that drops an id therefore fails here, when
        // the row is bound, rather than later.
        target.tv_finance_item_downpayment = Utils.findRequiredViewAsType(source, R.id.tv__finance_item_downpayment, "field 'tv_finance_item_downpayment'", TextView.class);
        target.tv_finance_item_month_money = Utils.findRequiredViewAsType(source, R.id.tv_finance_item_month_money, "field 'tv_finance_item_month_money'", TextView.class);
        target.tv_finance_item_period = Utils.findRequiredViewAsType(source, R.id.tv_finance_item_period, "field 'tv_finance_item_period'", TextView.class);
        target.tv_finance_item_intro = Utils.findRequiredViewAsType(source, R.id.tv_finance_item_intro, "field 'tv_finance_item_intro'", TextView.class);
        target.tv_finance_detail_tittle = Utils.findRequiredViewAsType(source, R.id.tv_finance_detail_tittle, "field 'tv_finance_detail_tittle'", TextView.class);
        target.tv_finance_0 = Utils.findRequiredViewAsType(source, R.id.tv_finance_0, "field 'tv_finance_0'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        FinanceDetailAdapter.FinanceDetailHolder target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The holder reference is cleared before the fields, so a repeated call reaches the check
        // above and throws.
        this.target = null;

        target.tv_finance_item_downpayment = null;
        target.tv_finance_item_month_money = null;
        target.tv_finance_item_period = null;
        target.tv_finance_item_intro = null;
        target.tv_finance_detail_tittle = null;
        target.tv_finance_0 = null;
    }
}
