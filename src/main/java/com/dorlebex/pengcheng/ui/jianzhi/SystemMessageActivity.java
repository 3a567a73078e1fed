/*
 * Shows an empty message page whose toolbar title and empty text depend on an int type passed in
 * the launching intent. start opens the page with that type. initView reads the type back,
 * defaulting to 0, and initData maps 0, 1 and 2 to their labels.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;

/**
 * 系统消息
 */
public class SystemMessageActivity extends BaseActivity {
    private static final String KEY_PAGE_TYPE = "PAGE_TYPE";
    private Toolbar mToolBar;
    private int mType;
    private TextView mEmptyTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_message;
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SystemMessageActivity.class);
        intent.putExtra(KEY_PAGE_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        mType = getIntent().getIntExtra(KEY_PAGE_TYPE, 0);
        mToolBar = findViewById(R.id.common_toolbar);
        mEmptyTv = findViewById(R.id.tv_page_empty);
        // The toolbar's navigation icon closes the page.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();
    }

    private void initData() {
        // Types other than 0, 1 or 2 change nothing, leaving the title and text from the layout.
        if (mType == 0) {
            mToolBar.setTitle("系统消息");
            mEmptyTv.setText("暂无系统消息");
        } else if (mType == 1) {
            mToolBar.setTitle("被查看");
            mEmptyTv.setText("暂无相关消息");
        } else if (mType == 2) {
            mEmptyTv.setText("暂无相关消息");
            mToolBar.setTitle("工作邀约");
        }
    }
}
