/*
 * Holds one financial-service list row's views; the four public fields let an adapter set title,
 * picture, level block and name directly.
 */
package com.daltano.ecar.ui.buy.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltano.ecar.R;

public class FinancialServiceViewHolder extends RecyclerView.ViewHolder {


    @BindView(R.id.title)
    public TextView textView;
    @BindView(R.id.iv_car_sf_pic)
    public ImageView iv_car_sf_pic;
    @BindView(R.id.rl_car_level)
    public RelativeLayout rl_car_level;
    @BindView(R.id.tv_car_sf_name)
    public TextView tv_car_sf_name;

    public FinancialServiceViewHolder(View view) {
        super(view);
        // Binding here means every field is set before the holder reaches the adapter.
        ButterKnife.bind(this, view);
    }
}
