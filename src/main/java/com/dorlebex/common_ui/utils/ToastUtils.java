/*
 * Shows short, long and centred toasts. The overloads without a Context use one application
 * Context stored by init(), so init must run before them; AppApplication calls it in onCreate.
 */
package com.dorlebex.common_ui.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toast 工具类，不带 Context 的方法使用 init 传入的 Context
 */
public class ToastUtils {

    private static Context sContext;

    /**
     * 在 Application 中初始化
     */
    public static void init(Context context) {
        // Keeping the application Context, not the one passed in, stops a static field from
        // holding an Activity.
        sContext = context.getApplicationContext();
    }

    /**
     * 短时间显示
     */
    public static void showShort(CharSequence text) {
        Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间显示
     */
    public static void showLong(String text) {
        Toast.makeText(sContext, text, Toast.LENGTH_LONG).show();
    }

    /**
     * 居中显示
     */
    public static void showCenter(String text) {
        showCenter(sContext, text);
    }

    /**
     * 用指定的 Context 居中显示
     */
    public static void showCenter(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 用指定的 Context 显示
     */
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
