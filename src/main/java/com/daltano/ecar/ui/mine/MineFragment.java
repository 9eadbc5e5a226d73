/*
 * Drives the profile tab: it draws the account, card, verification and avatar state from
 * UserLoginStore and AppConfig.loggedIn, sends taps to the matching screens or to login, and
 * passes network work to the injected presenter, which calls back through the ProfileContract.View
 * methods. A new avatar moves through several steps: permission checks, a picker that returns on
 * request code 188, upload to object storage, then presenter.changePhoto, whose reply saves and
 * shows the new image. The storage client is built only after the presenter delivers credentials,
 * so a picture picked before that is held in selectedMedias and uploaded when onAliAuthLoaded
 * runs. Pull-to-refresh asks the presenter for a new profile, and the refresh callbacks end the
 * spinner and redraw.
 */
package com.daltano.ecar.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.base.fragment.BaseFragment;
import com.daltano.ecar.mine.ProfileContract;
import com.daltano.ecar.presenter.mine.ProfilePresenter;
import com.daltano.ecar.core.Model.LoginBean;
import com.daltano.ecar.core.Model.Mine.AliAuthBean;
import com.daltano.ecar.core.Model.Mine.ChangePhotoBean;
import com.daltano.ecar.ui.login.LoginActivity;
import com.daltano.ecar.ui.mine.activity.AccountDetailActivity;
import com.daltano.ecar.ui.mine.activity.AuthenticationActivity;
import com.daltano.ecar.ui.mine.activity.CollectionActivity;
import com.daltano.ecar.ui.mine.activity.FeedbackActivity;
import com.daltano.ecar.ui.mine.activity.MessageActivity;
import com.daltano.ecar.ui.mine.activity.RechargeRecordActivity;
import com.daltano.ecar.ui.mine.activity.ScoreActivity2;
import com.daltano.ecar.ui.mine.activity.SettingActivity;
import com.daltano.ecar.ui.mine.activity.ShareActivity2;
import com.daltano.ecar.ui.mine.activity.SubscribeActivity;
import com.daltano.ecar.ui.mine.activity.WishActivity;
import com.daltano.ecar.utils.AppInfo;
import com.daltano.ecar.utils.AppUtils;
import com.daltano.ecar.utils.FileHashUtil;
import com.daltano.ecar.utils.ToastUtils;
import com.daltano.ecar.utils.UserLoginStore;
import com.daltano.ecar.utils.system.StatusBarUtil;
import com.daltano.ecar.web.WebViewLoadActivity;
import com.daltano.ecar.web.WebViewMallActivity;
import com.daltano.ecar.widget.CircleImageView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment<ProfilePresenter> implements ProfileContract.View {
    /**
     * Static, so it is shared by every instance; onAliAuthLoaded sets it and the upload success
     * callback reads it to build the avatar's public address.
     */
    private static String avatarHost;
    @BindView(R.id.tv_mine_account)
    TextView tvMyAccount;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_account_out)
    TextView tvAccountOut;
    @BindView(R.id.tv_mine_recharge_money)
    TextView tvMoney;
    @BindView(R.id.tv_mine_recharge_card_num)
    TextView tvCardNum;
    @BindView(R.id.tv_auth_realname)
    TextView tvAuthName;
    @BindView(R.id.tv_auth_auth)
    TextView tvAuth;
    @BindView(R.id.mine_card_layout)
    View CardLayout;
    @BindView(R.id.view_tittle_padding)
    View view_tittle_padding;
    @BindView(R.id.iv_mine_avatar)
    CircleImageView ivPhoto;
    @BindView(R.id.sc_fg_mine)
    ScrollView scFgMine;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Stays null until onAliAuthLoaded runs initOss; onResume and onActivityResult use null here
     * to decide whether credentials must still be fetched.
     */
    private OSS ossClient;
    private String accessId;
    private String accessKey;
    /**
     * Holds the picker result; a single entry waiting here is uploaded once credentials arrive.
     */
    private List<LocalMedia> selectedMedias = new ArrayList<>();

    /**
     * Stores both values in the arguments bundle under the keys "param1" and "param2".
     */
    public static MineFragment newInstance(boolean param1, String param2) {
        MineFragment fragment = new MineFragment();
        Bundle args = new Bundle();
        args.putBoolean("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUserInfo();
        // Credentials are requested only while logged in and only until a client exists, so
        // returning to the tab doesn't fetch them again.
        if (AppConfig.loggedIn && ossClient == null) {
            presenter.loadAliAuth(getActivity(), "sample-bucket/");
        }
    }

    /**
     * Redraws the header from stored user data. The card area shows only for a bound account, the
     * name line depends on verification and login type, and a logged-out user gets the login
     * prompt and the server's default avatar.
     */
    private void updateUserInfo() {
        if (AppConfig.loggedIn) {
            tvAccountOut.setVisibility(View.GONE);
            if (UserLoginStore.isBind(getActivity())) {
                // Only active status 1 makes the account button clickable; goToAccountDetail
                // checks the same condition again.
                if (UserLoginStore.getActiveStatus(getActivity()) == 1) {
                    tvMyAccount.setText("账户明细");
                    tvMyAccount.setClickable(true);
                    tvMyAccount.setBackground(getResources().getDrawable(R.drawable.login_confirm_bg));
                } else {
                    tvMyAccount.setText("未激活");
                    tvMyAccount.setClickable(false);
                    tvMyAccount.setBackground(getResources().getDrawable(R.drawable.regist_next_bg));
                }
                CardLayout.setVisibility(View.VISIBLE);
                // The formatted amount is followed by a small grey unit made with HTML tags, which
                // Html.fromHtml turns into styled text.
                String money = AppUtils.formatMoney(UserLoginStore.getAmount(getActivity())) +
                        "<font color='#282828'><small><small>元</small></small></font>";
                tvMoney.setText(Html.fromHtml(money));
                tvCardNum.setText("会员卡号 " + UserLoginStore.getCardNo(getActivity()));
            } else {
                CardLayout.setVisibility(View.GONE);
            }
            if (UserLoginStore.isAuthenticated(getActivity())) {
                tvAuthName.setText("已实名认证用户");
                tvAuth.setVisibility(View.GONE);
                tvAuth.setText("");
                tvAccount.setText(UserLoginStore.getName(getActivity()));
            } else {
                tvAuthName.setText("未实名认证用户");
                tvAuth.setVisibility(View.VISIBLE);
                tvAuth.setText("实名认证");
                // Login type 1 shows "name/phone", or the nickname when the name is empty; type 2
                // shows the nickname; any other type leaves the previous text in the view.
                if (UserLoginStore.getLoginType(getActivity()) == 1) {
                    if ("".equals(UserLoginStore.getName(getActivity()))) {
                        tvAccount.setText(UserLoginStore.getNickName(getActivity()));
                    } else {
                        tvAccount.setText(UserLoginStore.getName(getActivity()) +
                                "" + "/" + UserLoginStore.getPhone(getActivity()));
                    }
                } else if (UserLoginStore.getLoginType(getActivity()) == 2) {
                    tvAccount.setText(UserLoginStore.getNickName(getActivity()));
                }
            }
            loadAvatar(UserLoginStore.getAvatar(getActivity()));
        } else {
            tvAccountOut.setVisibility(View.VISIBLE);
            CardLayout.setVisibility(View.GONE);
            tvAccount.setText("");
            tvAuthName.setText("");
            tvAuth.setText("立即登录");
            tvAuth.setVisibility(View.VISIBLE);
            loadAvatar(AppConfig.serverUrl + "/common/avatar/default/4.png");
        }
    }

    private void loadAvatar(String avatar) {
        Log.v("Hg", "图片地址---" + avatar);
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.color.color_f6).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getActivity()).load(avatar).apply(options).into(ivPhoto);
    }

    @Override
    protected void initData() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_mine;
    }

    @Override
    protected void initViews() {
        updateUserInfo();
        setupTitlePadding();
        setupRefresh();
    }

    private void setupRefresh() {
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout footer) {
                // The presenter is called only after a 2000 ms delay. When logged in,
                // onProfileRefreshed or onProfileRefreshFailed ends the spinner; otherwise it is
                // ended here.
                footer.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppConfig.loggedIn) {
                            presenter.refreshProfile(getActivity());
                        } else {
                            if (footer.getState() == RefreshState.Refreshing) {
                                footer.finishRefresh();
                            }
                        }
                    }
                }, 2000);
            }
        });
    }

    private void setupTitlePadding() {
        // Sets the spacer to the status bar's height so the header sits below the status bar.
        RelativeLayout.LayoutParams pa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(activity));
        view_tittle_padding.setLayoutParams(pa);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarUtil.setStatusBarDarkMode(true, activity);
        }
    }

    @OnClick(R.id.tv_mine_recharge_record)
    public void goToRechargeRecord() {
        if (AppConfig.loggedIn) {
            // Unlike the other entries, a logged-out or unbound user gets no login screen here;
            // the tap does nothing.
            if (UserLoginStore.isBind(getActivity()))
                startActivity(new Intent(activity, RechargeRecordActivity.class));
        }
    }

    @OnClick(R.id.iv_mine_setting)
    public void goToSetting() {
        startActivity(new Intent(activity, SettingActivity.class));
    }

    @OnClick(R.id.iv_mine_message)
    public void goToMessage() {
        startActivity(new Intent(activity, MessageActivity.class));
    }

    @OnClick({R.id.tv_mine_account})
    public void goToAccountDetail() {
        if (AppConfig.loggedIn) {
            // Same rule as the clickable state set in updateUserInfo: bound and active status 1.
            if (UserLoginStore.isBind(getActivity()) && UserLoginStore.getActiveStatus(getActivity()) == 1)
                startActivity(new Intent(activity, AccountDetailActivity.class));
        }
    }

    @OnClick({R.id.rl_mine_subscribe})
    public void goToSubscribe() {
        if (AppConfig.loggedIn) {
            startActivity(new Intent(activity, SubscribeActivity.class));
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @OnClick({R.id.rl_mine_collection})
    public void goToCollection() {
        if (AppConfig.loggedIn) {
            startActivity(new Intent(activity, CollectionActivity.class));
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @OnClick({R.id.rl_mine_wish})
    public void goToWish() {
        if (AppConfig.loggedIn) {
            startActivity(new Intent(activity, WishActivity.class));
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @OnClick({R.id.rl_mine_feedback})
    public void goToFeedback() {
        if (AppConfig.loggedIn) {
            startActivity(new Intent(activity, FeedbackActivity.class));
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @OnClick(R.id.tv_auth_auth)
    public void goToAuth() {
        if (AppConfig.loggedIn) {
            startActivity(new Intent(activity, AuthenticationActivity.class));
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
        }
    }

    @OnClick({R.id.iv_mine_avatar})
    public void goToPhoto() {
        if (AppConfig.loggedIn) {
            choosePhoto();
        } else {
            ToastUtils.show("请先登录!");
        }
    }

    @OnClick({R.id.rl_mine_sign,
            R.id.rl_mine_score,
            R.id.rl_mine_mall,
            R.id.rl_mine_share,
            R.id.rl_mine_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_sign:
                if (AppConfig.loggedIn) {
                    Intent intentSign = new Intent(activity, WebViewLoadActivity.class);
                    intentSign.putExtra("tittle_name", "签到");
                    intentSign.putExtra("cookie", true);
                    intentSign.putExtra("web_url", AppConfig.serverUrl + "/#/signin");
                    startActivity(intentSign);
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.rl_mine_score:
                if (AppConfig.loggedIn) {
                    startActivity(new Intent(activity, ScoreActivity2.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.rl_mine_mall:
                if (AppConfig.loggedIn) {
                    presenter.fetchScoreMallToken(getActivity());
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.rl_mine_share:
                if (AppConfig.loggedIn) {
                    startActivity(new Intent(activity, ShareActivity2.class));
                } else {
                    startActivity(new Intent(activity, LoginActivity.class));
                }
                break;
            case R.id.rl_mine_call:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed and this works without logging in.
                Intent intent_call = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + getResources().getString(R.string.phone)));
                getActivity().startActivity(intent_call);
                break;
        }
    }

    public void choosePhoto() {
        // Both the SD card check and the combined camera and storage grant must pass before the
        // camera/gallery sheet is shown.
        if (AppInfo.hasSdCard()) {
            com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(getActivity());
            rxPermissions.requestEachCombined(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
                if (permission.granted) {
                    showPhotoDialog(getActivity());
                } else {// 没有相机、存储权限
                    ToastUtils.show("该功能需要相机、存储权限，请到“设置”->“应用程序”->“权限”中设置");
                }
            });
        } else {
            ToastUtils.show("没有存储卡");
        }
    }

    private void showPhotoDialog(Context context) {
        String[] mItems = {"相机", "相册"};
        // Item order matters: position 0 is the camera and any other position opens the gallery.
        final com.flyco.dialog.widget.ActionSheetDialog dialog = new com.flyco.dialog.widget.ActionSheetDialog(context, mItems, null);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.i("弹框", "" + position);
                dialog.dismiss();
                try {
                    if (position == 0) {
                        //拍照 需要相机权限
                        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(getActivity());
                        // The camera permission is asked for again before the camera opens; the
                        // gallery path skips this.
                        rxPermissions.requestEachCombined(Manifest.permission.CAMERA).subscribe(permission -> {
                            if (permission.granted) {
                                openCamera2();
                            } else {// 没有相机权限
                                ToastUtils.show("请打开相机权限，否则不能打开相机");
                            }
                        });

                    } else {
                        //相册 不需要相机权限
                        openGallery2();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void openGallery2() {
        // Single-image gallery pick with compression and no cropping; the result returns to
        // onActivityResult under request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(120, 120)// int glide 加载宽高
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(60)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调 onActivityResult code
    }

    private void openCamera2() {
        // Same settings as openGallery2 but starts from the camera, and it uses the same request
        // code 188 so both share one result path.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(120, 120)// int glide 加载宽高
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(false)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(60)// 裁剪压缩质量 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);//结果回调 onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, which leaves selectedMedias as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectedMedias = PictureSelector.obtainMultipleResult(data);

                    // Only exactly one picked item starts an upload; the compressed file path is
                    // the one sent.
                    if (selectedMedias.size() == 1) {
                        Log.d("Hg", selectedMedias.get(0).getCompressPath());
                        // With no client yet, credentials are fetched first and onAliAuthLoaded
                        // uploads the waiting picture.
                        if (ossClient == null) {
                            presenter.loadAliAuth(getActivity(), "sample-bucket/");
                        } else {
                            uploadAvatar(selectedMedias.get(0).getCompressPath());
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    private void initOss() {
        // accessId and accessKey must already hold the values from onAliAuthLoaded, which sets
        // them just before calling this method.
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessId, accessKey);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        final String endPoint = AppConfig.serverUrl;
        // an IP endpoint takes the bucket's host name as Host header
        conf.setIpWithHeader("sample-bucket." + Uri.parse(endPoint).getEncodedAuthority());
        ossClient = new OSSClient(getActivity(), endPoint, credentialProvider, conf);
    }

    public void uploadAvatar(String pic) {
        // An empty path or a missing file ends the upload quietly, with no message shown.
        if (pic == null || "".equals(pic)) return;
        File file = new File(pic);
        if (!file.exists()) return;
        String path = "common/avatar/";
        // The object key is the file's MD5, so the same image always gets the same key, and a
        // different image gets a new key and a new address that cached copies don't cover.
        String md5 = FileHashUtil.getMd5(pic);
        final String objectKey = path + md5 + ".jpg";
        PutObjectRequest put = new PutObjectRequest("sample-bucket", objectKey, pic);
        // Asks the SDK to check the upload with a CRC64 checksum.
        put.setCRC64(OSSRequest.CRC64Config.YES);
        // 上传进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The public address is avatarHost, a slash and the object key; the presenter
                // sends it to the server, and the server's reply comes back through
                // onAvatarChanged.
                String aliAvatar = avatarHost + "/" + objectKey;
                presenter.changePhoto(getActivity(), aliAvatar);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                ToastUtils.show("图片上传失败！");
                // Only the client-side exception is printed; a service error just shows the toast.
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onAliAuthLoaded(AliAuthBean bean) {
        Log.v("Hg", bean.getHost());
        // These fields must be set before initOss, which reads them.
        accessKey = bean.getAccesskey();
        accessId = bean.getAccessid();
        avatarHost = bean.getHost();
        initOss();
        // A picture picked while the client was missing is uploaded now, once.
        if (selectedMedias.size() == 1) {
            uploadAvatar(selectedMedias.get(0).getCompressPath());
            selectedMedias.clear();
        }
    }

    @Override
    public void onAvatarChanged(ChangePhotoBean bean) {
        Log.d("Hg", "图片地址---" + bean.getAvatar());
        // Saving the address means the next updateUserInfo shows the new avatar too.
        loadAvatar(bean.getAvatar());
        UserLoginStore.saveAvatar(getActivity(), bean.getAvatar());
    }

    @Override
    public void onProfileRefreshed(LoginBean result) {
        Log.v("Hg", "个人中心刷新,更新本地用户信息，更新个人中心页面");
        // The spinner is ended only while it is in the Refreshing state, then the header is
        // redrawn from the stored data.
        if (refreshLayout.getState() == RefreshState.Refreshing)
            refreshLayout.finishRefresh();
        updateUserInfo();
    }

    @Override
    public void onProfileRefreshFailed() {
        Log.v("Hg", "个人中心刷新,失败");
        // A failed refresh ends the spinner but keeps the header as it was.
        if (refreshLayout.getState() == RefreshState.Refreshing)
            refreshLayout.finishRefresh();
    }

    @Override
    public void openWebWithToken(String url, String token) {
        // Both mall callbacks go through openMall; this one passes the URL it is given.
        openMall(url, token);
    }

    @Override
    public void openMallWithToken(String token) {
        // An empty URL makes openMall use the server's default mall page.
        openMall("", token);
    }

    private void openMall(String url, String token) {
        Intent intent = new Intent(activity, WebViewMallActivity.class);
        intent.putExtra("tittle_name", "积分商城");
        intent.putExtra("cookie", true);
        String web_url = AppConfig.serverUrl + "/html/index.html?token=" + token;
        // A non-empty url replaces the default page: a url U and token T give "U?token=T"; a null
        // or empty url keeps the serverUrl-based page.
        if (url != null && !"".equals(url)) {
            web_url = url + "?token=" + token;
        }
        intent.putExtra("web_url", web_url);
        intent.putExtra("isShowTitle", false);
        startActivity(intent);
    }
}
