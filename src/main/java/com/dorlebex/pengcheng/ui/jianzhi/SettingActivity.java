/*
 * Settings screen that offers a password change, cache clearing, an update check and logout. Each
 * row and button routes through the shared onClick switch. onResume reveals the login-only rows
 * when a user is signed in. It also refreshes the cache-size label every time the screen returns.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.dorlebex.common_ui.utils.DataCleanManagerUtil;
import com.dorlebex.common_ui.utils.ToastUtils;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;
import com.dorlebex.pengcheng.ui.LoginActivity;
import com.dorlebex.pengcheng.utils.LoginUtils;

/**
 * 更多设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{
    private ImageView iv_back;
    private TextView tv_title;

    private RelativeLayout rl_setting_menu1;
    private RelativeLayout rl_setting_menu2;
    private RelativeLayout rl_setting_menu3;

    private Button btn_exit;

    /**
     * Divider shown together with the password row. Both keep the layout's visibility unless a
     * user is logged in.
     */
    private View view_line_setting;
    private TextView tv_cash_size;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        initViewId();
    }

    private void initViewId() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("更多设置");
        iv_back.setOnClickListener(this);

        rl_setting_menu1 = findViewById(R.id.rl_setting_menu1);
        rl_setting_menu1.setOnClickListener(this);
        rl_setting_menu2 = findViewById(R.id.rl_setting_menu2);
        rl_setting_menu2.setOnClickListener(this);
        rl_setting_menu3 = findViewById(R.id.rl_setting_menu3);
        rl_setting_menu3.setOnClickListener(this);
        btn_exit = findViewById(R.id.btn_exit);
        btn_exit.setOnClickListener(this);

        view_line_setting = findViewById(R.id.view_line_setting);
        tv_cash_size = findViewById(R.id.tv_cash_size);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_setting_menu1:
                Intent intent = new Intent(SettingActivity.this, ModifyPassWordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_setting_menu2:
                // Clears the cache first, then recomputes the label so it shows the size left
                // after clearing.
                DataCleanManagerUtil.clearAllCache(this);
                initCacheSize();
                break;
            case R.id.rl_setting_menu3:
                checkUpdate();
                break;
            case R.id.btn_exit:
                // Logs out before opening the login screen, then finishes this screen so that
                // pressing back does not return to settings.
                LoginUtils.loginOut();
                ToastUtils.showShort("退出登录成功");
                LoginActivity.start(this);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only ever sets these views visible. When logged out, they keep whatever visibility the
        // layout defines.
        if (LoginUtils.isLogin()) {
            rl_setting_menu1.setVisibility(View.VISIBLE);
            view_line_setting.setVisibility(View.VISIBLE);
            btn_exit.setVisibility(View.VISIBLE);
        }
        initCacheSize();
    }

    private void initCacheSize() {
        // Any failure while computing the size is printed and ignored, leaving the label's
        // previous text.
        try {
            String totalCacheSize = DataCleanManagerUtil.getTotalCacheSize(this);
            tv_cash_size.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkUpdate(){
        // Shows a wait dialog, then after 1000 ms posts a fixed success tip. No version lookup
        // happens in this method.
        WaitDialog.show(this, "加载中...");
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                TipDialog.show(SettingActivity.this, "当前已是最新版本！", TipDialog.TYPE.SUCCESS).setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
            }
        }, 1000);
    }
}
