/*
 * Shows car pictures from ImageBean items in a RecyclerView, each loaded with Glide into an
 * ImageView inside a frame. The frame's background marks an item as selected or not, based on its
 * getColor_bg value. A tap on the frame reports the row position to an optional
 * OnPictureClickListener, which decides what happens next.
 */
package com.daltano.ecar.ui.choice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daltano.ecar.R;
import com.daltano.ecar.core.Model.choice.ImageBean;

import java.util.List;

/**
 * 车型图库适配器
 */

public class CarPictureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<ImageBean> images;
    /**
     * May be null; clicks are then ignored.
     */
    private OnPictureClickListener listener;

    public CarPictureAdapter(Context context, List<ImageBean> images, OnPictureClickListener listener) {
        this.context = context;
        this.images = images;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarPictureHolder(inflater.inflate(R.layout.car_pic_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A getColor_bg of 0 gives the unselected background and any other value gives the
        // selected one; both branches set it, so a recycled holder never keeps the old background.
        if (images.get(position).getColor_bg() == 0) {
            ((CarPictureHolder) holder).fl_pic_content.setBackground(context.getResources().getDrawable(R.drawable.car_pic_unselect_bg));
        } else {
            ((CarPictureHolder) holder).fl_pic_content.setBackground(context.getResources().getDrawable(R.drawable.car_pic_selected_bg));
        }
        Glide.with(context).load(images.get(position).getImageUrl()).into(((CarPictureHolder) holder).iv_car_pic_item);
        ((CarPictureHolder) holder).fl_pic_content.setOnClickListener(v -> {
            if (listener != null) {
                // position is the value passed to this bind; the lambda captures it and reports it
                // unchanged.
                listener.onPictureClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Implemented by the adapter's owner to react to a picture tap, given the tapped item's
     * position in images.
     */
    public interface OnPictureClickListener {
        void onPictureClick(int position);
    }

    public class CarPictureHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_car_pic_item)
        ImageView iv_car_pic_item;
        @BindView(R.id.fl_pic_content)
        FrameLayout fl_pic_content;

        public CarPictureHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
