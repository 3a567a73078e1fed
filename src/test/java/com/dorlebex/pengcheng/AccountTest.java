/*
 * Drives the account screens end to end under Robolectric. Each test clicks real views and types
 * into fields, then checks toasts, dialogs, finishing state and the text shown afterwards. Most
 * tests first sign in with PHONE and password 123456, an account expected to exist with nickname
 * 李明远. The private helpers open the 我的 tab, pick up started activities and assert toasts, tip
 * dialogs and web pages.
 */
package com.dorlebex.pengcheng;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.dorlebex.pengcheng.bean.dao.UserData;
import com.dorlebex.pengcheng.db.GreenDaoManager;
import com.dorlebex.pengcheng.ui.LoginActivity;
import com.dorlebex.pengcheng.ui.RegisterActivity;
import com.dorlebex.pengcheng.ui.WebViewActivity;
import com.dorlebex.pengcheng.ui.jianzhi.*;
import com.dorlebex.pengcheng.utils.LoginUtils;
import com.dorlebex.pengcheng.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 任务 12-18：注册、登录、协议与隐私、退出登录、修改密码、我的资料、简历
 */
public class AccountTest extends AppTestBase {
    private static final String PHONE = "13800000000";
    /**
     * Set by mine(); null until a test opens the main screen, and later used to pause and resume
     * that screen before reading its text.
     */
    private ActivityController<MainActivity> main;

