/*
 * Shows thumbnails of picked media for a feedback form, followed by an add tile while fewer than
 * maxCount items are held. The caller passes the list in with setMedias and sets the add, count
 * and item listeners. The adapter reads from and removes entries in that same list object. Tapping
 * the add tile calls AddClickListener, tapping a delete button removes the entry and reports the
 * new size through ResultCallback, and tapping a thumbnail calls ItemClickListener if one is set.
 */
package com.daltano.ecar.ui.mine.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daltano.ecar.R;
import com.daltano.ecar.ui.mine.callback.ResultCallback;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;
import com.luck.picture.lib.tools.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackImageAdapter extends RecyclerView.Adapter {
    /**
     * setMedias replaces this reference without copying it and makes no notify call, so refreshing
     * the list after a change is up to the caller.
     */
    private List<LocalMedia> medias = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * The default is 9; once the list reaches this size, no add tile is shown.
     */
    private int maxCount = 9;
    private AddClickListener addClickListener;
    private ResultCallback countListener;

    protected ItemClickListener itemClickListener;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMedias(List<LocalMedia> medias) {
        this.medias = medias;
    }

    @Override
    public int getItemCount() {
        // Example: with maxCount 9, three media give four rows (three thumbnails plus the add
        // tile), while nine media give nine rows and no add tile.
        return medias.size() < maxCount ? medias.size() + 1 : medias.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 1 marks the add tile and 2 a media item; both inflate the same layout and differ only in
        // how they are bound.
        return isAddItem(position) ? 1 : 2;
    }

    public FeedbackImageAdapter(Context context, AddClickListener addClickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.addClickListener = addClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public FeedbackImageAdapter.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = this.inflater.inflate(R.layout.ac_feebback_gv, parent, false);
        return new FeedbackImageAdapter.ViewHolder(view);
    }

    private boolean isAddItem(int position) {
        // The add tile sits at index medias.size(), right after the last media; the ternary gives
        // that same value for an empty list. With a full list that index is past the last row, so
        // no row counts as the add tile.
        return position == (medias.size() == 0 ? 0 : medias.size());
    }

    public void bindItem(FeedbackImageAdapter.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            holder.photoView.setImageResource(R.mipmap.feedback_add_pic);
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addClickListener.onAddClick();
                }
            });

            // INVISIBLE keeps the delete button's space in the layout, so the add tile lines up
            // with the media tiles.
            holder.deleteView.setVisibility(View.INVISIBLE);
        } else {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than taken from the bound
                    // position, because earlier removals shift rows without rebinding them.
                    // NO_POSITION means the holder is being removed; in that case nothing is
                    // removed, but the count is still reported.
                    int index = holder.getAdapterPosition();
                    if (index != RecyclerView.NO_POSITION) {
                        medias.remove(index);
                        notifyItemRemoved(index);
                        // Rebinding from index onward lets the later rows and the add tile pick up
                        // their new positions in the delete and click handlers.
                        notifyItemRangeChanged(index, medias.size());
                    }
                    int size = medias.size();
                    // countListener has no null check here, so setOnCountListener has to be called
                    // before any delete tap.
                    countListener.onResult(size, "");
                }
            });
            LocalMedia media = medias.get(position);
            int mimeType = media.getMimeType();
            String path = "";
            // Whenever isCompressed is true, the compressed path wins. The cut path is used only
            // for media that was cut and not compressed; otherwise the original path is used.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            if (media.isCompressed()) {
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }

            Log.i("原图地址::", media.getPath());
            // A pictureType of 2 shows the duration label; audio media makes it visible again just
            // below.
            int pictureType = PictureMimeType.isPictureType(media.getPictureType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }
            long duration = media.getDuration();
            holder.durationView.setVisibility(pictureType == 2 ?
                    View.VISIBLE : View.GONE);
            // Audio gets the audio icon on the duration label and a fixed placeholder image. Every
            // other type gets the video icon and a thumbnail that Glide loads from the chosen
            // path.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.durationView.setVisibility(View.VISIBLE);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.picture_audio);
                StringUtils.modifyTextViewDrawable(holder.durationView, drawable, 0);
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.video_icon);
                StringUtils.modifyTextViewDrawable(holder.durationView, drawable, 0);
            }
            holder.durationView.setText(DateUtils.timeParse(duration));
            if (mimeType == PictureMimeType.ofAudio()) {

                ((ViewHolder) holder).photoView.setImageResource(R.drawable.audio_placeholder);
            } else {
                // DiskCacheStrategy.ALL caches both the source image and the center-cropped
                // result, and the colour placeholder shows while the load runs.
                RequestOptions options =
                        new RequestOptions().centerCrop()
                                .placeholder(R.color.color_f6)
                                .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(((ViewHolder) holder).photoView);
            }

            // The listener is attached only when it was set before this bind, so setting it later
            // affects only rows bound afterwards.
            if (itemClickListener != null) {
                ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int adapterPosition = holder.getAdapterPosition();
                        itemClickListener.onItemClick(adapterPosition, v);
                    }
                });
            }
        }
    }


    /**
     * Both view types use this holder; its views come from ac_feebback_gv.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView photoView;
        LinearLayout deleteView;
        TextView durationView;

        public ViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.fiv);
            deleteView = itemView.findViewById(R.id.ll_del);
            durationView = itemView.findViewById(R.id.tv_duration);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, View v);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the list size after each delete tap, with an empty string as the second argument.
     */
    public void setOnCountListener(ResultCallback countChangeListener) {
        this.countListener = countChangeListener;
    }

    public interface AddClickListener {
        void onAddClick();
    }
}
