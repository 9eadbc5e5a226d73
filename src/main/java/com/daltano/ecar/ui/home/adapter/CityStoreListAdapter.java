/*
 * Binds each store record to a list row that shows the store's name, phone, image, a full address
 * joined from province, city, area and detail, and a distance in kilometres. Tapping the distance
 * opens the map screen with the store's coordinates, name and address. Tapping the row body opens
 * the store detail screen for the store's id. BaseQuickAdapter recycles rows, so convert sets
 * every text and listener again on each bind.
 */
package com.daltano.ecar.ui.home.adapter;

import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daltano.ecar.R;
import com.daltano.ecar.app.MyApplication;
import com.daltano.ecar.core.Model.home.CityStoreBean;
import com.daltano.ecar.ui.home.activity.CityStoreActivity;
import com.daltano.ecar.ui.map.MapActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;

//        门店列表适配器
public class CityStoreListAdapter extends BaseQuickAdapter<CityStoreBean, BaseViewHolder> {

    public CityStoreListAdapter() {
        super(R.layout.item_car_city_store_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityStoreBean item) {
//        拼接完整地址
        String address = item.getProvince() + item.getCity() + item.getArea() + item.getAddressDetail();
        // The coordinates are read once here, and the map click listener below captures them.
        double longitude = item.getLongitude();
        double latitude = item.getLatitude();

        // The distance is shown only when neither the store distance nor the app's stored
        // longitude is -1. Otherwise the text is set to empty, so a recycled row does not keep an
        // old distance.
        if (item.getDistance() != -1 && MyApplication.Longitude != -1) {
            // The distance is divided by 1000 and rounded half-up to one decimal, with a leading
            // zero kept. For example, 1250 gives "1.3km" and 40 gives "0.0km".
            DecimalFormat df = new DecimalFormat("#0.0");
            df.setRoundingMode(RoundingMode.HALF_UP);
            helper.setText(R.id.tv_city_show_dis, df.format((item.getDistance() / 1000.0)) + "km");
        } else {
            helper.setText(R.id.tv_city_show_dis, "");
        }


        ImageView storeImage = helper.getView(R.id.iv_city_store);
        Glide.with(mContext).load(item.getShowImgPath()).into(storeImage);
        helper.setText(R.id.tv_city_show_title, item.getName())
                .setText(R.id.tv_city_show_phone, item.getShopPhone())
                .setText(R.id.tv_city_show_address, address);

//        跳转到门店地图
        helper.setOnClickListener(R.id.tv_city_show_dis, view -> {
            Intent intent = new Intent(mContext, MapActivity.class);
            intent.putExtra("MarkerTitle", item.getName());
            intent.putExtra("Longitude", longitude);
            intent.putExtra("Latitude", latitude);
            intent.putExtra("address", address);
            mContext.startActivity(intent);
        });
//        跳转到门店详情
        helper.setOnClickListener(R.id.ll_city_show_content, view -> {
            Intent intent = new Intent(mContext, CityStoreActivity.class);
            intent.putExtra("id", item.getId());
            mContext.startActivity(intent);

        });

    }
}
