/*
 * Shows a fixed list of three message rows from message_item. Only the read-status text colour
 * varies: red for the first row and gray for the rest. Holders bind their views through
 * ButterKnife; no data and no click handling are attached.
 */
package com.daltano.ecar.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltano.ecar.R;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    public MessageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MessageHolder(inflater.inflate(R.layout.message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both branches set the colour, so a recycled holder never keeps the colour from its
        // previous position.
        if (position == 0) {
            ((MessageHolder) holder).tv_read_or_not.setTextColor(Color.parseColor("#fc3122"));
        } else {
            ((MessageHolder) holder).tv_read_or_not.setTextColor(context.getResources().getColor(R.color.text_normal_gray));
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 3 and is not tied to any data list.
        return 3;
    }


    /**
     * An inner, non-static class; ButterKnife.bind fills the annotated fields from itemView in the
     * constructor.
     */
    public class MessageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_read_or_not)
        TextView tv_read_or_not;
        @BindView(R.id.rl_message_content)
        RelativeLayout rl_message_content;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
