/*
 * Shows a list of car models, one CarListBean per row, with its name, image, prices and a
 * parameter summary; tapping a row opens CarDetailActivity for that car. onCreateViewHolder
 * inflates car_item_child into a CarListHolder, whose fields ButterKnife fills. onBindViewHolder
 * then picks one of three price layouts from the sale and discount prices. Two DecimalFormats and
 * one StringBuilder are created once in the constructor and reused by every bind.
 */
package com.daltano.ecar.ui.choice.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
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
import com.daltano.ecar.core.Model.choice.CarListBean;
import com.daltano.ecar.ui.choice.activity.CarDetailActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 车型表列表适配器
 */

public class CarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<CarListBean> beans;
    private Context context;
    private LayoutInflater inflater;
    /**
     * priceFormat keeps DecimalFormat's default HALF_EVEN rounding, while discountFormat uses
     * HALF_UP, so 0.125 prints as 0.12 through the first and 0.13 through the second.
     */
    private DecimalFormat priceFormat;
    private DecimalFormat discountFormat;
    private StringBuilder paramBuilder;

    public CarListAdapter(Context context, List<CarListBean> beans) {
        this.context = context;
        this.beans = beans;
        inflater = LayoutInflater.from(context);
        priceFormat = new DecimalFormat("#0.00");
        discountFormat = new DecimalFormat("#0.00");
        discountFormat.setRoundingMode(RoundingMode.HALF_UP);
        paramBuilder = new StringBuilder();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CarListHolder(inflater.inflate(R.layout.car_item_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final CarListBean bean = beans.get(position);
        ((CarListHolder) holder).childTittle.setText(bean.getName());
        Glide.with(context).load(bean.getListImgPath()).into(((CarListHolder) holder).child_car_pic);
        // Prices are integers divided by 1000000 before being formatted to two decimals; for
        // example, 12345678 becomes 12.345678 and is shown as 12.35 followed by 万.
        double carGuidePrice = (double) bean.getGuidePrice() / 1000000;

        // Holders are recycled, so every branch sets the visibility of child, childGuide and
        // child_guide_price and the paint flags of child_guide_price; without this, a row could
        // keep the layout of the item it showed before. Both parts of the third condition need a
        // nonzero sale price, so that branch covers every remaining case. It puts the sale price
        // in the main slot and strikes through the guide price in grey, unless the two are equal;
        // then the row falls back to the plain guide-price layout with child_guide_price hidden.
        if (bean.getSalePrice() == 0 && bean.getDiscountsPrice() == 0) {
            ((CarListHolder) holder).child.setVisibility(View.VISIBLE);
            ((CarListHolder) holder).child.setText("指导价 ");
            ((CarListHolder) holder).child_sale_price.setText(priceFormat.format(carGuidePrice) + "万");
            ((CarListHolder) holder).childGuide.setVisibility(View.GONE);
            ((CarListHolder) holder).child_guide_price.setVisibility(View.GONE);
            ((CarListHolder) holder).child_guide_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        } else if (bean.getSalePrice() == 0 && bean.getDiscountsPrice() != 0) {
            ((CarListHolder) holder).child_sale_price.setText(priceFormat.format(carGuidePrice) + "万");
            ((CarListHolder) holder).child.setVisibility(View.VISIBLE);
            ((CarListHolder) holder).child.setText("指导价 ");
            // With no sale price but a discount, the guide price stays in the main slot and
            // child_guide_price is reused to show the discount in red, without strike-through
            // because setFlags replaces all flags.
            double discountsPrice = ((double) bean.getDiscountsPrice()) / 1000000;
            ((CarListHolder) holder).child_guide_price.setVisibility(View.VISIBLE);
            ((CarListHolder) holder).childGuide.setVisibility(View.GONE);
            ((CarListHolder) holder).child_guide_price.setText("   " + "综合优惠 " + (discountFormat.format(discountsPrice)) + "万");
            ((CarListHolder) holder).child_guide_price.setTextColor(Color.parseColor("#FC3122"));
            ((CarListHolder) holder).child_guide_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        } else if (bean.getSalePrice() != 0 && bean.getDiscountsPrice() == 0 ||
                bean.getSalePrice() != 0 && bean.getDiscountsPrice() != 0) {
            //售价不等于0，就显示售价和划线的指导价
            double salePrice = (double) bean.getSalePrice() / 1000000;
            ((CarListHolder) holder).child_sale_price.setText(priceFormat.format(salePrice) + "万");
            ((CarListHolder) holder).child.setVisibility(View.GONE);
            ((CarListHolder) holder).child.setText("指导价 ");
            ((CarListHolder) holder).childGuide.setVisibility(View.VISIBLE);
            ((CarListHolder) holder).child_guide_price.setVisibility(View.VISIBLE);
            ((CarListHolder) holder).child_guide_price.setText(priceFormat.format(carGuidePrice) + "万");
            ((CarListHolder) holder).child_guide_price.getPaint()
                    .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            ((CarListHolder) holder).child_guide_price.setTextColor(Color.parseColor("#909090"));
            //售价等于指导价时只显示指导价
            if (bean.getSalePrice() == bean.getGuidePrice()) {
                ((CarListHolder) holder).child_sale_price.setText(priceFormat.format(carGuidePrice) + "万");
                ((CarListHolder) holder).child.setVisibility(View.VISIBLE);
                ((CarListHolder) holder).child.setText("指导价 ");
                ((CarListHolder) holder).childGuide.setVisibility(View.GONE);
                ((CarListHolder) holder).child_guide_price.setTextColor(Color.parseColor("#FC3122"));
                ((CarListHolder) holder).child_guide_price.setVisibility(View.GONE);
            }

        }
        // The configs are joined with a space after each one, so [a, b] becomes "a b "; a null or
        // empty list shows 暂无 instead.
        List<String> showParamConfigs = bean.getShowParamConfigs();
        // paramBuilder is shared by all binds, so it is emptied first to drop the previous row's
        // text.
        paramBuilder.delete(0, paramBuilder.length());
        if (showParamConfigs != null && showParamConfigs.size() > 0) {
            for (String s : showParamConfigs) {
                paramBuilder.append(s + " ");
            }
            ((CarListHolder) holder).child_info.setText(paramBuilder.toString());
        } else {
            ((CarListHolder) holder).child_info.setText("暂无");
        }

        ((CarListHolder) holder).childContent.setOnClickListener(v -> {
            // The listener captures this row's bean, so a click opens CarDetailActivity with that
            // bean's id under the car_id extra.
            Intent intent = new Intent(context, CarDetailActivity.class);
            intent.putExtra("car_id", bean.getId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * The fields are package-visible so that CarListAdapter$CarListHolder_ViewBinding can assign
     * them; ButterKnife.bind in the constructor creates that binding for the inflated view.
     */
    public class CarListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_brand_child_tittle)
        TextView childTittle;
        @BindView(R.id.rl_brand_child_content)
        RelativeLayout childContent;
        @BindView(R.id.iv_brand_car_pic)
        ImageView child_car_pic;
        @BindView(R.id.tv_brand_child_price)
        TextView child_sale_price;
        @BindView(R.id.tv_brand_child_intro)
        TextView child_info;
        @BindView(R.id.tv_brand_child_guide_price)
        TextView child_guide_price;
        @BindView(R.id.tv_brand_child)
        TextView child;
        @BindView(R.id.tv_brand_child_guide)
        TextView childGuide;

        public CarListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
