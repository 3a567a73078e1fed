/*
 * Hides the soft keyboard by asking the InputMethodManager to drop input from the window the given
 * view is attached to.
 */
package com.dorlebex.common_ui.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 屏幕相关工具类
 */
public class ScreenUtils {

    /**
     * 关闭软键盘
     */
    public static void closeSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
