/*
 * A real-name verification form that takes a name and an ID number. Both inputs share one text
 * watcher, which switches the submit button's background depending on whether a name has been
 * entered. Submitting checks the inputs and, if they pass, calls presenter.authenticate.
 * onAuthResult then either saves the verified state and closes the screen, or shows a failure
 * message.
 */
package com.daltano.ecar.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltano.ecar.R;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.mine.ToggleContract;
import com.daltano.ecar.presenter.mine.BindAccountPresenter;
import com.daltano.ecar.utils.ToastUtils;
import com.daltano.ecar.utils.UserLoginStore;
import com.daltano.ecar.widget.ClearableEditText;

public class AuthenticationActivity extends BaseActivity<BindAccountPresenter>
    implements TextWatcher, ToggleContract.View {

  @BindView(R.id.et_auth_name) ClearableEditText etAuthName;
  @BindView(R.id.et_auth_number) ClearableEditText etAuthNumber;
  @BindView(R.id.tv_feedback_post) TextView tvFeedbackPost;

  @Override protected void injectDependencies() {
    getActivityComponent().visitAuthenticationActivity(this);
  }

  @Override protected void initViews() {
    setupTopbar("实名认证");
    etAuthName.addTextChangedListener(this);
    etAuthNumber.addTextChangedListener(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.ac_auth;
  }

  /**
   * The checks run in order and stop at the first failure: an empty name, then an ID number that
   * is not exactly 18 characters. For example, a name with a 17-character number shows the second
   * toast and sends no request.
   */
  @OnClick({ R.id.tv_feedback_post, R.id.tv_feedback_post_no }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_feedback_post:
        if (etAuthName.getText().toString().length() == 0) {
          ToastUtils.show("请输入姓名!");
          return;
        }
        if (etAuthNumber.getText().toString().length() != 18) {
          ToastUtils.show("身份证号码不正确!");
          return;
        }
        if (isNameEntered()) {
          String realName = etAuthName.getText().toString();
          String caNum = etAuthNumber.getText().toString();
          presenter.authenticate(this, realName, caNum);
        }
        break;
      case R.id.tv_feedback_post_no:
        finish();
        break;
    }
  }

  /**
   * TextWatcher requires this method and the next; only afterTextChanged does any work.
   */
  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  /**
   * Either field triggers this method, but only the name decides whether the active or inactive
   * button background is shown.
   */
  @Override public void afterTextChanged(Editable s) {
    if (isNameEntered()) {
      tvFeedbackPost.setBackground(getResources().getDrawable(R.drawable.bg_common_button_yes));
    } else {
      tvFeedbackPost.setBackground(getResources().getDrawable(R.drawable.bg_common_button_no));
    }
  }

  public boolean isNameEntered() {
    return etAuthName.getText().toString().length() > 0;
  }

  /**
   * On success the verified state is saved and the screen closes. On failure only a toast is
   * shown, and the form stays open so the user can try again.
   */
  @Override public void onAuthResult(Boolean isSucceed) {
    if (isSucceed) {
      ToastUtils.show("实名认证成功!");
      UserLoginStore.saveAuthenState(this, true);
      finish();
    } else {
      ToastUtils.show("实名认证失败!");
    }
  }
}
