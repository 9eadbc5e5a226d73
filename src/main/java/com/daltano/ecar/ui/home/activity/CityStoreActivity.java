/*
 * Shows one store's page: a header with store details above a paged list of its cars, with sharing
 * and a dial button. The store id comes from the "id" extra. initViews and pull-to-refresh ask the
 * presenter for the header and the first page together, which showStores answers; load-more asks
 * only for the next car page, which appendStores answers. showStores also sets the title, the
 * share button and the share data that shareStore later reads, so the share button appears only
 * once a store header has arrived. clearStores ends whichever refresh or load is running without
 * touching the list.
 */
package com.daltano.ecar.ui.home.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.daltano.ecar.R;
import com.daltano.ecar.contract.home.StoreContract;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.app.MyApplication;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.presenter2.CityStoreCarPresenter;
import com.daltano.ecar.core.Model.home.CityDetailCarBean;
import com.daltano.ecar.core.Model.home.CityDetailbean;
import com.daltano.ecar.core.http.callback.response.BaseDataResponse;
import com.daltano.ecar.ui.home.adapter.CityStoreAdapter;
import com.daltano.ecar.utils.AppUtils;
import com.daltano.ecar.utils.ToastUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 门店首页
 */
public class CityStoreActivity extends BaseActivity<CityStoreCarPresenter> implements StoreContract.View {


    /**
     * showStores replaces this reference and hands it to the adapter through setData, while
     * appendStores adds to it in place, so the adapter and this field keep pointing at the same
     * list.
     */
    private List<CityDetailCarBean> carList = new ArrayList<>();
    private CityDetailbean storeDetail;
    private CityStoreAdapter adapter;
    /**
     * Becomes -1 when the extra is missing, and that value is still sent to the presenter.
     */
    private long storeId;
    private String storeName;
    /**
     * The store id taken from the header response as text; the share link uses this value and not
     * the id from the intent.
     */
    private String storeIdText;
    private String storeImage;
    /**
     * 1 for the first page; a refresh resets it and load-more raises it before asking, so the
     * first load-more requests page 2.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    @BindView(R.id.ll_car_store_content)
    LinearLayout ll_car_store_content;
    @Override
    protected int getLayoutId() {
        return R.layout.ac_city_store;
    }

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitCityStoreActivity(this);
    }

    @BindView(R.id.rlv_city_store)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;

    @Override
    protected void initViews() {
        setupList();
        // setupList runs first so the adapter and listeners exist before the first answer comes
        // in.
        storeId = getIntent().getLongExtra("id", -1);
        presenter.loadTopStoreAndCars(this, storeId, pageNum, pageSize);
    }

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            Log.v("location", "" + amapLocation.getErrorCode());
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    Log.v("location", amapLocation.getLongitude() + "---" + amapLocation.getLatitude());
                    MyApplication.Longitude = amapLocation.getLongitude();
                    MyApplication.Latitude = amapLocation.getLatitude();
                    stopLocation();
                    pageNum = 1;
                    presenter.loadTopStoreAndCars(activity, storeId, pageNum, pageSize);
                }
            }
        }
    };

    private void stopLocation() {
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * 设置列表
     */
    private void setupList() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        mRefreshLayout.setOnRefreshListener(refreshlayout -> {
            pageNum = 1;
            // A refresh reloads the header and the first page together, the same request initViews
            // makes.
            presenter.loadTopStoreAndCars(this, storeId, pageNum, pageSize);
        });
        mRefreshLayout.setOnLoadMoreListener(refreshlayout -> {
            pageNum += 1;
            presenter.loadStoreCars(this, storeId, pageNum, pageSize);
        });

        // No response has arrived yet, so storeDetail is still null here; showStores supplies the
        // header later through setData.
        adapter = new CityStoreAdapter(this, storeDetail, carList);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void showStores(HashMap<String, Object> stores) {
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }

        // Reads keys "city_store_top" and "city_store_car". A missing response, or one without
        // data (a store the server does not know), keeps the previous header or list.
        BaseDataResponse storeResponse = AppUtils.cast(stores.get("city_store_top"));
        if (storeResponse != null && storeResponse.getData() != null) {
            storeDetail = (CityDetailbean) storeResponse.getData();
            bindStoreDetail(storeDetail);
        }

