/*
 * Second step of a password reset: the user types a new password twice, and the confirm button
 * sends it to the presenter along with an id taken from the launching Intent. The activity
 * registers itself as a TextWatcher on both fields so every edit recolors the button. It is also
 * the presenter's view callback, and onPasswordReset opens the login screen and closes this one.
 * On click, checks run in order: a length of at least 6 after trimming, then PasswordValidator,
 * then exact equality of the two raw texts.
 */
package com.daltano.ecar.ui.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltano.ecar.R;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.mine.PasswordLoginContract;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.presenter.mine.RegisterPresenter;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.utils.PasswordValidator;
import com.daltano.ecar.utils.ToastUtils;
import com.daltano.ecar.widget.ClearableEditText;

public class ForgetPassNextActivity extends BaseActivity<RegisterPresenter>
    implements TextWatcher, PasswordLoginContract.View {
  @BindView(R.id.clt_pass) ClearableEditText cltPass;
  @BindView(R.id.clt_pass_confim) ClearableEditText cltPassConfim;
  @BindView(R.id.btn_regist_step_one) Button btnRegistStepOne;
  @BindView(R.id.tv_action) TextView tvActionName;

  @Override
  protected void injectDependencies() {
    getActivityComponent().visitForgetPassNextActivity(this);
  }

  @Override
  protected void initViews() {
    getTopbarView().setLeftImage(R.mipmap.arrow_gray_left);
    // The back arrow in the top bar only finishes this activity.
    getTopbarView().setLeftListener(view -> finish());

    tvActionName.setText("忘记密码");
    btnRegistStepOne.setText("确认");

    // The same watcher serves both fields; afterTextChanged reads both of them instead of the
    // edited text, so it does not matter which field changed.
    cltPass.addTextChangedListener(this);
    cltPassConfim.addTextChangedListener(this);

    setupInputs();
  }

  private void setupInputs() {
    presenter.bindFocusUnderline(this, cltPass);
    presenter.bindFocusUnderline(this, cltPassConfim);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.ac_register_next;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    updateButtonState();
  }

  /**
   * Only the background changes with the input; the button stays clickable, so onViewClicked must
   * still run every check. For example, "abc" and " " give regist_next_bg because the second text
   * trims to empty.
   */
  public void updateButtonState() {
    boolean isPhoneValid = cltPass.getText().toString().trim().length() > 0;
    boolean isSmsValid =
        cltPassConfim.getText().toString().trim().length() > 0;

    if (isPhoneValid && isSmsValid) {
      btnRegistStepOne.setBackground(getResources().getDrawable(R.drawable.login_confirm_bg));
    } else {
      btnRegistStepOne.setBackground(getResources().getDrawable(R.drawable.regist_next_bg));
    }
  }

  /**
   * The first failing check shows its toast and stops. For example, "abc123" and "abc124" pass the
   * length check and, if the validator accepts them, fail on equality. Only when every check
   * passes are the "id" extra and the trimmed passwords sent to the presenter.
   */
  @OnClick(R.id.btn_regist_step_one) public void onViewClicked() {
    if (cltPass.getText().toString().trim().length() < 6) {
      ToastUtils.show("请输入至少6位密码!");
    } else {
      if (!PasswordValidator.isValidPassword(cltPass.getText().toString())) {
        ToastUtils.show("密码由6-16位数字和字母组成!");
      } else if (!cltPass.getText().toString().equals(cltPassConfim.getText().toString())) {
        ToastUtils.show("两次密码不一致!");
      } else {
        presenter.setPassword(this, getIntent().getStringExtra("id"),
            cltPass.getText().toString().trim(), cltPassConfim.getText().toString().trim());
      }
    }
  }

  @Override
  public void onPasswordReset(LoginBean loginBean) {
    ToastUtils.show("重置密码成功!");
    // The login screen is started before this one finishes; result code 10002 with an empty Intent
    // goes back to whichever activity started this one for a result.
    startActivity(new Intent(this, LoginActivity.class));
    setResult(10002, new Intent());
    finish();
  }

  @Override
  public void onPasswordResetFailed(String s) {

  }
}
