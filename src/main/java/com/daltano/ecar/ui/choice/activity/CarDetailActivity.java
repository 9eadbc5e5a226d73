/*
 * Shows the details of one car and lets the user mark it as a favorite, share it, or jump to
 * related screens. initViews reads the car id and origin code from the Intent and asks the
 * presenter to load the detail, sending the coordinates held in MyApplication. The presenter
 * answers through showCarDetail, which fills the banner, prices, finance summary, parameter rows,
 * introduction and first listed shop, and through showFinancialConfigs, which fills the
 * service-fee table. Click handlers read the fields those callbacks set (carId, collected, shop
 * data, financePlans), so they act on default values until the detail has loaded. When the
 * activity is destroyed after a favorite removal, and it was opened with origin 1, it sends a
 * local broadcast.
 */
package com.daltano.ecar.ui.choice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.example.zhouwei.library.CustomPopWindow;
import com.daltano.ecar.R;
import com.daltano.ecar.app.MyApplication;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.base.activity.AbstractRootActivity;
import com.daltano.ecar.contract.car.MineContract;
import com.daltano.ecar.presenter.choice.CarDetailPresenter;
import com.daltano.ecar.core.Model.Mine.CollectSuccBean;
import com.daltano.ecar.core.Model.Mine.LogoutBean;
import com.daltano.ecar.core.Model.car.CarDetailBean;
import com.daltano.ecar.core.Model.home.CarFinancalConfig;
import com.daltano.ecar.ui.choice.adapter.PopServiceAdapter;
import com.daltano.ecar.ui.home.activity.CityStoreActivity;
import com.daltano.ecar.ui.home.activity.CityStoreListActivity;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.ui.map.MapActivity;
import com.daltano.ecar.utils.GlideImageLoader;
import com.daltano.ecar.utils.LocalBroadcastHelper;
import com.daltano.ecar.utils.ToastUtils;
import com.daltano.ecar.utils.system.StatusBarUtil;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Implements MineContract.View so the presenter can deliver the detail, the favorite results, the
 * share result and the finance configs through the show* callbacks below.
 */
public class CarDetailActivity extends AbstractRootActivity<CarDetailPresenter> implements MineContract.View {
    /**
     * Id taken from the loaded detail rather than the Intent, and used for favorites, the share
     * link and the settings screen; it stays 0 until showCarDetail runs.
     */
    private long carId;

    /**
     * Mirrors the server's favorite state and decides whether a tap on the heart removes or adds
     * the favorite.
     */
    private boolean collected = false;

    /**
     * Set true only by a successful removal and cleared again by a later successful add, so it
     * ends true only when the last change was a removal; onDestroy reads it.
     */
    private boolean collectChanged = false;

    @BindView(R.id.tv_car_detail_car_info)
    TextView carInfo;

    @BindView(R.id.car_detail_banner)
    Banner banner;

    @BindView(R.id.tv_car_name)
    TextView tv_car_name;

    @BindView(R.id.tv_car_detail_guide_price_top)
    TextView tv_car_guide_price_top;

    //金融方案区域
    @BindView(R.id.ll_car_detail_down_payment)
    LinearLayout downPaymentContent;
    @BindView(R.id.tv_car_detail_pic_number)
    TextView picNumber;
    @BindView(R.id.tv_car_detail_down_payment)
    TextView downpayment;
    @BindView(R.id.tv_car_detail_month_price)
    TextView monthPrice;
    @BindView(R.id.tv_car_detail_period)
    TextView period;

    @BindView(R.id.ll_car_detail)
    RelativeLayout ll_car_detail;
    @BindView(R.id.iv_collection)
    ImageView ivCollect;
    @BindView(R.id.tv_car_real)
    TextView tv_car_real;
    @BindView(R.id.ll_car_setting_content)
    LinearLayout ll_car_setting_content;

    @BindView(R.id.tv_show_service_instruction)
    TextView serverCharge;

    //车辆价格
    @BindView(R.id.tv_car_real_price)
    TextView tv_car_real_price;

