/*
 * Runs the app's main screen: a bottom bar of four tabs that switches four root fragments in one
 * container. initViews builds the tab entries, registers one receiver for two local broadcast
 * actions, loads or recovers the fragments, attaches the tab listener and may start a stored login
 * through the presenter. currentIndex and lastIndex hold the shown fragment and the one to hide,
 * and they are shared by tab selection, returnToHome, goBackToHome and the receiver. The third tab
 * never switches fragments. It either asks the presenter for a mall token or opens login, and
 * openWebView builds the tokenised address that starts WebViewMallActivity.
 */
package com.daltano.ecar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.contract.MainContract;
import com.daltano.ecar.core.Model.TabEntity;
import com.daltano.ecar.presenter.MainPresenter;
import com.daltano.ecar.ui.choice.ChooseFragment;
import com.daltano.ecar.ui.home.HomeFragment;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.ui.mine.MineFragment;
import com.daltano.ecar.ui.store.ScoreMallFragment;
import com.daltano.ecar.utils.LocalBroadcastHelper;
import com.daltano.ecar.utils.UserLoginStore;
import com.daltano.ecar.web.WebViewMallActivity;

import java.util.ArrayList;

import me.yokeyword.fragmentation.SupportFragment;

public class MainActivity extends BaseActivity<MainPresenter> implements OnTabSelectListener,MainContract.View {

    /**
     * Filled in by MainActivity_ViewBinding from R.id.view_bottom; initViews calls it at once, so
     * it must be bound before initViews runs.
     */
    @BindView(R.id.view_bottom)
    CommonTabLayout mBottomView;
    /**
     * titles, unselectedIcons and selectedIcons are parallel arrays read with the same index by
     * initTabs, so they must stay the same length and in the same order as fragments.
     */
    private String[] titles = {"首页", "选车", "商城", "我的"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private int[] unselectedIcons = {R.mipmap.tab_home_unselect, R.mipmap.tab_choose_car_unselect
            , R.mipmap.tab_mall_unselected, R.mipmap.tab_mine_unselect};
    private int[] selectedIcons = {R.mipmap.tab_home_selected, R.mipmap.tab_choose_car_selected
            , R.mipmap.tab_mall_selected, R.mipmap.tab_mine_selected};

    /**
     * Indexed by tab position 0 to 3; index 2 is loaded as a root fragment, but selecting tab 2
     * launches another screen instead of showing it.
     */
    private SupportFragment fragments[] = new SupportFragment[4];
    /**
     * After every completed switch this equals currentIndex; showHideFragment hides
     * getFragment(lastIndex), so a stale value would leave the wrong fragment visible.
     */
    public int lastIndex = 0;      //上次页面
    /**
     * Left unchanged when tab 2 is tapped, which lets onTabSelect put the highlight back on the
     * tab still shown.
     */
    public int currentIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void injectDependencies() {
        // presenter, used from initViews onward, is never assigned in this class; this hands the
        // activity to the activity component.
        getActivityComponent().visitMainActivity(this);
    }

    @Override
    protected void initViews() {
        initTabs();

        // The listener is attached only after the tab data and fragments exist, because
        // onTabSelect reads fragments through getFragment.
        registerReceivers();

        initFragments();

        mBottomView.setOnTabSelectListener(this);

        // Login type 1 runs autoLogin; type 2 logs in through WeChat only when it is authorised
        // and bound and a code is stored; any other value starts no login.
        if(UserLoginStore.getLoginType(this) == 1) {
            presenter.autoLogin(this);
        }else if(UserLoginStore.getLoginType(this) == 2) {
            if(UserLoginStore.isWxAuth(this) && UserLoginStore.isBindWx(this)) {
                String wxcode = UserLoginStore.getWxCode(this);
                // A null code and an empty code both skip the WeChat login.
                if(wxcode != null && !"".equals(wxcode)) {
                    presenter.wxLogin(this,wxcode);
                }
            }
        }
    }

    /**
     * Both actions go to the same receiver object, which tells them apart by action; onDestroy
     * unregisters that object.
     */
    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter("com.daltano.ecar.gobackto_home");
        LocalBroadcastHelper.getInstance(this).registerReceiver(goBackReceiver,intentFilter);

        IntentFilter intentFilter2 = new IntentFilter("com.daltano.ecar.gobackto_home_login");
        LocalBroadcastHelper.getInstance(this).registerReceiver(goBackReceiver,intentFilter2);
    }


    /**
     * Builds one TabEntity per title, paired with the selected and unselected icon at the same
     * index; this order fixes the positions later passed to onTabSelect.
     */
    private void initTabs() {
        for (int i = 0; i < titles.length; i++) {
            tabEntities.add(new TabEntity(titles[i], selectedIcons[i], unselectedIcons[i]));
        }
        mBottomView.setTabData(tabEntities);
    }

