/*
 * Shows a non-cancelable update dialog whose only button starts the APK download through
 * ApkDownloader. setMessage must run before checkUpdate, since the message is read when the dialog
 * is built, while the url is read only when the button is pressed.
 */
package com.daltano.ecar.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.daltano.ecar.app.MyApplication;

/**
 * 强制更新：提示框不可取消，只能下载新版本
 */
public class UpdateManager {
    private Context context;
    private String message = "";
    private String url = "";

    public UpdateManager(Context context) {
        this.context = context;
    }

    public void setMessage(String message) {
        // Semicolons become line breaks, e.g. fix A;fix B shows on two lines; null becomes empty.
        this.message = message == null ? "" : message.replace(";", "\n");
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void checkUpdate() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("软件版本更新")
                .setMessage(message)
                .setPositiveButton("立即更新", (d, which) -> {
                    // Set on the shared application before the download starts.
                    MyApplication.getInstance().isOneDown = 1;
                    new ApkDownloader(context).download(url, "易付车");
                })
                .create();
        // With no other button and cancel disabled, only the update button closes the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }
}
