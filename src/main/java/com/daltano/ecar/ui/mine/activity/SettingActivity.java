/*
 * Settings screen logic: each row handler checks login state, then starts a sub-screen, calls the
 * injected UserPresenter, or opens LoginActivity. Results come back through the view callbacks
 * onLogoutSuccess, onWxBound and onWxUnbound. WeChat binding first tries the cached ShareSDK
 * authorization in authWechat and otherwise requests user info, which is answered in onComplete.
 * Both paths fill the shared unionId, userName, userIcon and gender fields before calling
 * presenter.bindWx. The bind label is recomputed from UserLoginStore in onResume and after
 * unbinding. A password or phone change that returns a matching result code sends the user to
 * LoginActivity.
 */
package com.daltano.ecar.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.flyco.animation.SlideExit.SlideBottomExit;
import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.mine.LogoutContract;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.core.Model.Mine.LogoutBean;
import com.daltano.ecar.presenter.mine.UserPresenter;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.utils.AppInfo;
import com.daltano.ecar.utils.CacheUtils;
import com.daltano.ecar.utils.ToastUtils;
import com.daltano.ecar.utils.UserLoginStore;
import com.daltano.ecar.utils.system.StatusBarUtil;

import java.util.HashMap;

/**
 * Settings screen. AppConfig.loggedIn gates every account action: when false, those rows open
 * LoginActivity and the logout row stays hidden.
 */
