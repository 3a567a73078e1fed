/*
 * Lets a signed-in user change the password: the old one is checked against the password kept in
 * SharedPreferences, then the new one is written to the user record in the database, the stored
 * login info is cleared and the user is sent to a fresh login screen.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlebex.common_ui.utils.ListUtils;
import com.dorlebex.common_ui.utils.ToastUtils;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;
import com.dorlebex.pengcheng.bean.dao.UserData;
import com.dorlebex.pengcheng.db.GreenDaoManager;
import com.dorlebex.pengcheng.ui.LoginActivity;
import com.dorlebex.pengcheng.utils.SharedPreferencesUtils;

import java.util.List;

/**
 * 修改密码页面
 */
public class ModifyPassWordActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back;
    private TextView tv_title;
    private EditText et_old_pwd, et_new_pwd;
    private Button btn_modify_pwd;

    @Override
    protected void initView() {
        initViewId();
    }

    private void initViewId() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("修改密码");
        et_old_pwd = findViewById(R.id.et_old_pwd);
        et_new_pwd = findViewById(R.id.et_new_pwd);
        btn_modify_pwd = findViewById(R.id.btn_modify_pwd);
        btn_modify_pwd.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_modify_pwd:
                modifyPsd();
                break;
        }
    }

    private void modifyPsd() {
        // Both inputs are trimmed, so surrounding spaces are neither checked nor saved: " abc123 "
        // counts as six characters.
        String oldPwd = et_old_pwd.getText().toString().trim();
        String newPwd = et_new_pwd.getText().toString().trim();
        // Checks run in this order and only the first failure is shown; for old "12345" and new
        // "abcdef" the toast is about the old password being too short.
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showCenter(this,"输入旧密码！");
        } else if (TextUtils.isEmpty(newPwd)) {
            ToastUtils.showCenter(this,"输入新密码！");
        } else if (oldPwd.length() < 6) {
            ToastUtils.showCenter(this,"旧密码不能小于6位！");
        } else if (newPwd.length() < 6) {
            ToastUtils.showCenter(this,"新密码不能小于6位！");
        } else {
            if (SharedPreferencesUtils.getInstance().getPassword().equals(oldPwd)) {
                //保存新密码
                savePsd(newPwd);
            } else {
                ToastUtils.showCenter(this,"旧密码输入不正确！");
            }
        }
    }

    private void savePsd(String newPwd) {
        String userName = SharedPreferencesUtils.getInstance().getUserName();
        // The record is looked up by the user name kept in SharedPreferences and only the first
        // match is updated; with no match nothing happens and no message is shown.
        List<UserData> userInfos = GreenDaoManager.getInstance().getUserInfo(userName);
        //更新用户数据
        if (ListUtils.isNotEmpty(userInfos)) {
            UserData userData = userInfos.get(0);
            userData.setPassword(newPwd);
            GreenDaoManager.getInstance().saveUser(userData);
            //清除保存 用户信息
            SharedPreferencesUtils.getInstance().clearUserInfo();
            ToastUtils.showCenter(this,"修改密码成功,请重新登录！");
            //跳转
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity of the current task, so Back from
            // the login screen cannot return to the screens opened before.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_pass_word;
    }
}
