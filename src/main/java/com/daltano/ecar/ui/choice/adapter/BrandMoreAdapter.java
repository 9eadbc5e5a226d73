/*
 * Shows a grid or list of brands, one row per BrandListBean, each with its logo and name. Tapping
 * a row opens CarListActivity for that brand and then closes the current screen. Rows are created
 * by inflating brand_more_item into a BrandMoreHolder, whose fields ButterKnife fills.
 * onBindViewHolder loads the image, sets the text and installs the click listener for that
 * position. The brand list is held by reference, so the row count follows whatever the caller puts
 * in it.
 */
package com.daltano.ecar.ui.choice.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.bumptech.glide.Glide;
import com.daltano.ecar.R;
import com.daltano.ecar.core.Model.choice.BrandListBean;
import com.daltano.ecar.ui.choice.activity.CarListActivity;

import java.util.List;

public class BrandMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private LayoutInflater inflater;
    private Context context;
    /**
     * Not copied; getItemCount reads its current size each time.
     */
    private final List<BrandListBean> brands;

    public BrandMoreAdapter(Context context,List<BrandListBean> brands) {
        this.context = context;
        this.brands = brands;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to parent itself.
        return new BrandMoreHolder(inflater.inflate(R.layout.brand_more_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Glide fetches the image from getImgPath asynchronously and puts it into the row's
        // ImageView.
        Glide.with(context).load(brands.get(position).getImgPath()).into(((BrandMoreHolder)holder).iv_brand_pic);
        ((BrandMoreHolder)holder).tv_brand_name.setText(brands.get(position).getValue());
        ((BrandMoreHolder)holder).rl_brand_content.setOnClickListener(view -> {
            Intent intent = new Intent(context, CarListActivity.class);
            // The id is sent as a String, for example id 12 becomes "12".
            intent.putExtra("brand_id", "" + brands.get(position).getId());
            intent.putExtra("tittle",brands.get(position).getValue());
            context.startActivity(intent);
            ((Activity)context).finish();
        });
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    public class BrandMoreHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_brand_pic)
        ImageView iv_brand_pic;
        @BindView(R.id.tv_brand_name)
        TextView tv_brand_name;
        @BindView(R.id.rl_brand_content)
        RelativeLayout rl_brand_content;

        public BrandMoreHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields through the generated holder binding.
            ButterKnife.bind(this,itemView);
        }
    }
}
