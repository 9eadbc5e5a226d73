/*
 * Collects a feedback text and up to maxPicCount picked images, uploads the images one at a time
 * to an OSS bucket, then submits the text with a comma-joined list of the uploaded URLs through
 * the presenter. initViews asks the presenter for upload credentials, and onAliAuthLoaded stores
 * them and builds ossClient. onViewClicked needs that client before any upload starts; without it
 * a click only requests credentials again. uploadImage calls itself from its own completion
 * callback to walk selectedMedia, sharing uploadIndex and uploadedUrls, which each ending path
 * resets to zero and empty. A picker result replaces selectedMedia, and the adapter and picture
 * counter are refreshed from it.
 */
package com.daltano.ecar.ui.mine.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.daltano.ecar.R;
import com.daltano.ecar.app.AppConfig;
import com.daltano.ecar.base.activity.BaseActivity;
import com.daltano.ecar.mine.AuthContract;
import com.daltano.ecar.presenter.mine.AliAuthPresenter;
import com.daltano.ecar.core.Model.Mine.AliAuthBean;
import com.daltano.ecar.core.Model.Mine.SuggesSuccessData;
import com.daltano.ecar.ui.mine.adapter.FeedbackImageAdapter;
import com.daltano.ecar.ui.mine.adapter.FullyGridLayoutManager;
import com.daltano.ecar.ui.mine.callback.ResultCallback;
import com.daltano.ecar.utils.AppInfo;
import com.daltano.ecar.utils.FileHashUtil;
import com.daltano.ecar.utils.ToastUtils;
import com.daltano.ecar.widget.LoadingHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for AuthContract: the presenter calls back onAliAuthLoaded with upload
 * credentials and onSuggestionSubmitted once the feedback is stored.
 */
public class FeedbackActivity extends BaseActivity<AliAuthPresenter> implements AuthContract.View{

    @BindView(R.id.ettext)
    EditText ettext;
    @BindView(R.id.tv_feedback_text_counter)
    TextView tvFeedbackTextCounter;
    @BindView(R.id.gv_feedback)
    RecyclerView gvFeedback;
    @BindView(R.id.tv_feedback_pic_counter)
    TextView tvFeedbackPicCounter;
    @BindView(R.id.tv_feedback_post)
    TextView tvFeedbackPost;
    /**
     * Passed both to the adapter and to the picker's maxSelectNum, so it bounds how many images
     * can be selected.
     */
    private int maxPicCount = 9;
    private int textLength = 0;
    private List<LocalMedia> selectedMedia = new ArrayList<>();
    private FeedbackImageAdapter imageAdapter;
    private int themeStyle = R.style.picture_default_style;
    /**
     * Picture count, set from the adapter's count callback and from the picker result.
     */
    private int picIndex = 0;
    private OSS ossClient;
    /**
     * Index in selectedMedia of the image being uploaded; it is 0 whenever no upload chain is
     * running.
     */
    private int uploadIndex = 0;
    /**
     * Collects "host/key," for each finished upload; it is created in onAliAuthLoaded, which also
     * builds ossClient, so it exists whenever an upload can start.
     */
    private StringBuffer uploadedUrls;
    private String accessKey;
    private String accessId;
    private String signature;
    private static String hostName;




