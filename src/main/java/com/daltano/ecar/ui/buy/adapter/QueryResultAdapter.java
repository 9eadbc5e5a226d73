/*
 * Lists car search results: each ConditionCarBean becomes a row with an image, a name, price text
 * and a parameter summary, and tapping the row opens CarDetailActivity for that car.
 * onBindViewHolder chooses one of three price layouts depending on whether the sale and discount
 * prices are zero. It divides the stored values by 1,000,000 and formats them with two decimals
 * and a 万 suffix. One StringBuilder is shared by all binds and cleared each time, so binding has
 * to stay on a single thread.
 */
package com.daltano.ecar.ui.buy.adapter;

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
import com.daltano.ecar.core.Model.condition.ConditionCarBean;
import com.daltano.ecar.ui.choice.activity.CarDetailActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Declared with the base ViewHolder type, so binding casts to QueryResultHolder, the only holder
 * onCreateViewHolder makes.
 */
public class QueryResultAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private final List<ConditionCarBean> beans;
    /**
     * Keeps DecimalFormat's default HALF_EVEN rounding, while roundedPriceFormat uses HALF_UP and
     * is used only for the discount text; 0.125 formats as "0.12" here and as "0.13" there.
     */
    private final DecimalFormat priceFormat;
    private final DecimalFormat roundedPriceFormat;
    /**
     * Reused across binds to build the parameter line without a new builder per row.
     */
    private StringBuilder paramBuilder;
    private LayoutInflater inflater;

    public QueryResultAdapter(Context context, List<ConditionCarBean> beans) {
        this.context = context;
        this.beans = beans;
        priceFormat = new DecimalFormat("#0.00");
        roundedPriceFormat = new DecimalFormat("#0.00");
        roundedPriceFormat.setRoundingMode(RoundingMode.HALF_UP);
        paramBuilder = new StringBuilder();
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new QueryResultHolder(inflater.inflate(R.layout.car_item_query_result, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        ConditionCarBean bean = beans.get(position);
        Glide.with(context).load(beans.get(position).getListImgPath()).into(((QueryResultHolder) viewHolder).imageView);
        ((QueryResultHolder) viewHolder).tv_item_query_result_name.setText(beans.get(position).getName());
        // Example: a stored guide price of 123456789 becomes 123.456789 and is shown as "123.46万".
        double guidePrice = bean.getGuidePrice() / 1000000.0d;
        // With no sale and no discount price, the guide price is the main price and the second
        // line is hidden. Resetting the paint flags to anti-alias only removes a strike-through
        // left by a recycled row.
        if (bean.getSalePrice() == 0 && bean.getDiscountsPrice() == 0){
            //指导价
            ((QueryResultHolder) viewHolder).tv_guide.setText("指导价 ");
            ((QueryResultHolder) viewHolder).tv_guide.setVisibility(View.VISIBLE);

            ((QueryResultHolder) viewHolder).tv_item_query_result_price.setText(priceFormat.format(guidePrice) + "万");
            ((QueryResultHolder) viewHolder).tv_item_query_result_guide_price.setVisibility(View.GONE);
            ((QueryResultHolder) viewHolder).tv_item_query_result_guide_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);//取消划线
            ((QueryResultHolder) viewHolder).tv_item_query_result_guide.setVisibility(View.GONE);

        }else if (bean.getSalePrice() == 0 && bean.getDiscountsPrice() != 0){
            //综合优惠 优惠价为0
            ((QueryResultHolder) viewHolder).tv_item_query_result_price.setText(priceFormat.format(guidePrice) + "万");
            ((QueryResultHolder) viewHolder).tv_guide.setText("指导价 ");
            ((QueryResultHolder) viewHolder).tv_guide.setVisibility(View.VISIBLE);

            // Example: a stored discount of 12345 becomes 0.012345 and is shown as "   综合优惠 0.01万"
            // in red next to the guide price.
            double discountPrice = bean.getDiscountsPrice() / 1000000.0d;
            String discountText = "   综合优惠 "+ roundedPriceFormat.format(discountPrice) +"万";
            ((QueryResultHolder) viewHolder).tv_item_query_result_guide_price.setVisibility(View.VISIBLE);
            ((QueryResultHolder) viewHolder).tv_item_query_result_guide_price.setText(discountText);
            ((QueryResultHolder) viewHolder).tv_item_query_result_guide_price.setTextColor(Color.parseColor("#FC3122"));
            ((QueryResultHolder) viewHolder).tv_item_query_result_guide_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);//取消划线
            ((QueryResultHolder) viewHolder).tv_item_query_result_guide.setVisibility(View.GONE);

        }else if ((bean.getSalePrice() != 0 && bean.getDiscountsPrice() == 0) || (bean.getSalePrice() != 0 && bean.getDiscountsPrice() != 0)){
            //优惠价
            double salePrice = bean.getSalePrice() / 1000000.0d;
            ((QueryResultHolder) viewHolder).tv_item_query_result_price.setText(priceFormat.format(salePrice) + "万");
            ((QueryResultHolder) viewHolder).tv_item_query_result_guide.setVisibility(View.VISIBLE);

            ((QueryResultHolder) viewHolder).tv_guide.setText("指导价 ");
            ((QueryResultHolder) viewHolder).tv_guide.setVisibility(View.GONE);

            ((QueryResultHolder) viewHolder).tv_item_query_result_guide_price.setVisibility(View.VISIBLE);
            ((QueryResultHolder) viewHolder).tv_item_query_result_guide_price.setText(priceFormat.format(guidePrice) + "万");
            ((QueryResultHolder) viewHolder).tv_item_query_result_guide_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            ((QueryResultHolder) viewHolder).tv_item_query_result_guide_price.setTextColor(Color.parseColor("#909090"));
            // Runs inside the branch for any nonzero sale price, whatever the discount. It
            // compares the raw stored values, and when they are equal it undoes the struck-through
            // layout: it shows the guide price in red with its label and hides the second line.
            if(bean.getSalePrice() == bean.getGuidePrice()){
                //指导价
                ((QueryResultHolder) viewHolder).tv_item_query_result_price.setText(priceFormat.format(guidePrice) + "万");
                ((QueryResultHolder) viewHolder).tv_guide.setText("指导价 ");
                ((QueryResultHolder) viewHolder).tv_guide.setVisibility(View.VISIBLE);

                ((QueryResultHolder) viewHolder).tv_item_query_result_guide.setVisibility(View.GONE);
                ((QueryResultHolder) viewHolder).tv_item_query_result_price.setTextColor(Color.parseColor("#FC3122"));
                ((QueryResultHolder) viewHolder).tv_item_query_result_guide_price.setVisibility(View.GONE);
            }
        }

        // Parameters are joined with a space after each one, so ["2.0T", "SUV"] becomes "2.0T SUV
        // "; a null or empty list shows the placeholder "暂无" instead.
        List<String> showParamConfigs = beans.get(position).getShowParamConfigs();
        // Clears the shared builder so text from the previously bound row does not carry over.
        paramBuilder.delete(0, paramBuilder.length());
        if (showParamConfigs != null && showParamConfigs.size() > 0) {
            for (String param : showParamConfigs) {
                paramBuilder.append(param + " ");
            }
            ((QueryResultHolder) viewHolder).tv_item_query_result_detail.setText(paramBuilder.toString());
        } else {
            ((QueryResultHolder) viewHolder).tv_item_query_result_detail.setText("暂无");
        }
        ((QueryResultHolder) viewHolder).rl_brand_child_content.setOnClickListener(new View.OnClickListener() {
            // The position is captured at bind time, but the bean is read from the live list when
            // the click happens.
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CarDetailActivity.class);
                // CarDetailActivity receives the bean's id under the key "car_id".
                intent.putExtra("car_id",beans.get(position).getId());
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    public class QueryResultHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_item_query_result)
        ImageView imageView;
        @BindView(R.id.tv_item_query_result_name)
        TextView tv_item_query_result_name;
        @BindView(R.id.tv_item_query_result_price)
        TextView tv_item_query_result_price;
        @BindView(R.id.tv_item_query_result_detail)
        TextView tv_item_query_result_detail;
        @BindView(R.id.rl_brand_child_content)
        RelativeLayout rl_brand_child_content;
        @BindView(R.id.tv_item_query_result_guide_price)
        TextView tv_item_query_result_guide_price;
        @BindView(R.id.tv_item_query_result_guide)
        TextView tv_item_query_result_guide;
        @BindView(R.id.tv_item_query_result)
        TextView tv_guide;

        public QueryResultHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView by id. It must run before onBindViewHolder
            // touches any of those fields.
            ButterKnife.bind(this, itemView);
        }
    }

}