    private void initFragments() {
        // If the fragment manager already holds a HomeFragment, the existing four are looked up
        // and reused instead of being loaded again; otherwise all four are created and loaded into
        // R.id.fl_content with index 0 shown.
        SupportFragment fragment = findFragment(HomeFragment.class);
        if(fragment == null) {
            fragments[0] = HomeFragment.newInstance(false, null);
            fragments[1] = ChooseFragment.newInstance(false, null);
            fragments[2] = ScoreMallFragment.newInstance(false, null);
            fragments[3] = MineFragment.newInstance(false, null);
            loadMultipleRootFragment(R.id.fl_content,0,fragments[0],fragments[1],fragments[2],fragments[3]);
        }else {
            fragments[0] = fragment;
            fragments[1] = findFragment(ChooseFragment.class);
            fragments[2] = findFragment(ScoreMallFragment.class);
            fragments[3] = findFragment(MineFragment.class);
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Tabs 0, 1 and 3 show the chosen fragment, hide the previous one and record it. For
        // example, moving from tab 1 to tab 3 shows fragments[3], hides fragments[1] and leaves
        // both indices at 3.
        switch (position) {
            case 0:
                currentIndex = 0;
                showHideFragment(getFragment(currentIndex),getFragment(lastIndex));
                lastIndex = currentIndex;
                break;
            case 1:
                currentIndex = 1;
                showHideFragment(getFragment(currentIndex),getFragment(lastIndex));
                lastIndex = currentIndex;
                break;
            case 2:
                // Logged-in users start the mall token fetch; others get LoginActivity with extra
                // "from" set to 1. In both cases the highlight returns to currentIndex, since no
                // fragment was switched.
                if(AppConfig.loggedIn) {
                    presenter.fetchScoreMallToken(activity);
                }else{
                    Intent intent = new Intent(activity, LoginActivity.class);
                    intent.putExtra("from",1);
                    startActivity(intent);
                }
                mBottomView.setCurrentTab(currentIndex);
                break;
            case 3:
                currentIndex = 3;
                showHideFragment(getFragment(currentIndex),getFragment(lastIndex));
                lastIndex = currentIndex;
                break;
        }
    }

    /**
     * Selecting the tab that is already current does nothing.
     */
    @Override
    public void onTabReselect(int position) {

    }

    public SupportFragment getFragment(int position) {
        SupportFragment fragment = null;
        // Positions outside 0 to 3 fall back to fragments[0]; for example, 4 or -1 returns the
        // home fragment rather than throwing an index error.
        switch (position) {
            case 0:
                fragment = fragments[0];
                break;
            case 1:
                fragment = fragments[1];
                break;
            case 2:
                fragment = fragments[2];
                break;
            case 3:
                fragment = fragments[3];
                break;
            default:
                fragment = fragments[0];
                break;
        }
        return fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the global login flag whenever this activity is destroyed, so any screen reading
        // AppConfig.loggedIn afterwards sees false; then it drops the receiver registered in
        // registerReceivers.
        AppConfig.loggedIn = false;
        Log.v("Hg","MainActivity销毁，登录状态false");
        LocalBroadcastHelper.getInstance(this).unregisterReceiver(goBackReceiver);
    }

    //首页选择返回首页
    @Override
    public void returnToHome(int position) {
        // Ignores position and does nothing when home is already shown; otherwise it switches to
        // fragment 0 the same way a tab tap would.
        if(currentIndex != 0) {
            currentIndex = 0;
            showHideFragment(getFragment(currentIndex),getFragment(lastIndex));
            lastIndex = currentIndex;

            // showHideFragment does not move the tab highlight, so it is set to 0 here by hand.
            mBottomView.setCurrentTab(0);
        }
    }

    //返回首页
    public void goBackToHome() {
        // Same switch as returnToHome, called from the receiver when the plain go-back action
        // arrives.
        if(currentIndex != 0) {
            currentIndex = 0;
            showHideFragment(getFragment(currentIndex),getFragment(lastIndex));
            lastIndex = currentIndex;

            mBottomView.setCurrentTab(0);
        }
    }

    BroadcastReceiver goBackReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or an unknown action is ignored. The login variant opens the web mall
            // only while AppConfig.loggedIn is true, and is dropped otherwise.
            if(intent != null) {
                String action = intent.getAction();
                if(TextUtils.equals(action,"com.daltano.ecar.gobackto_home")) {
                    goBackToHome();
                }else if(TextUtils.equals(action,"com.daltano.ecar.gobackto_home_login")) {
                    if(AppConfig.loggedIn) {
                        // A missing "url" extra reaches openWebView as null, which then opens the
                        // default mall page.
                        String web_url = intent.getStringExtra("url");
                        String token = intent.getStringExtra("token");
                        openWebView(web_url,token);
                    }
                }
            }
        }
    };


    @Override
    public void openWebWithToken(String url,String token) {
        openWebView(url,token);
    }

    @Override
    public void openMallWithToken(String token) {
        // Passing an empty address makes openWebView choose the default mall page.
        openWebView("",token);
    }

    private void openWebView(String web_url,String token) {
        Intent intent = new Intent(activity, WebViewMallActivity.class);
        intent.putExtra("tittle_name","积分商城");
        intent.putExtra("cookie",true);
        String mall_url = AppConfig.serverUrl + "/html/index.html?token=" + token;
        // A non-empty web_url gets the token appended, so "/item" with token "t1" becomes
        // "/item?token=t1"; a null or empty web_url uses AppConfig.serverUrl followed by
        // "/html/index.html?token=t1".
        intent.putExtra("web_url",(web_url != null && !"".equals(web_url)) ? (web_url + "?token=" + token) : mall_url);
        intent.putExtra("isShowTitle",false);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back moves the whole task to the background instead of finishing, so the fragments
            // stay alive and onDestroy, which clears the login flag, does not run on Back.
            moveTaskToBack(true);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