    //指导价
    @BindView(R.id.tv_car_detail_guide_price)
    TextView guide_price;

    //门店的信息
    @BindView(R.id.tv_car_detail_sale_store_all)
    TextView tv_city_store_all;
    @BindView(R.id.iv_city_store)
    ImageView iv_city_store;
    @BindView(R.id.tv_city_show_title)
    TextView tv_city_store_title;
    @BindView(R.id.tv_city_show_dis)
    TextView tv_city_store_dis;
    @BindView(R.id.tv_city_show_address)
    TextView tv_city_store_address;
    @BindView(R.id.tv_city_show_phone)
    TextView tv_city_store_phone;
    @BindView(R.id.view_car_detail_sb_holder)
    View sb_holder;

    /**
     * Assigned only when the detail has at least one supported down-payment ratio; otherwise it
     * stays null and goToFinanceDetail shows a toast instead.
     */
    private List<CarDetailBean.FinancePlanesBean> financePlans;

    /**
     * Origin code from the "from" extra, defaulting to 0; only the value 1 allows the broadcast in
     * onDestroy.
     */
    private int fromPage = 0;
    //分享内容
    private String shareText = "好友向您推荐了汽车!";
    /**
     * First entry of the comma-separated image list, used as the share image; it stays empty until
     * the banner is set up.
     */
    private String firstImageUrl = "";
    /**
     * Id from the "car_id" extra, or -1 when absent; it is reused for reloads and for the shop
     * list screen.
     */
    private long requestCarId;
    /**
     * Backing list handed to PopServiceAdapter each time the popup opens; it stays empty until
     * showFinancialConfigs fills it.
     */
    private List<CarFinancalConfig> financeConfigs = new ArrayList<>();
    /**
     * -1 means no shop has been bound, and goToCityStore ignores taps while it holds that value.
     */
    private long shopId = -1;
    private double shopLongitude;
    private double shopLatitude;
    private String shopAddress;
    private String shopName;
    private int shopCount;
    /**
     * Both formats keep two decimals, but only roundedPriceFormat uses HALF_UP; DecimalFormat
     * otherwise rounds HALF_EVEN, so 0.125 gives "0.12" here and "0.13" there.
     */
    private DecimalFormat priceFormat;
    private DecimalFormat roundedPriceFormat;
    @BindView(R.id.tv_car_detail_finance_all)
    TextView tv_car_detail_finance_all;
    @BindView(R.id.tv_finance_0)
    TextView tv_finance_0;
    private String carName;
    String[] serviceChargeTable = {"车辆指导价", "服务费", "15万以下", "3000元",
            "15(含)-25万", "4000元", "25(含)-35万", "5000元", "35(含)万以上",
            "6000元"};

    /**
     * 依赖注入
     */
    @Override
    protected void injectDependencies() {
        getActivityComponent().visitCarDetailActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_car_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Sizes the status-bar spacer before the presenter request starts, so the layout is
        // already settled when the data arrives.
        updateViewState();
        fromPage = getIntent().getIntExtra("from", 0);
        // A missing extra yields -1, and that value is still sent to the presenter unchanged.
        requestCarId = getIntent().getLongExtra("car_id", -1);
        priceFormat = new DecimalFormat("#0.00");
        roundedPriceFormat = new DecimalFormat("#0.00");
        roundedPriceFormat.setRoundingMode(RoundingMode.HALF_UP);
        // The request is asynchronous; its results arrive through showCarDetail and the other View
        // callbacks.
        presenter.loadCarDetail(this, requestCarId,
                MyApplication.Longitude, MyApplication.Latitude);
    }

    @Override
    protected void onReloadClick() {
        // Repeats the original request with the same car id and the current application
        // coordinates.
        presenter.loadCarDetail(this, requestCarId,
                MyApplication.Longitude, MyApplication.Latitude);
    }

    private void updateViewState() {
        StatusBarUtil.setStatusBarDarkMode(true, this);
        adjustStatusBarHolder();
    }

