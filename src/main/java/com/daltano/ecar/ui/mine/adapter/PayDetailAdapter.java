/*
 * Renders one line item of a payment detail list: each row inflates pay_detail_item, and convert
 * fills it with the entry name, unit price, quantity and total from a
 * MinePayDetailBean.DetailsBean.
 */
package com.daltano.ecar.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltano.ecar.R;
import com.daltano.ecar.core.Model.Mine.MinePayDetailBean;
import com.daltano.ecar.utils.AppUtils;

public class PayDetailAdapter extends BaseQuickAdapter<MinePayDetailBean.DetailsBean,BaseViewHolder> {
    public PayDetailAdapter() {
        super(R.layout.pay_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MinePayDetailBean.DetailsBean item) {
        // Both money fields go through AppUtils.formatMoney and get a "¥" prefix. The quantity is
        // concatenated with an empty string so that it becomes a String and the CharSequence
        // overload of setText is chosen.
        helper.setText(R.id.xiangmu_pay_detail_item,item.getEntryName())
                .setText(R.id.price_pay_detail_item,"¥"+ AppUtils.formatMoney(item.getPrice()))
                .setText(R.id.num_pay_detail_item,item.getNum()+"")
                .setText(R.id.total_pay_detail_item,"¥"+ AppUtils.formatMoney(item.getTotal()));
    }
}
