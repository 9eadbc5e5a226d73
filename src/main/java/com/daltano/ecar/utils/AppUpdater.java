/*
 * Shows an update prompt with a configurable message and, when the user agrees, starts an APK
 * download whose route depends on the current connection. On Wi-Fi the download starts at once, on
 * mobile data a second dialog asks for confirmation, and with no network a toast is shown and the
 * listener is told the flow is finished. startDownload hands the URL to ApkDownloader. The class
 * also holds a runnable that copies the URL into a fixed file on external storage, reporting
 * progress through a Handler that updates the progress views and starts the installer once the
 * stream ends.
 */
package com.daltano.ecar.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltano.ecar.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AppUpdater {
    private Context context;
    /**
     * Default dialog body, shown unless setUpdateMessage is called before showUpdatePrompt.
     */
    private String updateMessage = "有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！\n有最新的软件包，请下载！";
    private String apkUrl = "";
    private Dialog updateDialog, progressDialog;
    private boolean cancelled = false;
    /**
     * Percentage written by the download thread and read by progressHandler on the thread that
     * owns the handler.
     */
    private int progress;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Receives onComplete when the user postpones or no network is available; the download
     * branches in this class do not call it.
     */
    UpdateListener listener;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public void setUpdateMessage(String updateMessage) {
        // Semicolons become line breaks, so "fix A;fix B" shows as two lines. A null argument
        // throws a NullPointerException from replace.
        this.updateMessage = updateMessage.replace(";", "\n");
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public void showUpdatePrompt() {
        showUpdateDialog();
    }

    private void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("软件版本更新");
        builder.setMessage(updateMessage);
        builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // isOneDown is set to 1 on every button path, both here and in the postpone
                // handlers, so the flag records that the prompt was answered either way.
                MyApplication.getInstance().isOneDown = 1;

                // Wi-Fi is checked before mobile data, so a device reporting both downloads
                // without the data-usage warning.
                if (NetworkUtils.isWifiConnected(context)) {
                    startDownload();
                    dialog.dismiss();
                } else if (NetworkUtils.isMobileConnected(context)) {
                    showMobileDataWarning();
                } else {
                    ToastUtils.show("请检查网络设置");
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            }
        });
        builder.setNeutralButton("以后再说", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onComplete();
                }
                MyApplication.getInstance().isOneDown = 1;
                dialog.dismiss();
            }
        });
        updateDialog = builder.create();
        // A non-cancelable dialog can't be dismissed with back or an outside tap, so one of the
        // button handlers always runs.
        updateDialog.setCancelable(false);
        updateDialog.show();
    }

    private void showMobileDataWarning() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("温馨提示");
        builder.setMessage("当前网络为3G/4G模式，确定下载？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                startDownload();
            }
        });
        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onComplete();
                }
                MyApplication.getInstance().isOneDown = 1;
                dialog.dismiss();
            }
        });
        // Reuses the updateDialog field, so after this call it refers to the warning dialog rather
        // than the first prompt.
        updateDialog = builder.create();
        updateDialog.setCancelable(false);
        updateDialog.show();
    }

    protected void startDownload() {
        // Passes apkUrl as it stands; it is empty if setApkUrl was never called.
        new ApkDownloader(context).download(apkUrl,"易付车");
    }

    private Runnable downloadRunnable = new Runnable() {
        public void run() {
            try {
                URL url = new URL(apkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.connect();
                int userful = conn.getContentLength();
                InputStream input = conn.getInputStream();
                File file = new File("/sdcard/updatedemo/");
                if (!file.exists()) {
                    file.mkdir();
                }
                File ApkFile = new File("/sdcard/updatedemo/UpdateDemoRelease.apk");
                FileOutputStream output = new FileOutputStream(ApkFile);
                byte[] buffer = new byte[1024];
                int count = 0;
                do {
                    int numread = input.read(buffer);
                    count += numread;
                    // Integer percent of bytes read so far, e.g. 512 bytes of a 2048-byte body
                    // gives 25.
                    progress = (int) (((float) count / userful) * 100);
                    progressHandler.sendEmptyMessage(1);  //更新进度
                    // InputStream.read returns -1 at end of stream; message 2 is posted then,
                    // before any write, so the last chunk written was the previous full or partial
                    // read.
                    if (numread <= 0) {
                        progressHandler.sendEmptyMessage(2);  //下载完成
                        break;
                    }
                    output.write(buffer, 0, numread);
                } while (!cancelled);
                output.close();
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread constructing this object, so
     * messages from the download thread run on that thread. Message 1 refreshes the bar and text;
     * message 2 closes the progress dialog and launches the installer.
     */
    private Handler progressHandler = new Handler() {
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progressBar.setProgress(progress);
                    progressText.setText(progress + "%");
                    break;
                case 2:
                    progressText.setText("100%");
                    progressDialog.dismiss();
                    installApk(); //下载完成后自动调起安装程序
                    break;
            }
            super.handleMessage(msg);
        }
    };

    protected void installApk() {
        File apkFile = new File("/sdcard/updatedemo/UpdateDemoRelease.apk");
        // If the APK file is absent, the method returns without any feedback.
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(context, "com.daltano.ecar.fileProvider", apkFile);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive"); //对应apk类型
        } else {
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
