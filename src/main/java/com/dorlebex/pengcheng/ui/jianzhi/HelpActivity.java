/*
 * Shows the static help layout, sets its header title to 帮助中心 and closes the screen when the back
 * image is tapped.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;

/**
 * 帮助中心：只有标题和返回键的静态页面，内容来自 activity_help
 */
public class HelpActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_title;

    @Override
    protected void initView() {
        // iv_back and tv_title must exist in activity_help, or the calls below throw
        // NullPointerException.
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("帮助中心");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }
}
