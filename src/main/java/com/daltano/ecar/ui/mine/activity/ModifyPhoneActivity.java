/*
 * Changes the signed-in user's phone number in two server steps. The screen shows the stored phone
 * and loads a picture captcha. Tapping the send-code text starts a countdown on that text and asks
 * the presenter to send an SMS code to the new number, passing the captcha answer. The token
 * returned through onVerifyCodeSent is kept and passed to changePhone with the new number and the
 * typed SMS code, and onPhoneModified returns result code 10002 and closes. Tapping the captcha
 * image loads a fresh one.
 */
package com.daltano.ecar.ui.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.mine.ModifyPhoneContract;
import com.daltano.ecar.core.Model.Mine.ModifyPhoneBean;
import com.daltano.ecar.presenter.mine.PhonePresenter;
import com.daltano.ecar.utils.ToastUtils;
import com.daltano.ecar.utils.UserLoginStore;
import com.daltano.ecar.widget.ClearableEditText;

public class ModifyPhoneActivity extends BaseActivity<PhonePresenter> implements TextWatcher,
    ModifyPhoneContract.View {
  @BindView(R.id.tv_phone_modify_phone) TextView tvPhoneModifyPhone;
  @BindView(R.id.et_code_nodify_phone) ClearableEditText etCodeNodifyPhone;
  @BindView(R.id.et_new_phone_nodify_phone) ClearableEditText etNewPhoneNodifyPhone;
  @BindView(R.id.tv_feedback_post) TextView tvFeedbackPost;
  @BindView(R.id.iv_verify_code) ImageView ivVerifyCode;
  @BindView(R.id.tv_verify_code) TextView tv_verify_code;
  @BindView(R.id.et_pic_code_nodify_phone) ClearableEditText etPicCodeNodifyPhone;

  /**
   * Set only from a non-empty token in onVerifyCodeSent; it is null if submit happens before any
   * code was sent, and a later send replaces it.
   */
  private String smsCode;

  @Override
  protected void injectDependencies() {
    getActivityComponent().visitModifyPhoneActivity(this);
  }

  @Override
  protected void initViews() {
    setupTopbar("修改手机号");

    tvPhoneModifyPhone.setText(UserLoginStore.getPhone(this));
    etCodeNodifyPhone.addTextChangedListener(this);
    etNewPhoneNodifyPhone.addTextChangedListener(this);
    etPicCodeNodifyPhone.addTextChangedListener(this);

    loadVerifyImage();
  }

  private void loadVerifyImage() {
    // Shows a colour placeholder while loading and the launcher icon on error; both memory and
    // disk caches are skipped so each load fetches the image again.
    RequestOptions options = new RequestOptions().placeholder(R.color.color_f6)
        .error(R.mipmap.ic_launcher_ecar)
        .skipMemoryCache(true)
        .diskCacheStrategy(DiskCacheStrategy.NONE);
    // The timestamp keeps each captcha request from being served from a cache
    Glide.with(this)
        .load(AppConfig.serverUrl + "/front/member/anon/verificationCode?timestamp=" + System.currentTimeMillis())
        .apply(options)
        .into(ivVerifyCode);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.ac_modify_phone;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    // The yes style needs exactly 11 characters in the new number and a non-empty SMS code; the
    // captcha field is watched but does not affect the colour. For example, a 10-digit number
    // gives the no style.
    if (etNewPhoneNodifyPhone.getText().toString().length() == 11
        && etCodeNodifyPhone.getText().toString().length() > 0) {
      tvFeedbackPost.setBackground(getResources().getDrawable(R.drawable.bg_common_button_yes));
    } else {
      tvFeedbackPost.setBackground(getResources().getDrawable(R.drawable.bg_common_button_no));
    }
  }

  @OnClick({ R.id.tv_feedback_post, R.id.tv_verify_code, R.id.iv_verify_code }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_verify_code:
        loadVerifyImage();
        break;
      case R.id.tv_verify_code:
        // The captcha must be filled in before the number is checked; the return skips both the
        // countdown and the request.
        if (etPicCodeNodifyPhone.getText().toString().length() == 0) {
          ToastUtils.show("请输入图片验证码!");
          return;
        }
        if (etNewPhoneNodifyPhone.getText().toString().length() != 11) {
          ToastUtils.show("新手机号码格式不正确!");
        } else {
          Log.d("Hg", etPicCodeNodifyPhone.getText().toString());
          Log.d("Hg", UserLoginStore.getPhone(this));
          // The countdown on the send-code text starts before sendVerifyCode is called.
          presenter.startCountdown(tv_verify_code);
          presenter.sendVerifyCode(this, etPicCodeNodifyPhone.getText().toString(),
              etNewPhoneNodifyPhone.getText().toString());
        }
        break;
      case R.id.tv_feedback_post:
        // Submit checks the number length, then the captcha, then the SMS code; the captcha text
        // is checked here but is not passed to changePhone.
        if (etNewPhoneNodifyPhone.getText().toString().length() != 11) {
          ToastUtils.show("手机号码格式错误!");
        } else if (etPicCodeNodifyPhone.getText().toString().length() == 0) {
          ToastUtils.show("请输入图片验证码!");
        } else if (etCodeNodifyPhone.getText().toString().length() == 0) {
          ToastUtils.show("请输入短信验证码!");
        } else {
          presenter.changePhone(this, etNewPhoneNodifyPhone.getText().toString(),
              etCodeNodifyPhone.getText().toString(), smsCode);
        }
        break;
    }
  }

  @Override
  public void onVerifyCodeSent(String token) {
    ToastUtils.show("短信验证码已发送!");
    // Only a non-empty token replaces smsCode, so an empty one keeps any earlier token.
    if (UserLoginStore.isNotEmpty(token)) {
      smsCode = token;
    }
  }

  @Override
  public void onPhoneModified(ModifyPhoneBean modifyPhoneBean) {
    // A null bean is ignored: no toast appears and the screen stays open.
    if (modifyPhoneBean != null) {
      ToastUtils.show("修改手机号成功!");
      Intent data = new Intent();
      setResult(10002, data);
      finish();
    }
  }
}
