/*
 * Shows the résumé fields of the logged-in user (name, sex, birthday, phone, QQ, email,
 * introduction, work experience, education) as read-only text. The toolbar's right title opens
 * EditUserInfoActivity. Because onResume reloads the record from the database each time, values
 * saved there appear on return. A field whose value is empty keeps whatever text its view already
 * had.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorlebex.common_ui.utils.ListUtils;
import com.dorlebex.common_ui.utils.LogUtils;
import com.dorlebex.common_ui.utils.StringUtils;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;
import com.dorlebex.pengcheng.bean.dao.UserData;
import com.dorlebex.pengcheng.db.GreenDaoManager;
import com.dorlebex.pengcheng.utils.SharedPreferencesUtils;

import java.util.List;

public class MyDataActivity extends BaseActivity {

    private Toolbar mToolBar;
    private TextView mRightTv;
    private ImageView iv_user_head;
    private TextView tvName;
    private TextView tvSex;
    private TextView tvBirthday;
    private TextView tvPhone;
    private TextView tvQq;
    private TextView tvEmail;
    private TextView tvJianJie;
    private TextView tvJingYan;
    private TextView tvXueLi;
    /**
     * Not cleared between loads. If a later lookup finds no record, the previous record stays and
     * is shown again.
     */
    private UserData userData;
    @Override
    protected void initView() {
        initViewId();

    }

    @Override
    protected void onResume() {
        super.onResume();
        showUserInfo();
    }

    private void showUserInfo() {
        // Uses the first database record for the stored user name. Unlike ModifyUserInfoActivity,
        // there is no fallback to the saved login info, so with no record nothing is filled.
        String userName = SharedPreferencesUtils.getInstance().getUserName();
        List<UserData> userInfo = GreenDaoManager.getInstance().getUserInfo(userName);
        if(ListUtils.isNotEmpty(userInfo)){
            userData = userInfo.get(0);
        }


        if (userData!=null){
            String jl_name = userData.getJl_name();
            LogUtils.e("获取的简历name："+jl_name);
            // The avatar is always the same bundled image, whatever the record holds.
            iv_user_head.setImageResource(R.mipmap.icon_gupiao_head);
            // Each view is set only for a non-empty value. An empty or missing value leaves the
            // layout's text, or the text from an earlier load, in place.
            if (StringUtils.isNotEmpty(userData.getJl_name())){
                tvName.setText(userData.getJl_name());
            }
            if (StringUtils.isNotEmpty(userData.getJl_sex())){
                tvSex.setText(userData.getJl_sex());
            }
            if (StringUtils.isNotEmpty(userData.getJl_brithday())){
                tvBirthday.setText(userData.getJl_brithday());
            }
            if (StringUtils.isNotEmpty(userData.getJl_phone())){
                tvPhone.setText(userData.getJl_phone());
            }
            if (StringUtils.isNotEmpty(userData.getJl_qq())){
                tvQq.setText(userData.getJl_qq());
            }
            if (StringUtils.isNotEmpty(userData.getJl_email())){
                tvEmail.setText(userData.getJl_email());
            }
            if (StringUtils.isNotEmpty(userData.getJl_jianjie())){
                tvJianJie.setText(userData.getJl_jianjie());
            }
            if (StringUtils.isNotEmpty(userData.getJl_job_jingyan())){
                tvJingYan.setText(userData.getJl_job_jingyan());
            }
            if (StringUtils.isNotEmpty(userData.getJl_xueli())){
                tvXueLi.setText(userData.getJl_xueli());
            }


        }


    }

    private void initViewId() {
        mToolBar = findViewById(R.id.common_toolbar);
        mToolBar.setTitle("基本资料");
        // The navigation icon simply closes the page.
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRightTv=findViewById(R.id.toolbar_right_title);
        // The right toolbar title is shown here and acts as the button that opens the editor.
        mRightTv.setText("编辑资料");
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(MyDataActivity.this,EditUserInfoActivity.class));

            }
        });

        iv_user_head = findViewById(R.id.iv_user_head);
        tvName = findViewById(R.id.tv_jl_name);
        tvSex = findViewById(R.id.tv_jl_sex);
        tvBirthday = findViewById(R.id.tv_jl_briday);
        tvPhone = findViewById(R.id.tv_jl_phone);
        tvQq = findViewById(R.id.tv_jl_qq);
        tvEmail = findViewById(R.id.tv_jl_email);
        tvJianJie = findViewById(R.id.tv_jl_jianjie);
        tvJingYan = findViewById(R.id.tv_jl_jingyan);
        tvXueLi = findViewById(R.id.tv_jl_xueli);


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_data;
    }
}
