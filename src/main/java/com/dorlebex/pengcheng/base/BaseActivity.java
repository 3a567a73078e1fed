/*
 * Base for activities: onCreate sets the layout from getLayoutId and then calls initView, so
 * initView can look up views from that layout.
 */
package com.dorlebex.pengcheng.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity 基类：设置布局后初始化界面
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();
}
