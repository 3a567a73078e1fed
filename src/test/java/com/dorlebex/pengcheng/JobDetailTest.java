/*
 * Tests the job detail screen for jobs taken from the list that JobDataUtils returns for the
 * current city URL, plus the favourite, sign-up and report flows. Every test has a fresh
 * MainActivity from the @Before method to start screens from. next() then builds each started
 * screen from its intent. Favourite and sign-up first hit the not-logged-in path: they check the
 * toast, consume the login screen start, log in through AppTestBase.login, then repeat the action.
 * Results are checked on the detail screen, in GreenDao data, and on the lists reached from the
 * main tabs.
 */
package com.dorlebex.pengcheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlebex.pengcheng.db.GreenDaoManager;
import com.dorlebex.pengcheng.job.JobDataUtils;
import com.dorlebex.pengcheng.ui.LoginActivity;
import com.dorlebex.pengcheng.ui.jianzhi.ApplyListFragment;
import com.dorlebex.pengcheng.ui.jianzhi.ApplyMainActivity;
import com.dorlebex.pengcheng.ui.jianzhi.CollectionActivity;
import com.dorlebex.pengcheng.ui.jianzhi.EditUserInfoActivity;
import com.dorlebex.pengcheng.ui.jianzhi.JobDetailActivity;
import com.dorlebex.pengcheng.utils.SharedPreferencesUtils;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务 8-11：职位详情、收藏、报名、举报
 */
public class JobDetailTest extends AppTestBase {

    private static final String PHONE = "13800000000";
    /**
     * Recreated before each test. Detail screens are started from it, and tab() switches its
     * bottom tabs.
     */
    private MainActivity main;

    @Before
    public void openMain() {
        main = launch(MainActivity.class);
    }

    @Test
    public void jobDetail() throws Exception {
        JobDetailActivity a = open(0);
        // ids and want are parallel arrays. Each TextView id pairs with the text it must show for
        // job 0, by index.
        int[] ids = {R.id.job_name, R.id.job_price, R.id.job_type, R.id.job_publish_time, R.id.job_people_num,
                R.id.job_work_place, R.id.job_work_type, R.id.job_work_time, R.id.job_price_type, R.id.job_detail,
                R.id.job_company_name, R.id.job_company_address, R.id.job_company_info};
        String[] want = {"同城快递员", "220元/天", "快递配送", "2025-06-20", "招聘人数：10人",
                "上班地点：朝阳区酒仙桥路配送站", "工作种类：长期兼职", "工作时间：08:00-18:00", "结算方式：周结",
                "负责片区快递收派，公司提供电动车，多劳多得。", "北京迅达物流有限公司", "北京市朝阳区酒仙桥路10号",
                "专注同城快递配送的物流公司，站点遍布北京。"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(want[i], text(a, ids[i]));
        }
        // 公司 logo 由 Glide 从站点加载，换掉占位图
        ImageView logo = a.findViewById(R.id.iv_company_img);
        // Compares against the placeholder resource id instead of just checking for a drawable,
        // because the placeholder is already set before the loaded image replaces it.
        waitUntil(() -> shadowOf(logo.getDrawable()).getCreatedFromResId() != R.mipmap.icon_company_info);
        // 已撤下的职位：提示后点确定关闭界面
        JobDetailActivity gone = start(3);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertNotNull(byText(dialog(), "该职位已取消招聘，请继续关注其他相关职位"));
        click(dialog(), "确定");
        assertTrue(gone.isFinishing());
    }

    @Test
    public void favourite() throws Exception {
        JobDetailActivity a = open(0);
        a.findViewById(R.id.ll_collection).performClick();
        assertEquals("请先登录~", toast());
        // The same click also started the login screen. next consumes that start so it is not
        // taken for a later one.
        next(LoginActivity.class);
        login(PHONE, "123456");
        // Favourites jobs 0 and 1 in turn, and each must start unmarked. Reopening job 0
        // afterwards checks that the mark holds on a fresh screen.
        for (int i = 0; i < 2; i++) {
            a = open(i);
            assertEquals("收藏", text(a, R.id.collection_tv));
            a.findViewById(R.id.ll_collection).performClick();
            assertEquals("已收藏", text(a, R.id.collection_tv));
        }
        // Exactly two favourites must be stored for the logged-in phone, so neither click saved a
        // duplicate.
        assertEquals(2, GreenDaoManager.getInstance().getCollectionList(PHONE, true).size());
        assertEquals("已收藏", text(open(0), R.id.collection_tv));
        // 消息页和我的页都能进入我的收藏
        int[] rows = {R.id.ll_message_00, R.id.rl_menu_item2};
        // i pairs tab 2 (messages) and tab 3 (mine) with the row id at the same index. Both
        // entries must list the two favourited jobs.
        for (int i = 0; i < 2; i++) {
            tab(2 + i).findViewById(rows[i]).performClick();
            CollectionActivity list = next(CollectionActivity.class);
            assertEquals(List.of("同城快递员", "商场导购日结"), names(list.findViewById(R.id.recyclerView)));
        }
    }

