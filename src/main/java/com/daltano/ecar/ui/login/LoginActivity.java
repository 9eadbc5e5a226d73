/*
 * Login screen that offers phone-and-password login through the presenter and WeChat login through
 * ShareSDK. On the WeChat path, a cached authorization with a union id and user id goes straight
 * to the server. Otherwise the user's profile is requested, and onComplete resumes the same server
 * call. The presenter reports back through onWxLoginSuccess, which stores the session and closes
 * the screen, or through onWxNotBound, which opens the phone-binding screen. Register, forgot
 * password and binding are started for a result, and each closes this screen when it returns a
 * matching code.
 */
package com.daltano.ecar.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.contract.login.WxLoginContract;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.core.Model.WxLoginBean;
import com.daltano.ecar.presenter.account.LoginPresenter;
import com.daltano.ecar.ui.mine.activity.FogetPassActivity;
import com.daltano.ecar.ui.regist.RegistActivity;
import com.daltano.ecar.ui.regist.WXLoginBindActivity;
import com.daltano.ecar.utils.LocalBroadcastHelper;
import com.daltano.ecar.utils.ToastUtils;
import com.daltano.ecar.utils.UserLoginStore;
import com.daltano.ecar.widget.ClearableEditText;

import java.util.HashMap;

public class LoginActivity extends BaseActivity<LoginPresenter> implements TextWatcher, PlatformActionListener, WxLoginContract.View  {

    @BindView(R.id.clt_account)
    ClearableEditText user_account;
    @BindView(R.id.clt_password)
    ClearableEditText user_password;
    @BindView(R.id.btn_login)
    Button btLogin;
    /**
     * These three fields are filled by handleWechatAuth or onComplete. They are read later when
     * the login succeeds or when the binding screen is opened.
     */
    private String unionId;
    private String userName;
    private String userIcon;
    /**
     * Gender 1 is used for "m" and 2 for any other value, including a missing gender. It is sent
     * to the binding screen as wxSex.
     */
    private int gender=1;//默认选择男性
    @BindView(R.id.ll_wx_login)
    LinearLayout ll_wx_login;


    @Override
    protected void injectDependencies() {
        getActivityComponent().visitLoginActivity(this);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.ac_login;
    }

    @Override
    protected void initViews() {
        getTopbarView().setLeftImage(R.mipmap.arrow_gray_left);
        getTopbarView().setLeftListener((view -> finish()));
        initWatchers();
        user_account.addTextChangedListener(this);
        user_password.addTextChangedListener(this);
    }

    @OnClick(R.id.tv_regist)
    public void goToRegist() {
        // Request code 10001 closes this screen only if the register screen returns result code
        // 10001.
        startActivityForResult(new Intent(LoginActivity.this, RegistActivity.class), 10001);

    }

    @OnClick(R.id.ll_wx_login)
    public void goToWxLogin() {
        //使用微信授权登录
        handleWechatAuth(ShareSDK.getPlatform(Wechat.NAME));
    }

    /**
     * 授权登录判断，若未授权， 弹出授权框供用户选择
     */
    private void handleWechatAuth(Platform weChat) {

        // A null platform only shows a toast, and no authorization is tried.
        if (weChat == null) {
            ToastUtils.show("微信初始化失败!");
        } else {
            if (weChat.isAuthValid()) {
                Log.v("Hg", "微信登录---该用户已授权");
                Log.v("Hg", "微信登录---打印用户信息---");
                // These values come from ShareSDK's stored authorization, so a valid earlier
                // authorization skips the WeChat prompt.
                unionId = weChat.getDb().get("unionid");
                userName = weChat.getDb().getUserName();
                userIcon = weChat.getDb().getUserIcon();
                String codes=weChat.getDb().getUserId();
                if("m".equals(weChat.getDb().getUserGender())){
                    gender = 1;
                }else{
                    gender = 2;
                }
                // Both the union id and the user id are needed to use the cached authorization. If
                // either is missing, the code falls through and asks for authorization again.
                if (unionId != null&&codes!=null) {
                    UserLoginStore.saveWxAuthState(this,true);
                    loginWithUnionId(unionId);
                    return;
                }
            }
            weChat.SSOSetting(false);
            // This activity is the listener, so the result of showUser arrives in onComplete,
            // onError or onCancel.
            weChat.setPlatformActionListener(this);
            weChat.showUser(null);
        }

    }

    //使用微信授权登录到服务器，用于判断是否绑定过手机号
    private void loginWithUnionId(String id){
        presenter.wxLogin(this, id);
    }


    @OnClick(R.id.tv_forget_pw)
    public void goToForgetPass() {
        startActivityForResult(new Intent(LoginActivity.this, FogetPassActivity.class), 10002);
    }

