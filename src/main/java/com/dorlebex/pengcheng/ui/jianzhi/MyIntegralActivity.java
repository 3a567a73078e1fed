/*
 * Shows a static "我的积分" (my points) page whose back icon closes it. All other content comes from
 * the activity_my_integral layout.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;

public class MyIntegralActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_title;

    @Override
    protected void initView() {
        iv_back =  findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("我的积分");
        // The back icon is the only interactive element wired up here.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_integral;
    }
}
