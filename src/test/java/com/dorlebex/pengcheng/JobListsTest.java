/*
 * Tests the job lists against the local job site: the home list with its cache fallback and
 * paging, the city dialog, the category and banner entries, the full-time tab, and search. Most
 * checks read adapter data through data() and wait with waitUntil for the size or first title the
 * site should return. A few read laid-out rows, which is why waitSize idles once the size matches.
 * Each test launches its own MainActivity, and screens opened from it are built from the started
 * intent with next().
 */
package com.dorlebex.pengcheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorlebex.pengcheng.bean.JobBean;
import com.dorlebex.pengcheng.db.GreenDaoManager;
import com.dorlebex.pengcheng.ui.jianzhi.JobDetailActivity;
import com.dorlebex.pengcheng.ui.jianzhi.JobListActivity;
import com.dorlebex.pengcheng.ui.jianzhi.SearchActivity;
import com.dorlebex.pengcheng.utils.SharedPreferencesUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import jobsite.JobSite;

/**
 * 任务 2-7：首页列表、分页、选城市、分类列表、全职招聘、搜索
 */
public class JobListsTest extends AppTestBase {

    private static List<?> data(RecyclerView rv) {
        // Every list checked here must use a BaseQuickAdapter. Any other adapter type throws a
        // ClassCastException.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    /** 等列表有 n 条数据，且排好版 */
    private static void waitSize(RecyclerView rv, int n) throws Exception {
        waitUntil(() -> data(rv).size() == n);
        // The 100 ms idle lets the RecyclerView lay out rows for the new data, so getChildAt and
        // scrollBy act on real rows.
        idle(100);
    }

    private static String firstTitle(RecyclerView rv) {
        return ((JobBean) data(rv).get(0)).jobName;
    }

    @Test
    public void homeListShowsCacheThenCityPage() throws Exception {
        JobBean cached = new JobBean();
        cached.jobURL = "http://127.0.0.1/cached";
        cached.jobName = "缓存的职位";
        // Seeds the job cache before launch, so the home list has one entry to show when the site
        // cannot be reached.
        GreenDaoManager.getInstance().saveJobList(Collections.singletonList(cached));
        // 站点不通时只显示缓存
        System.setProperty("jobsite.url", "http://127.0.0.1:1/%s/");
        MainActivity main = launch(MainActivity.class);
        RecyclerView rv = main.findViewById(R.id.recyclerView_home);
        SmartRefreshLayout refresh = main.findViewById(R.id.refresh_home);
        // The refresh state returning to None marks the end of the failed first load. The cached
        // job must still be first at that point.
        waitUntil(() -> refresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        assertEquals("缓存的职位", firstTitle(rv));
        JobSite.start();
        refresh.autoRefresh();
        waitSize(rv, 10);
        // The click on child 2 must open adapter item 1, so on this list a child index runs one
        // ahead of the data index.
        View row = rv.getChildAt(1);
        assertEquals("同城快递员", ((TextView) row.findViewById(R.id.tv_title_day)).getText().toString());
        assertEquals("朝阳区", ((TextView) row.findViewById(R.id.tv_address_day)).getText().toString());
        assertEquals("356人浏览", ((TextView) row.findViewById(R.id.tv_visible_num)).getText().toString());
        assertEquals("2025-06-20", ((TextView) row.findViewById(R.id.tv_time_day)).getText().toString());
        rv.getChildAt(2).performClick();
        JobDetailActivity detail = next(JobDetailActivity.class);
        assertEquals(((JobBean) data(rv).get(1)).jobURL, detail.getIntent().getStringExtra("KEY_URL"));
    }

    @Test
    public void pagingAppendsEachNextPageOnce() throws Exception {
        MainActivity main = launch(MainActivity.class);
        RecyclerView rv = main.findViewById(R.id.recyclerView_home);
        waitSize(rv, 10);
        // Each scroll to the bottom must add exactly one page: 10 items, then 20, then 25. The
        // third scroll must keep 25, so nothing is fetched or appended past the last page.
        int[] sizes = {20, 25, 25};
        for (int size : sizes) {
            rv.scrollBy(0, 100000);
            waitSize(rv, size);
            // The 300 ms idle lets any repeated load-more request finish before the next scroll,
            // so a double append would show up in the next size check.
            idle(300);
        }
        List<String> urls = new ArrayList<>();
        for (Object job : data(rv)) {
            urls.add(((JobBean) job).jobURL);
        }
        // 25 distinct URLs among 25 items means no page was appended twice.
        assertEquals(25, new HashSet<>(urls).size());
        assertEquals("咖啡店兼职", ((JobBean) data(rv).get(24)).jobName);
    }

    @Test
    public void cityDialogSavesCityAndReloadsBothTabs() throws Exception {
        MainActivity main = launch(MainActivity.class);
        RecyclerView rv = main.findViewById(R.id.recyclerView_home);
        waitSize(rv, 10);
        // 全职招聘的首次加载结束后再换城市（刷新中不会再次刷新）
        SmartRefreshLayout fullTimeRefresh = main.findViewById(R.id.refresh_layout);
        waitUntil(() -> fullTimeRefresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        main.findViewById(R.id.title_city_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TagFlowLayout tags = dialog.findViewById(R.id.id_flowlayout);
        // The city dialog must offer 25 tags, and the first one, Beijing, starts selected.
        assertEquals(25, tags.getChildCount());
        assertEquals("北京市", ((TextView) tags.getChildAt(0)).getText().toString());
        assertTrue(tags.getChildAt(0).isSelected());
        // 再点一次取消选择：确定时提示并留在对话框
        tags.getChildAt(0).performClick();
        click(dialog(), "确定");
        assertEquals("请选择一个城市", toast());
        assertTrue(dialog.isShowing());
        tags.getChildAt(1).performClick();
        click(dialog(), "确定");
        assertFalse(dialog.isShowing());
        // Choosing tag 1 must store position 1 and show its name in both title views. Both the
        // home list and the full-time list must then reload with that city's jobs.
        assertEquals(1, SharedPreferencesUtils.getInstance().getCityPosition());
        assertEquals("上海市", ((TextView) main.findViewById(R.id.title_city_tv)).getText().toString());
        assertEquals("上海市", ((TextView) main.findViewById(R.id.title_left_tv)).getText().toString());
        waitUntil(() -> "徐汇区小学语文家教".equals(firstTitle(rv)));
        RecyclerView fullTime = main.findViewById(R.id.recyclerView);
        // Checks both the size and the title, so a stale list that happens to hold one item still
        // fails.
        waitUntil(() -> data(fullTime).size() == 1 && "网络运营专员".equals(firstTitle(fullTime)));
    }

    @Test
    public void categoryMenusAndBannerOpenTheirLists() throws Exception {
        MainActivity main = launch(MainActivity.class);
        RecyclerView rv = main.findViewById(R.id.recyclerView_home);
        waitSize(rv, 10);
        ViewGroup banner = main.findViewById(R.id.banner);
        View[] entries = {main.findViewById(R.id.ll_menu1), main.findViewById(R.id.ll_menu2),
                main.findViewById(R.id.ll_menu3), main.findViewById(R.id.ll_menu4),
                banner.getChildAt(0), banner.getChildAt(1)};
        // Rows pair with entries by index: the expected toolbar title, then the first job title.
        // The toolbar title also serves as the message of the first-job assertion.
        String[][] expected = {{"周末兼职", "周末地铁口派单"}, {"日结专区", "商场导购日结"}, {"短期兼职", "暑期销售实习生"},
                {"长期兼职", "同城快递员"}, {"网络兼职", "网络客服专员"}, {"最新兼职", "电话销售专员"}};
        for (int i = 0; i < entries.length; i++) {
            entries[i].performClick();
            JobListActivity list = next(JobListActivity.class);
            Toolbar toolbar = list.findViewById(R.id.common_toolbar);
            assertEquals(expected[i][0], toolbar.getTitle().toString());
            RecyclerView jobs = list.findViewById(R.id.recyclerView);
            waitUntil(() -> !data(jobs).isEmpty());
            assertEquals(expected[i][0], expected[i][1], firstTitle(jobs));
            // Only entry 3, long-term part-time, has a second page: 10 items before the scroll, 12
            // after.
            if (i == 3) {
                // 长期兼职有两页：滑到底追加第二页
                waitSize(jobs, 10);
                jobs.scrollBy(0, 100000);
                waitSize(jobs, 12);
            }
        }
    }

    @Test
    public void fullTimeTabListsCityFullTimeJobs() throws Exception {
        MainActivity main = launch(MainActivity.class);
        ((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1).performClick();
        RecyclerView rv = main.findViewById(R.id.recyclerView);
        // Waits for exactly three items, then checks their titles in order.
        waitUntil(() -> data(rv).size() == 3);
        String[] titles = {"网络客服专员", "电话销售专员", "门店店长助理"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((JobBean) data(rv).get(i)).jobName);
        }
        assertEquals("全职招聘", ((TextView) main.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void searchByHotTagOrKeyword() throws Exception {
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.ll_search).performClick();
        SearchActivity search = next(SearchActivity.class);
        RecyclerView rv = search.findViewById(R.id.search_rv);
        TagFlowLayout tags = search.findViewById(R.id.id_flowlayout);
        // 热门标签“家教”
        byText(tags, "家教").performClick();
        assertEquals(View.VISIBLE, rv.getVisibility());
        waitUntil(() -> data(rv).size() == 3);
        assertEquals("小学数学家教", firstTitle(rv));
        // Whitespace-only input must be rejected with a toast. The keyword with spaces around it
        // must still find two jobs.
        type(search, R.id.et_search, "  ");
        // The search button is found by its visible label under the content view.
        click(search.findViewById(android.R.id.content), "搜索");
        assertEquals("搜索内容不能为空哟~", toast());
        type(search, R.id.et_search, " 销售 ");
        click(search.findViewById(android.R.id.content), "搜索");
        waitUntil(() -> data(rv).size() == 2);
        assertEquals("暑期销售实习生", firstTitle(rv));
        type(search, R.id.et_search, "没有这个");
        click(search.findViewById(android.R.id.content), "搜索");
        waitUntil(() -> data(rv).isEmpty());
        // Once the data is empty, the idle lets the empty view lay out, so isShown can return
        // true.
        idle(100);
        assertTrue(byText(rv, "暂无数据").isShown());
    }
}
