/*
 * Runs the first registration screen. It collects a phone number, an image captcha, an SMS code,
 * an optional invite code and agreement to the terms, then asks SmsRegisterPresenter to register.
 * initViews loads a fresh captcha image and adds this activity as TextWatcher on three inputs, so
 * each edit re-evaluates the Next button through updateNextButton. The presenter reports back
 * through onVerifyCodeSent, which keeps the returned code in smsCode for register, and through
 * onRegisterSuccess, which opens the password step for result. A matching 10001 result from that
 * step closes this screen with the same code.
 */
package com.daltano.ecar.ui.regist;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daltano.ecar.R;
import com.daltano.ecar.account.BindContract;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.presenter.login.SmsRegisterPresenter;
import com.daltano.ecar.utils.ToastUtils;
import com.daltano.ecar.utils.UserLoginStore;
import com.daltano.ecar.web.WebViewLoadActivity;
import com.daltano.ecar.widget.ClearableEditText;

/**
 * @Description : 注册第一步：填写手机号和验证码【填完手机和验证码后拿到id跳转进入第二步】
 */

public class RegistActivity extends BaseActivity<SmsRegisterPresenter> implements TextWatcher, BindContract.View{
    @BindView(R.id.clt_pic_code)
    ClearableEditText user_image_code;
    @BindView(R.id.clt_phone)
    ClearableEditText user_phone;
    @BindView(R.id.clt_sms)
    ClearableEditText user_sms;
    @BindView(R.id.tv_voice_code)
    TextView voiceCode;
    @BindView(R.id.iv_regist_agree_icon)
    ImageView iv_agree;
    @BindView(R.id.btn_regist_step_one)
    Button btn_next;
    @BindView(R.id.tv_verify_code)
    TextView tv_verify_code;
    @BindView(R.id.iv_verify_code)
    ImageView ivVerifyCode;
    @BindView(R.id.tv_action)
    TextView tvActionName;
    @BindView(R.id.clt_invite_code)//邀请码
    ClearableEditText user_invite_code;//邀请码
    /**
     * Changed only by tapping the agreement icon, and both updateNextButton and goToNext require
     * it to be true.
     */
    private boolean agreed=false;
    /**
     * Stays null until onVerifyCodeSent receives a non-empty message, and goToNext passes it to
     * register as it is, so it is still null if no SMS was ever requested.
     */
    private String smsCode;//服务器返回的验证码

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitRegistActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_regist;
    }

    @Override
    protected void initViews() {
        getTopbarView().setLeftImage(R.mipmap.arrow_gray_left);
        getTopbarView().setLeftListener(v -> {
            finish();
        });
        tvActionName.setText("注册");
        // The invite code field is never validated in goToNext and has no text watcher, so it
        // never affects the button background.
        user_invite_code.setVisibility(View.VISIBLE);
        //bind InputHelper
        bindInputHelpers();
        //request webserver
        refreshVerifyCode();

        user_image_code.addTextChangedListener(this);
        user_phone.addTextChangedListener(this);
        user_sms.addTextChangedListener(this);
    }

    @OnClick(R.id.tv_voice_code)
    public void getVoiceCode(){
        //语音验证码点击暂不处理
    }

    @OnClick({R.id.tv_xieyi_ac_regist,R.id.iv_verify_code, R.id.tv_verify_code, R.id.iv_regist_agree_icon})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_verify_code://刷新图片验证码
                refreshVerifyCode();
                break;
            case R.id.tv_verify_code://发送短信获取验证码
                // Only the trimmed length is checked, not the characters, so any 11 characters
                // pass and a 10-character entry gets the toast.
                if (user_phone.getText().toString().trim().length() != 11) {
                    ToastUtils.show("请输入正确手机号格式");
                } else if (TextUtils.isEmpty(user_image_code.getText().toString().trim())) {
                    ToastUtils.show("请输入图片验证码");
                } else {
                    // The countdown on the send label starts before the request is issued, and the
                    // captcha and phone text are passed untrimmed here, unlike in register.
                    presenter.startCountdown(tv_verify_code);
                    presenter.sendVerifyCode(RegistActivity.this,user_image_code.getText().toString(),user_phone.getText().toString());
                }
                break;
            case R.id.iv_regist_agree_icon:
                // The flag and the icon are flipped together, so the image always matches the
                // state. The button is then re-evaluated, because agreement is one of its
                // conditions.
                if(!agreed){
                    iv_agree.setImageResource(R.mipmap.regist_agree_icon);
                    agreed=true;
                }else{
                    iv_agree.setImageResource(R.mipmap.regist_disagree_icon);
                    agreed=false;
                }
                updateNextButton();
                break;
            case R.id.tv_xieyi_ac_regist://注册协议
                Intent intent = new Intent(this, WebViewLoadActivity.class);
                intent.putExtra("tittle_name", "注册协议");
                intent.putExtra("cookie", false);
                // The agreement page is built from the configured server base URL, and the cookie
                // extra is set to false.
                intent.putExtra("web_url",AppConfig.serverUrl + "/#/agreement");
                startActivity(intent);
                break;
        }
    }

    /**
     * 请求图片验证码
     */
    private void refreshVerifyCode(){
        // Memory and disk caching are both off, and the URL carries the current time in
        // milliseconds, so every refresh fetches a new image instead of showing the previous
        // captcha. If the load fails, the launcher icon is shown.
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
       // Only the background changes, and the button stays clickable either way. Here the phone
       // only has to be non-empty, while goToNext demands exactly 11 characters and shows a
       // message for the first failed field.
       if( user_phone.getText().toString().trim().length()>0
               &&user_image_code.getText().toString().trim().length()>0
               &&user_sms.getText().toString().trim().length()>0
               &&agreed){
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
        // Fires after every edit of the phone, captcha or SMS field, including the clear done in
        // onRegisterSuccess.
        updateNextButton();
    }

    private void bindInputHelpers() {
        //绑定输入框帮助
        presenter.bindFocusUnderline(this,user_phone);
        presenter.bindFocusUnderline(this,user_sms);
        presenter.bindFocusUnderline(this,user_image_code);
        presenter.bindFocusUnderline(this,user_invite_code);//邀请码

    }

    @Override
    public void onVerifyCodeSent(final String message) {
        ToastUtils.show( "短信验证码已发送!");
        //保存服务器返回的验证码
        if (UserLoginStore.isNotEmpty(message)) {
            // An empty message leaves any earlier code in place rather than clearing it.
            smsCode = message;
        }
    }

    @Override
    public void onRegisterSuccess(final LoginBean data,String phone) {
        // Clearing the SMS field fires afterTextChanged, so when the user comes back from step two
        // the field is empty and the button shows the inactive background.
        user_sms.getText().clear();
        Intent intent = new Intent(this, RegistActivityNextActivity.class);
        intent.putExtra("id", data.getId());
        intent.putExtra("phone", phone);
        // Request code 10001 is what onActivityResult matches. The id taken from the LoginBean is
        // the one step two sends to registerStepTwo.
        startActivityForResult(intent, 10001);
    }

    @OnClick(R.id.btn_regist_step_one)
        //开始注册；下一步来完善用户信息
    public void goToNext() {
        // Checks run in the order phone, captcha, SMS, agreement, and only the first failure is
        // reported. Phone and SMS code are sent trimmed, the invite code untrimmed, and the
        // captcha is not sent to register at all.
        if (user_phone.getText().toString().trim().length() != 11) {
            ToastUtils.show("请输入正确手机号格式");
        } else if (TextUtils.isEmpty(user_image_code.getText().toString().trim())) {
            ToastUtils.show("请输入校验码");
        } else if (TextUtils.isEmpty(user_sms.getText().toString().trim())) {
            ToastUtils.show("请输入短信验证码");
        }else if (!agreed){
            ToastUtils.show("请同意注册协议");
        }else {
            presenter.register(this, user_invite_code.getText().toString(), user_phone.getText().toString().trim(), user_sms.getText().toString().trim(), smsCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 10001/10001 closes this screen, passing 10001 on to the caller. Backing
        // out of step two returns here with the inputs kept, except the cleared SMS code.
        if (requestCode == 10001 && resultCode == 10001) {
            setResult(10001, new Intent());
            finish();
        }
    }
}
