/*
 * Creates an account in the local database. initView binds the fields and the toolbar, and onClick
 * routes the register button and the two policy links. register validates the input and, after a
 * 1.5-second wait dialog, registerLocal stores a UserData through GreenDaoManager. It then returns
 * the phone with RESULT_OK in the LoginActivity.USER_ACCOUNT extra, and LoginActivity uses that to
 * prefill its login form.
 */
package com.dorlebex.pengcheng.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.dorlebex.common_ui.utils.ScreenUtils;
import com.dorlebex.common_ui.utils.ToastUtils;
import com.dorlebex.common_ui.utils.help.CheckException;
import com.dorlebex.common_ui.utils.help.CheckHelper;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;
import com.dorlebex.pengcheng.bean.dao.UserData;
import com.dorlebex.pengcheng.db.GreenDaoManager;

/**
 *  @Des: 注册
 */

public class RegisterActivity extends BaseActivity implements View.OnClickListener{


    private Toolbar mCommonToolbar;
    private EditText mUserName;
    private EditText mPassword;
    private EditText mNickName;
    private Button mRegisterBtn;
    private CheckBox mCheckBox;
    private TextView mUserAgreementTv;
    private TextView mUserPrivacyTv;

    @Override
    protected void initView() {
        initFindViewById();
        initToolBar();
    }

    private void initToolBar() {
        mCommonToolbar.setTitle("注册");
        mCommonToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void initFindViewById() {
        mCommonToolbar = findViewById(R.id.common_toolbar);
        mUserName = findViewById(R.id.user_name);
        mPassword = findViewById(R.id.password);
        mNickName = findViewById(R.id.nick_name);
        mRegisterBtn = findViewById(R.id.register_btn);
        mRegisterBtn.setOnClickListener(this);
        mCheckBox =  findViewById(R.id.check_box);
        mUserAgreementTv = findViewById(R.id.user_agreement_tv);
        mUserAgreementTv.setOnClickListener(this);
        mUserPrivacyTv = findViewById(R.id.user_privacy_tv);
        mUserPrivacyTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_btn:
                register();
                break;
            case R.id.user_agreement_tv:
                gotoAgreement();
                break;
            case R.id.user_privacy_tv:
                gotoPrivacy();
                break;
            default:
                break;
        }
    }


    private void gotoPrivacy() {
        WebViewActivity.start(this, "隐私政策", "file:////android_asset/privacy.html");
    }

    private void gotoAgreement() {
        WebViewActivity.start(this, "用户协议", "file:////android_asset/agreement.html");
    }

    private void register() {
        // Values are trimmed, so input made only of spaces counts as empty. The checks below stop
        // at the first failure and show a centered toast naming the missing field.
        final String strPhone = mUserName.getText().toString().trim();
        final String strPwd = mPassword.getText().toString().trim();
        final String nickName = mNickName.getText().toString().trim();
        if (TextUtils.isEmpty(strPhone)) {
            ToastUtils.showCenter("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(strPwd)) {
            ToastUtils.showCenter("请输入密码");
            return;
        }
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.showCenter("请输入昵称");
            return;
        }
        if (!mCheckBox.isChecked()) {
            ToastUtils.showCenter("请仔细阅读并勾选相关协议与政策");
            return;
        }
        // checkMobile and checkPassword share one CheckException. Because && short-circuits, a bad
        // phone skips the password check, and the toast shows the phone's error message.
        CheckHelper checkHelper = new CheckHelper();
        CheckException checkException = new CheckException();
        if (checkHelper.checkMobile(strPhone, checkException) && checkHelper.checkPassword(strPwd, checkException)) {
            ScreenUtils.closeSoftKeyboard(mRegisterBtn);
            WaitDialog.show(RegisterActivity.this, "加载中...");
            // The delay only keeps the wait dialog visible. registerLocal then runs on the main
            // thread, where the Handler was created.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    registerLocal(strPhone, strPwd, nickName);
                }
            }, 1500);
        } else {
            ToastUtils.showCenter(checkException.getErrorMsg());
        }
    }

    private void registerLocal(String phone, String password, String nickName) {
        // Only the phone, password, nickname and a fixed sex are set on the new record; age and
        // signature are not set here.
        UserData userData = new UserData();
        userData.setPhone(phone);
        userData.setPassword(password);
        userData.setSex("男");
        userData.setNickName(nickName);
        GreenDaoManager.getInstance().saveUser(userData);
        TipDialog.show(RegisterActivity.this, "注册成功", TipDialog.TYPE.SUCCESS);
        // The phone is returned under LoginActivity.USER_ACCOUNT, the key
        // LoginActivity.onActivityResult reads when REQUEST_CODE_REGISTER comes back with
        // RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra(LoginActivity.USER_ACCOUNT,userData.getPhone());
        setResult(RESULT_OK,intent);
        finish();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }
}
