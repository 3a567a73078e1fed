/*
 * Launches whichever activity the package manager reports as the app's launch entry and lets the
 * home list load. It then prints every visible non-empty text in the window and draws the window's
 * decor view into a PNG. AppTestBase supplies the site setup and the idle and waitUntil helpers.
 * NATIVE graphics mode and the fixed 360x640dp xhdpi qualifier make the bitmap real pixels at a
 * fixed size.
 */
package com.dorlebex.pengcheng;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * 启动：像宿主一样打开清单里的启动界面，等首页列表加载完，打印屏幕文字并截图到 target/screen-main.png。
 * 运行：mvn -B -ntp test -Dtest=AppHost（类名不以 Test 结尾，普通测试不会选中它）
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost extends AppTestBase {

    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launch intent is passed to the activity, so it starts with the same component and
        // extras. asSubclass fails at once if the named class is not an Activity.
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        RecyclerView list = main.findViewById(R.id.recyclerView_home);
        // Waits for more than one adapter item. It then gives queued main-thread work 500 ms more,
        // so the drawn frame includes the loaded rows.
        waitUntil(() -> list.getAdapter().getItemCount() > 1);
        idle(500);
        View screen = main.getWindow().getDecorView();
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-main.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("截图：target/screen-main.png");
    }

    /**
     * Depth-first walk. A view that is not VISIBLE is skipped together with its whole subtree, so
     * children of hidden or gone containers never print. TextViews with empty text are skipped as
     * well.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
