/*
 * Shows the logged-in user's nickname, phone number and signature, and links to pages that edit or
 * extend them. The nickname and signature rows open ModifyUserInfoActivity with tag "nick" or
 * "motto". Another row opens MyDataActivity. onResume reloads the record from the database, so a
 * value saved on one of those pages appears as soon as this page is visible again.
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorlebex.common_ui.utils.ListUtils;
import com.dorlebex.common_ui.utils.StringUtils;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;
import com.dorlebex.pengcheng.bean.dao.UserData;
import com.dorlebex.pengcheng.db.GreenDaoManager;
import com.dorlebex.pengcheng.utils.SharedPreferencesUtils;

import java.io.File;
import java.util.List;

/**
 * 我的资料
 */

public class MyInfoActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_back,iv_user_head;
    private TextView tv_title,tv_username,tv_nick,tv_motto;
    private RelativeLayout rl_modify_user_head,rl_modify_user_nick,rl_modify_user_motto,rl_to_mydata,rl_id;
    /**
     * Not reset between loads. If a lookup finds no record, the last loaded record is still shown.
     */
    private UserData userData;

    public static final String IMAGE_UNSPECIFIED = "image/*";
    public static final int REQUEST_CAMERA = 0x01;
    public static final int REQUEST_ALBUM = 0x02;
    public static final int REQUEST_CROP = 0x03;
    /**
     * Request code used both times ModifyUserInfoActivity is opened from this page.
     */
    public static final int REQUEST_INFO = 0x04;
    private File mImageFile;

    public static final int CAMERA_PERMISSION_CODE = 0x05;
    public static final int ALBUM_PERMISSION_CODE = 0x06;






    @Override
    protected void initView() {
        initViewId();

    }

    private void initViewId() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        tv_username = findViewById(R.id.tv_username);
        tv_nick = findViewById(R.id.tv_nick);
        tv_motto = findViewById(R.id.tv_motto);
        tv_title.setText("我的资料");
        iv_user_head = findViewById(R.id.iv_user_head);
        iv_back.setOnClickListener(this);
        rl_modify_user_head = findViewById(R.id.rl_modify_user_head);
        rl_modify_user_head.setOnClickListener(this);
        rl_modify_user_nick = findViewById(R.id.rl_modify_user_nick);
        rl_modify_user_nick.setOnClickListener(this);
        rl_modify_user_motto = findViewById(R.id.rl_modify_user_motto);
        rl_modify_user_motto.setOnClickListener(this);


        rl_to_mydata = findViewById(R.id.rl_to_mydata);
        rl_to_mydata.setOnClickListener(this);
        rl_id = findViewById(R.id.rl_id);
        rl_id.setOnClickListener(this);


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading on every resume picks up what ModifyUserInfoActivity saved to the database
        // before it finished.
        showUserInfo();
    }

    private void showUserInfo() {
        // The first database record for the stored user name is the one displayed.
        String userName = SharedPreferencesUtils.getInstance().getUserName();
        List<UserData> userInfo = GreenDaoManager.getInstance().getUserInfo(userName);
        if(ListUtils.isNotEmpty(userInfo)){
            userData = userInfo.get(0);
        }

        // Each text view changes only when its value is non-empty, so missing values leave the
        // layout text as it is.
        if (userData!=null){
            if (StringUtils.isNotEmpty(userData.getNickName())){
                tv_nick.setText(userData.getNickName());
            }
            if (StringUtils.isNotEmpty(userData.getPhone())){
                // The phone number is what fills the user-name row.
                tv_username.setText(userData.getPhone());
            }

            if (StringUtils.isNotEmpty(userData.getQianMing())){
                tv_motto.setText(userData.getQianMing());
            }


        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rl_modify_user_motto:
                Intent modifyMottoIntent = new Intent(MyInfoActivity.this, ModifyUserInfoActivity.class);
                // ModifyUserInfoActivity compares this extra with the exact strings "nick" and
                // "motto". Any other value opens a page with no visible input.
                modifyMottoIntent.putExtra("tag","motto");
                startActivityForResult(modifyMottoIntent, REQUEST_INFO);

                break;
            case R.id.rl_modify_user_nick:
                Intent modifyNickIntent = new Intent(MyInfoActivity.this, ModifyUserInfoActivity.class);
                modifyNickIntent.putExtra("tag","nick");
                startActivityForResult(modifyNickIntent, REQUEST_INFO);

                break;

            case R.id.rl_to_mydata:

                // Plain start, with no result expected back. MyDataActivity loads its own data.
                Intent intent = new Intent(MyInfoActivity.this, MyDataActivity.class);
                startActivity(intent);

                break;
            
        }
    }
}
