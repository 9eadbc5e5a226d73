/*
 * Lets a signed-in user change the password using three fields (old, new and repeated new
 * password), a submit text view, and a presenter call made once the local checks pass. The
 * activity watches all three fields to recolor the submit view and is the presenter's callback
 * target. onPasswordModified returns result code 10001 and closes the screen. None of the checks
 * here trim the input.
 */
package com.daltano.ecar.ui.mine.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltano.ecar.R;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.mine.ModifyPasswordContract;
import com.daltano.ecar.core.Model.Mine.ModifyPassBean;
import com.daltano.ecar.presenter.mine.ChangePasswordPresenter;
import com.daltano.ecar.utils.PasswordValidator;
import com.daltano.ecar.utils.ToastUtils;
import com.daltano.ecar.utils.system.StatusBarUtil;
import com.daltano.ecar.widget.ClearableEditText;

public class ModifyPWActivity extends BaseActivity<ChangePasswordPresenter>
    implements TextWatcher, ModifyPasswordContract.View {
  @BindView(R.id.tv_old_pass) ClearableEditText tvOldPass;
  @BindView(R.id.tv_new_pass) ClearableEditText tvNewPass;
  @BindView(R.id.tv_new_pass_com) ClearableEditText tvNewPassCom;
  @BindView(R.id.tv_feedback_post) TextView tvFeedbackPost;

  @Override
  protected void injectDependencies() {
    getActivityComponent().visitModifyPWActivity(this);
  }

  @Override
  protected void initViews() {
    setupViews();
  }

  private void setupViews() {
    // The status bar is switched to dark mode before the top bar title and back arrow are set.
    StatusBarUtil.setStatusBarDarkMode(true, this);

    getTopbarView().setTitle("修改密码");
    getTopbarView().setLeftImage(R.mipmap.arrow_gray_left);
    getTopbarView().setLeftListener(view -> finish());

    tvOldPass.addTextChangedListener(this);
    tvNewPass.addTextChangedListener(this);
    tvNewPassCom.addTextChangedListener(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.ac_modify_pw;
  }

  /**
   * Checks run in order and stop at the first failure: an empty old password, a new password
   * shorter than 6 characters, a validator rejection, then a mismatch. For example, a new password
   * "abc12" fails at the length check with 5 characters. The last branch repeats the equality
   * test, so the presenter is reached only when both new entries match.
   */
  @OnClick(R.id.tv_feedback_post) public void onViewClicked() {
    if (tvOldPass.getText().toString().length() == 0) {
      ToastUtils.show("请输入旧密码!");
    } else if (tvNewPass.getText().toString().length() < 6) {
      ToastUtils.show("请至少输入6位密码");
    } else if (!PasswordValidator.isValidPassword(tvNewPass.getText().toString())) {
      ToastUtils.show("密码由6-16位数字和字母组成!");
    } else if (!tvNewPassCom.getText().toString().equals(tvNewPass.getText().toString())) {
      ToastUtils.show("两次新密码不一致!");
    } else if (tvNewPassCom.getText().toString().equals(tvNewPass.getText().toString())) {
      presenter.changePassword(this, tvOldPass.getText().toString(), tvNewPass.getText().toString(),
          tvNewPassCom.getText().toString());
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    // The yes style appears only when all three fields hold at least one character, and spaces
    // count because nothing is trimmed.
    if (tvOldPass.getText().toString().length() > 0
        && tvNewPass.getText().toString().length() > 0
        && tvNewPassCom.getText().toString().length() > 0) {
      tvFeedbackPost.setBackground(getResources().getDrawable(R.drawable.bg_common_button_yes));
    } else {
      tvFeedbackPost.setBackground(getResources().getDrawable(R.drawable.bg_common_button_no));
    }
  }

  @Override
  public void onPasswordModified(ModifyPassBean modifyPassBean) {
    ToastUtils.show("修改密码成功!");
    Intent data = new Intent();
    // The data Intent is empty, so the caller learns only result code 10001.
    setResult(10001, data);
    finish();
  }
}
