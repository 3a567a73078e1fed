/*
 * Runs two RoboAsyncTasks, one returning a value and one throwing, and checks from the callbacks
 * which thread each step ran on. Each callback writes a string into its own slot of got. The test
 * waits until both slots are filled before comparing them.
 */
package com.dorlebex.common_ui;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.dorlebex.common_ui.net.asynctask.RoboAsyncTask;
import com.dorlebex.pengcheng.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * RoboAsyncTask：call() 在后台线程，结果交给 onSuccess、抛出的异常交给 onException，都在主线程
 */
public class RoboAsyncTaskTest extends AppTestBase {

    /**
     * Slot 0 belongs to onSuccess and slot 1 to onException; null means that callback has not run
     * yet.
     */
    private final String[] got = new String[2];

    @Test
    public void resultAndExceptionArriveOnMainThread() throws Exception {
        new RoboAsyncTask<Boolean>(RuntimeEnvironment.getApplication()) {
            @Override
            public Boolean call() {
                // Returns whether call ran on the main looper; the expected "结果 false true" says
                // call did not and onSuccess did.
                return onMain();
            }

            @Override
            protected void onSuccess(Boolean callOnMain) {
                got[0] = "结果 " + callOnMain + " " + onMain();
            }
        }.execute();
        new RoboAsyncTask<Boolean>(RuntimeEnvironment.getApplication()) {
            @Override
            public Boolean call() throws Exception {
                throw new Exception("断网");
            }

            @Override
            protected void onException(Exception e) {
                got[1] = "异常 " + e.getMessage() + " " + onMain();
            }
        }.execute();
        waitUntil(() -> got[0] != null && got[1] != null);
        assertEquals("结果 false true", got[0]);
        assertEquals("异常 断网 true", got[1]);
    }

    private static boolean onMain() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
