/*
 * Shows a fixed list of six account-detail rows from account_detail_item. Each row's look depends
 * only on its position, not on any data. Each holder binds its views through ButterKnife in its
 * constructor, and tapping any row opens PayDetailActivity.
 */
package com.daltano.ecar.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltano.ecar.R;
import com.daltano.ecar.ui.mine.activity.PayDetailActivity;

public class AccountDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    public AccountDetailAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AccountDetailHolder(inflater.inflate(R.layout.account_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Positions 0 and 1 get the recharge icon and a green price colour. Positions 2 to 5 each
        // set only their own icon and leave the price colour as the holder already had it.
        if (position == 0||position == 1) {
            ((AccountDetailHolder) holder).itemPic.setImageResource(R.mipmap.recharge_item_pic);
            ((AccountDetailHolder) holder).itemPrice.setTextColor(Color.parseColor("#3bdf65"));

        }else if (position == 2){

            ((AccountDetailHolder) holder).itemPic.setImageResource(R.mipmap.account_detail_pic_gou);

        }else if (position == 3){

            ((AccountDetailHolder) holder).itemPic.setImageResource(R.mipmap.account_detail_pic_xi);

        }else if (position == 4){

            ((AccountDetailHolder) holder).itemPic.setImageResource(R.mipmap.account_detail_pic_bao);

        }else if (position == 5){

            ((AccountDetailHolder) holder).itemPic.setImageResource(R.mipmap.account_detail_pic_hui);
        } else {

            ((AccountDetailHolder) holder).itemPrice.
                    setTextColor(context.getResources().getColor(R.color.text_normal_black));

        }

        ((AccountDetailHolder) holder).rl_account_content.setOnClickListener(view ->{
            // The intent carries no extras, unlike AccountAdapter, which passes an id and a title.
            context.startActivity(new Intent(context,PayDetailActivity.class));
        });
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 6 and is not tied to any data list.
        return 6;
    }


    /**
     * An inner, non-static class, so each holder keeps a reference to the adapter;
     * ButterKnife.bind fills the annotated fields from itemView.
     */
    public class AccountDetailHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_item_account_detail)
        ImageView itemPic;
        @BindView(R.id.tv_account_item_price)
        TextView itemPrice;
        @BindView(R.id.rl_account_content)
        RelativeLayout rl_account_content;

        public AccountDetailHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
