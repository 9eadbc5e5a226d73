/*
 * Lays out selectable car conditions as sections of a SimpleSectionedAdapter. Each
 * CarConditionGroup becomes one section, titled with its name and holding one item per entry of
 * getConfigss, and a single footer follows the last section. Items render either as a text chip
 * or, for level groups, as an image with a name, styled by each entry's color_bg flag. Taps on an
 * item or the footer are forwarded to OnConditionClickListener, and the adapter redraws from the
 * groups list it holds by reference.
 */
package com.daltano.ecar.ui.choice.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.daltano.ecar.R;
import com.daltano.ecar.core.Model.condition.CarConditionChild;
import com.daltano.ecar.core.Model.condition.CarConditionGroup;
import com.daltano.ecar.ui.choice.holder.CarConditionFootViewHolder;
import com.daltano.ecar.ui.choice.holder.CarConditionItemViewHolder;
import com.truizlop.sectionedrecyclerview.SimpleSectionedAdapter;

import java.util.List;

public class CarConditionAdapter extends SimpleSectionedAdapter {
    private final List<CarConditionGroup> groups;
    private final Context context;
    private CarConditionAdapter.OnConditionClickListener listener;

    @Override
    @SuppressLint("NewApi")
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int position) {
        bindItem((CarConditionItemViewHolder) holder, section, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return inflateItemHolder(parent, viewType);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return inflateFooterHolder(parent, viewType);
    }

    public CarConditionAdapter(Context context, List<CarConditionGroup> groups, CarConditionAdapter.OnConditionClickListener listener) {
        this.groups = groups;
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        // Only the last section has a footer, so an empty groups list has none.
        return section == groups.size() - 1;
    }

    protected CarConditionFootViewHolder inflateFooterHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.condition_footer, parent, false);
        return new CarConditionFootViewHolder(view);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer label follows the number of groups: four or fewer shows the expand prompt and
        // more shows the collapse prompt. Both labels trigger onToggleExpand.
        if (groups.size() <= 4) {
            ((CarConditionFootViewHolder) holder).footer.setText("更多选车条件");
        } else {
            ((CarConditionFootViewHolder) holder).footer.setText("收起");
        }
        ((CarConditionFootViewHolder) holder).footer.setOnClickListener(view -> {
            if (listener != null) listener.onToggleExpand();
        });
    }

    @Override
    protected String getSectionHeaderTitle(int section) {
        return groups.get(section).getName();
    }

    @Override
    protected int getSectionCount() {
        return groups.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        return groups.get(section).getConfigss().size();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.condition_tittle_layout;
    }

    protected CarConditionItemViewHolder inflateItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.condition_item_view, parent, false);
        return new CarConditionItemViewHolder(view);
    }

    @SuppressLint("NewApi")
    protected void bindItem(final CarConditionItemViewHolder holder, final int groupPosition, final int childPosition) {
        CarConditionGroup group = groups.get(groupPosition);
        final CarConditionChild child = group.getConfigss().get(childPosition);
        // A getIsLevel value of 0 selects the plain text chip, and any other value switches to the
        // image-and-name layout. Each branch hides the other mode's view because holders are
        // recycled between modes.
        if (group.getIsLevel() == 0) {
            //显示普通item
            holder.textView.setVisibility(View.VISIBLE);
            holder.rl_car_level.setVisibility(View.GONE);
            holder.textView.setText(child.getValue());
            // A color_bg of 0 means the unselected style; any non-zero value gets the selected
            // background and black text.
            if (child.getColor_bg() == 0) {
                holder.textView.setBackground(context.getResources().getDrawable(R.drawable.condition_text_unselect_bg));
                holder.textView.setTextColor(context.getResources().getColor(R.color.text_normal_gray));
            } else {
                holder.textView.setBackground(context.getResources().getDrawable(R.drawable.condition_text_selected_bg));
                holder.textView.setTextColor(context.getResources().getColor(R.color.text_normal_black));
            }
        } else {
            //显示car level item
            holder.textView.setVisibility(View.GONE);
            holder.rl_car_level.setVisibility(View.VISIBLE);
            holder.tv_car_level_name.setText(child.getValue());
            // In level mode, the selected state swaps the image to the red image path instead of
            // changing a background.
            if (child.getColor_bg() == 0) {
                Glide.with(context).load(child.getImgPath())
                        .into(holder.iv_car_level_pic);
                holder.tv_car_level_name.setTextColor(context.getResources().getColor(R.color.text_normal_gray));
            } else {
                Glide.with(context).load(child.getRedImgPath())
                        .into(holder.iv_car_level_pic);
                holder.tv_car_level_name.setTextColor(context.getResources().getColor(R.color.text_normal_black));
            }
        }
        //设置单独条件点击回调
        holder.textView.setOnClickListener(view -> {
            // The lambda looks up the group and entry again at tap time, so it reflects the groups
            // list as it is when tapped.
            CarConditionChild condition = groups.get(groupPosition).getConfigss().get(childPosition);
            List<CarConditionChild> list = groups.get(groupPosition).getConfigss();
            if (listener != null)
                listener.onConditionSelected(list, condition, groupPosition, childPosition);
        });
        holder.iv_car_level_pic.setOnClickListener(new View.OnClickListener() {
            // These fields are read once, when the listener is created at bind time, unlike the
            // text listener above. A tap therefore reports the entries as they were when the row
            // was bound.
            CarConditionChild child = groups.get(groupPosition).getConfigss().get(childPosition);
            List<CarConditionChild> list = groups.get(groupPosition).getConfigss();

            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onConditionSelected(list, child, groupPosition, childPosition);
            }
        });
    }

    /**
     * onConditionSelected receives the tapped group's full entry list along with the tapped entry
     * and its section and item indices.
     */
    public interface OnConditionClickListener {
        void onConditionSelected(List<CarConditionChild> childs, CarConditionChild conditionChild, int
                groupPosition, int childPosition);

        void onToggleExpand();
    }
}