    @OnClick(R.id.btn_login)
    public void goToLogin() {
        String user_account_input = user_account.getText().toString().trim();
        String password_input = user_password.getText().toString().trim();
        // Both inputs are trimmed, so input of only spaces counts as empty. The account is checked
        // before the password.
        if (TextUtils.isEmpty(user_account_input)) {
            ToastUtils.show("请输入手机号");
        } else if (TextUtils.isEmpty(password_input)) {
            ToastUtils.show("请输入密码");
        } else {
            presenter.login(this, user_account_input, password_input);


        }
    }

    private void initWatchers() {
        presenter.bindFocusUnderline(this, user_account);
        presenter.bindFocusUnderline(this, user_password);
    }


    @Override
    public void onLoginSuccess(LoginBean response) {
        AppConfig.loggedIn = true;

        // When the screen was started with from=1, it stays open and asks the presenter for a
        // score mall token. Any other value, including the default of -1 for a missing extra,
        // closes the screen at once.
        if (getIntent().getIntExtra("from", -1) == 1) {
            presenter.fetchScoreMallToken(activity);
        } else {
            finish();
        }
    }

    /**
     * 微信绑定手机号后微信登录成功
     */
    @Override
    public void onWxLoginSuccess(WxLoginBean wxLoginBean, String wxCode) {
        //存储登录信息后关闭页面
        if(wxLoginBean!=null){
            Log.v("Hg","微信登录--成功--"+wxLoginBean.toString());

            UserLoginStore.saveLoginType(this,2);
            UserLoginStore.saveWxCode(this, wxCode);
            UserLoginStore.saveBindWxState(this,true);
            UserLoginStore.saveWxMemberInfo(this, wxLoginBean.getMember());
            //保存微信用户的昵称和头像
            UserLoginStore.saveWxNameAndPic(this,userName,userIcon);
            AppConfig.loggedIn = true;
            finish();
        }
    }

    /**
     * 微信用户未绑定手机号，跳到绑定手机号页面
     */
    @Override
    public void onWxNotBound(String wxCode) {

        Log.v("Hg","微信登录--用户未绑定手机号");
        //跳转到微信绑定手机号界面
        Intent toNext = new Intent(this, WXLoginBindActivity.class);
        toNext.putExtra("wxCode",wxCode);
        toNext.putExtra("wxNickName",userName);
        toNext.putExtra("wxAvatar",userIcon);
        toNext.putExtra("wxSex",gender);
        // Request code 10003 is paired with the matching result check in onActivityResult.
        startActivityForResult(toNext,10003);
    }

    @Override
    public void openWebWithToken(String url, String token) {
        // The main screen opens the score mall page from this local broadcast; this screen closes.
        LocalBroadcastHelper.getInstance(this).sendUrlBroadcast("com.daltano.ecar.gobackto_home_login", url, token);
        finish();
    }

    @Override
    public void openMallWithToken(String token) {
        // The url slot is left empty, so the main screen opens the mall's home page.
        LocalBroadcastHelper.getInstance(this).sendUrlBroadcast("com.daltano.ecar.gobackto_home_login", "", token);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each sub-screen closes login only when its result code equals its request code. Any
        // other result, such as a plain back press, leaves this screen open.
        if (requestCode == 10001 && resultCode == 10001) {
            finish();
        } else if (requestCode == 10002 && resultCode == 10002) {
            finish();
        }else if(requestCode == 10003 && resultCode == 10003){
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields share this watcher, so both are checked on every change, not just the field
        // passed in as s. The button only changes its background and stays clickable either way.
        if (user_account.getText().toString().length() > 0 && user_password.getText().toString().length() > 0) {
            btLogin.setBackground(getResources().getDrawable(R.drawable.login_confirm_bg));
        } else {
            btLogin.setBackground(getResources().getDrawable(R.drawable.regist_next_bg));

        }
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Log.v("Hg", "onComplete");
        // Only WeChat user-info results are handled here. Other actions and platforms are ignored.
        if (i == Platform.ACTION_USER_INFOR && platform.getName().equals(Wechat.NAME)) {
            Log.v("Hg", "微信登录---打印用户信息---");

            unionId = platform.getDb().get("unionid");
            userName = platform.getDb().getUserName();
            userIcon = platform.getDb().getUserIcon();
            if("m".equals(platform.getDb().getUserGender())){
                gender = 1;
            }else{
                gender = 2;
            }
            // Unlike the cached path, only the union id is needed here. Without it nothing happens
            // and no message is shown.
            if (unionId != null) {
                UserLoginStore.saveWxAuthState(this,true);
                loginWithUnionId(unionId);
            }

        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.show("微信授权登录异常!");
        // Removing the account clears the stored authorization, so the next attempt starts a fresh
        // WeChat authorization. onCancel does the same below.
        platform.removeAccount(true);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        platform.removeAccount(true);
    }



}