    private void adjustStatusBarHolder() {
        // Gives the spacer view exactly the status bar's height so the content below starts under
        // it; the LinearLayout params assume the spacer's parent is a LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(this));
        sb_holder.setLayoutParams(params);
    }

    @Override
    public void showCarDetail(CarDetailBean bean) {
        // Switches the page from its loading state to the content before any views are bound.
        showContent();
        carId = bean.getId();
        collected = bean.isCollect();
        updateCollectIcon();
        Log.d("Hg", "car_id----" + carId);
        // The binding order matters: setupBanner sets firstImageUrl for sharing, and bindPriceInfo
        // sets carName and shareText, which the picture screen and the share text use.
        setupBanner(bean);
        bindPriceInfo(bean);
        bindParamInfos(bean);
        bindIntroduction(bean);
        bindShopInfo(bean);
    }

    private void updateCollectIcon() {
        // Picks the filled or empty heart from the collected flag delivered with the detail.
        if (collected) {
            ivCollect.setImageResource(R.mipmap.collection_selected_icon);
        } else {
            ivCollect.setImageResource(R.mipmap.collection_default_icon);
        }
    }

    @Override
    public void showFlag(Boolean flag) {
        if (flag) {
            ToastUtils.show("取消收藏成功!");
            ivCollect.setImageResource(R.mipmap.collection_default_icon);
            collected = false;
            collectChanged = true;
        }
    }

    @Override
    public void showShareCarResult(LogoutBean logoutBean) {
        Log.v("Hg", "分享汽车成功");
    }

    @Override
    public void showCollectResult(CollectSuccBean collectSuccBean) {
        // A successful add clears collectChanged, so a remove followed by a re-add sends no
        // broadcast on exit.
        ivCollect.setImageResource(R.mipmap.collection_selected_icon);
        collected = true;
        collectChanged = false;
        ToastUtils.show("收藏成功!");
    }

