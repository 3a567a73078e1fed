/*
 * Checks that MainActivity opens on tab 0 with four tabs. It then clicks the tabs from last to
 * first and checks each title, the current index and the class of the visible fragment. Going
 * backwards means tab 0 is reselected last, after the test has left it.
 */
package com.dorlebex.pengcheng;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorlebex.pengcheng.ui.jianzhi.MessageFragment;
import com.dorlebex.pengcheng.ui.jianzhi.MineFragment;
import com.dorlebex.pengcheng.ui.jianzhi.NewHomeFragment;
import com.dorlebex.pengcheng.ui.jianzhi.TongChengFragment;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;

/**
 * 任务 1：启动后主界面有四个底部标签，首页在前，每个标签显示各自的页面
 */
public class StartTest extends AppTestBase {

    @Test
    public void startShowsFourTabsEachWithItsFragment() throws Exception {
        MainActivity main = launch(MainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        String[] titles = {"首页", "全职招聘", "消息", "我的"};
        Class<?>[] pages = {NewHomeFragment.class, TongChengFragment.class, MessageFragment.class, MineFragment.class};
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getCurrentTab());
        for (int i = 3; i >= 0; i--) {
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
            idle(50);
            assertEquals(titles[i], tabs.getTitleView(i).getText().toString());
            assertEquals(i, tabs.getCurrentTab());
            // shown returns the first visible fragment, so the class must match the fragment for
            // tab i after the switch.
            assertEquals(pages[i], shown(main).getClass());
        }
    }

    /**
     * Returns the first visible fragment in the manager's list, or null. A null makes the caller's
     * getClass() throw a NullPointerException.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }
}
