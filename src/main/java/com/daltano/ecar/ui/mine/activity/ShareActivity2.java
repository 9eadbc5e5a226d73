/*
 * Invite screen that builds a link from the server address plus the stored invite code and
 * nickname. It shows the link as a QR code with the invite code beneath and shares it through
 * ShareSDK's OnekeyShare. The share button opens a bottom sheet with four platform rows, and each
 * row calls shareToPlatform with that platform's name before closing the sheet. Only a completed
 * share reaches presenter.reportShare, through the callback set in shareToPlatform.
 */
package com.daltano.ecar.ui.mine.activity;

import android.graphics.Bitmap;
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.example.zhouwei.library.CustomPopWindow;
import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.mine.LogoutConfirmContract;
import com.daltano.ecar.core.Model.Mine.LogoutBean;
import com.daltano.ecar.presenter.mine.LogoutPresenter;
import com.daltano.ecar.utils.AppUtils;
import com.daltano.ecar.utils.QrCodeUtils;
import com.daltano.ecar.utils.UserLoginStore;

import java.util.HashMap;

/**
 * 分享给好友相关页面
 */
public class ShareActivity2 extends BaseActivity<LogoutPresenter> implements LogoutConfirmContract.View {

    @BindView(R.id.ll_ac_share)
    LinearLayout llAcShare;
    @BindView(R.id.iv_qr_ac_share)
    ImageView ivQrAcShare;
    @BindView(R.id.tv_code_ac_share)
    TextView tvCodeAcShare;
    private String shareImageUrl = "";
    /**
     * Built once in initViews and used only for the QR code; shareToPlatform rebuilds the same
     * string from the store at share time.
     */
    String shareUrl;

    @Override
    protected void injectDependencies() {
        getActivityComponent().visitShareActivity2(this);
    }

    @Override
    protected void initViews() {
        setupTopbar("邀请好友");

        // 90 dp converted to pixels for the QR bitmap, so its pixel size scales with screen
        // density.
        int size = AppUtils.dp2px(90);

       // Example: with serverUrl S, invite code ABC and nickname Tom, this gives
       // S/share.html?url=enter&inviteCode=ABC&nickName=Tom, with the values joined exactly as
       // stored.
       shareUrl = AppConfig.serverUrl + "/share.html?url=enter&inviteCode="+ UserLoginStore.getInviteCode(this)+"&nickName="+UserLoginStore.getNickName(this);
        tvCodeAcShare.setText(UserLoginStore.getInviteCode(this));
        Bitmap bitmap = QrCodeUtils.createQrCode(shareUrl, size, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_ecar), 0.3f);
        ivQrAcShare.setImageBitmap(bitmap);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_share;
    }

    @Override
    public void onShareReported(LogoutBean bean) {

    }


    @OnClick({R.id.tv1_wish_success, R.id.tv_feedback_post})
    public void onViewClicked(View view) {
        // Same ids as in ShareActivity but different roles: tv_feedback_post opens the platform
        // sheet and tv1_wish_success opens the pop_jifen popup.
        switch (view.getId()) {
            case R.id.tv_feedback_post:
                showSharePopup();
                break;
            case R.id.tv1_wish_success:
                showJifenPopup();
                break;
        }
    }

    /**
     * 分享
     *
     * @param platformName 各个平台对象
     */
    private void shareToPlatform(String platformName) {
        OnekeyShare oks = new OnekeyShare();
        // A null name leaves the platform unset; every caller in this class passes a platform
        // constant.
        if (platformName != null) {
            oks.setPlatform(platformName);
        }
        //分享显示网址
        String shardUrl = AppConfig.serverUrl + "/share.html?url=enter&inviteCode="+UserLoginStore.getInviteCode(this)+"&nickName="+UserLoginStore.getNickName(this);
        Log.d("Hg", "分享地址---" + shardUrl);
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("悦行");
        oks.setTitleUrl(shardUrl);
        oks.setText("好友邀请您注册悦行!");
        oks.setImageUrl(AppConfig.serverUrl + "/common/logo_192.png");
        Log.v("Hg", "分享图片地址---" + shareImageUrl);

        // The same link serves as title link, content url and site url, so whichever of these
        // fields a platform reads points at the invite page.
        oks.setUrl(shardUrl);
        oks.setSiteUrl(shardUrl);
        // 分享回调
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only completion reports the share to the server; errors and cancellations are
                // dropped without a message.
                presenter.reportShare(ShareActivity2.this);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        // Nothing reaches a platform until show, so every setting above must be applied before
        // this call.
        oks.show(this);
    }

    private void showJifenPopup() {
        final View content = LayoutInflater.from(this).inflate(R.layout.pop_jifen, null);
        // Same popup settings as in ShareActivity: full width, wrap-content height, an outside
        // touch closes it, and the background dims to alpha 0.4.
        CustomPopWindow popup = new CustomPopWindow.PopupWindowBuilder(this).setView(content).enableBackgroundDark(true).setBgDarkAlpha(0.4f).size(-1, -2).setFocusable(true).setOutsideTouchable(true).create();
        popup.showAtLocation(llAcShare, Gravity.BOTTOM, 0, 0);
        content.findViewById(R.id.iv_share_cancel).setOnClickListener((View v) -> {
            popup.dissmiss();
        });
    }

    public void showSharePopup() {
        final View content = LayoutInflater.from(this).inflate(R.layout.pop_share, null);
        CustomPopWindow popup = new CustomPopWindow.PopupWindowBuilder(this).setView(content).enableBackgroundDark(true).setBgDarkAlpha(0.4f).size(-1, -2).setFocusable(true).setOutsideTouchable(true).create();
        // Shown at the bottom of the window that holds llAcShare.
        popup.showAtLocation(llAcShare, Gravity.BOTTOM, 0, 0);

        content.findViewById(R.id.iv_share_cancel).setOnClickListener((View v) -> {
            popup.dissmiss();
        });

        content.findViewById(R.id.rl_share_weixin).setOnClickListener((View v) -> {
            // Each platform row shares first and then dismisses the sheet; the four rows differ
            // only in the platform name passed.
            shareToPlatform(Wechat.NAME);
            popup.dissmiss();
        });
        content.findViewById(R.id.rl_share_weixin_moments).setOnClickListener((View v) -> {
            shareToPlatform(WechatMoments.NAME);
            popup.dissmiss();
        });
        content.findViewById(R.id.rl_share_qq).setOnClickListener((View v) -> {
            shareToPlatform(QQ.NAME);
            popup.dissmiss();
        });
        content.findViewById(R.id.rl_share_qzone).setOnClickListener((View v) -> {
            shareToPlatform(QZone.NAME);
            popup.dissmiss();
        });


    }
}
