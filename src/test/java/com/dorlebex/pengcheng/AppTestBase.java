/*
 * Shared base for the Robolectric tests. Before each test it starts the job site and nulls cached
 * singleton instances. Its helpers drive the main looper, launch activities, find views by their
 * text, and read the latest dialog or toast. Tests use waitUntil for results that background work
 * posts back, and idle for steps that only need timed main-thread tasks to run. login combines
 * launch, type and a click, then idles, so a test can reach logged-in screens in one call.
 */
package com.dorlebex.pengcheng;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlebex.pengcheng.db.GreenDaoManager;
import com.dorlebex.pengcheng.ui.LoginActivity;
import com.dorlebex.pengcheng.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.concurrent.Callable;

import jobsite.JobSite;

/**
 * 测试基类：站点替身指向本机，清空上个测试留下的单例，并提供界面操作的小工具
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void resetApp() throws Exception {
        JobSite.start();
        // For each listed class, every static field whose type is that class itself is set to
        // null. Instances built during an earlier test are therefore not reused here. Static
        // fields of any other type are left alone.
        for (Class<?> c : new Class<?>[]{GreenDaoManager.class, SharedPreferencesUtils.class, EventBus.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** 让主线程时钟前进 ms 毫秒并执行到期的任务 */
    protected static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** 等后台任务把结果投递到主线程，直到条件成立 */
    protected static void waitUntil(Callable<Boolean> done) throws Exception {
        // Polls at most 400 times. Each round advances the main looper 20 ms, then sleeps 10 ms of
        // real time so background threads can post results. That allows about 8000 ms of simulated
        // time before the test fails.
        for (int i = 0; i < 400; i++) {
            idle(20);
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("等待超时");
    }

    protected static <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** 启动应用最近一次要打开的界面，必须是 cls */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> cls) {
        // Takes the next started intent from the application's queue, so each call consumes one
        // start. Calling it when nothing was started fails the assertNotNull. A different target
        // class fails the name check.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("没有打开新界面", intent);
        org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** 按文字找控件 */
    protected static TextView byText(View root, String text) {
        // Depth-first search that checks a view before its children and returns the first exact
        // match of the full text. It returns null when nothing matches, which click turns into an
        // assertion failure.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static void click(View root, String text) {
        TextView v = byText(root, text);
        assertNotNull("找不到：" + text, v);
        v.performClick();
    }

    protected static View dialog() {
        // Always reads the most recently shown dialog, so an older dialog that is still open is
        // not what this returns.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** 从登录界面登录，返回已关闭的登录界面 */
    protected static LoginActivity login(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.user_name, phone);
        type(login, R.id.password, password);
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        idle(1100);
        return login;
    }
}
