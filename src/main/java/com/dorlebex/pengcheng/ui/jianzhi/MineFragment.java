/*
 * Profile tab that shows the signed-in user's nickname and signature and routes menu taps to other
 * screens. Views are found once in initView, while the header text is refilled in every onResume
 * so that a login, logout or profile edit made on another screen shows on return. onClick sends
 * each tapped row to its screen, putting the personal ones behind
 * LoginUtils.isLogin(getActivity()).
 */
package com.dorlebex.pengcheng.ui.jianzhi;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.dialog.v3.MessageDialog;
import com.dorlebex.pengcheng.R;
import com.dorlebex.pengcheng.base.BaseActivity;
import com.dorlebex.pengcheng.base.BaseFragment;
import com.dorlebex.pengcheng.bean.dao.UserData;
import com.dorlebex.pengcheng.ui.AboutUsActivity;
import com.dorlebex.pengcheng.ui.OpinionActivity;
import com.dorlebex.pengcheng.ui.WebViewActivity;
import com.dorlebex.pengcheng.utils.LoginUtils;
import com.dorlebex.pengcheng.utils.SharedPreferencesUtils;

/**
 * 我的个人中心
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {


    private RelativeLayout rl_menu_item2;
    private RelativeLayout rl_menu_item3;
    private RelativeLayout rl_menu_item4;
    private RelativeLayout rl_menu_item5;
    private RelativeLayout rl_menu_item6;
    private TextView tv_username, tv_motto;
    private ImageView iv_user_head;
    private RelativeLayout rl_user;

    @Override
    protected void initView() {
        initViewId(mRootView);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Refilling here rather than in initView keeps the header in step with the login state
        // each time the tab comes back into view.
        initData();
    }

    private void initData() {

        // Uses the no-argument isLogin here, unlike the click handlers, which pass the activity.
        if (LoginUtils.isLogin()) {
            UserData userData = SharedPreferencesUtils.getInstance().getLoginUserInfo();
            // If the login check passes but no user info is stored, the header keeps whatever text
            // it last showed.
            if (userData == null) {
                return;
            }
            tv_username.setText("" + userData.getNickName());
            tv_motto.setText("" + userData.getQianMing());
            iv_user_head.setImageResource(R.mipmap.icon_gupiao_head);
        } else {
            // Logged-out placeholders; the head image is the same in both branches.
            tv_username.setText("登录/注册");
            tv_motto.setText("设置您的个性签名...");
            iv_user_head.setImageResource(R.mipmap.icon_gupiao_head);
        }

    }

    private void initViewId(View root) {
        // rl_menu_item1 and ll_jianli are wired without being stored in fields.
        root.findViewById(R.id.rl_menu_item1).setOnClickListener(this);
        rl_menu_item2 = root.findViewById(R.id.rl_menu_item2);
        rl_menu_item2.setOnClickListener(this);
        rl_menu_item3 = root.findViewById(R.id.rl_menu_item3);
        rl_menu_item3.setOnClickListener(this);
        rl_menu_item4 = root.findViewById(R.id.rl_menu_item4);
        rl_menu_item4.setOnClickListener(this);
        //隐私政策
        rl_menu_item5 = root.findViewById(R.id.rl_menu_item5);
        rl_menu_item5.setOnClickListener(this);
        //设置
        rl_menu_item6 = root.findViewById(R.id.rl_menu_item6);
        rl_menu_item6.setOnClickListener(this);

        tv_username = root.findViewById(R.id.tv_username);
        iv_user_head = root.findViewById(R.id.iv_user_head);
        tv_motto = root.findViewById(R.id.tv_motto_user);
        rl_user = root.findViewById(R.id.rl_user);
        rl_user.setOnClickListener(this);
        //简历
        root.findViewById(R.id.ll_jianli).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onClick(View v) {
        // The profile, sign-in, collection and résumé rows open only when the login check returns
        // true; feedback, about, privacy and settings open for anyone.
        switch (v.getId()) {
            case R.id.rl_user:
                if (LoginUtils.isLogin(getActivity())) {
                    startActivity(MyInfoActivity.class);
                }
                break;
            case R.id.rl_menu_item1:
                if (LoginUtils.isLogin(getActivity())) {
                    SignInActivity.start(getActivity());
                }
                break;
            case R.id.rl_menu_item2:
                if (LoginUtils.isLogin(getActivity())) {
                    CollectionActivity.start(getActivity());
                }
                break;
            case R.id.rl_menu_item3:
                startActivity(OpinionActivity.class);
                break;
            case R.id.rl_menu_item4:
                startActivity(AboutUsActivity.class);
                break;
            case R.id.rl_menu_item5:
                gotoPrivacy();
                break;
            case R.id.rl_menu_item6:
                startActivity(new Intent(getContext(), SettingActivity.class));
                break;
            case R.id.ll_jianli:
                if (LoginUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MyDataActivity.class));
                }
                break;
        }
    }

    /**
     * Shows the privacy policy page bundled in the app's assets folder through WebViewActivity.
     */
    private void gotoPrivacy() {
        //隐私政策
        WebViewActivity.start(getActivity(), "隐私政策", "file:////android_asset/privacy.html");
    }

    /**
     * Shows a dialog on the host activity with an about text and two buttons laid side by side.
     */
    private void showAboutUs() {
        MessageDialog.show(getMainActivity(), "关于我们", "鹏程兼职\n专业的手机兼职APP\n当前版本：V1.0", "确定", "取消").setButtonOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Returns null when the fragment has no activity or its host is not a BaseActivity, so callers
     * get either a BaseActivity or null.
     */
    private BaseActivity getMainActivity() {
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            return (BaseActivity) getActivity();
        }
        return null;
    }


}
