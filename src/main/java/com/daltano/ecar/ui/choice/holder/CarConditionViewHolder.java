/*
 * Declares a list row holder whose title, level image and level container fields are marked for
 * ButterKnife binding. The protected constructor lets only subclasses and classes in this package
 * create one.
 */
package com.daltano.ecar.ui.choice.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.daltano.ecar.R;

public class CarConditionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    public TextView textView;

    @BindView(R.id.iv_car_level_pic)
    public ImageView iv_car_level_pic;
    @BindView(R.id.rl_car_level)
    public RelativeLayout rl_car_level;

    protected CarConditionViewHolder(View itemView) {
        super(itemView);
    }
}
