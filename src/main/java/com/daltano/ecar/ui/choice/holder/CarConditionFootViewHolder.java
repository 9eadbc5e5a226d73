/*
 * Holds the footer TextView of one list row; the constructor has ButterKnife fill that field from
 * the row view, so it is set once construction returns.
 */
package com.daltano.ecar.ui.choice.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltano.ecar.R;

public class CarConditionFootViewHolder extends RecyclerView.ViewHolder{


   @BindView(R.id.tv_condition_footer)
   public TextView footer;

    public CarConditionFootViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);

    }
}
