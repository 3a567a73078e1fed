/*
 * Shows the about-us screen. The base activity takes its layout from getLayoutId, and initView
 * sets the shared toolbar's title and makes its navigation button close the screen.
 */
package com.dorlebex.pengcheng.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;

public class AboutUsActivity extends BaseActivity{

    @Override
    protected void initView() {
        Toolbar toolbar = findViewById(R.id.common_toolbar);
        toolbar.setTitle("关于我们");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }


}
