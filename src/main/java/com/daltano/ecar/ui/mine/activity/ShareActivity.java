/*
 * Invite screen whose views are filled by ShareActivity_ViewBinding. initViews draws a QR bitmap
 * with the app icon embedded. onViewClicked routes each tap by view id, either to a dismissable
 * bottom popup or to doShare.
 */
package com.daltano.ecar.ui.mine.activity;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.zhouwei.library.CustomPopWindow;
import com.daltano.ecar.R;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.mine.LogoutConfirmContract;
import com.daltano.ecar.core.Model.Mine.LogoutBean;
import com.daltano.ecar.presenter.mine.LogoutPresenter;
import com.daltano.ecar.utils.QrCodeUtils;
import com.daltano.ecar.utils.ToastUtils;

/**
 * Invite screen showing a QR code. The share button calls presenter.reportShare, and
 * onShareReported reports the share as done.
 */
public class ShareActivity extends BaseActivity<LogoutPresenter> implements LogoutConfirmContract.View {


    @BindView(R.id.ll_ac_share)
    LinearLayout llContainer;
    @BindView(R.id.iv_qr_ac_share)
    ImageView ivQr;
    @BindView(R.id.tv_code_ac_share)
    TextView tvCode;

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitShareActivity(this);
    }

    @Override
    protected void initViews() {
        setupTopbar("邀请好友");
        // Encodes the fixed literal text shown here, with size argument 60 and logo ratio 0.2
        // passed to QrCodeUtils.createQrCode; nothing user-specific goes into it.
        ivQr.setImageBitmap(QrCodeUtils.createQrCode("你好呀", 60, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_ecar), 0.2f));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_share;
    }

    @Override
    public void onShareReported(LogoutBean bean) {
        Log.d("Hg", "分享好友成功!");
        ToastUtils.show("分享成功!");
    }

    @OnClick({R.id.tv1_wish_success, R.id.tv_feedback_post})
    public void onViewClicked(View view) {
        // Both ids arrive here because the binding attaches this one method to both views; any
        // other id is ignored.
        switch (view.getId()) {
            case R.id.tv1_wish_success:
                showJifenPopup();
                break;
            case R.id.tv_feedback_post:
                doShare();
                break;
        }
    }

    private void showJifenPopup() {
        View content = LayoutInflater.from(this).inflate(R.layout.pop_jifen, null);
        // size(-1, -2) is the Android MATCH_PARENT width and WRAP_CONTENT height. The window is
        // focusable, closes on an outside touch and dims the page behind it to alpha 0.4 while
        // shown.
        CustomPopWindow popup = new CustomPopWindow.PopupWindowBuilder(this).setView(content).enableBackgroundDark(true).setBgDarkAlpha(0.4f).size(-1, -2).setFocusable(true).setOutsideTouchable(true).create();
        popup.showAtLocation(llContainer, Gravity.BOTTOM, 0, 0);
        content.findViewById(R.id.iv_share_cancel).setOnClickListener((View v) -> {
            popup.dissmiss();
        });

    }

    private void doShare() {
        // With a null presenter the tap does nothing and shows no message.
        if (presenter != null) {
            presenter.reportShare(this);
        }
    }
}
