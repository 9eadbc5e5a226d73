/*
 * Shows one city store's detail page as a single RecyclerView list. Position 0 is a header with an
 * image banner, a page counter, an HTML introduction in a WebView, the name, the address and the
 * distance; each later position is one car from carList, offset by one. getItemViewType picks the
 * holder kind from the position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. setData swaps the store and cars without notifying the RecyclerView.
 * Car prices are divided by 1,000,000 and shown with a 万 suffix.
 */
package com.daltano.ecar.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daltano.ecar.R;
import com.daltano.ecar.app.MyApplication;
import com.daltano.ecar.core.Model.home.CityDetailCarBean;
import com.daltano.ecar.core.Model.home.CityDetailbean;
import com.daltano.ecar.ui.choice.activity.CarDetailActivity;
import com.daltano.ecar.ui.choice.activity.CarPictureActivity;
import com.daltano.ecar.ui.map.MapActivity;
import com.daltano.ecar.utils.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 城市门店详情页面Adapter
 */
public class CityStoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null, and the header then binds nothing; carList must not be null, because
     * getItemCount and the header's title check call size() on it.
     */
    private CityDetailbean shopDetail;
    private List<CityDetailCarBean> carList;
    private DecimalFormat priceFormat;//单价保留两位小数
    /**
     * Set to HALF_UP in the constructor, while priceFormat keeps the default HALF_EVEN: 0.125
     * prints as 0.13 here and 0.12 there. Only the discount figure uses it.
     */
    private DecimalFormat halfUpPriceFormat;//单价保留两位小数
    /**
     * Holds only the last value getItemViewType returned; the onCreateViewHolder parameter of the
     * same name shadows it, so nothing else reads it.
     */
    private int viewType; //是head还是item
    /**
     * One builder shared by all car rows and emptied at the start of each bind; this works because
     * RecyclerView binds rows one at a time on the main thread.
     */
    private StringBuilder paramBuilder; //拼接展示车辆参数

    public CityStoreAdapter(Context context, CityDetailbean bean, List<CityDetailCarBean> list) {
        this.context = context;
        this.shopDetail = bean;
        this.carList = list;
        inflater = LayoutInflater.from(context);
        priceFormat = new DecimalFormat("#0.00"); //价格保留两位小数
        halfUpPriceFormat = new DecimalFormat("#0.00");  //半进法 保留两位小数
        halfUpPriceFormat.setRoundingMode(RoundingMode.HALF_UP);    //四舍五入
        paramBuilder = new StringBuilder();
    }

    /**
     * Replaces the references only; the list shows the new data after the caller triggers a
     * refresh such as notifyDataSetChanged.
     */
    public void setData(CityDetailbean bean, List<CityDetailCarBean> list) {
        this.shopDetail = bean;
        this.carList = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the header at position 0 and type 1 is every car row; onCreateViewHolder
        // switches on the same two values.
        if (position == 0)
            viewType = 0;
        else
            viewType = 1;
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new CityStoreHeaderHolder(
                    inflater.inflate(R.layout.city_item_header, parent, false));
        } else {
            return new CityStoreItemHolder(
                    inflater.inflate(R.layout.city_item_view, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CityStoreHeaderHolder) {
            if (shopDetail != null) {
                final String url = shopDetail.getImgPath() == null ? "" : shopDetail.getImgPath();
                // imgPath holds comma-separated URLs. For "a,b,c" the banner gets 3 pages and a
                // delay of 3 * 800 = 2400 ms. A missing path is taken as "".
                List images = Arrays.asList(url.split(","));
                ((CityStoreHeaderHolder) holder).cs_banner.setImageLoader(new GlideImageLoader()).setBannerStyle(BannerConfig.NOT_INDICATOR).setImages(images)
                        .isAutoPlay(true).setDelayTime(images.size()*800).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Passes the whole comma-separated string, not the split list, to the
                        // picture screen under "imageUrls".
                        Intent intent = new Intent(context, CarPictureActivity.class);
                        intent.putExtra("imageUrls", url);
                        context.startActivity(intent);
                    }
                }).start();
                ((CityStoreHeaderHolder) holder).cs_indicator.setText("1" + "/" + images.size());
                ((CityStoreHeaderHolder) holder).cs_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    // position is zero-based, so the third of three pages shows "3/3".
                    @Override
                    public void onPageSelected(int position) {
                        ((CityStoreHeaderHolder) holder).cs_indicator.setText(position + 1 + "/" + images.size());
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                // The settings are applied on every header bind before the load. The introduction
                // is loaded as an HTML string with a null base URL, so relative links in it have
                // no site to resolve against.
                configureWebView(((CityStoreHeaderHolder) holder).cs_intro);
                ((CityStoreHeaderHolder) holder).cs_intro.loadDataWithBaseURL(null, formatIntroHtml(shopDetail.getShopIntroduction()), "text/html", "UTF-8", null);
                // The on-sale title shows only when there is at least one car; the cars themselves
                // take positions 1 to size().
                if (carList.size() == 0) {//没有在售车辆时隐藏标题
                    ((CityStoreHeaderHolder) holder).onSale_tittle.setVisibility(View.GONE);
                } else {
                    ((CityStoreHeaderHolder) holder).onSale_tittle.setVisibility(View.VISIBLE);
                }
                ((CityStoreHeaderHolder) holder).tv_city_store_detail_name.setText(shopDetail.getName());
                //省市区+详细地址
                ((CityStoreHeaderHolder) holder).tv_store_detail_address.setText(shopDetail.getProvince() + shopDetail.getCity() + shopDetail.getArea() + shopDetail.getAddressDetail());
                //用户未开启或拒绝定位 经纬度就返回-1，距离就不显示。值返回-1
                if (shopDetail.getDistance() != -1 && MyApplication.Longitude != -1) {
                    // Shown only when neither the store distance nor MyApplication.Longitude is
                    // -1, otherwise the text is emptied. The value is divided by 1000 for the km
                    // label: 1250 becomes 1.25 and prints as 1.3km under HALF_UP.
                    DecimalFormat numberFormat = new DecimalFormat("#0.0");
                    numberFormat.setRoundingMode(RoundingMode.HALF_UP);
                    double dis = shopDetail.getDistance() / 1000.0;
                    ((CityStoreHeaderHolder) holder).tv_city_store_detail_dis.setText(numberFormat.format(dis) + "km");
                } else {
                    ((CityStoreHeaderHolder) holder).tv_city_store_detail_dis.setText("");
                }

                //点击距离打开地图
                ((CityStoreHeaderHolder) holder).tv_city_store_detail_dis.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is set even when the distance text is empty, so the blank
                        // view still opens the map with the store's name, full address and
                        // coordinates.
                        Intent intent = new Intent(context, MapActivity.class);
                        intent.putExtra("MarkerTitle", shopDetail.getName());
                        intent.putExtra("address", shopDetail.getProvince() + shopDetail.getCity() + shopDetail.getArea() + shopDetail.getAddressDetail());
                        intent.putExtra("Longitude", shopDetail.getLongitude());
                        intent.putExtra("Latitude", shopDetail.getLatitude());
                        context.startActivity(intent);
                    }
                });
            }
        } else if (holder instanceof CityStoreItemHolder) {
            // position - 1 skips the header, so position 1 reads carList.get(0).
            final CityDetailCarBean bean = carList.get(position - 1);
            Glide.with(context).load(bean.getListImgPath()).into(((CityStoreItemHolder) holder).carPic);
            ((CityStoreItemHolder) holder).carName.setText(bean.getName());
            // Dividing by 1000000.0 forces floating-point division: 23800000 gives 23.8, shown as
            // 23.80万.
            double price = bean.getGuidePrice()/1000000.0;
                // Same three zero-or-nonzero cases: neither price set, a discount only, or any
                // nonzero sale price, where the discount is not shown. Each branch sets the
                // visibility of guideLeft, guidePirce and guide because the holder may come from
                // another car.
                if (bean.getSalePrice() == 0 && bean.getDiscountsPrice() == 0) {//sale=0,Discounts=0
                    ((CityStoreItemHolder) holder).guideLeft.setVisibility(View.VISIBLE);
                    ((CityStoreItemHolder) holder).guideLeft.setText("指导价 ");
                    ((CityStoreItemHolder) holder).carSales.setText(priceFormat.format(price) + "万");
                    ((CityStoreItemHolder) holder).guidePirce.setVisibility(View.GONE);
                    ((CityStoreItemHolder) holder).guide.setVisibility(View.GONE);
                    ((CityStoreItemHolder) holder).guidePirce.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);//清除中划线
                }else if (bean.getSalePrice() == 0 && bean.getDiscountsPrice() != 0) {
                    ((CityStoreItemHolder) holder).carSales.setText(priceFormat.format(price) + "万");
                    ((CityStoreItemHolder) holder).guideLeft.setVisibility(View.VISIBLE);
                    ((CityStoreItemHolder) holder).guideLeft.setText("指导价 ");
                    double discountPrice = (double) bean.getDiscountsPrice() / 1000000;
                    ((CityStoreItemHolder) holder).guidePirce.setVisibility(View.VISIBLE);
                    ((CityStoreItemHolder) holder).guidePirce.setText("   综合优惠 " + halfUpPriceFormat.format(discountPrice) + "万");
                    ((CityStoreItemHolder) holder).guidePirce.setTextColor(Color.parseColor("#FC3122"));
                    ((CityStoreItemHolder) holder).guidePirce.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);//清除中划线
                    ((CityStoreItemHolder) holder).guide.setVisibility(View.GONE);
                } else if (bean.getSalePrice() != 0 && bean.getDiscountsPrice() == 0 || (bean.getSalePrice() != 0 && bean.getDiscountsPrice() != 0)) {
                    // Here guideLeft is hidden and the struck-out guide price in guidePirce sits
                    // next to the visible guide label.
                    double salePrice = (double) bean.getSalePrice() / 1000000;
                    ((CityStoreItemHolder) holder).carSales.setText(priceFormat.format(salePrice) + "万");//单位
                    ((CityStoreItemHolder) holder).guideLeft.setVisibility(View.GONE);
                    ((CityStoreItemHolder) holder).guideLeft.setText("指导价 ");
                    ((CityStoreItemHolder) holder).guidePirce.setVisibility(View.VISIBLE);
                    ((CityStoreItemHolder) holder).guide.setVisibility(View.VISIBLE);
                    ((CityStoreItemHolder) holder).guidePirce.setText(priceFormat.format(price) + "万");//划掉的
                    ((CityStoreItemHolder) holder).guidePirce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //加中划线
                    ((CityStoreItemHolder) holder).guidePirce.setTextColor(Color.parseColor("#909090"));
                    // A sale price equal to the guide price shows as a plain guide price:
                    // guideLeft comes back, guide and guidePirce become GONE, and carSales turns
                    // red.
                    if (bean.getSalePrice() == bean.getGuidePrice()) {
                        ((CityStoreItemHolder) holder).carSales.setText(priceFormat.format(price) + "万");
                        ((CityStoreItemHolder) holder).guideLeft.setVisibility(View.VISIBLE);
                        ((CityStoreItemHolder) holder).guideLeft.setText("指导价 ");
                        ((CityStoreItemHolder) holder).guide.setVisibility(View.GONE);
                        ((CityStoreItemHolder) holder).carSales.setTextColor(Color.parseColor("#FC3122"));
                        ((CityStoreItemHolder) holder).guidePirce.setVisibility(View.GONE);
                    }
                }

            List<String> params = bean.getShowParamConfigs();
            // Emptying the shared builder first keeps an earlier car's parameters out of this row.
            paramBuilder.delete(0, paramBuilder.length());
            // A null or empty list shows 暂无; otherwise each entry is followed by one space, so
            // ["2.0T", "SUV"] gives "2.0T SUV ".
            if (params != null && params.size() > 0) {
                for (String s : params) {
                    paramBuilder.append(s + " ");
                }
                ((CityStoreItemHolder) holder).carIntro.setText(paramBuilder.toString());
            } else {
                ((CityStoreItemHolder) holder).carIntro.setText("暂无");
            }
            ((CityStoreItemHolder) holder).content.setOnClickListener(view -> {
                // The lambda captures this row's bean, so the detail page gets the id of the car
                // shown, under "car_id".
                Intent intent = new Intent(context, CarDetailActivity.class);
                intent.putExtra("car_id", bean.getId());
                context.startActivity(intent);
            });
        }
    }

    /**
     * Enables JavaScript, pinch zoom without on-screen buttons, overlay scroll bars and network
     * images. Setting a plain WebViewClient makes links open inside this WebView, not in a
     * separate browser.
     */
    private void configureWebView(WebView cs_intro) {
        cs_intro.getSettings().setJavaScriptEnabled(true);//是否支持js
        cs_intro.getSettings().setBuiltInZoomControls(true);//设置具有缩放功能
        cs_intro.getSettings().setDisplayZoomControls(false);//隐藏基于触屏的缩放控制
        cs_intro.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        cs_intro.setWebChromeClient(new WebChromeClient());
        cs_intro.setWebViewClient(new WebViewClient());
        cs_intro.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
        cs_intro.getSettings().setBlockNetworkImage(false);// 允许加载网络图片
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cs_intro.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    /**
     * Parses the introduction with Jsoup and sets every img to width 100% and height auto,
     * replacing any sizes it had, so pictures scale to the WebView's width. It returns the full
     * document, with the html, head and body that Jsoup adds around a fragment.
     */
    private String formatIntroHtml(String introductionDesc) {
        Document doc = Jsoup.parse(introductionDesc);
        Elements elements = doc.select("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }


    @Override
    public int getItemCount() {
        // One extra slot for the header, so an empty carList still gives a one-row list.
        return carList.size() + 1;
    }

    /**
     * Car row holder; ButterKnife.bind fills these fields through
     * CityStoreAdapter$CityStoreItemHolder_ViewBinding, which assigns them directly, so they must
     * not be private.
     */
    public class CityStoreItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_city_store_detail_car_pic)
        ImageView carPic;
        @BindView(R.id.tv_city_store_detail_car_name)
        TextView carName;
        @BindView(R.id.tv_city_store_detail_car_sale)
        TextView carSales;
        @BindView(R.id.tv_city_store_detail_car_intro)
        TextView carIntro;
        @BindView(R.id.rl_city_store_item_content)
        RelativeLayout content;
        @BindView(R.id.tv_city_store_detail_guide_price)
        TextView guidePirce;
        @BindView(R.id.tv_city_store_detail_guide)
        TextView guide;
        @BindView(R.id.tv_city_store_detail_car)
        TextView guideLeft;


        public CityStoreItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header holder, bound through CityStoreAdapter$CityStoreHeaderHolder_ViewBinding in the same
     * way; only position 0 gets one.
     */
    public class CityStoreHeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.city_store_detail_banner)
        Banner cs_banner;
        @BindView(R.id.tv_city_store_detail_indicator)
        TextView cs_indicator;
        @BindView(R.id.tv_city_store_detail_intro)
        WebView cs_intro;
        @BindView(R.id.rl_city_store_onsale_tittle)
        RelativeLayout onSale_tittle;
        @BindView(R.id.tv_city_store_detail_name)
        TextView tv_city_store_detail_name;
        @BindView(R.id.tv_store_detail_address)
        TextView tv_store_detail_address;
        @BindView(R.id.tv_city_store_detail_dis)
        TextView tv_city_store_detail_dis;

        public CityStoreHeaderHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
