/*
 * Binds a phone number for a user who arrives with wxCode, wxNickName, wxAvatar and wxSex intent
 * extras. It collects the phone, an image captcha and an SMS code and asks RegisterPresenter to
 * register with all of them. Captcha loading, SMS sending and button styling follow the same
 * pattern as the plain registration screen, but without the agreement flag or an invite code. The
 * btn_regist_step_two action instead opens WXLoginBindPhoneActivity for result with the same
 * extras. A successful onPhoneBound and a 10004 result from that screen both finish this one with
 * result 10003.
 */
package com.daltano.ecar.ui.regist;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daltano.ecar.R;
import com.daltano.ecar.account.PhoneBindContract;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.presenter.login.RegisterPresenter;
import com.daltano.ecar.utils.ToastUtils;
import com.daltano.ecar.utils.UserLoginStore;
import com.daltano.ecar.widget.ClearableEditText;

/**
 * @Description : 第一次面对用户的注册， 输入手机号码和短信验证码
 */

public class WXLoginBindActivity extends BaseActivity<RegisterPresenter>
        implements TextWatcher,PhoneBindContract.View {
    @BindView(R.id.clt_pic_code)
    ClearableEditText user_image_code;
    @BindView(R.id.clt_phone)
    ClearableEditText user_phone;
    @BindView(R.id.clt_sms)
    ClearableEditText user_sms;
    @BindView(R.id.btn_regist_step_one)
    Button btn_next;
    @BindView(R.id.tv_verify_code)
    TextView tv_verify_code;
    @BindView(R.id.iv_verify_code)
    ImageView ivVerifyCode;

    private String smsCode;//服务器返回的验证码
    private String wxCode;//微信登录返回的code
    private String wxNickName;//微信登录返回的昵称
    private String wxAvatar;//微信登录返回的头像
    /**
     * Defaults to 1 both here and when the wxSex extra is absent.
     */
    private int wxSex = 1;//微信登录返回的性别

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitWXLoginBindActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_wx_login_bind;
    }

    @Override
    protected void initViews() {
        getTopbarView().setLeftImage(R.mipmap.arrow_gray_left);
        getTopbarView().setLeftListener(v -> {
            finish();
        });
        //bind InputHelper
        bindInputHelpers();
        //request webserver
        refreshVerifyCode();
        // The extras are read after the captcha request starts. A missing string extra leaves its
        // field null, and it is forwarded as null to both the presenter and
        // WXLoginBindPhoneActivity.
        wxCode = getIntent().getStringExtra("wxCode");//前页返传值
        wxNickName = getIntent().getStringExtra("wxNickName");
        wxAvatar = getIntent().getStringExtra("wxAvatar");
        wxSex = getIntent().getIntExtra("wxSex",1);
        user_image_code.addTextChangedListener(this);
        user_phone.addTextChangedListener(this);
        user_sms.addTextChangedListener(this);
    }

    @OnClick({R.id.btn_regist_step_two,R.id.iv_verify_code, R.id.tv_verify_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_verify_code://刷新图片验证码
                refreshVerifyCode();
                break;
            case R.id.tv_verify_code://发送短信获取验证码
                // These two checks match the first two in goToNext. Only the trimmed length of the
                // phone is tested.
                if (user_phone.getText().toString().trim().length() != 11) {
                    ToastUtils.show("请输入正确手机号格式");
                } else if (TextUtils.isEmpty(user_image_code.getText().toString().trim())) {
                    ToastUtils.show("请输入图片验证码");
                } else {
                    // Closes the keyboard, then starts the countdown on the send label and issues
                    // the request with the untrimmed captcha and phone text.
                    hideKeyboard();
                    presenter.startCountdown(tv_verify_code);
                    presenter.sendVerifyCode(WXLoginBindActivity.this,user_image_code.getText().toString(),user_phone.getText().toString());
                }
                break;

            case R.id.btn_regist_step_two://下一步
                // No input is checked on this path. The four extras are forwarded unchanged, and
                // request code 10004 is the one onActivityResult matches.
                Intent intent = new Intent(this, WXLoginBindPhoneActivity.class);
                intent.putExtra("wxCode", wxCode);
                intent.putExtra("wxNickName", wxNickName);
                intent.putExtra("wxAvatar", wxAvatar);
                intent.putExtra("wxSex", wxSex);
                startActivityForResult(intent, 10004);
                break;
        }
    }


    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        // Any exception from looking up or calling the input service is caught and ignored, so a
        // failure here never stops the SMS send that follows.
        try {
            View currentFocus = this.getCurrentFocus();
            // With no focused view there is no window token to pass, so nothing is hidden.
            if (null != currentFocus) {
                InputMethodManager mInputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                mInputMethodManager.hideSoftInputFromWindow(currentFocus
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 请求图片验证码
     */
    private void refreshVerifyCode(){
        // Caching is off and a millisecond timestamp is appended, so each call loads a new captcha
        // rather than a cached image.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.color_f6)
                .error(R.mipmap.ic_launcher_ecar)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this)
                .load(AppConfig.serverUrl + "/front/member/anon/verificationCode?timestamp=" + System.currentTimeMillis())
                .apply(requestOptions)
                .into(ivVerifyCode);
    }

    //更新Button
    public void updateNextButton() {
        // There is no agreement condition here. The three trimmed fields only need to be non-empty
        // for the active background, and the phone length is enforced later in goToNext.
        if( user_phone.getText().toString().trim().length()>0
                &&user_image_code.getText().toString().trim().length()>0
                &&user_sms.getText().toString().trim().length()>0){
            btn_next.setBackground(getResources().getDrawable(R.drawable.login_confirm_bg));
        }else{
            btn_next.setBackground(getResources().getDrawable(R.drawable.regist_next_bg));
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
        updateNextButton();
    }

    private void bindInputHelpers() {
        //绑定输入框帮助
        presenter.bindFocusUnderline(this,user_phone);
        presenter.bindFocusUnderline(this,user_sms);
        presenter.bindFocusUnderline(this,user_image_code);

    }

    @Override
    public void onVerifyCodeSent(final String message) {
        ToastUtils.show( "短信验证码已发送!");
        //保存服务器返回的验证码
        if (UserLoginStore.isNotEmpty(message)) {
            // An empty reply keeps the previous code. The value stays null until a non-empty
            // message arrives and is passed as it is to registerWithCode.
            smsCode = message;
        }
    }

    @Override
    public void onPhoneBound(final LoginBean data,String phone) {
        // The data and phone arguments are not used here. The caller only receives result 10003
        // with an empty intent.
        setResult(10003, new Intent());
        finish();
    }

    @OnClick(R.id.btn_regist_step_one)
        //提交手机号和短信验证码进行绑定
    public void goToNext() {
        if (user_phone.getText().toString().trim().length() != 11) {
            ToastUtils.show("请输入正确手机号格式");
        } else if (TextUtils.isEmpty(user_image_code.getText().toString().trim())) {
            ToastUtils.show("请输入图片验证码");
        } else if (TextUtils.isEmpty(user_sms.getText().toString().trim())) {
            ToastUtils.show("请输入短信验证码");
        }else {
            // Phone and SMS code are trimmed. The captcha is required above but not sent, while
            // the stored smsCode and the four wx values go along.
            presenter.registerWithCode(this, user_phone.getText().toString().trim(), user_sms.getText().toString().trim(), smsCode,wxCode, wxSex, wxAvatar, wxNickName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 10004 result from WXLoginBindPhoneActivity becomes 10003, the same code onPhoneBound
        // returns, so the caller sees one result code for either path.
        if (requestCode == 10004 && resultCode == 10004) {
            setResult(10003, new Intent());
            finish();
        }
    }
}
