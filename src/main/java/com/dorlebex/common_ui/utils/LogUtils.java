package com.dorlebex.common_ui.utils;

import android.util.Log;

/**
 * 日志工具类，统一使用一个 TAG
 */
public class LogUtils {

    private static final String TAG = "common_ui";

    /**
     * 打印 error 级别日志
     */
    public static void loge(String msg) {
        Log.e(TAG, msg);
    }

    /**
     * 打印 debug 级别日志
     */
    public static void logd(String msg) {
        Log.d(TAG, msg);
    }

    /**
     * 同 loge
     */
    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
