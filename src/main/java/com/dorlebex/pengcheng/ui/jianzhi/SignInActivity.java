/*
 * Shows the static sign-in layout with the header title 签到; start opens it from any Context, and
 * tapping the back image finishes it.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;

/**
 * 签到：只有标题和返回键的静态页面，内容来自 activity_sign_in
 */
public class SignInActivity extends BaseActivity {

    private ImageView iv_back;
    private TextView tv_title;

    public static void start(Context context) {
        // No extras are needed, since initView reads nothing from the Intent.
        context.startActivity(new Intent(context, SignInActivity.class));
    }

    @Override
    protected void initView() {
        // Both ids must be present in activity_sign_in for the title and back handler to be set.
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("签到");
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_in;
    }
}
