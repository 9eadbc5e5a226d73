/*
 * Binds the car detail screen's views into fields of a CarDetailActivity and routes taps on
 * thirteen views to its handler methods, then undoes both in unbind. The constructor looks up each
 * view in source by resource id and casts it where a field needs a specific type. For each
 * clickable view it keeps the view in a private field so that unbind can later remove that view's
 * listener. Each listener calls straight into the target activity, so the fields and methods it
 * names must exist there. unbind may run only once; after that the binding is spent.
 */
package com.daltano.ecar.ui.choice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltano.ecar.R;
import com.youth.banner.Banner;

/**
 * Holds the target and every clickable view between construction and unbind; the view fields are
 * used only so unbind can detach their listeners.
 */
public class CarDetailActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null target is how a second unbind call is detected.
     */
    private CarDetailActivity target;

    private View viewServiceInstruction;
    private View viewCollection;
    private View viewSaleStoreAll;
    private View viewCityShowDis;
    private View viewShare;
    private View viewBack;
    private View viewSettingMoreLayout;
    private View viewSettingMoreText;
    private View viewCityStore;
    private View viewSaleStore;
    private View viewSaleStoreMore;
    private View viewFinance;
    private View viewCallPhone;

    /**
     * Runs on the UI thread. Any id missing from source makes its lookup throw
     * IllegalStateException, and the quoted text passed with each lookup names the field or method
     * in that error. A layout lacking one of these ids therefore fails here instead of later with
     * a NullPointerException.
     */
    @UiThread
    public CarDetailActivity_ViewBinding(final CarDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the looked-up view long enough to cast it,
        // store it and attach its listener.
        View view;

        target.ll_car_setting_content = Utils.findRequiredViewAsType(source, R.id.ll_car_setting_content, "field 'll_car_setting_content'", LinearLayout.class);
        target.ll_car_detail = Utils.findRequiredViewAsType(source, R.id.ll_car_detail, "field 'll_car_detail'", RelativeLayout.class);
        
        target.banner = Utils.findRequiredViewAsType(source, R.id.car_detail_banner, "field 'banner'", Banner.class);
        target.picNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_pic_number, "field 'picNumber'", TextView.class);
        // This view is both a field and a click source, so it is looked up once without a type and
        // then cast for the field; the cast throws IllegalStateException if the layout supplies
        // something other than a TextView.
        view = Utils.findRequiredView(source, R.id.tv_show_service_instruction, "field 'serverCharge' and method 'showServiceInstrucion'");
        target.serverCharge = Utils.castView(view, R.id.tv_show_service_instruction, "field 'serverCharge'", TextView.class);
        viewServiceInstruction = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the main thread has
        // moved past the previous one, so a fast double tap does not run the handler twice. The
        // listener captures target, so the view keeps the activity reachable until unbind removes
        // the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showServiceInstrucion();
            }
        });
        target.tv_car_detail_finance_all = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_finance_all, "field 'tv_car_detail_finance_all'", TextView.class);
        target.tv_finance_0 = Utils.findRequiredViewAsType(source, R.id.tv_finance_0, "field 'tv_finance_0'", TextView.class);

        // Bound without a type, so sb_holder is a plain View and no cast can fail here.
        target.sb_holder = Utils.findRequiredView(source, R.id.view_car_detail_sb_holder, "field 'sb_holder'");
        target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
        target.tv_car_real_price = Utils.findRequiredViewAsType(source, R.id.tv_car_real_price, "field 'tv_car_real_price'", TextView.class);
        target.tv_car_real = Utils.findRequiredViewAsType(source, R.id.tv_car_real, "field 'tv_car_real'", TextView.class);
        target.guide_price = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_guide_price, "field 'guide_price'", TextView.class);
        target.downPaymentContent = Utils.findRequiredViewAsType(source, R.id.ll_car_detail_down_payment, "field 'downPaymentContent'", LinearLayout.class);
        target.downpayment = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_down_payment, "field 'downpayment'", TextView.class);
        target.monthPrice = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_month_price, "field 'monthPrice'", TextView.class);
        target.period = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_period, "field 'period'", TextView.class);
        target.carInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_car_info, "field 'carInfo'", TextView.class);

        // Same pattern as serverCharge: one lookup serves both the ivCollect field and the
        // collectionCar handler.
        view = Utils.findRequiredView(source, R.id.iv_collection, "field 'ivCollect' and method 'collectionCar'");
        target.ivCollect = Utils.castView(view, R.id.iv_collection, "field 'ivCollect'", ImageView.class);
        viewCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.collectionCar();
            }
        });
        target.tv_car_guide_price_top = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_guide_price_top, "field 'tv_car_guide_price_top'", TextView.class);

        // First of three views that call goToCityStoreList; the sale store row and the more link
        // further down call it too.
        view = Utils.findRequiredView(source, R.id.tv_car_detail_sale_store_all, "field 'tv_city_store_all' and method 'goToCityStoreList'");
        target.tv_city_store_all = Utils.castView(view, R.id.tv_car_detail_sale_store_all, "field 'tv_city_store_all'", TextView.class);
        viewSaleStoreAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToCityStoreList();
            }
        });
        target.tv_city_store_title = Utils.findRequiredViewAsType(source, R.id.tv_city_show_title, "field 'tv_city_store_title'", TextView.class);

        // The distance text is both the tv_city_store_dis field and the tap target for goToMap.
        view = Utils.findRequiredView(source, R.id.tv_city_show_dis, "field 'tv_city_store_dis' and method 'goToMap'");
        target.tv_city_store_dis = Utils.castView(view, R.id.tv_city_show_dis, "field 'tv_city_store_dis'", TextView.class);
        viewCityShowDis = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToMap();
            }
        });
        target.tv_city_store_address = Utils.findRequiredViewAsType(source, R.id.tv_city_show_address, "field 'tv_city_store_address'", TextView.class);
        target.tv_city_store_phone = Utils.findRequiredViewAsType(source, R.id.tv_city_show_phone, "field 'tv_city_store_phone'", TextView.class);

        target.iv_city_store = Utils.findRequiredViewAsType(source, R.id.iv_city_store, "field 'iv_city_store'", ImageView.class);
        // From here on the views only carry click handlers and set no field on the target, so each
        // looked-up view is kept only in this binding.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'goToShare'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl, "method 'goBack'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });

        // Both the settings row and its text call showSettingMore; each has its own listener and
        // its own field, so unbind can detach both.
        view = Utils.findRequiredView(source, R.id.rl_setting_more, "method 'showSettingMore'");
        viewSettingMoreLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showSettingMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_more, "method 'showSettingMore'");
        viewSettingMoreText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showSettingMore();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_car_detail_city_store, "method 'goToCityStore'");
        viewCityStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToCityStore();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_car_detail_sale_store, "method 'goToCityStoreList'");
        viewSaleStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToCityStoreList();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_car_detail_sale_store_more, "method 'goToCityStoreList'");
        viewSaleStoreMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToCityStoreList();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_car_detail_finance, "method 'goToFinanceDetail'");
        viewFinance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToFinanceDetail();
            }
        });
        // This is the last handler. Each of the thirteen clickable views now has a field that
        // unbind detaches.
        view = Utils.findRequiredView(source, R.id.tv_car_detail_call_phone, "method 'callPhone'");
        viewCallPhone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callPhone();
            }
        });
    }

    /**
     * It clears this.target before doing anything else, so a second call fails the null check and
     * throws instead of running again.
     */
    @Override
    @CallSuper
    public void unbind() {
        CarDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every view field on the activity so it no longer holds the view tree after
        // unbinding.
        target.ll_car_setting_content = null;
        target.ll_car_detail = null;

        target.banner = null;
        target.picNumber = null;
        target.serverCharge = null;
        target.tv_car_detail_finance_all = null;
        target.tv_finance_0 = null;
        
        target.sb_holder = null;
        target.tv_car_name = null;
        target.tv_car_real_price = null;

        target.tv_car_real = null;
        target.guide_price = null;
        target.downPaymentContent = null;
        target.downpayment = null;
        target.monthPrice = null;
        target.period = null;
        target.carInfo = null;
        target.ivCollect = null;
        target.tv_car_guide_price_top = null;
        target.tv_city_store_all = null;

        target.tv_city_store_title = null;
        target.tv_city_store_dis = null;
        target.tv_city_store_address = null;
        target.tv_city_store_phone = null;
        target.iv_city_store = null;

        // Removing each listener drops that listener's captured reference to target, and nulling
        // the field then releases the view from this binding as well.
        viewServiceInstruction.setOnClickListener(null);
        viewServiceInstruction = null;

        viewCollection.setOnClickListener(null);
        viewCollection = null;

        viewSaleStoreAll.setOnClickListener(null);
        viewSaleStoreAll = null;

        viewCityShowDis.setOnClickListener(null);
        viewCityShowDis = null;

        viewShare.setOnClickListener(null);
        viewShare = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        viewSettingMoreLayout.setOnClickListener(null);
        viewSettingMoreLayout = null;

        viewSettingMoreText.setOnClickListener(null);
        viewSettingMoreText = null;

        viewCityStore.setOnClickListener(null);
        viewCityStore = null;

        viewSaleStore.setOnClickListener(null);
        viewSaleStore = null;

        viewSaleStoreMore.setOnClickListener(null);
        viewSaleStoreMore = null;

        viewFinance.setOnClickListener(null);
        viewFinance = null;

        viewCallPhone.setOnClickListener(null);
        viewCallPhone = null;
    }
}