    @Override
    protected void injectDependencies() {
        getActivityComponent().visitFeedbackActivity(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_feedback;
    }

    @Override
    protected void initViews() {
        setupTopbar("意见反馈");
        initTextWatcher();
        initImageGrid();
        // The answer arrives in onAliAuthLoaded; until then ossClient stays null.
        presenter.startAliAuth(this, "efuche/");
    }

    private void initImageGrid() {

        // Four columns per row.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        gvFeedback.setLayoutManager(manager);
        // imageListener is a field initialised at construction, so it is already set when
        // initViews runs.
        imageAdapter = new FeedbackImageAdapter(this, imageListener);
        // The adapter gets the current list object; onActivityResult swaps in a new list, so it
        // must call setMedias again there.
        imageAdapter.setMedias(selectedMedia);
        imageAdapter.setMaxCount(maxPicCount);
        gvFeedback.setAdapter(imageAdapter);

        imageAdapter.setOnCountListener(new ResultCallback() {
            @Override
            public void onResult(int code, String desp) {
                // The adapter reports the current picture count as code, e.g. 3 gives "3/9".
                picIndex = code;
                tvFeedbackPicCounter.setText(code + "/9");
            }
        });
        imageAdapter.setOnItemClickListener(new FeedbackImageAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against a click arriving while the list is empty, where get(position)
                // would throw.
                if (selectedMedia.size() > 0) {
                    LocalMedia media = selectedMedia.get(position);
                    String pictureType = media.getPictureType();
                    // Per the case comments, 1 previews images, 2 video and 3 audio; any other
                    // value opens nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(FeedbackActivity.this).themeStyle(themeStyle).openExternalPreview(position, selectedMedia);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(FeedbackActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(FeedbackActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });

    }

    private FeedbackImageAdapter.AddClickListener imageListener = new FeedbackImageAdapter.AddClickListener() {
        @Override
        public void onAddClick() {
            checkPermissionAndPick();
        }
    };

    private void initTextWatcher() {
        ettext.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the full text, e.g. 12 characters shows "12/500"; the counter only
                // displays this and does not limit input.
                textLength = ettext.getText().toString().length();
                tvFeedbackTextCounter.setText(String.valueOf(textLength + "/500"));
                updatePostButton();
            }
        });
    }

    /**
     * Only changes the look of the post button; onViewClicked checks for empty text separately.
     */
    private void updatePostButton() {
        if (ettext.getText().toString().length() > 0) {
            tvFeedbackPost.setBackground(getResources().getDrawable(R.drawable.bg_common_button_yes));
        } else {
            tvFeedbackPost.setBackground(getResources().getDrawable(R.drawable.bg_common_button_no));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果
                case 188:
                    // The picker was seeded with the current selection, so its result is the whole
                    // new set, not an addition.
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    picIndex = selectedMedia.size();
                    tvFeedbackPicCounter.setText(picIndex + "/9");
                    imageAdapter.setMedias(selectedMedia);
                    imageAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }



    /**
     * Stores the credentials, starts an empty URL buffer and builds the OSS client from them.
     */
    @Override
    public void onAliAuthLoaded(AliAuthBean response  ) {

        Log.v("Hg", "-----------阿里云认证成功");
        Log.v("Hg", response.getHost());
        accessKey = response.getAccesskey();
        accessId =  response.getAccessid();
        hostName = response.getHost();
        signature = response.getSignature();
        uploadedUrls = new StringBuffer();
        initOssClient();

    }

    /**
     * Signs requests with the plain access id and key, with 15 s connect and socket timeouts, 8
     * parallel requests and 2 retries.
     */
    private void initOssClient() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessId, accessKey);

