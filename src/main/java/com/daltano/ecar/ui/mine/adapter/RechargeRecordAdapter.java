/*
 * Shows a fixed number of recharge record rows, each of which opens RechargeDetailActivity when
 * tapped. No data is bound: onCreateViewHolder inflates recharge_record_item into a
 * RechargeRecordHolder, and onBindViewHolder only attaches the click listener, so every row shows
 * the layout as it is.
 */
package com.daltano.ecar.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltano.ecar.R;
import com.daltano.ecar.ui.mine.activity.RechargeDetailActivity;

public class RechargeRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Kept so row clicks can start the detail activity; the inflater is created from the same
     * context.
     */
    private Context context;
    private LayoutInflater inflater;

    public RechargeRecordAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new RechargeRecordHolder(inflater.inflate(R.layout.recharge_record_item,viewGroup,false));
    }

    /**
     * The cast holds because onCreateViewHolder only ever builds RechargeRecordHolder. The started
     * intent carries no extras, so every row opens the same screen.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((RechargeRecordHolder)viewHolder).rl_recharge_record.setOnClickListener(
                view -> context.startActivity(new Intent(context,RechargeDetailActivity.class)));
    }

    @Override
    public int getItemCount() {
        // The count is constant, so the list always has exactly six rows.
        return 6;
    }

    public class RechargeRecordHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rl_recharge_record)
        RelativeLayout rl_recharge_record;

        public RechargeRecordHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
