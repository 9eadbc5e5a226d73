/*
 * Runs the second registration step. It takes a password twice, validates the pair and asks
 * PasswordLoginPresenter to finish registration for the id and phone passed in by RegistActivity.
 * Both fields share one TextWatcher that switches the button background once both are non-empty.
 * onRegisterSuccess only shows a toast. onLoginSuccess returns result 10001, which RegistActivity
 * forwards to its own caller.
 */
package com.daltano.ecar.ui.regist;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltano.ecar.R;
import com.daltano.ecar.account.ThirdPartyLoginContract;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.presenter.login.PasswordLoginPresenter;
import com.daltano.ecar.utils.PasswordValidator;
import com.daltano.ecar.utils.ToastUtils;
import com.daltano.ecar.widget.ClearableEditText;

/**
 * @Description :注册第二步 填写密码信息【填写密码信息】
 */

public class RegistActivityNextActivity extends BaseActivity<PasswordLoginPresenter> implements TextWatcher, ThirdPartyLoginContract.View{

    @BindView(R.id.clt_pass)
    ClearableEditText cltPass;//密码
    @BindView(R.id.clt_pass_confim)
    ClearableEditText cltPassConfim;//确认密码
    @BindView(R.id.btn_regist_step_one)
    Button btnRegistStepOne;
    @BindView(R.id.tv_action)
    TextView TvAction;
    /**
     * Read from the launching intent in initViews, whereas the id extra is read again from the
     * intent at submit time.
     */
    String phone;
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

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitRegistActivityNextActivity(this);
    }

    @Override
    protected void initViews() {
        getTopbarView().setLeftImage(R.mipmap.arrow_gray_left);
        getTopbarView().setLeftListener(v -> {
            finish();
        });
        phone = getIntent().getStringExtra("phone");
        TvAction.setText("注册");
        btnRegistStepOne.setText("注册");
        cltPass.addTextChangedListener(this);
        cltPassConfim.addTextChangedListener(this);
        bindInputHelpers();
    }
    private void bindInputHelpers() {
        //绑定输入框帮助
        presenter.bindFocusUnderline(this,cltPass);
        presenter.bindFocusUnderline(this,cltPassConfim);
    }
    //更新Button
    public void updateNextButton() {
        // Styling only: the button stays clickable, and onViewClicked performs the real checks.
        if( cltPass.getText().toString().trim().length()>0
                &&cltPassConfim.getText().toString().trim().length()>0){
            btnRegistStepOne.setBackground(getResources().getDrawable(R.drawable.login_confirm_bg));
        }else{
            btnRegistStepOne.setBackground(getResources().getDrawable(R.drawable.regist_next_bg));
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.ac_register_next;
    }

    @OnClick(R.id.btn_regist_step_one)
    public void onViewClicked() {
        // 密码至少6位
        if (cltPass.getText().toString().trim().length() < 6) {
            ToastUtils.show("请输入至少6位密码!");
        } else if (!PasswordValidator.isValidPassword(cltPass.getText().toString())) {
            ToastUtils.show("密码由6-16位数字和字母组成!");
        } else if (!cltPass.getText().toString().equals(cltPassConfim.getText().toString())) {
            ToastUtils.show("两次密码不一致!");
        } else {
            // Both the password and its confirmation are sent, together with the step-one id and
            // the stored phone.
            presenter.registerStepTwo(this,getIntent().getStringExtra("id"),cltPass.getText().toString().trim(),cltPassConfim.getText().toString().trim(),phone);
        }
    }

    @Override
    public void onRegisterSuccess(LoginBean loginBean) {
        // The screen stays open here, and only onLoginSuccess finishes it.
        ToastUtils.show("注册成功!");
    }

    @Override
    public void onLoginSuccess(LoginBean loginBean) {
        // 10001 is the result RegistActivity.onActivityResult waits for before closing itself as
        // well.
        setResult(10001, new Intent());
        finish();
    }

}
