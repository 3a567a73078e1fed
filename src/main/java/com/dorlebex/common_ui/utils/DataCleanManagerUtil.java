/*
 * Measures and empties the app's internal cache directory, and also its external cache directory
 * when shared storage is mounted. getTotalCacheSize sums file lengths recursively with
 * getFolderSize. It then turns the byte total into a one-decimal string with a KB, MB, GB or TB
 * suffix. clearAllCache removes everything under each cache directory but keeps the directories
 * themselves.
 */
package com.dorlebex.common_ui.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存清理工具类：计算和清除 App 的缓存目录
 */
public class DataCleanManagerUtil {

    /**
     * 获取缓存大小（内部缓存 + 挂载时的外部缓存），已格式化
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can still return null here; getFolderSize counts a null directory as
        // 0.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 清除缓存目录下的所有内容
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    // 删除目录下的内容，目录本身保留
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A directory is emptied before its own delete(), because File.delete removes only
            // empty directories.
            deleteContents(child);
            child.delete();
        }
    }

    // 递归计算目录大小
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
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

    // 格式化大小，例如 0K、12.5KB、1.2MB
    private static String getFormatSize(double size) {
        // Example: 1536 bytes is 1.5 KB, which gives "1.5KB". 512 bytes is 0.5 KB, which is below
        // 1 and gives "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return format(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return format(gigaByte) + "GB";
        }
        return format(teraBytes) + "TB";
    }

    private static String format(double value) {
        // Example: 1.25 is exact in binary, so HALF_UP rounds it to "1.3"; toPlainString avoids
        // exponent notation.
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }
}