    @Test
    public void apply() throws Exception {
        JobDetailActivity a = open(0);
        a.findViewById(R.id.tv_apply_job).performClick();
        assertEquals("请先登录~", toast());
        next(LoginActivity.class);
        login(PHONE, "123456");
        a.findViewById(R.id.tv_apply_job).performClick();
        assertEquals("请完善简历~", toast());
        next(EditUserInfoActivity.class);
        // Saves a resume phone directly in preferences, so the next apply click goes to the
        // confirm dialog instead of the resume screen.
        SharedPreferencesUtils.getInstance().saveJl_phone(PHONE);
        a.findViewById(R.id.tv_apply_job).performClick();
        assertNotNull(byText(dialog(), "确定申请该职位？\n申请后工作人员会联系您"));
        click(dialog(), "确定");
        assertEquals("报名成功", toast());
        // A successful sign-up finishes the detail screen. That is why the button checks at the
        // end reopen jobs 0 and 1 on new screens.
        assertTrue(a.isFinishing());
        // 我的报名：全部里有它，其余标签暂无相关信息
        tab(2).findViewById(R.id.ll_menu3).performClick();
        ApplyMainActivity apply = next(ApplyMainActivity.class);
        List<Fragment> pages = apply.getSupportFragmentManager().getFragments();
        // Four pages are expected. Each ApplyListFragment page must list only the applied job, and
        // every other page must show the empty text.
        assertEquals(4, pages.size());
        for (Fragment f : pages) {
            if (f instanceof ApplyListFragment) {
                assertEquals(List.of("同城快递员"), names(f.getView().findViewById(R.id.recyclerView)));
            } else {
                assertEquals("暂无相关信息", text(f.getView(), R.id.tv_page_empty));
            }
        }
        assertEquals("已报名", text(open(0), R.id.tv_apply_job));
        assertEquals("立即报名", text(open(1), R.id.tv_apply_job));
    }

    @Test
    public void report() throws Exception {
        // Reporting is not gated by login here. The 1100 ms idle lets the second dialog appear
        // after the first is confirmed.
        open(0).findViewById(R.id.tv_jubao).performClick();
        assertNotNull(byText(dialog(), "确定举报当前职位吗？"));
        click(dialog(), "确定");
        idle(1100);
        assertNotNull(byText(dialog(), "您的举报已接收，我们将进行核实，感谢您的支持！"));
    }

    /** 用北京第一页列表里第 i 个职位的地址打开详情，等请求结束 */
    private JobDetailActivity open(int i) throws Exception {
        JobDetailActivity a = start(i);
        waitUntil(() -> text(a, R.id.job_name).length() > 0);
        return a;
    }

    private JobDetailActivity start(int i) {
        // Resolves the job URL by calling JobDataUtils directly for the current city URL. It then
        // starts the screen through JobDetailActivity.start with main as the context.
        String url = JobDataUtils.getJZMJobList(JobDataUtils.getCityUrl()).jobList.get(i).jobURL;
        JobDetailActivity.start(main, url);
        return next(JobDetailActivity.class);
    }

    /** 切到主界面第 i 个标签，返回它的页面 */
    private View tab(int i) {
        ((CommonTabLayout) main.findViewById(R.id.tab_layout)).setCurrentTab(i);
        // The 50 ms idle lets the tab switch run. The page is then picked by its index in the
        // fragment manager's list, so that list must follow tab order.
        idle(50);
        return main.getSupportFragmentManager().getFragments().get(i).getView();
    }

    /** 列表各行显示的职位名 */
    private static List<String> names(RecyclerView rv) throws Exception {
        // Waits only until at least one row is laid out. Names come from visible child views, not
        // from the adapter's full data.
        waitUntil(() -> rv.getChildCount() > 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(text(rv.getChildAt(i), R.id.tv_title_day));
        }
        return out;
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
