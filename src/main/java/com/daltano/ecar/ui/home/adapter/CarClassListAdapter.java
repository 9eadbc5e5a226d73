/*
 * Fills one row per car in a car class list: the name, a price block chosen from the guide, sale
 * and discount prices, a picture loaded by Glide, and a tap that opens CarDetailActivity with the
 * car's id. The row and arrow colors come from carType, which convert reads on every bind, so
 * setCarType must run before rows are bound, or the list must be refreshed afterwards. Each price
 * is divided by 1,000,000 and shown with two decimals and a 万 suffix.
 */
package com.daltano.ecar.ui.home.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltano.ecar.R;
import com.daltano.ecar.core.Model.car.CarDetailBean;
import com.daltano.ecar.ui.choice.activity.CarDetailActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class CarClassListAdapter extends BaseQuickAdapter<CarDetailBean, BaseViewHolder> {
    /**
     * Read on each bind: "suv", "family" and "business" give the red row with the first arrow
     * drawable, "discount" gives the blue row with the second, and any other value, null included,
     * sets neither.
     */
    private String carType;
    private final DecimalFormat priceFormat = new DecimalFormat("#0.00"); //价格保留两位小数
    /**
     * Switched to HALF_UP in the constructor, while priceFormat keeps DecimalFormat's default
     * HALF_EVEN, so 0.125 prints as 0.12 with priceFormat and 0.13 here; only the discount figure
     * uses this one.
     */
    private final DecimalFormat halfUpPriceFormat = new DecimalFormat("#0.00");  //半进法 保留两位小数

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public CarClassListAdapter() {
        super(R.layout.home_car_class_item);
        //四舍五入
        halfUpPriceFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CarDetailBean bean) {
        helper.setText(R.id.tv_name_car_class, bean.getName());
        TextView guidePriceView = helper.getView(R.id.tv_sale_price_car_class);
        TextView priceView = helper.getView(R.id.tv_price_car_class);
        TextView guideLabel = helper.getView(R.id.tv_sale_price_car);
        TextView priceLabel = helper.getView(R.id.tv_price_car);
        // Guide price in 万: 12345678 / 1000000 = 12.345678, printed as 12.35; casting before
        // dividing keeps the fraction even when the getter yields a whole-number type.
        double price = (double) bean.getGuidePrice() / 1000000;
        // Three cases, tested only as zero or nonzero: no sale and no discount shows the guide
        // price alone; a discount without a sale adds a red discount line; any nonzero sale price
        // shows the sale price over a struck-out guide price. Each branch sets the visibility of
        // all four price views because a row may be reused from another car.
        if (bean.getSalePrice() == 0 && bean.getDiscountsPrice() == 0) {//sale=0,Discounts=0
            priceLabel.setVisibility(View.VISIBLE);
            priceLabel.setText("指导价 ");
            priceView.setText(priceFormat.format(price) + "万");
            guidePriceView.setVisibility(View.INVISIBLE);
            guideLabel.setVisibility(View.GONE);
            // setFlags replaces the whole flag set, so a strike-through left by a reused row from
            // the sale branch is dropped here.
            guidePriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);//清除中划线
        } else if (bean.getSalePrice() == 0 && bean.getDiscountsPrice() != 0) {
            priceView.setText(priceFormat.format(price) + "万");
            priceLabel.setVisibility(View.VISIBLE);
            priceLabel.setText("指导价 ");
            double discountPrice = (double) bean.getDiscountsPrice() / 1000000;
            guidePriceView.setVisibility(View.VISIBLE);
            guidePriceView.setText("综合优惠 " + halfUpPriceFormat.format(discountPrice) + "万");
            guidePriceView.setTextColor(Color.parseColor("#FC3122"));
            guidePriceView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);//清除中划线
            guideLabel.setVisibility(View.GONE);
        } else if (bean.getSalePrice() != 0 && bean.getDiscountsPrice() == 0 || (bean.getSalePrice() != 0 && bean.getDiscountsPrice() != 0)) {
            double salePrice = (double) bean.getSalePrice() / 1000000;
            priceView.setText(priceFormat.format(salePrice) + "万");//单位
            priceLabel.setVisibility(View.VISIBLE);
            priceLabel.setText("售价 ");
            guideLabel.setVisibility(View.VISIBLE);
            guidePriceView.setVisibility(View.VISIBLE);
            guidePriceView.setText(priceFormat.format(price) + "万");//划掉的
            guidePriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //加中划线
            guidePriceView.setTextColor(Color.parseColor("#909090"));
            // A sale price equal to the guide price is shown as a plain guide price; the
            // struck-out view becomes INVISIBLE, which keeps its space, not GONE.
            if (bean.getSalePrice() == bean.getGuidePrice()) {
                priceView.setText(priceFormat.format(price) + "万");
                priceLabel.setVisibility(View.VISIBLE);
                priceLabel.setText("指导价 ");
                guideLabel.setVisibility(View.GONE);
                guidePriceView.setVisibility(View.INVISIBLE);
            }

        }
        ImageView carImage = helper.getView(R.id.iv_car_class);
        // Glide ties the load to mContext and, when the ImageView is reused, replaces the earlier
        // request for it.
        Glide.with(mContext).load(bean.getListImgPath()).into(carImage);

        //点击跳转到车辆详情
        helper.setOnClickListener(R.id.ll_hot, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this bind's bean, so a reused row opens the car it
                // currently shows, passed under "car_id".
                Intent intent = new Intent(mContext, CarDetailActivity.class);
                intent.putExtra("car_id", bean.getId());
                mContext.startActivity(intent);
            }
        });
        // row is the same ll_hot view that takes the click set above.
        RelativeLayout row = helper.getView(R.id.ll_hot);
        RelativeLayout go = helper.getView(R.id.rl_go);
        if ("suv".equals(carType)) {
            row.setBackgroundColor(Color.parseColor("#FC3122"));
            go.setBackground(mContext.getResources().getDrawable(R.drawable.car_class_list_go));
        } else if ("family".equals(carType)) {
            row.setBackgroundColor(Color.parseColor("#FC3122"));
            go.setBackground(mContext.getResources().getDrawable(R.drawable.car_class_list_go));
        } else if ("business".equals(carType)) {
            row.setBackgroundColor(Color.parseColor("#FC3122"));
            go.setBackground(mContext.getResources().getDrawable(R.drawable.car_class_list_go));
        } else if ("discount".equals(carType)) {
            row.setBackgroundColor(Color.parseColor("#5270F1"));
            go.setBackground(mContext.getResources().getDrawable(R.drawable.car_class_list_go2));
        }
    }
}
