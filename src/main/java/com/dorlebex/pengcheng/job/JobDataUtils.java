/*
 * Builds category URLs for the city chosen in preferences, downloads pages with Jsoup and scrapes
 * them into JobBean lists and JobInfoBean details. The chosen city is an index into the fixed list
 * from getCityList, read from SharedPreferencesUtils each time a URL is built. The String
 * overloads of getJzmJobDetail and getJZMJobList fetch a Document through getDom and pass it to
 * the Document overloads, which do the parsing. List pages also yield the link to the next page,
 * and an empty link marks the end of paging.
 */
package com.dorlebex.pengcheng.job;

import com.dorlebex.common_ui.utils.ListUtils;
import com.dorlebex.common_ui.utils.LogUtils;
import com.dorlebex.common_ui.utils.StringUtils;
import com.dorlebex.pengcheng.bean.CityBean;
import com.dorlebex.pengcheng.bean.JobBean;
import com.dorlebex.pengcheng.bean.JobInfoBean;
import com.dorlebex.pengcheng.bean.JobListData;
import com.dorlebex.pengcheng.utils.SharedPreferencesUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

@SuppressWarnings("unused")
public class JobDataUtils {

    /**
     * 主要城市列表
     *
     * @return list
     */
    public static List<CityBean> getCityList() {
        // The stored city position indexes into this list, so reordering or inserting entries
        // changes which city a saved position refers to; the list is rebuilt on every call.
        List<CityBean> list = new ArrayList<>();
        list.add(new CityBean("北京", "beijing"));
        list.add(new CityBean("上海", "shanghai"));
        list.add(new CityBean("广州", "guangzhou"));
        list.add(new CityBean("深圳", "shenzhen"));
        list.add(new CityBean("杭州", "hangzhou"));
        list.add(new CityBean("南京", "nanjing"));
        list.add(new CityBean("成都", "chengdu"));
        list.add(new CityBean("武汉", "wuhan"));
        list.add(new CityBean("西安", "xian"));
        list.add(new CityBean("重庆", "chongqing"));
        list.add(new CityBean("大连", "dalian"));
        list.add(new CityBean("沈阳", "shenyang"));
        list.add(new CityBean("苏州", "suzhou"));
        list.add(new CityBean("昆明", "kunming"));
        list.add(new CityBean("长沙", "changsha"));
        list.add(new CityBean("合肥", "hefei"));
        list.add(new CityBean("宁波", "ningbo"));
        list.add(new CityBean("郑州", "zhengzhou"));
        list.add(new CityBean("天津", "tianjin"));
        list.add(new CityBean("青岛", "qingdao"));
        list.add(new CityBean("济南", "jinan"));
        list.add(new CityBean("哈尔滨", "haerbin"));
        list.add(new CityBean("长春", "changchun"));
        list.add(new CityBean("福州", "fuzhou"));
        list.add(new CityBean("东莞", "dongguan"));
        return list;
    }

    /**
     * 站点地址，%s 为城市代码；系统属性 jobsite.url 可把它指向别的站点
     */
    public static String getSiteUrl(String cityCode) {
        // String.format fills the first %s with cityCode, so with the default pattern the code
        // becomes the site's subdomain, e.g. beijing; a jobsite.url override needs its own %s or
        // the code is silently dropped.
        return String.format(System.getProperty("jobsite.url", "https://%s.jianzhimao.com/"), cityCode);
    }

    /**
     * 关于当前选择的城市的几种工作分类URL
     */
    public static String getCityUrl() {
        return getSiteUrl(getCityCode());
    }

    /**
     * Each category URL appends a fixed path to the site root, which already ends in a slash, so
     * none of the appended paths start with one.
     */
    public static String getWeekUrl() {
        return getSiteUrl(getCityCode()) + "dbx_zbx_3/";
    }

    public static String getQuanZhiUrl() {
        return getSiteUrl(getCityCode()) + "dbx_zbx_4/";
    }

    public static String getOnLineUrl() {
        // This URL carries a query string whose keyword is already percent-encoded, so it must not
        // be encoded a second time.
        return getSiteUrl(getCityCode()) + "city/index?area=dbx&type=zbx&tab=0&p=1&k=%E7%BD%91%E7%BB%9C";
    }

    public static String getNewUrl() {
        return getSiteUrl(getCityCode()) + "dbx_zbx_0_salary/";
    }

