/*
 * Shows a list of strings as selectable popup rows, bolds the row at the index given to the
 * constructor, and reports taps to a ResultCallback. onCreateViewHolder inflates pop_common_item
 * into a PopServiceHolder, whose TextView ButterKnife binds. onBindViewHolder then sets the row's
 * text, its weight and a click listener. The list is held by reference, and the row count follows
 * items.size().
 */
package com.daltano.ecar.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltano.ecar.R;
import com.daltano.ecar.ui.mine.callback.ResultCallback;

import java.util.List;

public class PopCommonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private LayoutInflater inflater;
    private List<String> items;
    /**
     * Index of the bold row, set only in the constructor; a value outside 0 to size-1 leaves every
     * row in normal weight.
     */
    private int selectedPosition;
    /**
     * May be null, in which case taps are ignored.
     */
    private ResultCallback itemClickListener;

    public PopCommonAdapter(Context context, List<String> items, int selectedPosition, ResultCallback itemClickListener) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.selectedPosition = selectedPosition;
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new PopServiceHolder(inflater.inflate(R.layout.pop_common_item,viewGroup,false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Bold is set or cleared on every bind because holders are reused. Without the else
        // branch, a recycled row that was once the selected one would stay bold.
        if(position == selectedPosition){
            ((PopServiceHolder) viewHolder)
                    .tv_item_pop_service.getPaint().setFakeBoldText(true);
        }else{
            ((PopServiceHolder) viewHolder)
                    .tv_item_pop_service.getPaint().setFakeBoldText(false);
        }
        ((PopServiceHolder) viewHolder)
                .tv_item_pop_service.setText(items.get(position));
        ((PopServiceHolder) viewHolder).tv_item_pop_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(itemClickListener != null){
                    itemClickListener.onResult(position,items.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PopServiceHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_item_pop_common)
        TextView tv_item_pop_service;

        public PopServiceHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


}
