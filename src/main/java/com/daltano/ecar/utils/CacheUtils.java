/*
 * Measures and empties the app's internal and external cache folders, and empties the APK download
 * folder. Size and clear walk the same folders: the internal cache always, the external cache only
 * while storage is mounted. getFolderSize sums file lengths recursively, and getFormatSize turns
 * the byte total into a K, M or G string.
 */
package com.daltano.ecar.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小与清理
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can still return null here, which getFolderSize counts as zero.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * 删除下载的安装包
     */
    public static void clearDownloadFiles(Context context) {
        // Empties the folder but keeps the folder itself.
        deleteDir(ApkDownloader.getDownloadDir(context));
    }

    private static void deleteDir(File dir) {
        // A null folder, or one that cannot be listed, is skipped.
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Children go first because File.delete does not remove a folder that still
                    // has contents.
                    deleteDir(child);
                }
                child.delete();
            }
        }
    }

    private static long getFolderSize(File file) {
        // Null or missing paths count as zero bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        // Anything under 1024 bytes reads as 0K, so a tiny cache shows as empty.
        if (size < 1024) {
            return "0K";
        } else if (size < 1024 * 1024) {
            // e.g. 1536 bytes gives 1.50K.
            return String.format(Locale.CHINA, "%.2fK", size / 1024);
        } else if (size < 1024 * 1024 * 1024) {
            // e.g. 3145728 bytes gives 3.00M; 1024 * 1024 * 1024 still fits in an int.
            return String.format(Locale.CHINA, "%.2fM", size / 1024 / 1024);
        }
        return String.format(Locale.CHINA, "%.2fG", size / 1024 / 1024 / 1024);
    }
}
