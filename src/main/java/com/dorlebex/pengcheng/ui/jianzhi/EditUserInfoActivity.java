/*
 * Collects resume details from a form and writes them into the current user's stored record. A
 * date picker fills inputDate and the sex radio group updates inputSex, while the text fields are
 * read only when submit runs. submit rejects the form with a toast unless every value is
 * non-empty, then loads the user's records by the name in shared preferences and copies the values
 * into the first one. The phone number and the record are saved one second later inside a delayed
 * runnable, which then shows a success tip and closes the screen.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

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

import java.util.Calendar;
import java.util.List;

/**
 * 完善简历
 */
public class EditUserInfoActivity extends BaseActivity implements View.OnClickListener {


    private EditText mNameEt;
    private RadioGroup mSexRg;
    /**
     * Defaults to 男 and changes only through the checked-change listener, so it is never empty.
     */
    String inputSex = "男";

    private Toolbar mToolBar;
    private LinearLayout ll_select_age;
    private TextView tv_show_birthday;
    private EditText mPhoneEt;
    private EditText mQqEt;
    private EditText mEmailEt;
    private EditText mJianJieEt;
    private EditText mJingYanEt;
    private EditText mXueLiEt;

    /**
     * Stays empty until a date is picked, and while empty it makes submit refuse the form.
     */
    String inputDate = "";

    public static void start(Context context) {
        Intent starter = new Intent(context, EditUserInfoActivity.class);
        context.startActivity(starter);
    }


    @Override
    protected void initView() {


        initViewId();

     
    }

    private void initViewId() {

        mToolBar = findViewById(R.id.common_toolbar);
        mToolBar.setTitle("完善简历");
        ll_select_age = findViewById(R.id.ll_select_age);
        ll_select_age.setOnClickListener(this);
        tv_show_birthday = findViewById(R.id.tv_show_birthday);
        findViewById(R.id.submit_tv).setOnClickListener(this);

        mNameEt = findViewById(R.id.jl_name_et);
        mSexRg = findViewById(R.id.jl_sex_rg);
        mPhoneEt = findViewById(R.id.jl_phone_et);
        mQqEt = findViewById(R.id.jl_qq_et);
        mEmailEt = findViewById(R.id.jl_email_et);
        mJianJieEt = findViewById(R.id.jl_jianjie_et);
        mJingYanEt = findViewById(R.id.jl_jingyan_et);
        mXueLiEt = findViewById(R.id.jl_xueli_et);

        // This sets the view's selected state only; inputSex gets its starting value from the
        // field initializer, not from this call.
        mSexRg.getChildAt(0).setSelected(true);


        mToolBar.setNavigationOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than jl_nan counts as 女.
                if (checkedId == R.id.jl_nan) {
                    inputSex = "男";
                } else {
                    inputSex = "女";
                }
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_user_info;
    }

    @Override
    public void onClick(View v) {
        // Only the date row and the submit button are registered with this listener; any other id
        // falls through and does nothing.
        switch (v.getId()) {
            case R.id.ll_select_age:
                showDatePickDlg();
                break;
            case R.id.submit_tv:
                submit();
                break;
        }
    }

    /**
     * 提交
     */
    private void submit() {
        String name = mNameEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        String qq = mQqEt.getText().toString().trim();
        String email = mEmailEt.getText().toString().trim();
        String jianjie = mJianJieEt.getText().toString().trim();
        String jingyan = mJingYanEt.getText().toString().trim();
        String xueli = mXueLiEt.getText().toString().trim();

        // All nine values are checked together, so one blank field shows the single toast and
        // nothing is saved.
        if (StringUtils.isEmpty(name) || StringUtils.isEmpty(phone) || StringUtils.isEmpty(qq) ||
                StringUtils.isEmpty(email) || StringUtils.isEmpty(jianjie) || StringUtils.isEmpty(inputDate)
                || StringUtils.isEmpty(inputSex) || StringUtils.isEmpty(jingyan) || StringUtils.isEmpty(xueli)
        ) {
            ToastUtils.showCenter("请填写完整信息");
            return;
        }
        String userName = SharedPreferencesUtils.getInstance().getUserName();

        // Only the first matching record is updated; with no record, or a null first entry, submit
        // ends silently with no toast and no save.
        List<UserData> userInfo = GreenDaoManager.getInstance().getUserInfo(userName);
        if (ListUtils.isNotEmpty(userInfo)) {
            UserData userData = userInfo.get(0);
            if (userData != null) {
                userData.setJl_brithday(inputDate);//出生年月
                userData.setJl_email(email);//邮箱
                userData.setJl_jianjie(jianjie);//个人简介
                userData.setJl_sex(inputSex);//性别
                userData.setJl_name(name);//姓名
                userData.setJl_qq(qq);//qq
                userData.setJl_job_jingyan(jingyan);//工作经验
                userData.setJl_phone(phone);//联系方式
                userData.setJl_xueli(xueli);//学历


                // The fields are already set on the entity, but nothing is stored until the
                // runnable fires 1000 ms later; the wait dialog covers that gap.
                WaitDialog.show(this, "加载中...");
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        // The phone is saved to preferences as well as on the record, and finish()
                        // runs right after the tip dialog is shown.
                        SharedPreferencesUtils.getInstance().saveJl_phone(phone);
                        GreenDaoManager.getInstance().saveUser(userData);
                        TipDialog.show(EditUserInfoActivity.this, "提交成功！", TipDialog.TYPE.SUCCESS);

                        finish();
                    }
                }, 1000);

            }
        }

    }


    protected void showDatePickDlg() {
        // The dialog opens on today's date, read from a fresh Calendar.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(EditUserInfoActivity.this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // month 从 0 开始
                tv_show_birthday.setText(year + "-" + (month + 1) + "-" + dayOfMonth);
                // The same unpadded text is kept for submit; picking 5 March 2001 arrives as month
                // 2 and is stored as 2001-3-5.
                inputDate = year + "-" + (month + 1) + "-" + dayOfMonth;
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

}
