/*
 * Single access point to the app's greenDAO database file. getInstance builds one instance on
 * first use, and the constructor depends on AppApplication having stored the Context in onCreate.
 * The methods cover three areas: users looked up by phone, saved-job and application records kept
 * in one table, and a cache of fetched jobs keyed by jobURL.
 */
package com.dorlebex.pengcheng.db;

import com.dorlebex.pengcheng.AppApplication;
import com.dorlebex.pengcheng.bean.CollectionBean;
import com.dorlebex.pengcheng.bean.JobBean;
import com.dorlebex.pengcheng.bean.dao.UserData;
import com.dorlebex.pengcheng.db.gen.CollectionBeanDao;
import com.dorlebex.pengcheng.db.gen.DaoMaster;
import com.dorlebex.pengcheng.db.gen.DaoSession;
import com.dorlebex.pengcheng.db.gen.JobBeanDao;
import com.dorlebex.pengcheng.db.gen.UserDataDao;
import com.dorlebex.pengcheng.db.update.MySQLiteOpenHelper;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.List;

/**
 * 本地数据库管理类（greenDAO）：用户、收藏/报名记录和职位缓存都存在 pengcheng.db 中。
 */
public class GreenDaoManager {
    private static final String DB_NAME = "pengcheng.db";

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static GreenDaoManager mInstance;
    private final DaoSession mDaoSession;

    /**
     * 会话不用身份缓存（IdentityScopeType.None），每次查询都得到库里当前的数据，
     * 界面上改了没保存的对象不会影响之后的查询。
     */
    private GreenDaoManager() {
        MySQLiteOpenHelper helper = new MySQLiteOpenHelper(AppApplication.getContext(), DB_NAME, null);
        // getWritableDb opens or creates the file at this point, so the first getInstance call
        // does disk work on the thread that calls it.
        DaoMaster daoMaster = new DaoMaster(helper.getWritableDb());
        mDaoSession = daoMaster.newSession(IdentityScopeType.None);
    }

    public static GreenDaoManager getInstance() {
        if (mInstance == null) {
            synchronized (GreenDaoManager.class) {
                if (mInstance == null) {
                    mInstance = new GreenDaoManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 保存用户：没有 id 的新增一条，从库里读出的（有 id）更新原记录。
     */
    public void saveUser(UserData userData) {
        mDaoSession.getUserDataDao().save(userData);
    }

    /**
     * 按手机号查用户，先注册的在前（调用处取 get(0)）。
     */
    public List<UserData> getUserInfo(String phone) {
        // With no matching phone the list is empty, so a caller that takes get(0) must check the
        // size first.
        return mDaoSession.getUserDataDao().queryBuilder()
                .where(UserDataDao.Properties.Phone.eq(phone))
                .orderAsc(UserDataDao.Properties.Id)
                .list();
    }

    /**
     * 新增一条收藏或报名记录，不检查是否已有同一职位的记录。
     */
    public void saveCollection(CollectionBean bean) {
        // A bean with a null id gets a new row, and its id is set from that row id.
        mDaoSession.getCollectionBeanDao().insert(bean);
    }

    /**
     * 某用户的收藏列表（isCollection 为 true）或报名列表（false）。
     */
    public List<CollectionBean> getCollectionList(String phone, boolean isCollection) {
        // Example: with isCollection true, this matches rows with that phone and a non-null
        // COLLECTION_JOB_URL, so application rows, whose collection URL is null, are left out.
        return mDaoSession.getCollectionBeanDao().queryBuilder()
                .where(CollectionBeanDao.Properties.Phone.eq(phone), urlProperty(isCollection).isNotNull())
                .orderAsc(CollectionBeanDao.Properties.Id)
                .list();
    }

    /**
     * 某用户是否已收藏（isCollection 为 true）或已报名（false）该职位地址。
     */
    public boolean isCollectionUrl(String phone, String url, boolean isCollection) {
        return mDaoSession.getCollectionBeanDao().queryBuilder()
                .where(CollectionBeanDao.Properties.Phone.eq(phone), urlProperty(isCollection).eq(url))
                .count() > 0;
    }

    /**
     * The list and lookup queries both pick their column here, so they agree on which column marks
     * each record kind.
     */
    private static Property urlProperty(boolean isCollection) {
        return isCollection ? CollectionBeanDao.Properties.Collection_job_url
                : CollectionBeanDao.Properties.Apply_job_url;
    }

    /**
     * 缓存抓取到的职位：已缓存过的（jobURL 相同）替换原记录，其余新增。
     */
    public void saveJobList(final List<JobBean> jobList) {
        final JobBeanDao dao = mDaoSession.getJobBeanDao();
        // One transaction covers every lookup and write, so a failure part-way rolls back the
        // whole batch.
        mDaoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                for (JobBean job : jobList) {
                    // limit(1) keeps unique() from throwing when several cached rows share the
                    // same URL.
                    JobBean old = dao.queryBuilder()
                            .where(JobBeanDao.Properties.JobURL.eq(job.jobURL))
                            .limit(1)
                            .unique();
                    // Overwrites the id of each passed JobBean. Reusing the stored id makes
                    // insertOrReplace rewrite that row, and null inserts a new one. Example: a job
                    // already cached as row 7 is written back as row 7.
                    job.id = old != null ? old.id : null;
                    dao.insertOrReplace(job);
                }
            }
        });
    }

    /**
     * 所有缓存的职位，按存入顺序。
     */
    public List<JobBean> getJobList() {
        return mDaoSession.getJobBeanDao().queryBuilder()
                .orderAsc(JobBeanDao.Properties.Id)
                .list();
    }
}