    public static String getDailyUrl() {
        return getSiteUrl(getCityCode()) + "dbx_zbx_5/";
    }

    public static String getShortUrl() {
        return getSiteUrl(getCityCode()) + "dbx_zbx_2/";
    }

    public static String getLongUrl() {
        return getSiteUrl(getCityCode()) + "dbx_zbx_1/";
    }

    public static String getCityCode() {
        // The stored position must lie in 0 to 24, the 25 cities of getCityList, because it is
        // used directly as a list index and anything else throws IndexOutOfBoundsException.
        int cityPosition = SharedPreferencesUtils.getInstance().getCityPosition();
        return getCityList().get(cityPosition).code;
    }

    public static CityBean getCityBean() {
        // Same lookup as getCityCode but returns the whole entry, e.g. position 1 gives 上海 with
        // code shanghai.
        int cityPosition = SharedPreferencesUtils.getInstance().getCityPosition();
        return getCityList().get(cityPosition);
    }

    public static Document getDom(String url) {
        try {
            // Jsoup fetches and parses the page with a 4000 ms timeout; any failure, such as a
            // malformed URL, a network error or a timeout, is printed and turned into null, so
            // callers test for null rather than catch.
            return Jsoup.parse(new URL(url), 4000);
        } catch (Exception e) {
            System.out.println("getDom失败");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取urlStr这个网页的JobInfo信息
     *
     * @param urlStr 网址
     * @return JobInfoBean
     */
    public static JobInfoBean getJzmJobDetail(String urlStr) {
        Document dom = getDom(urlStr);
        if (dom == null) {
            return null;
        }
        return getJobDetail(dom);
    }

    /**
     * 获取Job详情
     *
     * @param dom Document
     * @return JobInfoBean
     */
    public static JobInfoBean getJobDetail(Document dom) {
        // Parsing assumes the page's fixed layout: every get(0) or first() expects its element to
        // be present, and a page without one throws out of this method.
        JobInfoBean bean = new JobInfoBean();
        Element contentWrap = dom.select("div[class=content_wrap]").first();
        String jobName = contentWrap.getElementsByClass("job_title").get(0).text();
        String info = contentWrap.getElementsByClass("info").get(0).text();
        String jobPrice;
        String jobType;
        String jobPublish;
        Element jobBase = contentWrap.getElementsByClass("job_base").get(0);
        jobPrice = jobBase.getElementsByClass("job_price").get(0).text();
        jobType = jobBase.getElementsByClass("job_type").get(0).text();
        jobPublish = jobBase.getElementsByClass("job_publish").get(0).text();

        String peopleNum;
        String address;
        String workType;
        String time;
        String priceType;
        String payRate;

        // The first three job_list blocks are read by position: the first gives head count and
        // address, the second work type and time, the third pay type and rate, each taken from the
        // con element of its first and second li.
        Elements jobListWrap = contentWrap.getElementsByClass("job_list");
        Element element = jobListWrap.get(0);
        Elements elements = element.getElementsByTag("li");
        peopleNum = elements.get(0).getElementsByClass("con").get(0).text();
        address = elements.get(1).getElementsByClass("con").get(0).text();

        Element element2 = jobListWrap.get(1);
        Elements elements2 = element2.getElementsByTag("li");
        workType = elements2.get(0).getElementsByClass("con").get(0).text();
        time = elements2.get(1).getElementsByClass("con").get(0).text();

        Element element3 = jobListWrap.get(2);
        Elements elements3 = element3.getElementsByTag("li");
        priceType = elements3.get(0).getElementsByClass("con").get(0).text();
        payRate = elements3.get(1).getElementsByClass("con").get(0).text();

        String jobDetail = contentWrap.getElementById("job_detail").text();
        // replaceAll treats its first argument as a regular expression, so each dot in this text
        // matches any character; every match is removed from the description.
        if (jobDetail.contains("https://www.renwubaobao.com/wap/job2")) {
            jobDetail = jobDetail.replaceAll("https://www.renwubaobao.com/wap/job2", "");
        }

        String companyImg;
        String companyName = "";
        String companyDes;
        String companyAddress;

        Element companyWrap = dom.select("div[class=gsjs_con company_wrap]").first();
        Element companyImgElement = companyWrap.getElementsByClass("company_img").get(0);
        // abs:src resolves the image source against the page URL, so the bean always holds an
        // absolute link.
        companyImg = companyImgElement.getElementsByTag("img").attr("abs:src");
        Element companyInfoElement = companyWrap.getElementsByClass("company_info").get(0);
        if (companyInfoElement != null) {
            companyName = companyInfoElement.getElementsByClass("com_name").get(0).text();
            Elements companyInfos = companyInfoElement.getElementsByTag("p");
            companyDes = companyInfos.get(0).text();
            companyAddress = companyInfos.get(1).text();
        } else {
            companyDes = "";
            companyAddress = "";
        }

        // The info text from the job header is stored as company, apart from companyName, which
        // comes from the company block.
        bean.jobName = jobName;
        bean.company = info;
        bean.jobPrice = jobPrice;
        bean.jobType = jobType;
        bean.jobPublish = jobPublish;
        bean.peopleNum = peopleNum;
        bean.workAddress = address;
        bean.workType = workType;
        bean.workTime = time;
        bean.priceType = priceType;
        bean.basePrice = payRate;

        bean.jobDetail = jobDetail;

        bean.companyImg = companyImg;
        bean.companyName = companyName;
        bean.companyDes = companyDes;
        bean.companyAddress = companyAddress;

        LogUtils.logd("获取的job详情：" + bean.toString());
        return bean;
    }


    /**
     * 获取urlStr网址中的工作列表
     *
     * @param urlStr 网址
     * @return JobListData
     */
    public static JobListData getJZMJobList(String urlStr) {
        // An empty URL, which is what a last page yields as its next link, returns null without
        // any network call and so ends paging.
        if (StringUtils.isEmpty(urlStr)) {
            return null;
        }
        Document dom = getDom(urlStr);
        if (dom == null) {
            return null;
        }
        return getJZMJobList(dom);
    }

    /**
     * 获取工作列表
     *
     * @param dom Document
     * @return JobListData
     */
    public static JobListData getJZMJobList(Document dom) {
        List<JobBean> jobList = new ArrayList<>();

        // Each li under content_list_wrap becomes one JobBean; area, visited count and date are
        // optional and stay unset when their div or span is missing.
        Element contentListWrap = dom.getElementById("content_list_wrap");
        Elements jobItems = contentListWrap.getElementsByTag("li");
        for (Element element : jobItems) {
            JobBean jobBean = new JobBean();
            // Elements.attr reads the first anchor that carries the attribute, and abs:href
            // resolves it against the page URL.
            String jobURL = element.select("a").attr("abs:href");
            String jobName = element.select("a").attr("title");
            jobBean.jobURL = jobURL;
            jobBean.jobName = jobName;

            // The class selector matches the exact attribute value, so a div whose classes are
            // ordered differently or include another class is skipped.
            Elements areaWrap = element.select("div[class=left area]");
            if (!areaWrap.isEmpty()) {
                Elements areaSpans = areaWrap.get(0).select("span");
                if (!areaSpans.isEmpty()) {
                    jobBean.addressArea = areaSpans.get(0).text();
                }
            }

            Elements visitedWrap = element.select("div[class=left visited]");
            if (!visitedWrap.isEmpty()) {
                Elements visitedSpans = visitedWrap.get(0).select("span");
                if (!visitedSpans.isEmpty()) {
                    jobBean.visitedNum = visitedSpans.get(0).text();
                }
            }

            Elements dateWrap = element.select("div[class=left date]");
            if (!dateWrap.isEmpty()) {
                jobBean.dateText = dateWrap.get(0).text();
            }

            jobList.add(jobBean);
        }

        // When there is no li with class next, get(0) throws and the catch leaves nextURL empty,
        // which getJZMJobList(String) later treats as the end of the list.
        Element contentPageWrap = dom.getElementById("content_page_wrap");
        Elements nextPage = contentPageWrap.select("li[class=next]");
        String nextURL = "";
        if (nextPage != null) {
            try {
                Elements eleAs = nextPage.get(0).select("a");
                nextURL = eleAs.attr("abs:href");
            } catch (Exception e) {
                // 没有下一页时保持空字符串
            }
        }
        LogUtils.logd("获取下一页url：" + nextURL);

        // A page with no items returns null even if it has a next link, so an empty page stops
        // paging and nothing is saved.
        if (ListUtils.isNotEmpty(jobList)) {
            return new JobListData(nextURL, jobList);
        }

        return null;
    }
}