    /** 任务 12：注册的校验；成功后回到登录并填好手机号，可登录 */
    @Test
    public void register() {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.register_btn).performClick();
        Intent sent = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, sent).setup().get();
        int b = R.id.register_btn;
        // Each says call clicks with one more field fixed, so the order of messages is the order
        // register checks them: phone, password, nickname, agreement box, then phone format and
        // password length.
        says(reg, b, "请输入手机号");
        type(reg, R.id.user_name, "1390000000");
        says(reg, b, "请输入密码");
        type(reg, R.id.password, "12345");
        says(reg, b, "请输入昵称");
        type(reg, R.id.nick_name, "小王");
        says(reg, b, "请仔细阅读并勾选相关协议与政策");
        tick(reg);
        says(reg, b, "请输入正确的手机号");
        type(reg, R.id.user_name, "13900000000");
        says(reg, b, "密码长度为6-16位");
        type(reg, R.id.password, "abcdef");
        reg.findViewById(b).performClick();
        idle(1600);
        assertTrue(reg.isFinishing());
        // Hands the register page's result to the login page as if it had returned, after which
        // login is expected to show the new phone number.
        shadowOf(login).receiveResult(sent, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        assertEquals("13900000000", text(login, R.id.user_name));
        // This two-argument login is a different overload from the login() test below.
        assertTrue(login("13900000000", "abcdef").isFinishing());
    }

    /** 任务 13：登录的校验；成功后关闭，“我的”显示昵称和签名 */
    @Test
    public void login() {
        LoginActivity a = launch(LoginActivity.class);
        int b = R.id.login_btn;
        // Checks run in this order: phone, password, agreement box, password length, then the
        // account lookups that answer with dialogs.
        says(a, b, "请输入手机号");
        type(a, R.id.user_name, "13900000000");
        says(a, b, "请输入密码");
        type(a, R.id.password, "12345");
        says(a, b, "请仔细阅读并勾选相关协议与政策");
        tick(a);
        says(a, b, "密码不能少于6位");
        type(a, R.id.password, "654321");
        // A well-formed number with no account gives a dialog, not a toast.
        tip(a, b, "用户不存在");
        type(a, R.id.user_name, PHONE);
        tip(a, b, "密码输入错误");
        assertFalse(a.isFinishing());
        type(a, R.id.password, "123456");
        tip(a, b, "登录成功");
        assertTrue(a.isFinishing());
        assertEquals("李明远", text(mine(), R.id.tv_username));
        assertEquals("我就是我，颜色不一样的烟火", text(main.get(), R.id.tv_motto_user));
    }

    /** 任务 14：登录、注册和“我的”打开协议与隐私页面 */
    @Test
    public void agreementAndPrivacy() throws Exception {
        // Both the login and the register page carry the same two links, each expected to open a
        // WebViewActivity with its title and asset page.
        for (Activity a : new Activity[]{launch(LoginActivity.class), launch(RegisterActivity.class)}) {
            a.findViewById(R.id.user_agreement_tv).performClick();
            web("用户协议", "agreement.html");
            a.findViewById(R.id.user_privacy_tv).performClick();
            web("隐私政策", "privacy.html");
        }
        mine().findViewById(R.id.rl_menu_item5).performClick();
        web("隐私政策", "privacy.html");
    }

    /** 任务 15：设置里退出登录，打开登录，“我的”变回 登录/注册 */
    @Test
    public void logout() {
        login(PHONE, "123456");
        mine().findViewById(R.id.rl_menu_item6).performClick();
        SettingActivity s = next(SettingActivity.class);
        assertTrue(s.findViewById(R.id.btn_exit).isShown());
        s.findViewById(R.id.btn_exit).performClick();
        assertFalse(LoginUtils.isLogin());
        next(LoginActivity.class);
        assertTrue(s.isFinishing());
        // Resumed so the main screen's header is read after logout; it is expected to fall back to
        // 登录/注册.
        main.pause().resume();
        assertEquals("登录/注册", text(main.get(), R.id.tv_username));
    }

    /** 任务 16：改密码的校验；改好后退出、打开登录，只有新密码能登录 */
    @Test
    public void changePassword() {
        login(PHONE, "123456");
        mine().findViewById(R.id.rl_menu_item6).performClick();
        next(SettingActivity.class).findViewById(R.id.rl_setting_menu1).performClick();
        ModifyPassWordActivity m = next(ModifyPassWordActivity.class);
        int b = R.id.btn_modify_pwd;
        // Messages follow the check order: old password empty, shorter than 6, then not matching
        // the stored one.
        says(m, b, "输入旧密码！");
        type(m, R.id.et_old_pwd, "12345");
        type(m, R.id.et_new_pwd, "654321");
        says(m, b, "旧密码不能小于6位！");
        type(m, R.id.et_old_pwd, "111111");
        says(m, b, "旧密码输入不正确！");
        type(m, R.id.et_old_pwd, "123456");
        // A correct old password with new password 654321 saves, signs the user out and opens
        // login.
        m.findViewById(b).performClick();
        assertFalse(LoginUtils.isLogin());
        next(LoginActivity.class);
        assertTrue(m.isFinishing());
        // The old password now fails: the login page stays open with a 密码输入错误 dialog.
        assertFalse(login(PHONE, "123456").isFinishing());
        assertNotNull(byText(dialog(), "密码输入错误"));
        assertTrue(login(PHONE, "654321").isFinishing());
    }

    /** 任务 17：我的资料；改昵称、签名（空的不收）后这里和“我的”都更新 */
    @Test
    public void myInfo() {
        login(PHONE, "123456");
        mine().findViewById(R.id.rl_user).performClick();
        ActivityController<MyInfoActivity> info = started(MyInfoActivity.class);
        MyInfoActivity i = info.get();
        assertEquals("李明远", text(i, R.id.tv_nick));
        assertEquals(PHONE, text(i, R.id.tv_username));
        assertEquals("我就是我，颜色不一样的烟火", text(i, R.id.tv_motto));
        // Each row lists the item to tap on the info page, the input on the edit page, the text on
        // the info page and the text on the main screen. The nickname appears as tv_username on
        // the main screen, the motto as tv_motto_user.
        int[][] rows = {{R.id.rl_modify_user_nick, R.id.et_nick, R.id.tv_nick, R.id.tv_username},
                {R.id.rl_modify_user_motto, R.id.et_motto, R.id.tv_motto, R.id.tv_motto_user}};
        String[] values = {"阿远", "天天向上"};
        for (int k = 0; k < 2; k++) {
            i.findViewById(rows[k][0]).performClick();
            ModifyUserInfoActivity m = next(ModifyUserInfoActivity.class);
            type(m, rows[k][1], "");
            says(m, R.id.btn_commit_info, "输入不能为空");
            type(m, rows[k][1], values[k]);
            tip(m, R.id.btn_commit_info, "保存成功！");
            idle(1600);
            assertTrue(m.isFinishing());
            info.pause().resume();
            main.pause().resume();
            assertEquals(values[k], text(i, rows[k][2]));
            assertEquals(values[k], text(main.get(), rows[k][3]));
        }
        // 库里没有登录账号的记录时，保存补上这条记录
        UserData u = new UserData();
        u.setPhone("13700000000");
        u.setPassword("123456");
        SharedPreferencesUtils.getInstance().saveLoginUserInfo(u);
        // The tag extra "motto" opens the edit page for the signature, matching the et_motto input
        // typed into next.
        ModifyUserInfoActivity m = Robolectric.buildActivity(ModifyUserInfoActivity.class,
                new Intent().putExtra("tag", "motto")).setup().get();
        type(m, R.id.et_motto, "早起");
        tip(m, R.id.btn_commit_info, "保存成功！");
        assertEquals("早起", GreenDaoManager.getInstance().getUserInfo("13700000000").get(0).getQianMing());
    }

    /** 任务 18：简历缺项或缺生日时提示；填完整后保存、关闭并显示 */
    @Test
    public void resume() {
        login(PHONE, "123456");
        mine().findViewById(R.id.ll_jianli).performClick();
        ActivityController<MyDataActivity> data = started(MyDataActivity.class);
        data.get().findViewById(R.id.toolbar_right_title).performClick();
        EditUserInfoActivity e = next(EditUserInfoActivity.class);
        int[] inputs = {R.id.jl_name_et, R.id.jl_phone_et, R.id.jl_qq_et, R.id.jl_email_et,
                R.id.jl_jianjie_et, R.id.jl_jingyan_et, R.id.jl_xueli_et};
        int[] shown = {R.id.tv_jl_name, R.id.tv_jl_phone, R.id.tv_jl_qq, R.id.tv_jl_email,
                R.id.tv_jl_jianjie, R.id.tv_jl_jingyan, R.id.tv_jl_xueli};
        String[] values = {"王五", "13911112222", "10086", "ww@qq.com", "认真负责", "两年", "本科"};
        for (int k = 0; k < inputs.length; k++) {
            // Fills every field except QQ (k == 2), which stays blank so the first submit is
            // incomplete.
            type(e, inputs[k], k == 2 ? "" : values[k]);
        }
        says(e, R.id.submit_tv, "请填写完整信息");
        type(e, R.id.jl_qq_et, values[2]);
        // Still incomplete with all seven fields filled, because no birthday has been picked yet.
        says(e, R.id.submit_tv, "请填写完整信息");
        e.findViewById(R.id.ll_select_age).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 0 is January and the page is expected to show
        // 2000-1-5.
        d.updateDate(2000, 0, 5);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
        e.findViewById(R.id.jl_nv).performClick();
        e.findViewById(R.id.submit_tv).performClick();
        idle(1100);
        assertTrue(e.isFinishing());
        data.pause().resume();
        for (int k = 0; k < shown.length; k++) {
            assertEquals(values[k], text(data.get(), shown[k]));
        }
        assertEquals("2000-1-5", text(data.get(), R.id.tv_jl_briday));
        assertEquals("女", text(data.get(), R.id.tv_jl_sex));
    }

    private MainActivity mine() {
        // Builds a fresh main screen on every call and keeps its controller in main.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab bar's first child holds the tab views; index 3 is the 我的 tab these tests use.
        ViewGroup tabs = main.get().findViewById(R.id.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        idle(50);
        return main.get();
    }

    private static <T extends Activity> ActivityController<T> started(Class<T> cls) {
        // Takes the next Intent the application started, checks its target class and builds that
        // activity from it, so extras reach the new screen; the controller is returned for pause
        // and resume.
        Intent in = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(cls.getName(), in.getComponent().getClassName());
        return Robolectric.buildActivity(cls, in).setup();
    }

    /**
     * Ticks the agreement box that login and register check before submitting.
     */
    private static void tick(Activity a) {
        ((CheckBox) a.findViewById(R.id.check_box)).setChecked(true);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 点按钮后应弹出这条提示 */
    private static void says(Activity a, int button, String message) {
        // Reset first so an earlier toast cannot satisfy the assertion.
        ShadowToast.reset();
        a.findViewById(button).performClick();
        assertEquals(message, toast());
    }

    /** 点按钮，一秒后应显示这条 TipDialog */
    private static void tip(Activity a, int button, String message) {
        a.findViewById(button).performClick();
        idle(1100);
        // The latest dialog must be showing and contain a view with the text; message doubles as
        // the failure text.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(message, byText(dialog(), message));
    }

    private static void web(String title, String page) throws Exception {
        WebViewActivity w = next(WebViewActivity.class);
        assertEquals(title, ((Toolbar) w.findViewById(R.id.common_toolbar)).getTitle().toString());
        assertEquals("file:////android_asset/" + page, shadowOf((WebView) w.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Opening the asset proves the page exists in the app's assets; open throws if it is
        // missing, which is why the calling test declares throws Exception.
        w.getAssets().open(page).close();
    }
}
