/*
 * Shows a car's detailed configuration as one flat list of BaseCarSetting items that mixes group
 * titles with the config rows under them. getItemViewType passes each item's getSettingType to
 * onCreateViewHolder, which inflates a group layout for 1 and a child layout for 2.
 * onBindViewHolder then picks its branch by holder class and casts the item to the matching model.
 * The order of the list therefore decides where each group title appears.
 */
package com.daltano.ecar.ui.choice.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltano.ecar.R;
import com.daltano.ecar.core.Model.carsetting.BaseCarSetting;
import com.daltano.ecar.core.Model.carsetting.CarSettingChild;
import com.daltano.ecar.core.Model.carsetting.CarSettingGroup;

import java.util.List;

/**
 * 详细配置页面添加数据
 */

public class CarSettingMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private final List<BaseCarSetting> settings;
    private LayoutInflater inflater;

    public CarSettingMoreAdapter(Context context, List<BaseCarSetting> settings) {
        this.context = context;
        this.settings = settings;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 items must be CarSettingGroup and type 2 items must be CarSettingChild, because
        // onBindViewHolder casts by holder class; any other pairing throws ClassCastException.
        return settings.get(position).getSettingType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new SettingGroupHolder(inflater.inflate(R.layout.setting_car_item_group, parent, false));
            case 2:
                return new SettingChildHolder(inflater.inflate(R.layout.setting_car_item_child, parent, false));
            // For any type other than 1 or 2, no holder is built and null is returned.
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SettingGroupHolder) {
            CarSettingGroup group = (CarSettingGroup) settings.get(position);
            ((SettingGroupHolder) holder).groupTittle.setText(group.getName());
        } else if (holder instanceof SettingChildHolder) {
            // The name always goes in childKey. The value then shows either as text or as an icon,
            // and both views' visibility is set each time so a recycled holder does not keep the
            // other mode.
            CarSettingChild child = (CarSettingChild) settings.get(position);
            ((SettingChildHolder) holder).childKey.setText(child.getName());
            // -1 表示配置值以文字显示，其余以图标显示
            if (child.getConfigType() == -1) {
                ((SettingChildHolder) holder).childVauleText.setVisibility(View.VISIBLE);
                ((SettingChildHolder) holder).childVauleImage.setVisibility(View.GONE);
                ((SettingChildHolder) holder).childVauleText.setText(child.getValue());
            } else {
                ((SettingChildHolder) holder).childVauleText.setVisibility(View.GONE);
                ((SettingChildHolder) holder).childVauleImage.setVisibility(View.VISIBLE);
                // Config types 0, 1 and 2 each pick their own drawable; the text view is hidden in
                // this branch, so the icon alone carries the value.
                if (child.getConfigType() == 0) {
                    ((SettingChildHolder) holder).childVauleImage.setImageResource(R.drawable.setting_car_black_line);
                } else if (child.getConfigType() == 1) {
                    ((SettingChildHolder) holder).childVauleImage.setImageResource(R.drawable.setting_car_black_point);
                } else if (child.getConfigType() == 2) {
                    ((SettingChildHolder) holder).childVauleImage.setImageResource(R.drawable.setting_car_white_point);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // Group titles and config rows are counted alike, since both live in the same list.
        return settings.size();
    }

    //配置分组标题
    public class SettingGroupHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_setting_group_tittle)
        TextView groupTittle;

        /**
         * The fields of SettingGroupHolder and SettingChildHolder are filled by ButterKnife.bind
         * through their matching _ViewBinding classes.
         */
        public SettingGroupHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //分组以下的配置项
    public class SettingChildHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_setting_child_key)
        TextView childKey;
        @BindView(R.id.tv_setting_child_vaule)
        TextView childVauleText;
        @BindView(R.id.iv_setting_child_vaule)
        ImageView childVauleImage;

        public SettingChildHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
