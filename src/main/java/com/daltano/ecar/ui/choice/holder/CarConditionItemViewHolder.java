/*
 * Holds the title, level image, level container and level name views of one list row. The
 * constructor binds all four through ButterKnife, so every field is set once construction returns.
 */
package com.daltano.ecar.ui.choice.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltano.ecar.R;

public class CarConditionItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    public TextView textView;
    @BindView(R.id.iv_car_level_pic)
    public ImageView iv_car_level_pic;
    @BindView(R.id.rl_car_level)
    public RelativeLayout rl_car_level;
    @BindView(R.id.tv_car_level_name)
    public TextView tv_car_level_name;

    public CarConditionItemViewHolder(View itemView) {
        super(itemView);
        // Looks up each of the four ids inside the row view and throws if any of them is missing.
        ButterKnife.bind(this,itemView);
    }
}
