/*
 * Tests the remaining screens reached from the messages and mine tabs: feedback, about, settings
 * with cache clearing and an update check, the message entries, and sign-in. tab() launches
 * MainActivity, clicks a tab and returns the visible fragment's view. Entries that need an account
 * are clicked while logged out to check the login prompt, then opened again after
 * AppTestBase.login. opens() clicks each entry, and then next() and shows() check which screen
 * started and which texts it shows.
 */
package com.dorlebex.pengcheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorlebex.pengcheng.ui.AboutUsActivity;
import com.dorlebex.pengcheng.ui.LoginActivity;
import com.dorlebex.pengcheng.ui.OpinionActivity;
import com.dorlebex.pengcheng.ui.WebViewActivity;
import com.dorlebex.pengcheng.ui.jianzhi.HelpActivity;
import com.dorlebex.pengcheng.ui.jianzhi.MyIntegralActivity;
import com.dorlebex.pengcheng.ui.jianzhi.SettingActivity;
import com.dorlebex.pengcheng.ui.jianzhi.SignInActivity;
import com.dorlebex.pengcheng.ui.jianzhi.SystemMessageActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

/**
 * 任务 19-23：意见反馈、关于我们、设置、消息标签、签到
 */
public class MoreTest extends AppTestBase {

    @Test
    public void feedback() {
        tab(3).findViewById(R.id.rl_menu_item3).performClick();
        OpinionActivity a = next(OpinionActivity.class);
        View submit = a.findViewById(R.id.submit_button);
        // Submit stays disabled while the text is empty. The counter shows characters out of 250:
        // the six-character input gives 6/250, and clearing it gives 0/250 and disables submit
        // again.
        assertFalse(submit.isEnabled());
        type(a, R.id.et_feedback, "希望多些日结");
        assertEquals("6/250", text(a, R.id.tv_text_number));
        type(a, R.id.et_feedback, "");
        assertEquals("0/250", text(a, R.id.tv_text_number));
        assertFalse(submit.isEnabled());
        type(a, R.id.et_feedback, "很好用");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // After the first 1600 ms the success dialog is up and the screen is still open. A further
        // 1600 ms lets the dialog close itself and the screen finish.
        idle(1600);
        assertNotNull(byText(dialog(), "提交成功，感谢您的反馈！"));
        assertFalse(a.isFinishing());
        // 提示自行关闭后界面关闭
        idle(1600);
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutUs() {
        tab(3).findViewById(R.id.rl_menu_item4).performClick();
        shows(next(AboutUsActivity.class), "关于我们", "鹏程兼职", "当前版本：V1.0");
    }

    @Test
    public void settings() throws Exception {
        File cache = org.robolectric.RuntimeEnvironment.getApplication().getCacheDir();
        // Writes 5120 zero bytes into the cache directory, so the size label must read 5.0KB (5120
        // / 1024). Clearing must empty the directory and show 0K.
        Files.write(new File(cache, "img.tmp").toPath(), new byte[5120]);
        tab(3).findViewById(R.id.rl_menu_item6).performClick();
        SettingActivity a = next(SettingActivity.class);
        assertEquals("5.0KB", text(a, R.id.tv_cash_size));
        a.findViewById(R.id.rl_setting_menu2).performClick();
        assertEquals("0K", text(a, R.id.tv_cash_size));
        assertEquals(0, cache.list().length);
        a.findViewById(R.id.rl_setting_menu3).performClick();
        idle(1100);
        assertNotNull(byText(dialog(), "当前已是最新版本！"));
    }

    @Test
    public void messagesTab() {
        View page = tab(2);
        // 未登录也能打开的：系统消息、帮助中心、问卷调查
        Activity web = opens(page, new Object[][]{
                {R.id.ll_menu1, SystemMessageActivity.class, "系统消息", "暂无系统消息"},
                {R.id.ll_message_3, HelpActivity.class, "帮助中心"},
                {R.id.ll_message_4, WebViewActivity.class, "问卷调查"}});
        // The questionnaire entry must load its fixed address into the web view.
        assertEquals("https://wj.qq.com/s2/6848869/c557/",
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        Object[][] member = {
                {R.id.ll_message_1, SystemMessageActivity.class, "被查看", "暂无相关消息"},
                {R.id.ll_menu2, SystemMessageActivity.class, "工作邀约", "暂无相关消息"},
                {R.id.ll_message_2, MyIntegralActivity.class, "我的积分"}};
        // Every member-only entry, clicked while logged out, must toast the login prompt and start
        // the login screen. The same rows are then opened after logging in.
        for (Object[] row : member) {
            mustLogin(page, (int) row[0]);
        }
        login("13800000000", "123456");
        opens(page, member);
    }

    @Test
    public void signIn() {
        View page = tab(3);
        mustLogin(page, R.id.rl_menu_item1);
        login("13800000000", "123456");
        page.findViewById(R.id.rl_menu_item1).performClick();
        assertEquals("签到", text(next(SignInActivity.class), R.id.tv_title));
    }

    /** 启动主界面并切到第 i 个标签，返回显示中的页面 */
    private static View tab(int i) {
        // Launches a new MainActivity on every call, so each tab() call works on its own activity.
        MainActivity main = launch(MainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
        idle(50);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView();
            }
        }
        return null;
    }

    /** 每行：控件 id、应打开的界面、界面上应有的文字；返回最后打开的界面 */
    private static Activity opens(View page, Object[][] rows) {
        Activity a = null;
        for (Object[] row : rows) {
            page.findViewById((int) row[0]).performClick();
            // Row elements after index 1 are the expected texts. copyOfRange with String[].class
            // turns them into the varargs array and throws an ArrayStoreException if any element
            // is not a String.
            a = next((Class<? extends Activity>) row[1]);
            shows(a, java.util.Arrays.copyOfRange(row, 2, row.length, String[].class));
        }
        return a;
    }

    private static void mustLogin(View page, int id) {
        page.findViewById(id).performClick();
        assertEquals("请先登录~", toast());
        // Consumes the login screen start, so a later next() sees only screens opened after this
        // point.
        next(LoginActivity.class);
    }

    private static void shows(Activity a, String... texts) {
        for (String s : texts) {
            assertNotNull(s, byText(a.getWindow().getDecorView(), s));
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