    @OnClick(R.id.iv_share)
    public void goToShare() {
        // The share sheet is inflated fresh on every tap and anchored to the bottom of the root
        // layout with the background dimmed to 0.4 alpha.
        View shareView = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        final CustomPopWindow popupWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(shareView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .size(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(ll_car_detail, Gravity.BOTTOM, 0, 0);
        shareView.findViewById(R.id.iv_share_cancel).setOnClickListener(v -> {
            popupWindow.dissmiss();
        });
        shareView.findViewById(R.id.rl_share_weixin).setOnClickListener(v -> {
            // Each platform row starts the share for its platform and then closes the sheet; the
            // cancel row only closes it.
            shareToPlatform(Wechat.NAME);
            popupWindow.dissmiss();
        });
        shareView.findViewById(R.id.rl_share_weixin_moments).setOnClickListener(v -> {
            shareToPlatform(WechatMoments.NAME);
            popupWindow.dissmiss();
        });
        shareView.findViewById(R.id.rl_share_qq).setOnClickListener(v -> {
            shareToPlatform(QQ.NAME);
            popupWindow.dissmiss();
        });
        shareView.findViewById(R.id.rl_share_qzone).setOnClickListener(v -> {
            shareToPlatform(QZone.NAME);
            popupWindow.dissmiss();
        });
    }


    @OnClick(R.id.rl)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.iv_collection)
    public void collectionCar() {
        // The favorite is toggled only when AppConfig.loggedIn is true. Otherwise the login screen
        // opens and no request is sent.
        if (AppConfig.loggedIn) {
            if (collected) {
                // The removal call takes the id as a String while the add call takes the long.
                presenter.removeFavorite(this, carId + "");
            } else {
                presenter.addFavorite(this, carId);
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }


    @OnClick({R.id.rl_setting_more, R.id.tv_setting_more})
    public void showSettingMore() {
        Intent intent = new Intent(this, CarSettingMoreActivity.class);
        // Passes the id from the loaded detail, not requestCarId, so before loading it sends 0.
        intent.putExtra("car_id", carId);
        startActivity(intent);
    }

    @OnClick(R.id.ll_car_detail_city_store)
    public void goToCityStore() {
        if (shopId != -1) {
            // Opens the first listed shop, whose id bindShopInfo stored.
            Intent intent = new Intent(activity, CityStoreActivity.class);
            intent.putExtra("id", shopId);
            startActivity(intent);
        }
    }

    @OnClick({R.id.tv_car_detail_sale_store_all, R.id.rl_car_detail_sale_store, R.id.tv_car_detail_sale_store_more})
    public void goToCityStoreList() {
        Intent intent = new Intent(this, CityStoreListActivity.class);
        intent.putExtra("title", "在售门店");
        // The shop list is keyed by requestCarId and receives the shop count from the detail,
        // which is 0 until it loads.
        intent.putExtra("id", requestCarId);
        intent.putExtra("StoreNum", shopCount);
        startActivity(intent);
    }

    @OnClick(R.id.tv_city_show_dis)
    public void goToMap() {
        // Shows the first shop on the map; before the detail loads the name and address are null
        // and the coordinates are 0.
        Intent intent = new Intent(activity, MapActivity.class);
        intent.putExtra("MarkerTitle", shopName);
        intent.putExtra("Longitude", shopLongitude);
        intent.putExtra("Latitude", shopLatitude);
        intent.putExtra("address", shopAddress);
        startActivity(intent);
    }

    @OnClick(R.id.tv_car_detail_call_phone)
    public void callPhone() {
        // ACTION_DIAL only opens the dialer with the number from the phone string resource; the
        // user still has to start the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.phone))));
    }

    private void goToCarPictures(String imageUrls) {
        // Passes the whole comma-separated path string, not a single image, along with the name
        // bound by bindPriceInfo.
        Intent intent = new Intent(this, CarPictureActivity.class);
        intent.putExtra("imageUrls", imageUrls);
        intent.putExtra("car_name", carName);
        startActivity(intent);
    }

    @OnClick(R.id.rl_car_detail_finance)
    public void goToFinanceDetail() {
        if (financePlans != null && financePlans.size() > 0) {
            Intent intent = new Intent(this, FinanceDetailActivity.class);
            // The cast only succeeds if the list object returned by the bean implements
            // Serializable.
            intent.putExtra("finance_list", (Serializable) financePlans);
            startActivity(intent);
        } else {
            ToastUtils.show("未获取到金融方案数据");
        }
    }

    @OnClick(R.id.tv_show_service_instruction)
    public void showServiceInstrucion() {
        // Built anew on each tap, so it always shows the current contents of financeConfigs, which
        // is just an empty list before the configs arrive.
        View serviceView = LayoutInflater.from(this).inflate(R.layout.pop_service, null);
        final CustomPopWindow popupWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(serviceView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .size(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(ll_car_detail, Gravity.BOTTOM, 0, 0);
        serviceView.findViewById(R.id.iv_share_cancel).setOnClickListener(v -> {
            popupWindow.dissmiss();
        });

        RecyclerView rlvPopService = serviceView.findViewById(R.id.rlv_pop_service);
        rlvPopService.setLayoutManager(new LinearLayoutManager(this));
        PopServiceAdapter adapter = new PopServiceAdapter(this, financeConfigs);
        rlvPopService.setAdapter(adapter);
        rlvPopService.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The offsets are in pixels, so adjacent rows end up 6px apart: 3 below one row
                // plus 3 above the next.
                outRect.left = 3;
                outRect.top = 3;
                outRect.right = 3;
                outRect.bottom = 3;
            }
        });
    }

    @Override
    public void showFinancialConfigs(List<CarFinancalConfig> list) {
        // Clearing first lets repeated deliveries replace the table instead of growing it.
        financeConfigs.clear();
        // Adds a header row carrying the two column titles in place of data, so a list of 4
        // configs gives the adapter 5 entries; a null list makes addAll throw a
        // NullPointerException.
        CarFinancalConfig carFinancalConfig = new CarFinancalConfig();
        carFinancalConfig.setPriceRange("车辆指导价");
        carFinancalConfig.setServiceCharge("服务费");
        financeConfigs.add(carFinancalConfig);
        financeConfigs.addAll(list);
    }

    public void setupBanner(CarDetailBean bean) {
        String imgPath = bean.getImgPath();
        // split drops trailing empty parts, so "a.jpg,b.jpg," gives two images; a null path throws
        // here.
        List<String> imagePaths = Arrays.asList(imgPath.split(","));
        if (imagePaths.size() > 0) {
            try {
                firstImageUrl = imagePaths.get(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Plays automatically every 4000 ms with no indicator dots; tapping any slide opens the
        // picture screen with the full path string.
        banner.setImageLoader(new GlideImageLoader())
                .setBannerStyle(BannerConfig.NOT_INDICATOR)
                .setImages(imagePaths)
                .isAutoPlay(true)
                .setDelayTime(4000)
                .setOnBannerListener(position -> goToCarPictures(imgPath))
                .start();

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page position is 0-based, so the third slide of three shows "3/3".
                picNumber.setText((position + 1) + "/" + imagePaths.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Sets the counter before the first page event, for example "1/3" for three images.
        picNumber.setText("1/" + imagePaths.size());
    }

    public void bindPriceInfo(CarDetailBean bean) {
        carName = bean.getName();
        tv_car_name.setText(carName);
        // shareText takes the car name, which replaces the default recommendation text before any
        // share.
        tv_car_name.setText(bean.getName());
        shareText = bean.getName();

        //指导价
        double guidePrice = bean.getGuidePrice() / 1000000.00;
        // With neither a sale price nor a discount, only the guide price is shown, under the
        // guide-price label.
        if (bean.getSalePrice() == 0 && bean.getDiscountsPrice() == 0) {
            guide_price.setVisibility(View.GONE);
            tv_car_real.setVisibility(View.VISIBLE);
            tv_car_real.setText("指导价 ");
            tv_car_real_price.setText(priceFormat.format(guidePrice) + "万");
            // setFlags replaces every paint flag, so this removes any strike-through left from an
            // earlier binding of the same view.
            guide_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);

            tv_car_guide_price_top.setVisibility(View.GONE);
        } else if (bean.getSalePrice() == 0 && bean.getDiscountsPrice() != 0) {
            // With only a discount, the guide price stays as the main price and the secondary view
            // is reused to show the discount in the price color.
            guide_price.setVisibility(View.VISIBLE);
            tv_car_real.setVisibility(View.VISIBLE);
            tv_car_real.setText("指导价 ");
            tv_car_real_price.setText(priceFormat.format(guidePrice) + "万");
            //综合优惠
            double discountsPrice = bean.getDiscountsPrice() / 1000000.00;
            guide_price.setText(
                    "   综合优惠 " + roundedPriceFormat.format(discountsPrice) + "万");
            guide_price.setTextColor(getResources().getColor(R.color.car_detail_price_color));
            guide_price.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            tv_car_guide_price_top.setVisibility(View.GONE);
        } else if ((bean.getSalePrice() != 0 && bean.getDiscountsPrice() == 0)
                || bean.getSalePrice() != 0 && bean.getDiscountsPrice() != 0) {
            guide_price.setVisibility(View.VISIBLE);
            tv_car_guide_price_top.setVisibility(View.VISIBLE);
            tv_car_real.setVisibility(View.GONE);
            tv_car_real.setText("指导价 ");
            //售价
            double salePrice = bean.getSalePrice() / 1000000.00;
            tv_car_real_price.setText(priceFormat.format(salePrice) + "万");
            guide_price.setText(priceFormat.format(guidePrice) + "万");
            guide_price.getPaint().setFlags(
                    Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            guide_price.setTextColor(Color.parseColor("#909090"));

            // A sale price exactly equal to the guide price goes back to the guide-price-only
            // layout, hiding the struck-through copy.
            if (bean.getSalePrice() == bean.getGuidePrice()) {
                tv_car_real_price.setText(priceFormat.format(guidePrice) + "万");
                tv_car_real.setVisibility(View.VISIBLE);
                tv_car_real.setText("指导价 ");
                tv_car_guide_price_top.setVisibility(View.GONE);
                tv_car_real_price.setTextColor(getResources().getColor(R.color.car_detail_price_color));
                guide_price.setVisibility(View.GONE);
            }
        }

        List<String> supportRatios = bean.getSupportRatios();

        // Integer division drops the fraction, so a stored 350,050 shows as 3500 yuan.
        long serviceCharge = bean.getServiceCharge() / 100;
        serverCharge.setText("购车时需向门店交付车服务费" + serviceCharge + "元");

        // Each ratio becomes a chip appended to the container: "0" reads "0首付", and "3" reads
        // "3成首付". Text size 8 is in sp, while the margins and padding are raw pixels.
        if (supportRatios != null && supportRatios.size() > 0) {
            for (String ratios : supportRatios) {
                TextView textView = new TextView(this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 15, 0);

                textView.setLayoutParams(layoutParams);
                if (ratios.equals("0")) {
                    textView.setText(ratios + "首付");
                } else {
                    textView.setText(ratios + "成首付");
                }
                textView.setTextSize(8);
                textView.setPadding(10, 5, 10, 5);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackground(getResources().getDrawable(R.drawable.car_detail_loan_mode_bg));
                downPaymentContent.addView(textView);
            }

            // Plans are read only inside this branch, so a car without ratios keeps financePlans
            // null.
            financePlans = bean.getFinancePlanes();
            if (financePlans != null && financePlans.size() > 0) {
                // Only the first plan is summarised; its amounts are converted from hundredths of
                // a yuan with truncation, and the label gives the total plan count.
                CarDetailBean.FinancePlanesBean financePlanesBean = financePlans.get(0);

                int downPayment = financePlanesBean.getDownPayment();

                if (downPayment == 0) {
                    tv_finance_0.setText(downPayment + "首付");
                } else {
                    tv_finance_0.setText(downPayment + "成首付");
                }

                long downPaymentAmount = financePlanesBean.getDownPaymentAmount() / 100;
                downpayment.setText(downPaymentAmount + "元");
                long monthDevote = financePlanesBean.getMonthDevote() / 100;
                monthPrice.setText(monthDevote + "元");
                period.setText(financePlanesBean.getStageCount() + "期");
                tv_car_detail_finance_all.setText("全部" + financePlans.size() + "种方案");
            }
        }
    }

    public void bindParamInfos(CarDetailBean bean) {
        // Inflates one key/value row per parameter in list order; a null or empty list adds
        // nothing.
        List<CarDetailBean.CarParamInfosBean> carParamInfos = bean.getCarParamInfos();
        if (carParamInfos != null && carParamInfos.size() > 0) {
            for (int i = 0; i < carParamInfos.size(); i++) {
                View carSettingItem = View.inflate(this, R.layout.item_car_setting, null);
                TextView carSettingKey = carSettingItem.findViewById(R.id.tv_car_setting_key);
                TextView carSettingValue = carSettingItem.findViewById(R.id.tv_car_setting_value);
                carSettingKey.setText(carParamInfos.get(i).getName());
                carSettingValue.setText(carParamInfos.get(i).getValue());
                ll_car_setting_content.addView(carSettingItem);
            }
        }
    }

    private void bindShopInfo(CarDetailBean bean) {
        // Only the first shop is shown and stored for the click handlers, while the count covers
        // every shop; a null or empty list hides the whole shop section.
        if (bean.getShops() != null) {
            if (bean.getShops().size() > 0) {
                findViewById(R.id.ll_car_detail_city_store).setVisibility(View.VISIBLE);
                this.shopId = bean.getShops().get(0).getId();
                this.shopLongitude = bean.getShops().get(0).getLongitude();
                this.shopLatitude = bean.getShops().get(0).getLatitude();
                // The address parts are joined with no separators, and a null part appears as the
                // text "null".
                this.shopAddress = bean.getShops().get(0).getProvince() +
                        bean.getShops().get(0).getCity() +
                        bean.getShops().get(0).getArea() +
                        bean.getShops().get(0).getAddressDetail();
                this.shopName = bean.getShops().get(0).getName();
                this.shopCount = bean.getShops().size();
                // -1 acts as the "unknown" value for both the shop distance and the app longitude;
                // if either is unknown, the distance text is blanked.
                if (bean.getShops().get(0).getDistance() != -1 && MyApplication.Longitude != -1) {
                    //店铺的距离
                    DecimalFormat df = new DecimalFormat("#0.0");
                    df.setRoundingMode(RoundingMode.HALF_UP);
                    // The distance is treated as meters and shown in km with one HALF_UP decimal,
                    // so 1250 becomes "1.3km" where HALF_EVEN would give "1.2km".
                    double distance = bean.getShops().get(0).getDistance() / 1000.00;
                    tv_city_store_dis.setText(df.format(distance) + "km");
                } else tv_city_store_dis.setText("");
                tv_city_store_all.setText("共" + bean.getShops().size() + "家门店");
                tv_city_store_title.setText(this.shopName);
                tv_city_store_address.setText(this.shopAddress);
                tv_city_store_phone.setText(bean.getShops().get(0).getShopPhone());
                // Glide loads the shop image asynchronously, tied to this activity's lifecycle.
                Glide.with(this)
                        .load(bean.getShops().get(0).getShowImgPath())
                        .into(iv_city_store);

            } else

                findViewById(R.id.ll_car_detail_city_store).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_car_detail_city_store).setVisibility(View.GONE);
        }
    }

    public void bindIntroduction(CarDetailBean bean) {
        String intruction = bean.getIntruction();
        // A null or empty introduction leaves carInfo unchanged; otherwise the RichText library
        // renders the markup into it.
        if (!TextUtils.isEmpty(intruction)) {
            com.zzhoujay.richtext.RichText.from(intruction).into(carInfo);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with onStop so the banner scrolls only while the page is visible.
        banner.startAutoPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Auto-play is stopped whenever the page is no longer visible, and onStart starts it again.
        banner.stopAutoPlay();
    }

    /**
     * 分享到平台
     */
    private void shareToPlatform(String platformName) {
        final OnekeyShare oks = new OnekeyShare();
        // Every caller passes a platform name, which makes the share go straight to that platform.
        if (platformName != null) {
            oks.setPlatform(platformName);
        }

        // The link is built from the configured server URL and the loaded carId, and the same URL
        // is used for the title link, the content link and the site fields.
        String url = AppConfig.serverUrl + "/share.html?url=cardetail&id=" + carId;
        Log.v("Hg", "分享汽车地址---" + url);
        oks.disableSSOWhenAuthorize();
        oks.setTitle("示例应用");
        oks.setTitleUrl(url);
        oks.setText(shareText);
        oks.setImageUrl(firstImageUrl);
        oks.setUrl(url);
        oks.setSite(url);
        oks.setSiteUrl(url);

        // Only a completed share is reported to the presenter, which leads to showShareCarResult;
        // an error shows a toast and a cancel does nothing.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                presenter.shareCar(CarDetailActivity.this);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                ToastUtils.show("分享失败!");
            }

            @Override
            public void onCancel(Platform platform, int action) {

            }
        });

        oks.show(this);
    }

    @Override
    protected void onDestroy() {
        // Logs the origin code and change flag that decide whether the broadcast below is sent.
        Log.v("Hg", "" + fromPage);
        Log.v("Hg", "" + collectChanged);
        super.onDestroy();
        // Only pages opened with origin 1 get notified, and only when the last favorite change on
        // this page was a removal.
        if (fromPage == 1 && collectChanged) {
            LocalBroadcastHelper.getInstance(this).sendBroadcast(
                    "com.daltano.ecar.collect_change_collect_status");
        }
    }
}
