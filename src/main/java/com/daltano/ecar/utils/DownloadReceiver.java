/*
 * Receives a finished download's id, looks up its row in DownloadManager and launches the package
 * installer. Only a successful download whose local URI ends in .apk goes on; anything else
 * returns quietly. The file reaches the installer through FileProvider on Android 7.0 and later,
 * and as a file URI before that.
 */
package com.daltano.ecar.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 安装包下载完成后调起安装
 */
public class DownloadReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 when the extra is absent; the query then matches no download and the receiver
        // returns.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        String localUri = null;
        if (cursor != null) {
            // Status is checked before the URI is read, so failed or unfinished downloads never
            // reach the installer.
            if (cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                localUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            }
            // Closed before any early return.
            cursor.close();
        }
        if (localUri == null || !localUri.endsWith(".apk")) {
            return;
        }
        File apkFile = new File(Uri.parse(localUri).getPath());
        Intent install = new Intent(Intent.ACTION_VIEW);
        // Needed because a receiver context is not an Activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the installer read the content URI.
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The authority must match a FileProvider whose paths cover the download folder;
            // otherwise getUriForFile throws IllegalArgumentException.
            install.setDataAndType(FileProvider.getUriForFile(context, "com.daltano.ecar.fileProvider", apkFile), "application/vnd.android.package-archive");
        } else {
            // From Android 7.0 a file URI in an intent throws FileUriExposedException, hence the
            // branch.
            install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(install);
    }
}
