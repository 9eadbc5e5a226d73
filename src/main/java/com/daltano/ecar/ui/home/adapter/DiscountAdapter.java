/*
 * Shows each string as a promotion row and appends the 万 suffix to it.
 */
package com.daltano.ecar.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltano.ecar.R;

//首页促销活动列表适配器
public class DiscountAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DiscountAdapter() {

        super(R.layout.home_item_hot_discount);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item is shown as it is with the suffix added, so "12" becomes "12万".
        helper.setText(R.id.tv_discount, item + "万");

    }
}
