/*
 * Main screen with a bottom tab bar. initView builds four fragments and passes them to a
 * CommonTabLayout, together with the tab entries from TabLayoutHelp. The tab layout shows the
 * fragments inside R.id.fl_content.
 */
package com.dorlebex.pengcheng;

import androidx.fragment.app.Fragment;

import com.dorlebex.pengcheng.base.BaseActivity;
import com.dorlebex.pengcheng.ui.jianzhi.MessageFragment;
import com.dorlebex.pengcheng.ui.jianzhi.MineFragment;
import com.dorlebex.pengcheng.ui.jianzhi.NewHomeFragment;
import com.dorlebex.pengcheng.ui.jianzhi.TongChengFragment;
import com.dorlebex.pengcheng.utils.TabLayoutHelp;
import com.flyco.tablayout.CommonTabLayout;

import java.util.ArrayList;

/**
 * 主界面：底部四个标签切换 首页 / 全职招聘 / 消息 / 我的
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Fragment order must match the order of the tab entries, because the tab layout pairs
        // them by index.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new NewHomeFragment());
        fragments.add(TongChengFragment.newInstance());
        fragments.add(new MessageFragment());
        fragments.add(new MineFragment());
        CommonTabLayout tabLayout = findViewById(R.id.tab_layout);
        // 由 CommonTabLayout 负责添加、显示和隐藏各个 Fragment，默认选中首页
        tabLayout.setTabData(TabLayoutHelp.getTabEntitys(), this, R.id.fl_content, fragments);
    }
}
