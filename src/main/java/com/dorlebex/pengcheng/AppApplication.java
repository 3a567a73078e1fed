/*
 * Stores the application Context in a static field at startup, so code without a Context, such as
 * GreenDaoManager, can reach it; also initialises ToastUtils.
 */
package com.dorlebex.pengcheng;

import android.app.Application;
import android.content.Context;

import com.dorlebex.common_ui.utils.ToastUtils;

/**
 * 应用入口，保存全局 Context
 */
public class AppApplication extends Application {

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        ToastUtils.init(this);
    }

    public static Context getContext() {
        return mContext;
    }
}
