/*
 * Checks JobDataUtils against a local test site: parsing a job list page into JobBean rows,
 * following nextUrl from page to page until it is empty, the null results for empty, removed or
 * exhausted pages, and the list URLs built for the city saved in SharedPreferencesUtils. The site
 * base comes from getSiteUrl with a city slug while the jobsite.url system property is set, and
 * from the city's public host once that property is cleared.
 */
package com.dorlebex.pengcheng.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorlebex.pengcheng.AppTestBase;
import com.dorlebex.pengcheng.bean.JobBean;
import com.dorlebex.pengcheng.bean.JobListData;
import com.dorlebex.pengcheng.utils.SharedPreferencesUtils;

import org.jsoup.Jsoup;
import org.junit.Test;

/**
 * 列表解析和各列表界面请求的地址
 */
public class JobDataUtilsTest extends AppTestBase {

    @Test
    public void listPagesParseFieldsAndFollowNextUntilLast() {
        String site = JobDataUtils.getSiteUrl("beijing");
        // The first page of the saved city's list holds ten entries, and first is the top one.
        JobListData page = JobDataUtils.getJZMJobList(JobDataUtils.getCityUrl());
        JobBean first = page.jobList.get(0);
        assertEquals(10, page.jobList.size());
        // The href in the page is relative, so jobURL comes out resolved against the site base.
        assertEquals(site + "job/1001.html", first.jobURL);
        assertEquals("同城快递员|朝阳区|356|2025-06-20",
                first.jobName + "|" + first.addressArea + "|" + first.visitedNum + "|" + first.dateText);
        // pages counts the first page, and each loop fetches one more, so 3 means two follows
        // before nextUrl became empty; the last page then holds five entries.
        int pages = 1;
        while (!page.nextUrl.isEmpty()) {
            page = JobDataUtils.getJZMJobList(page.nextUrl);
            pages++;
        }
        // 最后一页没有下一页，再往后请求得到 null
        assertEquals(3, pages);
        assertEquals(5, page.jobList.size());
        assertNull(JobDataUtils.getJZMJobList(page.nextUrl));
        // 没有职位的列表页、撤下的详情页（404）都得到 null
        assertNull(JobDataUtils.getJZMJobList(site + "city/index?area=dbx&type=zbx&tab=0&p=1&k=zzz"));
        assertNull(JobDataUtils.getJZMJobList(site + "job/1004.html"));
        // 缺地区、浏览数和日期的条目照样列出
        JobListData bare = JobDataUtils.getJZMJobList(Jsoup.parse("<ul id=content_list_wrap><li><a title=派单 href=job/9.html></a></li></ul><ul id=content_page_wrap></ul>", site));
        assertEquals("派单|" + site + "job/9.html|null", bare.jobList.get(0).jobName + "|" + bare.jobList.get(0).jobURL + "|" + bare.jobList.get(0).addressArea);
    }

    /**
     * A detail page that exists, unlike the removed one that gives null, has no list markup, and
     * parsing it throws instead of returning null.
     */
    @Test(expected = NullPointerException.class)
    public void pageThatIsNotAListThrows() {
        JobDataUtils.getJZMJobList(JobDataUtils.getSiteUrl("beijing") + "job/1001.html");
    }

    @Test
    public void listUrlsFollowChosenCity() {
        // Position 2 in the saved city list selects the city with slug guangzhou and name 广州, and
        // every URL getter below reads this saved position.
        SharedPreferencesUtils.getInstance().saveCityPosition(2);
        String site = JobDataUtils.getSiteUrl("guangzhou");
        // While jobsite.url is set, the site base points at the local test server.
        assertTrue(site.startsWith("http://127.0.0.1:"));
        assertEquals(site, JobDataUtils.getCityUrl());
        // Each category list is the site plus a dbx_zbx_ path with its own number, and the new
        // list adds _salary to number 0.
        assertEquals(site + "dbx_zbx_3/", JobDataUtils.getWeekUrl());
        assertEquals(site + "dbx_zbx_5/", JobDataUtils.getDailyUrl());
        assertEquals(site + "dbx_zbx_2/", JobDataUtils.getShortUrl());
        assertEquals(site + "dbx_zbx_1/", JobDataUtils.getLongUrl());
        assertEquals(site + "dbx_zbx_4/", JobDataUtils.getQuanZhiUrl());
        assertEquals(site + "dbx_zbx_0_salary/", JobDataUtils.getNewUrl());
        // The online list is a keyword search, and k carries a percent-encoded keyword.
        assertEquals(site + "city/index?area=dbx&type=zbx&tab=0&p=1&k=%E7%BD%91%E7%BB%9C", JobDataUtils.getOnLineUrl());
        assertEquals("广州", JobDataUtils.getCityBean().city);
        // With the property cleared, getCityUrl falls back to the city's public host over https.
        System.clearProperty("jobsite.url");
        assertEquals("https://guangzhou.jianzhimao.com/", JobDataUtils.getCityUrl());
    }
}