        BaseDataResponse carResponse = AppUtils.cast(stores.get("city_store_car"));
        if (carResponse != null && carResponse.getData() != null)
            carList = (List<CityDetailCarBean>) carResponse.getData();
        // If either response lacked data, the previous header or list is passed again;
        // notifyDataSetChanged redraws every row.
        adapter.setData(storeDetail, carList);
        adapter.notifyDataSetChanged();
        // imgPath is comma-separated, and the first entry becomes the share image. For example,
        // "a.jpg,b.jpg" gives "a.jpg". No store or an empty path gives the default logo.
        List<String> images = storeDetail == null || TextUtils.isEmpty(storeDetail.getImgPath()) ? null : Arrays.asList(storeDetail.getImgPath().split(","));
        if (images != null && images.size() > 0)
            storeImage = images.get(0);
        else
            storeImage = AppConfig.serverUrl + "/common/logo_192.png";
    }

    /**
     * Runs on each header response; setting the right-image listener again simply replaces the
     * earlier one.
     */
    private void bindStoreDetail(CityDetailbean store) {
        storeName = store.getName();
        storeIdText = "" + store.getId();

        setupTopbar(store.getName());
        getTopbarView().setRightImage(R.mipmap.share_default_icon);
        getTopbarView().setRightImageListener(view -> showSharePopup());
    }

    /**
     * A null type skips setPlatform; each caller in the share popup passes a platform name.
     */
    private void shareStore(String type) {
        OnekeyShare oks = new OnekeyShare();
        if (type != null)
            oks.setPlatform(type);

        // For example, storeIdText "42" gives serverUrl + "/share.html?url=storedetail&id=42", and
        // the same link is used as the title link, page URL and site URL.
        String shareUrl = AppConfig.serverUrl + "/share.html?url=storedetail&id=" + storeIdText;
        Log.v("Hg", "分享店铺的地址---"+shareUrl);
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 分享标题
        oks.setTitle("示例车行");
        oks.setTitleUrl(shareUrl);
        // 分享文本
        oks.setText(storeName);
        // 图片的网络路径
        oks.setImageUrl(storeImage);
        oks.setUrl(shareUrl);
        oks.setSite(shareUrl);
        oks.setSiteUrl(shareUrl);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Only failures are reported to the user; completion and cancel are silent.
                ToastUtils.show("分享失败!");
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        oks.show(this);
    }

    public void showSharePopup() {
        // The popup spans the full width at the bottom of the content layout, dims the background
        // and closes on an outside touch.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        CustomPopWindow popWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.4f)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create()
                .showAtLocation(ll_car_store_content, Gravity.BOTTOM, 0, 0);
        // Every option shares first and then dismisses the popup, the same call cancel makes.
        contentView.findViewById(R.id.iv_share_cancel).setOnClickListener(v -> popWindow.dissmiss());
        contentView.findViewById(R.id.rl_share_weixin).setOnClickListener(v -> {
            shareStore(Wechat.NAME);
            popWindow.dissmiss();
        });
        contentView.findViewById(R.id.rl_share_weixin_moments).setOnClickListener(v -> {
            shareStore(WechatMoments.NAME);
            popWindow.dissmiss();
        });
        contentView.findViewById(R.id.rl_share_qq).setOnClickListener(v -> {
            shareStore(QQ.NAME);
            popWindow.dissmiss();
        });
        contentView.findViewById(R.id.rl_share_qzone).setOnClickListener(v -> {
            shareStore(QZone.NAME);
            popWindow.dissmiss();
        });

    }

    @Override
    public void clearStores() {
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
        }
    }

    /**
     * 更新店铺车辆列表
     */
    @Override
    public void appendStores(HashMap<String, Object> stores) {

        // Acts only while a load-more is running; an answer that arrives in any other state is
        // dropped. A null response or missing data ends loading and leaves the list unchanged.
        if (mRefreshLayout.getState() == RefreshState.Loading) {
            mRefreshLayout.finishLoadMore();
            BaseDataResponse response = AppUtils.cast(stores.get("city_store_car"));
            if (response != null && response.getData() != null) {
                List<CityDetailCarBean> tempCars = (List<CityDetailCarBean>) response.getData();
                // An empty batch calls setNoMoreData(true) and leaves the list as is. pageNum stays advanced.
                if (tempCars.size() == 0) {
                    mRefreshLayout.setNoMoreData(true);
                } else {
                    carList.addAll(tempCars);
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }

    @OnClick(R.id.tv_city_store_call_phone)
    public void callPhone(){
        // ACTION_DIAL opens the dialer with the number from the phone string resource filled in;
        // the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getResources().getString(R.string.phone)));
        startActivity(intent);
    }
}
