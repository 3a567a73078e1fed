/*
 * Checks the login rules in LoginUtils, SharedPreferencesUtils and CheckHelper under Robolectric:
 * which stored fields make a user count as logged in, the toast and screen each failed login or
 * resume check leads to, how saved user info is updated and cleared, and the phone, password and
 * button-enable rules. logIn stores a complete user through the shared SharedPreferencesUtils
 * instance, and the tests then blank or change single fields. opened compares the toast text and
 * the next started activity, then resets the toasts so that the following check is judged on its
 * own toast.
 */
package com.dorlebex.pengcheng.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.dorlebex.common_ui.utils.help.CheckException;
import com.dorlebex.common_ui.utils.help.CheckHelper;
import com.dorlebex.pengcheng.AppTestBase;
import com.dorlebex.pengcheng.bean.dao.UserData;
import com.dorlebex.pengcheng.ui.LoginActivity;
import com.dorlebex.pengcheng.ui.jianzhi.EditUserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * 登录状态、登录检查和输入校验的规则
 */
public class LoginRulesTest extends AppTestBase {
    /**
     * Writes made through this singleton are what LoginUtils sees, as the flag and field changes
     * below show.
     */
    private SharedPreferencesUtils sp;

    @Before
    public void prefs() {
        sp = SharedPreferencesUtils.getInstance();
    }

    /** 登录要有标记、密码和用户名；缺一项算未登录，并清掉残留信息 */
    @Test
    public void isLoginNeedsFlagPasswordAndUserName() {
        logIn();
        assertTrue(LoginUtils.isLogin());
        // Each pass logs in afresh, then blanks one requirement: k 0 clears the flag, 1 the
        // password and 2 the user name.
        for (int k = 0; k < 3; k++) {
            logIn();
            if (k == 0) sp.setIsLogin(false);
            if (k == 1) sp.setPassword("");
            if (k == 2) sp.setUserName("");
            assertFalse(LoginUtils.isLogin());
            // A failed isLogin also resets the stored flag and empties the saved user info, so the
            // nickname reads back as an empty string.
            assertFalse(sp.isLogin());
            assertEquals("", sp.getLoginUserInfo().getNickName());
        }
    }

    /** 未登录提示并打开登录；没有简历提示并打开简历编辑；都有则通过 */
    @Test
    public void loginAndResumeChecksToastAndOpenScreen() {
        Activity a = launch(Activity.class);
        // With nothing stored, both checks fail on login first, and the resume check never gets as
        // far as the resume.
        assertFalse(LoginUtils.isLogin(a));
        opened("请先登录~", LoginActivity.class);
        assertFalse(LoginUtils.isFullJianLi(a));
        opened("请先登录~", LoginActivity.class);
        logIn();
        assertTrue(LoginUtils.isLogin(a));
        // Logged in but with no resume phone saved, the resume check fails and opens the resume
        // editor.
        assertFalse(LoginUtils.isFullJianLi(a));
        opened("请完善简历~", EditUserInfoActivity.class);
        // Saving the resume phone is enough here for isFullJianLi to pass.
        sp.saveJl_phone("13911112222");
        assertTrue(LoginUtils.isFullJianLi(a));
        // Passing checks start no activity, so the queue of started activities is empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** 保存登录信息；更新时空字段不覆盖；清除时保留城市 */
    @Test
    public void loginStateSavedUpdatedAndCleared() {
        // The city position is saved first to show that clearUserInfo keeps it.
        sp.saveCityPosition(5);
        logIn();
        assertTrue(sp.isLogin());
        // Empty and null fields leave the saved phone, password and motto untouched, so only the
        // nickname changes to 阿远.
        sp.updateUserInfo(user("", null, "阿远", ""));
        UserData u = sp.getLoginUserInfo();
        // 登录信息里的性别是文字，单独读写也是文字
        u.setSex("女");
        sp.updateUserInfo(u);
        assertEquals("女", sp.getUserSex());
        sp.putUserSex("男");
        assertEquals("男", sp.getLoginUserInfo().getSex());
        assertEquals("13800000000|123456|阿远|签名", u.getPhone() + "|" + u.getPassword() + "|" + u.getNickName() + "|" + u.getQianMing());
        // The partial update blanked nothing that isLogin needs.
        assertTrue(LoginUtils.isLogin());
        sp.clearUserInfo();
        assertFalse(sp.isLogin());
        // Both values become empty, and joining them checks both in one assertion.
        assertEquals("", sp.getUserName() + sp.getPassword());
        assertEquals(5, sp.getCityPosition());
    }

    /** 手机号 1 开头 11 位数字，密码 6-16 位，错了各有提示；输入框都有字按钮才可用 */
    @Test
    public void checkHelperRules() {
        CheckHelper h = new CheckHelper();
        CheckException e = new CheckException();
        // Both ends of the password range pass, at 6 and 16 characters.
        assertTrue(h.checkMobile("13800000000", e) && h.checkPassword("123456", e) && h.checkPassword("1234567890123456", e));
        // The first four break the mobile rule (10 digits, 12 digits, a leading 2, a letter), and
        // the last two are 5 and 17 characters long, breaking the password rule.
        String[] bad = {"1380000000", "138000000000", "23800000000", "1380000000a", "12345", "12345678901234567"};
        for (int k = 0; k < bad.length; k++) {
            // Clearing the message each round stops a message left from an earlier case from
            // passing the assertion.
            e.setErrorMsg(null);
            assertFalse(k < 4 ? h.checkMobile(bad[k], e) : h.checkPassword(bad[k], e));
            assertEquals(k < 4 ? "请输入正确的手机号" : "密码长度为6-16位", e.getErrorMsg());
        }
        Context a = RuntimeEnvironment.getApplication();
        EditText one = new EditText(a), two = new EditText(a);
        Button button = new Button(a);
        one.setText("x");
        // checkButtonState keeps watching the fields, so later setText calls change the button
        // without calling it again.
        h.checkButtonState(button, one, two);
        assertFalse(button.isEnabled());
        two.setText("y");
        assertTrue(button.isEnabled());
        one.setText("");
        assertFalse(button.isEnabled());
    }

    private void logIn() {
        sp.saveLoginUserInfo(user("13800000000", "123456", "李明远", "签名"));
    }

    private static UserData user(String phone, String password, String nick, String motto) {
        UserData u = new UserData();
        u.setPhone(phone);
        u.setPassword(password);
        u.setNickName(nick);
        u.setQianMing(motto);
        return u;
    }

    /**
     * getNextStartedActivity also takes the activity off the queue, so each call sees the next
     * one.
     */
    private static void opened(String message, Class<?> screen) {
        assertEquals(message, toast());
        assertEquals(screen.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        ShadowToast.reset();
    }
}
