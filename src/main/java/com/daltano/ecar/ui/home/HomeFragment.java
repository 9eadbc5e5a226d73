/*
 * Runs the home screen: a vertical list fed by the presenter, a pull-to-refresh header, and a
 * title bar whose white background fades in as the list scrolls. initViews asks for location on
 * its first call, sets up the list, refresh and download receiver, and then requests page 1 for
 * cityName. A successful location fix, a city chosen in ChangeCityActivity, a pull or a reload
 * each reset page to 1 and request again. The city is mirrored into MyApplication.CityName and the
 * city label. The presenter answers through the show* callbacks, which pass each section to
 * HomeAdapter.
 */
package com.daltano.ecar.ui.home;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.daltano.ecar.R;
import com.daltano.ecar.app.MyApplication;
import com.daltano.ecar.base.fragment.AbstractRootFragment;
import com.daltano.ecar.contract.home.HomeContract;
import com.daltano.ecar.core.Model.home.BannerBean;
import com.daltano.ecar.core.Model.home.CityStoreBean;
import com.daltano.ecar.core.Model.home.HistoryBean;
import com.daltano.ecar.core.Model.home.HotCarBean;
import com.daltano.ecar.core.Model.news.NewsBean;
import com.daltano.ecar.presenter2.HomePresenter;
import com.daltano.ecar.ui.home.activity.ChangeCityActivity;
import com.daltano.ecar.ui.home.adapter.HomeAdapter;
import com.daltano.ecar.ui.mine.activity.MessageActivity;
import com.daltano.ecar.ui.search.SearchActivity;
import com.daltano.ecar.utils.DownloadReceiver;
import com.daltano.ecar.utils.LocationOptionFactory;
import com.daltano.ecar.utils.LogUtils;
import com.daltano.ecar.utils.system.StatusBarUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class HomeFragment extends AbstractRootFragment<HomePresenter> implements HomeContract.View {

    /**
     * Title bar laid over the list. It is hidden while the refresh header is being pulled, and the
     * alpha of its white background follows scrollY.
     */
    @BindView(R.id.home_layout_tittle)
    LinearLayout layoutTittle;
    @BindView(R.id.iv_home_t_car_pic)
    ImageView tLeftPic;
    @BindView(R.id.iv_home_t_message_pic)
    ImageView tRightPic;
    @BindView(R.id.view_home_satusbar_placeholder)
    View sbPlaceHolder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_home)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_home_city_location)
    ImageView ivCurrentCity;

    private LinearLayoutManager layoutManager;
    private HomeAdapter adapter;
    /**
     * Height of the list's first row, measured once after the first layout. scrollY is compared
     * with it and with half of it to fade the title bar and swap icons. It stays zero until the
     * posted measurement runs.
     */
    private int firstChildHeight;
    /**
     * Running sum of every dy passed to onScrolled. Nothing in this class resets it.
     */
    private int scrollY = 0;
    /**
     * The same list object is handed to the adapter on every showNews call; each call clears it
     * and refills it with at most three items.
     */
    private List<NewsBean> newsList = new ArrayList<>();
    @BindView(R.id.tv_home_city_location)
    TextView tvCurrentCity;
    /**
     * Page passed to loadHomeData; every load path in this class sets it to 1 before it asks.
     */
    private int page = 1;
    private int pageSize = 6;
    /**
     * Guards registerDownloadReceiver, so repeated initViews calls register only one receiver, and
     * lets onDestroy unregister only a receiver that was registered.
     */
    private boolean receiverRegistered = false;//广播是否已经被注册
    private DownloadReceiver receiver;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * City sent with every load request. It starts at this default and falls back to it when both
     * permissions are refused or a location fix fails.
     */
    private String cityName = "全国";
    /**
     * Lets only the first initViews call on this instance start the permission request.
     */
    private boolean firstLoad = true;
    /**
     * Coordinates of the last successful fix, zero until one arrives; goToLocation passes them to
     * ChangeCityActivity.
     */
    private double longitude;
    private double latitude;

    /**
     * Stores both values in the arguments bundle under "param1" and "param2"; this class never
     * reads them back.
     */
    public static HomeFragment newInstance(boolean param1, String param2) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initData() {
        //初始化dagger
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_home;
    }

    /**
     * The list and adapter are built before loadHomeData because the presenter's answers go
     * straight to adapter through the show* callbacks. A location fix arrives later through
     * locationListener, which reloads page 1 for the located city.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViews() {
        super.initViews();
        //开启定位
        if (firstLoad) {
            firstLoad = false;
            requestLocationPermission(); //开启定位
        }

        //初始化主页recyclerView
        initRecyclerView();
        //初始化下拉刷新
        initRefreshLayout();
        //注册下载请求
        registerDownloadReceiver();
        //请求数据
        presenter.loadHomeData(activity, page, pageSize, cityName);
        //检查最新版本
        if (MyApplication.getInstance().isOneDown == 0) {
            presenter.checkVersion(activity);
        }
    }

    /**
     * The receiver is registered on the host activity for download-complete broadcasts, so
     * onDestroy has to unregister it from that same activity.
     */
    private void registerDownloadReceiver() {
        if (!receiverRegistered) {
            receiver = new DownloadReceiver();
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            activity.registerReceiver(receiver, filter);
            receiverRegistered = true;

        }
    }


    /**
     * Asks for fine location first and asks for coarse location only if fine is refused. Either
     * grant builds a new client and starts it. Refusing both sets the default city and shows it,
     * and location is never started.
     */
    private void requestLocationPermission() {
        RxPermissions rxPermissions = new RxPermissions(activity);

        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                            if (granted) {
                                //开启定位

                                initLocationClient();
                                startLocation();
                            } else { // 未获取权限
                                rxPermissions
                                        .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                                        .subscribe(granted2 -> {
                                            if (granted2) {
                                                //开启定位
                                                initLocationClient();
                                                startLocation();
                                            } else {
                                                cityName = "全国";
                                                MyApplication.CityName = cityName;
                                                tvCurrentCity.setText(MyApplication.CityName);

                                            }
                                        });
                            }
                        }
                );
    }

    /**
     * locationClient is null until initLocationClient runs, so this must follow it; the option is
     * set again before the start.
     */
    private void startLocation() {
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();

    }

    /**
     * Called after the first good fix, so each start yields at most one successful update.
     */
    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v("location", "销毁");
        // The receiver registered in initViews goes with this instance.
        if (receiverRegistered) {
            activity.unregisterReceiver(receiver);
            receiverRegistered = false;
        }
        // The client is created only after a permission grant, so it can still be null here.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 初始化定位
     */
    private void initLocationClient() {
        //初始化client
        locationClient = new AMapLocationClient(activity.getApplicationContext());
        // 创建定位参数
        locationOption = LocationOptionFactory.createOption();
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);

    }

    /**
     * On error code 0 the listener stores the city and coordinates here and in MyApplication,
     * stops location and reloads page 1 for that city. A null result or any other code only resets
     * the label to the default city and does not reload.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            Log.v("location", null != location ? location.getErrorCode() + "" : "null");
            if (null != location) {

                if (location.getErrorCode() == 0) {
                    Log.v("location", location.getLongitude() + "---" + location.getLatitude());


                    cityName = location.getCity();
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();

                    MyApplication.Longitude = longitude;
                    MyApplication.Latitude = latitude;
                    MyApplication.CityName = cityName;
                    tvCurrentCity.setText(MyApplication.CityName);
                    // Stopping after the first good fix means later moves do not reload the list.
                    stopLocation();
                    page = 1;
                    presenter.loadHomeData(activity, page, pageSize, cityName);
                } else {
                    cityName = "全国";
                    MyApplication.CityName = cityName;
                    tvCurrentCity.setText(MyApplication.CityName);
                }

            } else {
                cityName = "全国";
                MyApplication.CityName = cityName;
                tvCurrentCity.setText(MyApplication.CityName);
            }

        }
    };

    @Override
    protected void onReloadClick() {
        // Restarts from page 1 with whatever cityName is current.
        page = 1;
        presenter.loadHomeData(activity, page, pageSize, cityName);
    }

    /**
     * 初始化下拉刷新
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initRefreshLayout() {
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull reloads page 1; showBanners or showEmpty end the refresh animation when the
            // answer comes back.
            page = 1;
            presenter.loadHomeData(activity, page, pageSize, cityName);
        });

        // The title bar is hidden as soon as the header is pulled and shown again only when the
        // release brings the offset back to 0; onScrolled also makes it visible.
        mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader refreshHeader, float v, final int offset, int headerHeight, int extendHeight) {
                layoutTittle.setVisibility(View.GONE);
            }

            @Override
            public void onHeaderReleasing(RefreshHeader refreshHeader, float v, int offset, int headerHeight, int extendHeight) {
                if (offset == 0) {
                    layoutTittle.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Creates the layout manager and adapter, then sizes the status bar spacer and starts tracking
     * scrolling for the title bar fade.
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new HomeAdapter(activity);
        mRecyclerView.setAdapter(adapter);
        initStatusBarPlaceholder();
        initScrollListener();
    }

    private void initStatusBarPlaceholder() {
        //设置占位view大小
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(activity));
        // The spacer's height equals the system status bar height, so the title content sits just
        // below the status bar.
        sbPlaceHolder.setLayoutParams(params);
    }

    private void initScrollListener() {
        // Posted on the list so it runs after its first layout, when the first child is measured.
        // Until it runs, firstChildHeight is 0.
        mRecyclerView.post(() -> firstChildHeight = mRecyclerView.getChildAt(0).getHeight());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Any scroll brings back the title bar that a refresh pull may have hidden.
                layoutTittle.setVisibility(View.VISIBLE);


                //总的滚动距离 = 上一滚动距离 + dy ，需要与第一个子项高度对比
                scrollY += dy;

                // Moving back toward the top while inside the first row: alpha is
                // scrollY/firstChildHeight of 255. For example, a 600 px row at scrollY 150 gives
                // 0.25 × 255 = 63.75, which is cast to 63. Below half the row, the message icon,
                // city text and location icon switch to white and status bar dark mode is turned
                // off.
                if (dy <= 0 && scrollY <= firstChildHeight) {
                    //向下滚动不到一屏
                    LogUtils.info("HomeFragment", "down:" + scrollY);
                    float alpha = ((float) scrollY / firstChildHeight) * 255;
                    layoutTittle.setBackgroundColor(Color.argb((int) (alpha), 255, 255, 255));
                    if (scrollY < firstChildHeight / 2) {
                        tRightPic.setImageResource(R.mipmap.home_t_m_white_no_point);
                        StatusBarUtil.setStatusBarDarkMode(false, activity);
                        tvCurrentCity.setTextColor(getResources().getColor(R.color.white));
                        ivCurrentCity.setImageResource(R.mipmap.location_white);

                    }
                } else if (dy > 0) {
                    //向上滚动
                    LogUtils.info("HomeFragment", "up:" + scrollY);
                    // Moving away from the top: past half the row the icons switch to their dark
                    // versions. Inside the row, alpha uses integer math, so scrollY 450 of 600
                    // gives 450 × 255 / 600 = 191. Past the row the bar is solid white.
                    if (scrollY < firstChildHeight) {
                        if (scrollY > firstChildHeight / 2) {
                            tRightPic.setImageResource(R.mipmap.home_t_m_gray_no_redpoint);
                            StatusBarUtil.setStatusBarDarkMode(true, activity);
                            tvCurrentCity.setTextColor(Color.parseColor("#60646d"));
                            ivCurrentCity.setImageResource(R.mipmap.location_black);

                        }
                        //设置透明度
                        layoutTittle.setBackgroundColor(Color.argb((scrollY * 255 / firstChildHeight), 255, 255, 255));
                    } else {
                        layoutTittle.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            }
        });
    }

    @OnClick(R.id.ll_home_goto_search)
    public void goToSearch() {
        startActivity(new Intent(activity, SearchActivity.class));

    }

    @OnClick(R.id.iv_home_t_message_pic)
    public void goToMessage() {
        startActivity(new Intent(activity, MessageActivity.class));
    }

    /**
     * The city container and the city label both open the picker and pass the current city and
     * coordinates; 10001 is the request code.
     */
    @OnClick({R.id.rl_home_city_location, R.id.tv_home_city_location})
    public void goToLocation() {

        Intent intent = new Intent(getActivity(), ChangeCityActivity.class);
        intent.putExtra("city", cityName);
        intent.putExtra("Longitude", longitude);
        intent.putExtra("Latitude", latitude);
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The check is on resultCode, not requestCode, so this only reacts when the picker
        // finishes with 10001. The chosen city then replaces the located one and page 1 reloads.
        if (resultCode == 10001) {

            cityName = data.getStringExtra("city");
            MyApplication.CityName = cityName;
            tvCurrentCity.setText(MyApplication.CityName);
            page = 1;
            Log.v("location", cityName);
            presenter.loadHomeData(activity, page, pageSize, cityName);

        }
    }

    /**
     * Status bar mode belongs to the whole activity, so when this fragment shows again the mode is
     * set again from scrollY, using the same half-row threshold as onScrolled.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (scrollY > firstChildHeight / 2) {
                StatusBarUtil.setStatusBarDarkMode(true, activity);
            } else {
                StatusBarUtil.setStatusBarDarkMode(false, activity);
            }
        }
    }

    /**
     * Only ends a running pull refresh; the list keeps whatever it showed before.
     */
    @Override
    public void showEmpty() {
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * This callback calls showContent and ends a pull refresh after a successful load.
     * bannerImages is cleared first so paths do not pile up across reloads, and the adapter gets
     * the same list object each time. A null or empty result skips setBanners.
     */
    @Override
    public void showBanners(List<BannerBean> banners) {

        showContent();
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
        if (bannerImages != null && bannerImages.size() > 0) {
            bannerImages.clear();
        }
        if (banners != null && banners.size() > 0) {
            for (BannerBean banner : banners) {
                bannerImages.add(banner.getImgPath());
            }
            adapter.setBanners(bannerImages, banners);
        }

    }

    @Override
    public void showHotCars(List<HotCarBean> hotCars) {
        // Logs each image path before the list goes to the adapter; a null list would throw in
        // this loop.
        for (HotCarBean hot : hotCars) {
            Log.v("Hg", hot.getImgPath());
        }
        adapter.setHotCars(hotCars);
    }

    @Override
    public void showCityStoreList(List<CityStoreBean> storeList) {
        adapter.setCityStores(storeList);
    }

    @Override
    public void showHistoryList(List<HistoryBean> history) {
        adapter.setBrowseHistory(history);

        // One of the two callbacks here that end with notifyDataSetChanged, which redraws every
        // section of the list.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showNews(List<NewsBean> news) {
        newsList.clear();
        //更新
        if (news.size() >= 3) {
            for (int i = 0; i < 3; i++) {
                newsList.add(news.get(i));
            }
        } else {
            newsList.addAll(news);
        }
        adapter.setNews(newsList);
    }

    /**
     * Reused by showBanners on every load to collect the banner image paths.
     */
    private List<String> bannerImages = new ArrayList<>();

    @Override
    public void showDiscounts(List<String> discounts) {
        adapter.setDiscountItems(discounts);

        // Redraws every section, including data set by callbacks that do not notify on their own.
        adapter.notifyDataSetChanged();
    }
}
