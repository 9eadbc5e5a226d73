/*
 * Queues an APK download with the system DownloadManager into this app's external Downloads
 * folder, the same folder getDownloadDir returns and CacheUtils.clearDownloadFiles empties.
 */
package com.daltano.ecar.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * 用系统DownloadManager下载安装包，下载完成由DownloadReceiver安装
 */
public class ApkDownloader {

    private Context context;

    public ApkDownloader(Context context) {
        this.context = context;
    }

    public static File getDownloadDir(Context context) {
        // Null when external storage is unavailable.
        return context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    }

    public void download(String url, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file name is the URL's last path segment, e.g. a URL ending in /apk/ecar.apk saves
        // ecar.apk; DownloadReceiver installs only names ending in .apk.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).getLastPathSegment());
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The returned download id is not kept; DownloadReceiver takes the id from the completion
        // broadcast instead.
        manager.enqueue(request);
    }
}
