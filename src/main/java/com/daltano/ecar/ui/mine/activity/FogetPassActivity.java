/*
 * Reuses the registration layout for a password reset: the user enters a phone number, an image
 * captcha and an SMS code. The captcha image is fetched from the server on start and on tap, and
 * the send button starts the presenter's countdown and its SMS request. onVerifyCodeSent keeps the
 * returned token, and goToNext checks the fields and passes phone, code and token to
 * presenter.resetPassword. On success ForgetPassNextActivity opens under request code 10002; if it
 * answers 10002, this screen returns 10002 to its own caller and closes. The activity is its own
 * TextWatcher for all three inputs, which keeps the next button's background in step with them.
 */
package com.daltano.ecar.ui.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.contract.login.LoginContract;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.presenter.account.VerifyCodePresenter;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.utils.ToastUtils;
import com.daltano.ecar.utils.UserLoginStore;
import com.daltano.ecar.widget.ClearableEditText;

public class FogetPassActivity extends BaseActivity<VerifyCodePresenter> implements TextWatcher, LoginContract.View {
    /**
     * Token from the SMS request, sent with resetPassword; it stays null if no code was requested
     * or none came back.
     */
    private String smsToken;

    @OnClick({R.id.iv_verify_code, R.id.tv_verify_code, R.id.tv_voice_code})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_verify_code: {
                if (TextUtils.isEmpty(this.user_phone.getText().toString().trim())) {
                    ToastUtils.show("请输入手机号");
                    break;
                }
                if (TextUtils.isEmpty(this.user_image_code.getText().toString().trim())) {
                    ToastUtils.show("请输入图片验证码");
                    break;
                }
                // The countdown starts before the request and runs whatever its outcome.
                this.presenter.startCountdown(this.tv_verify_code);
                this.presenter.sendVerifyCode(this, this.user_image_code.getText().toString(), this.user_phone.getText().toString());
                break;
            }
            case R.id.iv_verify_code: {
                this.loadCaptcha();
                break;
            }
            // The voice-code button is bound but does nothing.
            case R.id.tv_voice_code: {
                break;
            }
        }
    }

    @OnClick({R.id.btn_regist_step_one})
    public void goToNext() {
        // Only checks for exactly 11 characters after trimming, not that they are digits.
        if (this.user_phone.getText().toString().trim().length() != 11) {
            ToastUtils.show("手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(this.user_image_code.getText().toString().trim())) {
            ToastUtils.show("请输入图片验证码");
            return;
        }
        if (TextUtils.isEmpty(this.user_sms.getText().toString().trim())) {
            ToastUtils.show("请输入短信验证码");
            return;
        }
        this.presenter.resetPassword(this, this.user_phone.getText().toString().trim(), this.user_sms.getText().toString().trim(), this.smsToken);
    }

    private void loadCaptcha() {
        // Memory and disk caching are both off, and the timestamp makes each URL unique, so every
        // tap fetches a fresh captcha.
        final RequestOptions options = new RequestOptions().placeholder(R.drawable.home_history_car_bg).error(R.drawable.home_history_car_bg).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        final StringBuilder sb = new StringBuilder();
        sb.append(AppConfig.serverUrl + "/front/member/anon/verificationCode?timestamp=");
        sb.append(System.currentTimeMillis());
        Glide.with(this).load(sb.toString()).apply(options).into(this.ivVerifyCode);
    }

    @Override
    public void onVerifyCodeSent(final String s) {
        ToastUtils.show("短信验证码已发送!");
        // A new token replaces the old one only when UserLoginStore.isNotEmpty accepts it;
        // otherwise the earlier token is kept.
        if (UserLoginStore.isNotEmpty(s)) {
            this.smsToken = s;
        }
    }

    @Override
    public void onResetCodeVerified(final LoginBean loginBean) {
        // Clearing the code makes the watcher switch the next button back, so a return to this
        // screen needs a new SMS code.
        this.user_sms.getText().clear();
        final Intent intent = new Intent(this, ForgetPassNextActivity.class);
        intent.putExtra("id", loginBean.getId());
        this.startActivityForResult(intent, 10002);
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        this.updateNextButton();
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    protected void initViews() {
        this.getTopbarView().setLeftImage(R.mipmap.arrow_gray_left);
        // The back arrow only closes this screen.
        this.getTopbarView().setLeftListener(view -> this.finish());
        this.tvActionName.setText("忘记密码");
        // The shared layout's invite-code field and agreement row do not apply here.
        this.user_invite_code.setVisibility(View.GONE);
        this.llXieYi.setVisibility(View.GONE);
        this.bindClearableInputs();
        this.loadCaptcha();
        this.user_image_code.addTextChangedListener(this);
        this.user_phone.addTextChangedListener(this);
        this.user_sms.addTextChangedListener(this);
    }

    @Override
    protected void injectDependencies() {
        this.getActivityComponent().visitFogetPassActivity(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 10002 answer to the 10002 request closes this screen and is passed on to the
        // caller.
        if (requestCode == 10002 && resultCode == 10002) {
            this.setResult(10002, new Intent());
            this.finish();
        }
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
    }

    public void updateNextButton() {
        // All three fields must be non-empty after trimming; the invite-code field is hidden and
        // not checked.
        if (this.user_phone.getText().toString().trim().length() > 0 && this.user_image_code.getText().toString().trim().length() > 0 && this.user_sms.getText().toString().trim().length() > 0) {
            this.btn_next.setBackground(this.getResources().getDrawable(R.drawable.login_confirm_bg));
            return;
        }
        this.btn_next.setBackground(this.getResources().getDrawable(R.drawable.regist_next_bg));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_regist;
    }

    /**
     * Views come from the shared ac_regist layout; some, such as the agreement icon, are bound but
     * not used by the reset flow.
     */
    @BindView(R.id.ll_xieyi_ac_regist)
    LinearLayout llXieYi;
    @BindView(R.id.tv_action)
    TextView tvActionName;
    @BindView(R.id.clt_phone)
    ClearableEditText user_phone;
    @BindView(R.id.clt_invite_code)
    ClearableEditText user_invite_code;
    @BindView(R.id.clt_pic_code)
    ClearableEditText user_image_code;
    @BindView(R.id.clt_sms)
    ClearableEditText user_sms;
    @BindView(R.id.btn_regist_step_one)
    Button btn_next;
    @BindView(R.id.iv_regist_agree_icon)
    ImageView iv_agree;
    @BindView(R.id.iv_verify_code)
    ImageView ivVerifyCode;
    @BindView(R.id.tv_verify_code)
    TextView tv_verify_code;
    @BindView(R.id.tv_voice_code)
    TextView voiceCode;

    /**
     * Gives the three visible inputs the presenter's focus underline; the hidden invite-code field
     * is left out.
     */
    private void bindClearableInputs() {
        this.presenter.bindFocusUnderline(this, user_phone);
        this.presenter.bindFocusUnderline(this, user_sms);
        this.presenter.bindFocusUnderline(this, user_image_code);
    }
}
