/*
 * Runs GreenDaoManager with fresh singletons for each test. It checks user saves and lookups, the
 * split between favourites and sign-ups, and job caching keyed by URL. Data goes in through the
 * manager's save methods and comes back through its queries. The expected lists follow insertion
 * order.
 */
package com.dorlebex.pengcheng.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorlebex.pengcheng.AppTestBase;
import com.dorlebex.pengcheng.bean.CollectionBean;
import com.dorlebex.pengcheng.bean.JobBean;
import com.dorlebex.pengcheng.bean.dao.UserData;

import org.junit.Test;

import java.util.List;

/**
 * 本地数据库的规则：用户新增/更新与查询，收藏和报名分开，职位缓存不重复
 */
public class GreenDaoManagerTest extends AppTestBase {

    /**
     * Both phone strings are 11 characters long. The user test depends on that when it splits its
     * inputs.
     */
    private static final String A = "13900000001", B = "13900000002";

    @Test
    public void saveUserInsertsNewUpdatesLoadedAndFindsByPhoneInOrder() {
        GreenDaoManager db = GreenDaoManager.getInstance();
        // Each string is a phone followed by a nickname, split at index 11. A gets two user rows
        // and B gets one.
        for (String s : new String[]{A + "甲", B + "乙", A + "丙"}) {
            UserData u = new UserData();
            u.setPhone(s.substring(0, 11));
            u.setNickName(s.substring(11));
            db.saveUser(u);
        }
        // 读出的用户（有 id）保存时更新原记录
        UserData first = db.getUserInfo(A).get(0);
        first.setNickName("甲改");
        db.saveUser(first);
        assertEquals(List.of("甲改", "丙"), db.getUserInfo(A).stream().map(UserData::getNickName).toList());
        assertEquals(List.of("乙"), db.getUserInfo(B).stream().map(UserData::getNickName).toList());
        assertTrue(db.getUserInfo("13900000009").isEmpty());
    }

    @Test
    public void favouritesAndSignUpsAreKeptApartPerUser() {
        GreenDaoManager db = GreenDaoManager.getInstance();
        // 收藏填 collection_job_url，报名填 apply_job_url
        String[][] rows = {{A, "a", "收藏"}, {A, "b", "报名"}, {A, "c", "收藏"}, {B, "d", "收藏"}};
        for (String[] r : rows) {
            CollectionBean b = new CollectionBean();
            b.setPhone(r[0]);
            b.setJobURL(r[1]);
            if (r[2].equals("收藏")) {
                b.setCollection_job_url(r[1]);
            } else {
                b.setApply_job_url(r[1]);
            }
            db.saveCollection(b);
        }
        assertEquals(List.of("a", "c"), db.getCollectionList(A, true).stream().map(CollectionBean::getJobURL).toList());
        assertEquals(List.of("b"), db.getCollectionList(A, false).stream().map(CollectionBean::getJobURL).toList());
        assertTrue(db.isCollectionUrl(A, "a", true) && db.isCollectionUrl(A, "b", false));
        // Checks the crossed cases: A's favourite is not a sign-up, A's sign-up is not a
        // favourite, and B's favourite is not found under A.
        assertFalse(db.isCollectionUrl(A, "a", false) || db.isCollectionUrl(A, "b", true) || db.isCollectionUrl(A, "d", true));
    }

    @Test
    public void saveJobListReplacesAJobAlreadyCached() {
        GreenDaoManager db = GreenDaoManager.getInstance();
        db.saveJobList(List.of(job("u1", "一"), job("u2", "二")));
        db.saveJobList(List.of(job("u2", "二新"), job("u3", "三")));
        // The second save replaces u2 instead of adding a second copy. u1 from the first save and
        // the new u3 both remain.
        assertEquals(List.of("u1一", "u2二新", "u3三"), db.getJobList().stream().map(j -> j.jobURL + j.jobName).toList());
    }

    private static JobBean job(String url, String name) {
        JobBean j = new JobBean();
        j.jobURL = url;
        j.jobName = name;
        return j;
    }
}
