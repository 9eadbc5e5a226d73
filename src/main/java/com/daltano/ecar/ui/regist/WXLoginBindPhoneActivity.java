/*
 * Collects a phone number and a second input from the user to bind a WeChat login. It passes both,
 * with the WeChat details received in the launching Intent, to the presenter's loginWithCode.
 * initViews reads the Intent extras and registers the activity as the text watcher on both fields,
 * so every edit runs updateNextButton to restyle the next button. onLoginSuccess, the
 * CaptchaContract.View callback, sets result code 10004 and closes the screen.
 */
package com.daltano.ecar.ui.regist;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltano.ecar.R;
import com.daltano.ecar.account.CaptchaContract;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.presenter.login.SmsLoginPresenter;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.utils.ToastUtils;
import com.daltano.ecar.widget.ClearableEditText;

public class WXLoginBindPhoneActivity extends BaseActivity<SmsLoginPresenter> implements TextWatcher, CaptchaContract.View {
    private String wxCode, wxNickName, wxAvatar;
    /**
     * Defaults to 1 and stays 1 when the Intent has no "wxSex" extra, because getIntExtra falls
     * back to that same value.
     */
    private int wxSex = 1;

    @BindView(R.id.clt_phone)
    ClearableEditText user_phone;
    @BindView(R.id.clt_invite_code)
    ClearableEditText user_pass;
    @BindView(R.id.btn_regist_step_one)
    Button btn_next;

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitWXLoginBindPhoneActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_wx_login_bind_next;
    }

    @Override
    protected void initViews() {
        getTopbarView().setLeftImage(R.mipmap.arrow_gray_left);
        getTopbarView().setLeftListener(v -> finish());

        setupInputFields();

        wxCode = getIntent().getStringExtra("wxCode");
        wxNickName = getIntent().getStringExtra("wxNickName");
        wxAvatar = getIntent().getStringExtra("wxAvatar");
        wxSex = getIntent().getIntExtra("wxSex", 1);

        user_phone.addTextChangedListener(this);
        user_pass.addTextChangedListener(this);
    }

    public void updateNextButton() {
        // Both fields are trimmed before the length test, so input made only of spaces counts as
        // empty; for example, a phone entry of "  " keeps the regist_next_bg background whatever
        // the second field holds.
        if (user_phone.getText().toString().trim().length() > 0 && user_pass.getText().toString().trim().length() > 0) {
            btn_next.setBackground(getResources().getDrawable(R.drawable.login_confirm_bg));
        } else {
            btn_next.setBackground(getResources().getDrawable(R.drawable.regist_next_bg));
        }
    }

    private void setupInputFields() {
        // Uses presenter, so it must run only after the presenter field has been set.
        presenter.bindFocusUnderline(this, user_phone);
        presenter.bindFocusUnderline(this, user_pass);
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean, String phone) {
        setResult(10004, new Intent());
        finish();
    }

    @OnClick(R.id.btn_regist_step_one)
    public void goToNext() {
        // Only the trimmed length is checked: exactly 11 characters passes, while a 10- or
        // 12-character entry shows the format toast; the characters are not checked to be digits.
        if (user_phone.getText().toString().trim().length() != 11) {
            ToastUtils.show("请输入正确手机号格式");
        } else if (TextUtils.isEmpty(user_pass.getText().toString().trim())) {
            ToastUtils.show("请输入密码");
        } else {
            // The same trimmed strings checked above are sent, together with the WeChat code, sex,
            // avatar and nickname read in initViews.
            presenter.loginWithCode(this, user_phone.getText().toString().trim(), user_pass.getText().toString().trim(), wxCode, wxSex, wxAvatar, wxNickName);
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
        updateNextButton();
    }

}
