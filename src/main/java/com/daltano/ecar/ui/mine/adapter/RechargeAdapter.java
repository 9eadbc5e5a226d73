/*
 * Fills rows of an account transaction list from RechargeBean objects and opens a detail screen
 * when a row is tapped. convert picks a label, an icon and a signed amount from the bean's type (1
 * to 4), then sets the amount colour and the pay time. It also puts a click listener on
 * rl_account_content that starts PayDetailActivity with the record id and a title chosen from the
 * same type.
 */
package com.daltano.ecar.ui.mine.adapter;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltano.ecar.R;
import com.daltano.ecar.core.Model.Mine.RechargeBean;
import com.daltano.ecar.ui.mine.activity.PayDetailActivity;
import com.daltano.ecar.utils.AppUtils;

public class RechargeAdapter extends BaseQuickAdapter<RechargeBean, BaseViewHolder> {
    public RechargeAdapter() {
        super(R.layout.account_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final RechargeBean item) {
        // Types 1, 3 and 4 prefix the amount with "+" and type 2 with "-", e.g. type 2 shows "-" +
        // formatMoney(money) + "元"; type 4 reuses the icon of type 1. For a type outside 1 to 4,
        // this method sets none of these three views.
        if (item.getType() == 1) { //1充值,2消费，3退款，4，开卡
            helper.setText(R.id.tv_name_item_account_detail, "充值");
            helper.setImageResource(R.id.iv_item_account_detail, R.mipmap.account_chongzhi);
            helper.setText(R.id.tv_account_item_price, "+" + AppUtils.formatMoney(item.getMoney()) + "元");

        } else if (item.getType() == 2) {
            helper.setText(R.id.tv_name_item_account_detail, "消费");
            helper.setImageResource(R.id.iv_item_account_detail, R.mipmap.account_xiaofei);
            helper.setText(R.id.tv_account_item_price, "-" + AppUtils.formatMoney(item.getMoney()) + "元");
        } else if (item.getType() == 3) {
            helper.setText(R.id.tv_name_item_account_detail, "退款");
            helper.setImageResource(R.id.iv_item_account_detail, R.mipmap.account_tuikuan);
            helper.setText(R.id.tv_account_item_price, "+" + AppUtils.formatMoney(item.getMoney()) + "元");
        } else if (item.getType() == 4) {
            helper.setText(R.id.tv_name_item_account_detail, "开卡");
            helper.setImageResource(R.id.iv_item_account_detail, R.mipmap.account_chongzhi);
            helper.setText(R.id.tv_account_item_price, "+" + AppUtils.formatMoney(item.getMoney()) + "元");
        }
        // The amount colour is the same for every type.
        helper.setTextColor(R.id.tv_account_item_price, mContext.getResources().getColor(R.color.text_normal_black));
        helper.setText(R.id.tv_time_item_account_detail, item.getPayTime());

        helper.setOnClickListener(R.id.rl_account_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PayDetailActivity.class);
                // The id is sent as a String by concatenating it with "", so the receiving
                // activity has to read it as a string extra.
                intent.putExtra("id", item.getId() + "");
                // Titles follow the same type codes as the labels above; for a type outside 1 to
                // 4, no title extra is added.
                if(item.getType()==1){
                    intent.putExtra("title","充值详情");
                }else  if(item.getType()==2){
                    intent.putExtra("title","消费详情");
                }else  if(item.getType()==3){
                    intent.putExtra("title","退款详情");
                }else  if(item.getType()==4){
                    intent.putExtra("title","开卡详情");
                }

                mContext.startActivity(intent);
            }
        });

    }
}
