/*
 * Lists account transaction records. Each bean's type picks the row's label, icon, sign and amount
 * colour, and tapping a row opens PayDetailActivity with the record id and a title that matches
 * the type. BaseQuickAdapter inflates account_detail_item and calls convert for each bean;
 * mContext comes from that base class.
 */
package com.daltano.ecar.ui.mine.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltano.ecar.R;
import com.daltano.ecar.core.Model.Mine.AccountDetailBean;
import com.daltano.ecar.ui.mine.activity.PayDetailActivity;
import com.daltano.ecar.utils.AppUtils;

public class AccountAdapter extends BaseQuickAdapter<AccountDetailBean, BaseViewHolder> {


    public AccountAdapter() {
        super(R.layout.account_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AccountDetailBean bean) {

        // Type 1 (recharge) and type 4 (card opening) show in green with "+", type 2 (spending) in
        // black with "-", and type 3 (refund) in black with "+". Any other type sets no label,
        // icon or amount here.
        if (bean.getType() == 1) {
            helper.setText(R.id.tv_name_item_account_detail, "充值");
            helper.setTextColor(R.id.tv_account_item_price, Color.GREEN);
            helper.setImageResource(R.id.iv_item_account_detail, R.mipmap.account_chongzhi);
            // The amount is AppUtils.formatMoney's text wrapped with a sign in front and "元" after
            // it, for example "+" + formatted amount + "元" for a recharge.
            helper.setText(R.id.tv_account_item_price, "+"+ AppUtils.formatMoney(bean.getMoney())+"元");
        } else if (bean.getType() == 2) {
            helper.setTextColor(R.id.tv_account_item_price, mContext.getResources().
                    getColor(R.color.text_normal_black));
            helper.setText(R.id.tv_name_item_account_detail, "消费");
            helper.setImageResource(R.id.iv_item_account_detail, R.mipmap.account_xiaofei);
            helper.setText(R.id.tv_account_item_price, "-"+AppUtils.formatMoney(bean.getMoney())+"元");
        } else if (bean.getType() == 3) {
            helper.setTextColor(R.id.tv_account_item_price, mContext.getResources().
                    getColor(R.color.text_normal_black));
            helper.setText(R.id.tv_name_item_account_detail, "退款");
            helper.setImageResource(R.id.iv_item_account_detail, R.mipmap.account_tuikuan);
            helper.setText(R.id.tv_account_item_price, "+"+AppUtils.formatMoney(bean.getMoney())+"元");
        } else if (bean.getType() == 4) {

            helper.setText(R.id.tv_name_item_account_detail, "开卡");
            helper.setTextColor(R.id.tv_account_item_price, Color.GREEN);
            helper.setImageResource(R.id.iv_item_account_detail, R.mipmap.account_chongzhi);
            helper.setText(R.id.tv_account_item_price, "+"+AppUtils.formatMoney(bean.getMoney())+"元");
        }


        // The pay time is set for every type, including types outside 1 to 4.
        helper.setText(R.id.tv_time_item_account_detail, bean.getPayTime());

        helper.setOnClickListener(R.id.rl_account_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PayDetailActivity.class);
                // Concatenating with "" sends the id as a String extra, not a number.
                intent.putExtra("id", "" + bean.getId());
                // The titles follow the same type mapping as convert; a record of any other type
                // opens the detail screen with no title extra.
                if (bean.getType()==1) {
                    intent.putExtra("title", "充值详情");
                }else if (bean.getType() == 2){
                    intent.putExtra("title","消费详情");
                }else if (bean.getType() == 3){
                    intent.putExtra("title","退款详情");
                }else if (bean.getType() == 4){
                    intent.putExtra("title","开卡详情");
                }
                mContext.startActivity(intent);
            }
        });
    }
}
