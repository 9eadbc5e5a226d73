/*
 * Shows financial-service filter options as a sectioned list, where each FinancialServiceGroup is
 * one section headed by its title and its children are the rows. The section library first asks
 * for the section count, the titles and the per-section row counts, then builds rows through
 * createItemViewHolder and fills them through bindChildViewHolder. A group's isSF value picks the
 * row style: 0 gives a plain text chip, and any other value gives an icon with a caption. Each
 * child's color_bg picks the unselected or selected look. Taps go to the OnChildClickListener,
 * which gets the group's whole child list so the caller can change the flags and refresh.
 */
package com.daltano.ecar.ui.buy.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltano.ecar.R;
import com.daltano.ecar.core.Model.financialservice.FinancialServiceChild;
import com.daltano.ecar.core.Model.financialservice.FinancialServiceGroup;
import com.daltano.ecar.ui.buy.holder.FinancialServiceViewHolder;
import com.truizlop.sectionedrecyclerview.SimpleSectionedAdapter;

import java.util.List;

public class FinancialServiceAdapter extends SimpleSectionedAdapter {
    /**
     * The caller's list is kept as is, not copied, so the counts and the bindings always read its
     * current contents.
     */
    private final List<FinancialServiceGroup> groups;
    /**
     * May be null; both click handlers check it before calling.
     */
    private OnChildClickListener listener;
    private final Context context;
    public FinancialServiceAdapter(Context context, List<FinancialServiceGroup> groups, OnChildClickListener listener) {
        this.groups = groups;
        this.listener = listener;
        this.context = context;
    }
    /**
     * Icons for the icon-style rows, picked by child position, so such a group may hold at most
     * six children; a seventh row throws ArrayIndexOutOfBoundsException.
     */
    private Integer[] defaultImages = {
            R.mipmap.financial_zero_default, R.mipmap.financial_one_default, R.mipmap.financial_two_default,
            R.mipmap.financial_three_default, R.mipmap.financial_five_default, R.mipmap.financial_all_default
    };
    /**
     * Selected icons, in the same order as defaultImages so one index serves both arrays.
     */
    private Integer[] selectedImages = {
            R.mipmap.financial_zero_selected, R.mipmap.financial_one_selected, R.mipmap.financial_two_selected,
            R.mipmap.financial_three_selected, R.mipmap.financial_five_selected, R.mipmap.financial_all_selected
    };

    // Forwards the library's untyped item binding to the typed one below
    @Override
    @SuppressLint("NewApi")
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition) {
        // The cast holds because every item holder is created by createItemViewHolder.
        bindChildViewHolder((FinancialServiceViewHolder) holder, groupPosition, childPosition);
    }

    // Forwards the library's untyped item holder creation to the typed one below
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    protected String getSectionHeaderTitle(int groupPosition) {
        return groups.get(groupPosition).getTittle();
    }

    @Override
    protected int getSectionCount() {
        return groups.size();
    }

    @Override
    protected int getItemCountForSection(int groupPosition) {
        // An empty child list gives a section header with no rows under it.
        return groups.get(groupPosition).getFinancialServiceChildren().size();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.condition_tittle_layout;
    }

    /**
     * The row is inflated against the parent but not attached, so the parent's layout params apply
     * and the RecyclerView adds the row itself.
     */
    protected FinancialServiceViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.financial_item_view, parent, false);
        return new FinancialServiceViewHolder(view);
    }
    @SuppressLint("NewApi")
    protected void bindChildViewHolder(FinancialServiceViewHolder holder, int groupPosition, final int childPosition) {
        FinancialServiceGroup group = groups.get(groupPosition);
        FinancialServiceChild child = group.getFinancialServiceChildren().get(childPosition);
        // Both views get their visibility set on every bind because a recycled holder may last
        // have shown the other style.
        if (group.getIsSF() == 0){
            holder.textView.setVisibility(View.VISIBLE);
            holder.rl_car_level.setVisibility(View.GONE);
            holder.textView.setText(groups.get(groupPosition).getFinancialServiceChildren().get(childPosition).getItemData());
            // A color_bg of 0 means unselected; any other value draws the selected background and
            // black text.
            if (child.getColor_bg() == 0) {
                holder.textView.setBackground(context.getResources().getDrawable(R.drawable.condition_text_unselect_bg));
                holder.textView.setTextColor(context.getResources().getColor(R.color.text_normal_gray));
            } else {
                holder.textView.setBackground(context.getResources().getDrawable(R.drawable.condition_text_selected_bg));
                holder.textView.setTextColor(context.getResources().getColor(R.color.text_normal_black));
            }
        }else {
            holder.textView.setVisibility(View.GONE);
            holder.rl_car_level.setVisibility(View.VISIBLE);
            holder.tv_car_sf_name.setText(child.getItemData());
            if (child.getColor_bg() == 0) {
                // For example, childPosition 2 with color_bg 0 shows financial_two_default, and
                // with color_bg 1 shows financial_two_selected.
                holder.iv_car_sf_pic.setImageResource(defaultImages[childPosition]);
                holder.tv_car_sf_name.setTextColor(context.getResources().getColor(R.color.text_normal_gray));
            } else {
                holder.iv_car_sf_pic.setImageResource(selectedImages[childPosition]);
                holder.tv_car_sf_name.setTextColor(context.getResources().getColor(R.color.text_normal_black));
            }
        }
        // The lambda captures the positions from this bind, and the next bind replaces it. Both
        // listeners are set even on the hidden view, so whichever view is visible reports the
        // click.
        holder.textView.setOnClickListener(view -> {
            FinancialServiceChild clicked = groups.get(groupPosition).getFinancialServiceChildren().get(childPosition);
            List<FinancialServiceChild> financialServiceChildren = groups.get(groupPosition).getFinancialServiceChildren();
            if (listener != null) {
                listener.onChildClick(financialServiceChildren,clicked, groupPosition, childPosition);
            }
        });
        holder.iv_car_sf_pic.setOnClickListener(view -> {
            FinancialServiceChild clicked = groups.get(groupPosition).getFinancialServiceChildren().get(childPosition);
            List<FinancialServiceChild> financialServiceChildren = groups.get(groupPosition).getFinancialServiceChildren();
            if (listener != null) {
                listener.onChildClick(financialServiceChildren,clicked, groupPosition, childPosition);
            }
        });
    }
    /**
     * The whole child list is passed so the receiver can, for example, clear the other children's
     * color_bg before marking the clicked one.
     */
    public interface OnChildClickListener {

        void onChildClick(List<FinancialServiceChild> childList, FinancialServiceChild financialServiceChild, int groupPosition, int childPosition);

    }

}
