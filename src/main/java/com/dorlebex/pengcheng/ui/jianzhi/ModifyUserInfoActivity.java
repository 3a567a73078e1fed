/*
 * Edits either the nickname or the signature of the logged-in user, chosen by the "tag" extra of
 * the launching intent ("nick" or "motto"). initViewId loads the user record, sets the toolbar
 * title, shows only the matching input and prefills it. Clicking the commit button calls
 * modifyNick or modifyMotto. Each one checks that the input is not empty and writes it into the
 * shared userData. After a one-second loading dialog, it saves that object to the database and to
 * preferences, and the page closes once the success tip is dismissed.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import com.kongzue.dialog.interfaces.OnDismissListener;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.dorlebex.common_ui.utils.ListUtils;
import com.dorlebex.common_ui.utils.StringUtils;
import com.dorlebex.common_ui.utils.ToastUtils;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;
import com.dorlebex.pengcheng.bean.dao.UserData;
import com.dorlebex.pengcheng.db.GreenDaoManager;
import com.dorlebex.pengcheng.utils.SharedPreferencesUtils;

import java.util.List;

/**
 * 用户资料修改页面
 */

public class ModifyUserInfoActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar mToolBar ;
    private EditText et_nick,et_motto;
    private Button btn_commit_info;
    /**
     * Either "nick" or "motto". It picks the visible input in initViewId and the save method in
     * onClick, so both places must compare the same strings.
     */
    private String tag;
    /**
     * The record being edited. The save methods change it in place and pass this same object to
     * both GreenDaoManager and SharedPreferencesUtils.
     */
    private UserData userData;




    @Override
    protected void initView() {
        initViewId();
    }

    private void initViewId() {
        mToolBar = findViewById(R.id.common_toolbar);
        et_nick = findViewById(R.id.et_nick);
        et_motto = findViewById(R.id.et_motto);
        btn_commit_info = findViewById(R.id.btn_commit_info);

        btn_commit_info.setOnClickListener(this);

        // The launching intent must carry a "tag" extra. MyInfoActivity sends "nick" or "motto".
        tag = getIntent().getExtras().getString("tag");
        String userName = SharedPreferencesUtils.getInstance().getUserName();
        // Only the first stored record for the logged-in user name is edited. If none is found,
        // the saved login info is used, and saving it adds the record.
        List<UserData> userInfo = GreenDaoManager.getInstance().getUserInfo(userName);
        if (ListUtils.isNotEmpty(userInfo)) {
            userData = userInfo.get(0);
        } else {
            userData = SharedPreferencesUtils.getInstance().getLoginUserInfo();
        }
        //设置昵称
        if (tag.equals("nick")){
            // Only the input matching the tag is made visible. With any other tag value both
            // inputs stay hidden and the commit button does nothing.
            mToolBar.setTitle("修改昵称");
            et_nick.setVisibility(View.VISIBLE);
            if (userData!=null/*同时不为空串*/
                    &&StringUtils.isNotEmpty(userData.getNickName())){
               /*设置进去*/
                et_nick.setText(userData.getNickName());
                // Puts the cursor after the prefilled text. For example, a 6-character nickname
                // places it at index 6.
                et_nick.setSelection(userData.getNickName().length());
            }


        }else if (tag.equals("motto")){
            mToolBar.setTitle("修改个性签名");
            et_motto.setVisibility(View.VISIBLE);
            if (userData!=null/*同时不为空串*/
                    &&StringUtils.isNotEmpty(userData.getQianMing())){
               /*设置进去*/
                et_motto.setText(userData.getQianMing());
                et_motto.setSelection(userData.getQianMing().length());
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_user_info;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_commit_info:
                // Dispatches on the same tag that chose the visible input, so the value saved
                // always comes from the input the user saw.
                if (tag.equals("nick")){
                    modifyNick();
                }else if (tag.equals("motto")){
                    modifyMotto();
                }


                break;
        }
    }

    /**
     * 修改个性签名
     */
    private void modifyMotto() {
        String mottoStr = et_motto.getText().toString();
        // Empty input only shows a centered toast and returns, so nothing is saved. A non-empty
        // value is set on userData at once, before the delayed save runs.
        if (StringUtils.isNotEmpty(mottoStr)){

            userData.setQianMing(mottoStr);


        }else {
            ToastUtils.showCenter("输入不能为空");
            return;
        }


        // The Handler is created in the click callback, so the save runs on the main thread 1000
        // ms later, while the loading dialog is shown.
        WaitDialog.show(this,"加载中...");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Writes the database first, then preferences. MyInfoActivity reads the record
                // back from the database when it resumes.
                GreenDaoManager.getInstance().saveUser(userData);
                SharedPreferencesUtils.getInstance().updateUserInfo(userData);
                // The activity finishes only when the success tip is dismissed, not when the save
                // itself completes.
                TipDialog.show(ModifyUserInfoActivity.this, "保存成功！", TipDialog.TYPE.SUCCESS)
                        .setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                finish();
                            }
                        });
            }
        },1000);

    }

    /**
     * 修改昵称
     */
    private void modifyNick() {
        // Works the same way as modifyMotto, but reads the nickname input and sets the nickname on
        // userData.
        String nickName = et_nick.getText().toString();
        if (StringUtils.isNotEmpty(nickName)){

            userData.setNickName(nickName);


        }else {
            ToastUtils.showCenter("输入不能为空");
            return;
        }


        WaitDialog.show(this,"加载中...");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                GreenDaoManager.getInstance().saveUser(userData);
                SharedPreferencesUtils.getInstance().updateUserInfo(userData);
                TipDialog.show(ModifyUserInfoActivity.this, "保存成功！", TipDialog.TYPE.SUCCESS)
                        .setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                finish();
                            }
                        });
            }
        },1000);

    }

}
