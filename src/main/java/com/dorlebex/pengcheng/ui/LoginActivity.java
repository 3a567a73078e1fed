/*
 * Handles sign-in against users stored in the local database, not a server. initView binds the
 * views, saves a fixed sample account through GreenDaoManager and prefills the phone field from
 * the USER_ACCOUNT extra, and onClick routes the login, register and policy-link clicks. A login
 * first passes the field checks and then waits one second behind a wait dialog. It then compares
 * phone and password with the first stored record for that phone and, on success, saves the user
 * to SharedPreferencesUtils. Registration is started for a result, and the account it returns
 * refills the phone field.
 */
package com.dorlebex.pengcheng.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.dorlebex.common_ui.utils.ListUtils;
import com.dorlebex.common_ui.utils.ScreenUtils;
import com.dorlebex.common_ui.utils.StringUtils;
import com.dorlebex.common_ui.utils.ToastUtils;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;
import com.dorlebex.pengcheng.bean.dao.UserData;
import com.dorlebex.pengcheng.db.GreenDaoManager;
import com.dorlebex.pengcheng.utils.SharedPreferencesUtils;

import java.util.List;

/**
 * @Des: 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys. RegisterActivity also uses USER_ACCOUNT to hand back the phone of a new
     * account.
     */
    public static final String USER_LOGIN = "USER_LOGIN";
    public static final String USER_ACCOUNT = "USER_ACCOUNT";
    private Toolbar mToolBar;
    private EditText phone;
    private EditText password;
    private Button btnLogin;
    private CheckBox checkBox;

    /**
     * Request code that ties onActivityResult to the registration launch.
     */
    private static final int REQUEST_CODE_REGISTER = 0x029A;
    private String loginTag;

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void initView() {
        initFindViewById();
        // Runs each time the screen is created, so saveUser is called with the sample account
        // every time. Afterwards the first-run flag in preferences is false.
        initLoginData();
        // A caller-supplied account fills the phone field. This must come after initFindViewById,
        // which assigns phone.
        String loginAccount = getIntent().getStringExtra(USER_ACCOUNT);
        if (!TextUtils.isEmpty(loginAccount)) {
            phone.setText(loginAccount);
        }
        loginTag = getIntent().getStringExtra(USER_LOGIN);
    }

    private void initLoginData() {
        UserData userData = new UserData();
        userData.setAge(18);
        userData.setNickName("李明远");
        userData.setPhone("13800000000");
        userData.setPassword("123456");
        userData.setQianMing("我就是我，颜色不一样的烟火");
        userData.setSex("男");
        GreenDaoManager.getInstance().saveUser(userData);
        SharedPreferencesUtils.getInstance().setFirst(false);
    }


    private void initFindViewById() {
        mToolBar = findViewById(R.id.common_toolbar);
        phone = findViewById(R.id.user_name);
        password = findViewById(R.id.password);
        btnLogin = findViewById(R.id.login_btn);
        checkBox =  findViewById(R.id.check_box);
        TextView userAgreementTv = findViewById(R.id.user_agreement_tv);
        TextView userPrivacyTv = findViewById(R.id.user_privacy_tv);
        btnLogin.setOnClickListener(this);
        userAgreementTv.setOnClickListener(this);
        userPrivacyTv.setOnClickListener(this);
        findViewById(R.id.register_btn).setOnClickListener(this);
        mToolBar.setTitle("登录");
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setFullScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //Lay out the content behind the status bar
            View decorView = window.getDecorView();
            int systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(systemUiVisibility);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //make the status bar transparent
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }


    /**
     * 点击登录
     */
    protected void onClickLogin() {
        // The checks run in order and stop at the first failure: empty phone, empty password,
        // unchecked agreement box, then password length. For an empty field, that field's own hint
        // is shown as the toast.
        final String strPhone = phone.getText().toString().trim();
        final String strPassword = password.getText().toString().trim();
        if (TextUtils.isEmpty(strPhone)) {
            ToastUtils.showShort(phone.getHint());
            return;
        }
        if (TextUtils.isEmpty(strPassword)) {
            ToastUtils.showShort(password.getHint());
            return;
        }
        if (!checkBox.isChecked()) {
            ToastUtils.showShort("请仔细阅读并勾选相关协议与政策");
            return;
        }
        // A length above 5 means at least six characters, so "12345" is rejected with a centered
        // toast and "123456" goes on.
        if (strPassword.length() > 5) {
            ScreenUtils.closeSoftKeyboard(btnLogin);
            WaitDialog.show(LoginActivity.this, "加载中...");
            // The one-second delay only keeps the wait dialog on screen. The Handler is created on
            // the main thread, so loginWithLocal also runs there.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    loginWithLocal(strPhone, strPassword);
                }
            }, 1000);
        } else {
            ToastUtils.showCenter( "密码不能少于6位");
        }
    }


    private void loginWithLocal(String phone, String password) {
        // Looks up records by phone. When several match, only the first is compared.
        List<UserData> userInfo = GreenDaoManager.getInstance().getUserInfo(phone);
        if (ListUtils.isEmpty(userInfo)) {
            TipDialog.show(LoginActivity.this, "用户不存在", TipDialog.TYPE.ERROR);
            return;
        }
        UserData userData = userInfo.get(0);
        // The typed phone and password must both exactly equal the stored values, after the
        // trimming done in onClickLogin.
        if (phone.equals(userData.getPhone()) && password.equals(userData.getPassword())) {
            // On success the password and user are saved to preferences, and RESULT_OK tells a
            // launching activity that a login happened before this screen closes.
            SharedPreferencesUtils.getInstance().setPassword(password);
            SharedPreferencesUtils.getInstance().saveLoginUserInfo(userData);
            TipDialog.show(LoginActivity.this, "登录成功", TipDialog.TYPE.SUCCESS);
            setResult(RESULT_OK);
            finish();
        } else {
            TipDialog.show(LoginActivity.this, "密码输入错误", TipDialog.TYPE.ERROR);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_login_new;
    }

    @Override
    public void onClick(View v) {
        // A new Intent is built on every click, but only the register branch uses it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.login_btn:
                onClickLogin();
                break;
            case R.id.register_btn:
                intent.setClass(this,RegisterActivity.class);
                startActivityForResult(intent,REQUEST_CODE_REGISTER);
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
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from RegisterActivity is handled. The new phone replaces the
        // field, and the password is cleared so the user types it again.
        if(requestCode == REQUEST_CODE_REGISTER && resultCode == RESULT_OK){
            String account = data.getStringExtra(USER_ACCOUNT);
            if(StringUtils.isNotEmpty(account)){
                phone.setText(account);
                password.setText("");
            }
        }
    }

}