        ClientConfiguration conf = new ClientConfiguration();

        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        // The endpoint is the app's own server URL, not an OSS domain.
        String endpoint = AppConfig.serverUrl;
        // an IP endpoint takes the bucket's host name as Host header
        conf.setIpWithHeader("efuche." + Uri.parse(endpoint).getEncodedAuthority());
        ossClient = new OSSClient(getApplicationContext(), endpoint, credentialProvider, conf);
    }


    /**
     * Uploads one file, and on success starts the next image or, after the last one, submits the
     * feedback.
     */
    public void uploadImage(String path) {



        // A null, empty or missing path ends the chain before any request is made, as a failed
        // upload does.
        if (path == null || "".equals(path) || !new File(path).exists()) {
            ToastUtils.show("图片上传失败！");
            LoadingHelper.dismissLoading();
            uploadIndex = 0;
            uploadedUrls.setLength(0);
            return;
        }
        // The object key is built from FileHashUtil.getMd5 of the file, so it becomes
        // "common/suggestion/<md5>.jpg" whatever the image format.
        String md5 = FileHashUtil.getMd5(path);
        String objectKey = "common/suggestion/" + md5 + ".jpg";

        PutObjectRequest put = new PutObjectRequest("efuche", objectKey, path);

        // Asks the SDK to verify the upload with a CRC64 checksum.
        put.setCRC64(OSSRequest.CRC64Config.YES);

        put.setProgressCallback(new OSSProgressCallback() {
            @Override
            public void onProgress(Object request, long currentSize, long totalSize) {
                logProgress((PutObjectRequest) request, currentSize, totalSize);
            }

            public void logProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });




        // Runs asynchronously; the chain advances only from these callbacks, so uploads never
        // overlap.
        ossClient.asyncPutObject(put, new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                // With host "h" the stored URL is "h/common/suggestion/<md5>.jpg".
                String uploadedFile = hostName + "/" + objectKey;
                Log.v("Hg", uploadedFile);
                uploadedUrls.append(uploadedFile).append(",");
                uploadIndex++;
                // 依次上传下一张，全部上传完成后提交反馈
                if (uploadIndex <= selectedMedia.size() - 1) {
                    uploadImage(selectedMedia.get(uploadIndex).getCompressPath());
                } else if (uploadIndex == selectedMedia.size()) {
                    Log.v("Hg", "图片上传结束----");
                    // Reset before submitting so a later post starts from the first image again
                    // and sends only its own URLs.
                    uploadIndex = 0;
                    String tempString = uploadedUrls.toString();
                    uploadedUrls.setLength(0);
                    if (tempString == null || "".equals(tempString)) {
                        presenter.submitFeedback(FeedbackActivity.this, ettext.getText().toString(), "");
                    } else {
                        // Drops the trailing comma, e.g. "a,b," becomes "a,b".
                        String submitUrls = tempString.substring(0, tempString.lastIndexOf(","));
                        LoadingHelper.dismissLoading();
                        presenter.submitFeedback(FeedbackActivity.this, ettext.getText().toString(), submitUrls);
                    }
                }

            }

            @Override
            public void onFailure(OSSRequest request, ClientException clientException, ServiceException serviceException) {
                // One failed image aborts the chain; images already uploaded are not submitted.
                ToastUtils.show("图片上传失败！");
                LoadingHelper.dismissLoading();
                // 重置上传进度，重新提交时从第一张开始
                uploadIndex = 0;
                uploadedUrls.setLength(0);
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();

                }
            }
        });

    }

    @OnClick(R.id.tv_feedback_post)
    public void onViewClicked() {
        // Empty text is rejected even when images are selected.
        if (ettext.getText().toString().length() == 0) {
            ToastUtils.show("请填写问题描述！");

        } else {
            // With no client yet, the click only requests credentials again and the user has to
            // tap post once more after they arrive.
            if (ossClient != null) {
                if (selectedMedia.size() > 0) {
                    // The back listener is empty, so pressing back does not stop the upload chain.
                    LoadingHelper.showLoading(FeedbackActivity.this, "正在上传图片!", new LoadingHelper.BackListener() {
                        @Override
                        public void onBack() {

                        }
                    });
                    // Uses the compressed copy that the picker makes because compress(true) is
                    // set.
                    uploadImage(selectedMedia.get(0).getCompressPath());

                } else {
                    presenter.submitFeedback(FeedbackActivity.this, ettext.getText().toString(), "");
                }
            } else {
                presenter.startAliAuth(FeedbackActivity.this, "efuche/");
            }

        }
    }

    @Override
    public void onSuggestionSubmitted(SuggesSuccessData response) {

        // Shows the success screen with "from" set to 3 and closes this form.
        Intent intent = new Intent(this, WishSuccessActivity.class);
        intent.putExtra("from",3);
        startActivity(intent);
        finish();
    }

    /**
     * Needs an SD card first; requestEachCombined emits one combined result, granted only when
     * both camera and storage are allowed.
     */
    public void checkPermissionAndPick() {
        if (!AppInfo.hasSdCard()) {
            ToastUtils.show("没有存储卡");
            return;
        }
        com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        rxPermissions
                .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        openPictureSelector();
                    } else {
                        ToastUtils.show("该功能需要相机、存储权限，请到“设置”->“应用程序”->“权限”中设置");
                    }
                });
    }

    /**
     * Opens the image-only gallery with a camera button, preselects selectedMedia and returns
     * under request code 188.
     */
    private void openPictureSelector() {
        PictureSelector.create(FeedbackActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(maxPicCount)
                .minSelectNum(0)//最小选择数量
                .imageSpanCount(4)
                .previewImage(true)
                .isCamera(true)//是否显示拍照按钮
                .isZoomAnim(true)
                .enableCrop(false)//是否开启裁剪功能
                .compress(true)
                .synOrAsy(true)
                .glideOverride(120, 120)
                .isGif(false)
                .freeStyleCropEnabled(true)//裁剪是否可以拖动图片
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(selectedMedia)
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验
                .cropCompressQuality(90)//裁剪压缩质量
                .minimumCompressSize(100)
                .forResult(188);
    }

}
