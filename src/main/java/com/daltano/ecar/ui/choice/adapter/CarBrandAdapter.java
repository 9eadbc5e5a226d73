/*
 * Feeds a RecyclerView with a fixed header of brand shortcuts followed by one row per entry of
 * carBaseBeans, so adapter position p shows list entry p - 1. getItemViewType reads each entry's
 * item type, and onCreateViewHolder turns types 0, 1 and 2 into header, group and car-model
 * holders. onBindViewHolder fills each kind, casting entries to CarGroupBean or CarChildBean
 * according to the holder class. The lists are kept by reference, so the caller must notify the
 * adapter after changing them. Taps go out through OnBrandClickListener as a header position, a
 * brand index or the tapped CarChildBean.
 */
package com.daltano.ecar.ui.choice.adapter;

import android.content.Context;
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
import com.daltano.ecar.core.Model.choice.BrandListBean;
import com.daltano.ecar.core.Model.choice.CarBaseBean;
import com.daltano.ecar.core.Model.choice.CarChildBean;
import com.daltano.ecar.core.Model.choice.CarGroupBean;
import com.daltano.ecar.utils.AppUtils;
import com.daltano.ecar.widget.FixGridLayout;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class CarBrandAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Row data after the header: entry i is drawn at adapter position i + 1, and its getItemType
     * must be 1 or 2 to match the holder casts in onBindViewHolder.
     */
    private final List<CarBaseBean> carBaseBeans;
    /**
     * Source of the header grid; only its first ten entries are shown.
     */
    private final List<BrandListBean> brandBeans;
    private Context context;
    private LayoutInflater inflater;
    private CarBrandAdapter.OnBrandClickListener listener;
    /**
     * Shared by every bind to join a car's parameter tags, so it is emptied before each use.
     */
    private StringBuilder textBuilder;
    private DecimalFormat roundedPriceFormat, priceFormat;

    public CarBrandAdapter(Context context, List<CarBaseBean> carBaseBeans, List<BrandListBean> brandBeans, OnBrandClickListener onBrandClickListener) {
        this.context = context;
        this.carBaseBeans = carBaseBeans;
        this.brandBeans = brandBeans;
        this.listener = onBrandClickListener;
        this.inflater = LayoutInflater.from(context);
        // Both formats always print two decimals. priceFormat keeps DecimalFormat's default
        // HALF_EVEN rounding and roundedPriceFormat rounds HALF_UP, so 0.125 prints as 0.12 and
        // 0.13 respectively.
        priceFormat = new DecimalFormat("#0.00");
        roundedPriceFormat = new DecimalFormat("#0.00");
        roundedPriceFormat.setRoundingMode(RoundingMode.HALF_UP);
        textBuilder = new StringBuilder();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header (type 0). Any other position returns the type of
        // carBaseBeans entry position - 1, so position 3 reads entry 2. With an empty list only
        // the header exists.
        return carBaseBeans.size() > 0 && carBaseBeans != null && position!=0 ? carBaseBeans.get(position-1).getItemType() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == 0 ? new HeadHolder(inflater.inflate(R.layout.car_item_head, parent, false)) :
                viewType == 1 ? new GroupHolder(inflater.inflate(R.layout.car_item_group, parent, false)) :
                        viewType == 2 ? new ChildHolder(inflater.inflate(R.layout.car_item_child, parent, false)) : null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header grid is cleared and refilled on every bind because a recycled holder still
        // contains the cells added last time. With 25 brands, it gets cells for entries 0 to 9
        // only.
        if (holder instanceof HeadHolder) {
            ((HeadHolder) holder).rl_brand_more.setOnClickListener(view -> {
                if (listener != null) listener.onHeadMoreClick(position);
            });

            ((HeadHolder) holder).cbl_header.removeAllViews();

            //品牌头部栏
            for (int i = 0, count = Math.min(10, brandBeans.size()); i < count; i++) {

                View view = inflater.inflate(R.layout.item_brand_header, null, false);
                RelativeLayout brandDetail = view.findViewById(R.id.rl_view);
                ImageView brand = view.findViewById(R.id.iv_brand);
                Glide.with(context).load(brandBeans.get(i).getImgPath())
                        .into(brand);
                TextView brandName = view.findViewById(R.id.tv_brand_name);
                brandName.setText(brandBeans.get(i).getValue());

                // The lambda needs a per-iteration copy of i, and it reports the brand's index in
                // brandBeans.
                int brandIndex = i;
                brandDetail.setOnClickListener(brandView -> {
                    if (listener != null) listener.onBrandClick(brandIndex);
                });

                ((HeadHolder) holder).cbl_header.addView(view);
            }
        } else if (holder instanceof ChildHolder) {
            // Sets the row's bottom gap by comparing this row's entry (position - 1) with the next
            // one (position): a change of type, such as a group title following, gives 7dp,
            // otherwise 1dp. For example, with entries [group, car, car, group], the car at
            // position 3 sees that entry 3 is a group and gets 7dp. The last row, where position
            // equals the list size, has no next entry and skips this step.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ((ChildHolder) holder).childContent.getLayoutParams();
            if (position < carBaseBeans.size()) {
                if (carBaseBeans.get(position - 1).getItemType() != carBaseBeans.get(position).getItemType()) {
                    params.setMargins(0, 0, 0, AppUtils.dp2px(7.0F));
                } else {
                    params.setMargins(0, 0, 0, AppUtils.dp2px(1.0F));
                }
                ((ChildHolder) holder).childContent.setLayoutParams(params);
            }
            // The cast relies on type-2 entries being CarChildBean instances.
            CarChildBean child = (CarChildBean) carBaseBeans.get(position - 1);
            ((ChildHolder) holder).childTittle.setText(child.getName());
            Glide.with(context).load(child.getListImgPath())
                    .into(((ChildHolder) holder).child_car_pic);
            // Raw prices are divided by 1,000,000 before formatting with the 万 suffix, so a guide
            // price of 158,800,000 is shown as 158.80万.
            double guidePrice = child.getGuidePrice() / 1000000.0;
            // Chooses one of three displays. With no sale price and no discount price, only the
            // guide price is shown. With no sale price but a discount, the guide price is shown
            // plus a red discount line. Any non-zero sale price is shown with the guide price
            // struck through in gray.
            if (child.getSalePrice() == 0 && child.getDiscountsPrice() == 0) {
                //只有官方指导价
                ((ChildHolder) holder).child_guide_price.setVisibility(View.GONE);
                //显示指导价：
                ((ChildHolder) holder).child.setVisibility(View.VISIBLE);
                ((ChildHolder) holder).child.setText("指导价 ");
                ((ChildHolder) holder).child_sale_price.setText(priceFormat.format(guidePrice) + "万");
                ((ChildHolder) holder).child_guide_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                //隐藏指导价 灰色
                ((ChildHolder) holder).child_guide.setVisibility(View.GONE);

            } else if (child.getSalePrice() == 0 && child.getDiscountsPrice() != 0) {
                //有官方指导价和综合优惠价,没有经销商报价
                //显示综合优惠价文本
                ((ChildHolder) holder).child_guide_price.setVisibility(View.VISIBLE);
                //显示指导价：
                ((ChildHolder) holder).child.setVisibility(View.VISIBLE);
                ((ChildHolder) holder).child.setText("指导价 ");
                ((ChildHolder) holder).child_sale_price.setText(priceFormat.format(guidePrice) + "万");
                //综合优惠价显示红色
                double discountPrice = child.getDiscountsPrice() / 1000000.0;
                // Only the discount line uses roundedPriceFormat, so a value of 0.125 shows as
                // 0.13 here but as 0.12 in the other lines.
                String discountsPrice = "   综合优惠 " + roundedPriceFormat.format(discountPrice) + "万";
                ((ChildHolder) holder).child_guide_price.setText(discountsPrice);
                ((ChildHolder) holder).child_guide_price.setTextColor(Color.parseColor("#FC3122"));
                ((ChildHolder) holder).child_guide_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                //隐藏指导价 灰色
                ((ChildHolder) holder).child_guide.setVisibility(View.GONE);
            } else if (child.getSalePrice() != 0 && child.getDiscountsPrice() == 0 || child.getSalePrice() != 0 && child.getDiscountsPrice() != 0) {
                //显示指导价：灰色
                ((ChildHolder) holder).child_guide_price.setVisibility(View.VISIBLE);
                ((ChildHolder) holder).child_guide.setVisibility(View.VISIBLE);

                ((ChildHolder) holder).child.setVisibility(View.GONE);
                ((ChildHolder) holder).child.setText("指导价 ");
                // When the raw sale price equals the raw guide price, the nested check below
                // replaces the struck-through pair with a single red guide price and hides the
                // gray labels.
                double salePrice = child.getSalePrice() / 1000000.0;
                ((ChildHolder) holder).child_sale_price.setText(priceFormat.format(salePrice) + "万");
                ((ChildHolder) holder).child_guide_price.setText(priceFormat.format(guidePrice) + "万");
                //中间划线
                ((ChildHolder) holder).child_guide_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                ((ChildHolder) holder).child_guide_price.setTextColor(Color.parseColor("#909090"));
                //如果指导价等于经销商报价,只显示指导价(红色）
                if (child.getSalePrice() == child.getGuidePrice()) {
                    //只有官方指导价，并且显示红色
                    ((ChildHolder) holder).child_sale_price.setText(priceFormat.format(guidePrice) + "万");
                    ((ChildHolder) holder).child_sale_price.setTextColor(Color.parseColor("#FC3122"));
                    //隐藏非指导价的灰色文字
                    ((ChildHolder) holder).child_guide.setVisibility(View.GONE);
                    ((ChildHolder) holder).child.setVisibility(View.VISIBLE);
                    ((ChildHolder) holder).child.setText("指导价 ");
                    ((ChildHolder) holder).child_guide_price.setVisibility(View.GONE);
                }
            }

            // Each tag is followed by a space, so [a, b] gives "a b ". A null or empty list shows
            // a placeholder instead.
            List<String> list = child.getShowParamConfigs();
            textBuilder.delete(0,textBuilder.length());
            if (list != null && list.size() > 0) {
                for (String str : list) {
                    textBuilder.append(str + " ");
                }
                ((ChildHolder) holder).child_info.setText(textBuilder.toString());
            } else {
                ((ChildHolder) holder).child_info.setText("暂无");
            }

            ((ChildHolder) holder).childContent.setOnClickListener(view -> {
                // The listener receives the bean captured at bind time, not the position.
                if (listener != null) listener.onCarClick(child);
            });
        } else if (holder instanceof GroupHolder) {
            // Group rows always get a 1dp bottom gap, and the cast below relies on type-1 entries
            // being CarGroupBean instances.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ((GroupHolder) holder).groupContent.getLayoutParams();
            params.setMargins(0, 0, 0, AppUtils.dp2px(1.0F));
            ((GroupHolder) holder).groupContent.setLayoutParams(params);
            CarGroupBean group = (CarGroupBean) carBaseBeans.get(position - 1);
            ((GroupHolder) holder).tv_tittle.setText(group.getIndexTittle());
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, so an empty carBaseBeans still yields a count of 1.
        return carBaseBeans.size() + 1;
    }

    /**
     * Receives header, brand and car-model taps; when the listener is null, every tap is ignored.
     */
    public interface OnBrandClickListener {
        void onHeadMoreClick(int pos);

        void onCarClick(CarChildBean child);

        /**
         * pos is an index into brandBeans between 0 and 9.
         */
        void onBrandClick(int pos);
    }

    public class HeadHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cbl_header)
        FixGridLayout cbl_header;
        @BindView(R.id.rl_brand_more)
        RelativeLayout rl_brand_more;

        public HeadHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class GroupHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tittle)
        TextView tv_tittle;
        @BindView(R.id.rl_brand_group)
        RelativeLayout groupContent;

        public GroupHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public class ChildHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_brand_child_guide)
        TextView child_guide;
        @BindView(R.id.tv_brand_child)
        TextView child;

        public ChildHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