public class SettingActivity extends BaseActivity<UserPresenter> implements PlatformActionListener, LogoutContract.View {
    /**
     * Label inside the bind row, showing either the bind prompt or the stored WeChat name;
     * updateBindWxText and onWxBound set it.
     */
    @BindView(R.id.tv_setting_bind_wx)
    TextView tvBindWx;
    /**
     * Gender sent with presenter.bindWx is 1 when the platform reports "m" and 2 for anything else,
     * including null or empty.
     */
    private int gender = 1;
    /**
     * unionId, userName and userIcon hold the profile from the latest authorization. authWechat or
     * onComplete fills them, they are passed straight to presenter.bindWx, and each new
     * authorization overwrites them.
     */
    private String unionId;
    private String userName;
    private String userIcon;

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitSettingActivity(this);
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        StatusBarUtil.setStatusBarDarkMode(true,this);
        getTopbarView().setTitle("设置");
        getTopbarView().setLeftImage(R.mipmap.arrow_gray_left);
        getTopbarView().setLeftListener(view -> {
            SettingActivity.this.finish();
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the logout row and bind label follow changes made
        // elsewhere, such as a login finished in LoginActivity or an unbind.
        if (AppConfig.loggedIn) {
            setLogoutVisibility(View.VISIBLE);
            updateBindWxText();
        } else {
            setLogoutVisibility(View.GONE);
        }
    }

    /**
     * 设置是否显示退出登录按钮
     */
    private void setLogoutVisibility(int visibility) {
        findViewById(R.id.rl_logout).setVisibility(visibility);
    }

    @Override
    protected void initViews() {
        initTitleBar();
        //显示缓存大小
        try {
            ((TextView) findViewById(R.id.tv_cache_size)).setText(CacheUtils.getTotalCacheSize(this));
        } catch (Exception e) {
            // If reading the cache size throws, only the trace is printed and the size view keeps
            // its layout text; the version number below is still set.
            e.printStackTrace();
        }
        //显示版本号
        ((TextView) findViewById(R.id.tv_version_ac_setting)).setText(AppInfo.getVersionName(this));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.ac_setting;
    }

    @OnClick(R.id.rl_setting_modify_password)
    public void goToModifyPw() {
        if (AppConfig.loggedIn) {
            startActivityForResult(new Intent(this, ModifyPWActivity.class), 10001);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.rl_setting_bind_wx)
    public void goToBindWx() {
        if (AppConfig.loggedIn) {
            // Authorization starts when the stored WeChat code is null or empty, or the bind flag
            // is false. For example, a null code with the flag true still authorizes. Only a
            // non-empty code together with a true flag opens the unbind dialog. updateBindWxText
            // uses the same test, so the label matches what a tap does.
            if (UserLoginStore.getWxCode(this) == null || "".equals(UserLoginStore.getWxCode(this)) || !UserLoginStore.isBindWx(this)) {
                authWechat(ShareSDK.getPlatform(Wechat.NAME));
            } else {
                showUnbindDialog(this);
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }
    }

    @OnClick(R.id.rl_setting_modify_phone)
    public void goToModifyPhone() {
        if (AppConfig.loggedIn) {
            startActivityForResult(new Intent(this, ModifyPhoneActivity.class), 10002);
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }

    }

    @OnClick(R.id.rl_setting_clear)
    public void goClear() {
        //清除缓存内容
        try {
            // The toast and the emptied size text appear only if both clears succeed. If either
            // throws, the trace is printed and the old size stays on screen.
            CacheUtils.clearAllCache(this);
            CacheUtils.clearDownloadFiles(this);
            ToastUtils.show("清除缓存成功");
            ((TextView) findViewById(R.id.tv_cache_size)).setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.rl_setting_modify_version)
    public void goVersion() {
        //请求检查版本管理
        presenter.checkVersion(this);
    }

    @OnClick(R.id.rl_logout)
    public void goToLogout() {
        Log.d("Hg", "退出登录!");
        // The screen closes only when onLogoutSuccess is called; this handler itself changes no
        // login state.
        presenter.logout(this);
    }


    @Override
    public void onLogoutSuccess(LogoutBean bean) {
        finish();
    }

    /**
     * 去登录回调
     */
    @Override
    public void onWxBound(LoginBean bean) {
        ToastUtils.show("微信绑定成功");
        // The label is read from UserLoginStore, not from bean, so it shows whatever name the
        // store holds when this callback runs.
        tvBindWx.setText(UserLoginStore.getWxName(this));
    }

    @Override
    public void onWxUnbound() {
        ToastUtils.show("解绑成功");
        // Re-runs the stored-state test, so the label goes back to the bind prompt only if the
        // stored code or flag now fails it.
        updateBindWxText();
    }

    /**
     * 更新按钮文本内容
     */
    private void updateBindWxText() {
        if (UserLoginStore.getWxCode(this) == null || "".equals(UserLoginStore.getWxCode(this)) || !UserLoginStore.isBindWx(this)) {
            tvBindWx.setText("立即绑定");
        } else {
            tvBindWx.setText(UserLoginStore.getWxName(this));
        }
    }


    /**
     * 验证授权微信
     */
    private void authWechat(Platform wechat) {
        // A null platform ends the attempt with a toast, and no listener is registered.
        if (wechat == null) {
            ToastUtils.show("微信初始化失败!");
            return;
        }
        // Cached path: when ShareSDK already holds a valid authorization with both unionid and
        // user id, the stored profile is used and bindWx is sent without a new request.
        if (wechat.isAuthValid()) {
            Log.v("Hg", "微信登录---该用户已授权");
            unionId = wechat.getDb().get("unionid");
            userName = wechat.getDb().getUserName();
            userIcon = wechat.getDb().getUserIcon();
            String userId = wechat.getDb().getUserId();
            if ("m".equals(wechat.getDb().getUserGender())) {
                gender = 1;
            } else {
                gender = 2;
            }
            if (unionId != null && userId != null) {
                UserLoginStore.saveWxAuthState(this, true);
                presenter.bindWx(this, unionId, gender, userIcon, userName);
                return;
            }
        }
        // Reached when there is no valid authorization or the cached ids are missing. The listener
        // must be set before showUser, whose null argument requests the current user's own
        // profile. The answer arrives in onComplete with ACTION_USER_INFOR, or in onError or
        // onCancel.
        wechat.SSOSetting(false);
        wechat.setPlatformActionListener(this);
        wechat.showUser(null);
    }

    /**
     * 显示解绑dialog
     */
    private void showUnbindDialog(Context context) {
        final com.flyco.dialog.widget.NormalDialog dialog = new com.flyco.dialog.widget.NormalDialog(context);
        dialog
                .content("确定要解除绑定?解绑后将无法使用微信登录悦行")
                .style(1)
                .titleTextColor(Color.parseColor("#11a8ff"))
                .titleTextSize(22.0F)
                .showAnim(new com.flyco.animation.BounceEnter.BounceTopEnter())
                .dismissAnim(new SlideBottomExit());
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        // The first button only dismisses. The second also calls presenter.unbindWx.
        dialog.setOnBtnClickL(new com.flyco.dialog.listener.OnBtnClickL() {
                     @Override
                     public void onBtnClick() {
                         dialog.dismiss();
                     }
                 },
                new com.flyco.dialog.listener.OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        presenter.unbindWx(SettingActivity.this);
                    }
                });

    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        Log.v("Hg", "onComplete");
        // Only user-info results from the WeChat platform are handled; any other action or
        // platform ends here without binding.
        if (action == Platform.ACTION_USER_INFOR) {
            //通过平台的name来判断是微信
            if (platform.getName().equals(Wechat.NAME)) {
                unionId = platform.getDb().get("unionid");
                userName = platform.getDb().getUserName();
                userIcon = platform.getDb().getUserIcon();
                if ("m".equals(platform.getDb().getUserGender())) {
                    gender = 1;
                } else {
                    gender = 2;
                }
                // Unlike the cached path in authWechat, only unionId is required here, not the
                // user id. Without a unionId nothing is saved or sent.
                if (unionId != null) {
                    UserLoginStore.saveWxAuthState(this, true);
                    presenter.bindWx(this, unionId, gender, userIcon, userName);
                }
            }
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.show(throwable.getMessage());
        // Removing the stored account makes isAuthValid fail next time, so the following tap
        // starts a fresh authorization instead of reusing this one.
        platform.removeAccount(true);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        // Cancelling also drops the stored account, with the same effect on the next attempt.
        platform.removeAccount(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the request and result codes are equal: 10001 from the password screen or
        // 10002 from the phone screen. It then opens LoginActivity and finishes, so Back does not
        // return here. Any other pair, such as a cancelled result for 10001, changes nothing.
        if ((requestCode == 10001 && resultCode == 10001) || (requestCode == 10002 && resultCode == 10002)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
