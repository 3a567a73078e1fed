/*
 * Builds one session's DAOs from the master's shared config map. Each config is cloned and given
 * its own identity scope of the requested type, then used to construct the DAO. The DAO is
 * registered for its entity class so generic session calls find it.
 */
package com.dorlebex.pengcheng.db.gen;

import com.dorlebex.pengcheng.bean.CollectionBean;
import com.dorlebex.pengcheng.bean.JobBean;
import com.dorlebex.pengcheng.bean.dao.UserData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * 一次数据库会话，提供各实体的 DAO。
 * 本构建没有 greenDAO 的 Gradle 插件，按插件生成代码的形式手写。
 */
public class DaoSession extends AbstractDaoSession {

    private final CollectionBeanDao collectionBeanDao;
    private final JobBeanDao jobBeanDao;
    private final UserDataDao userDataDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session, so entities cached here are not shared
        // with other sessions; for a DAO class the master did not register, get returns null and
        // clone then throws NullPointerException.
        DaoConfig collectionBeanDaoConfig = daoConfigMap.get(CollectionBeanDao.class).clone();
        collectionBeanDaoConfig.initIdentityScope(type);
        DaoConfig jobBeanDaoConfig = daoConfigMap.get(JobBeanDao.class).clone();
        jobBeanDaoConfig.initIdentityScope(type);
        DaoConfig userDataDaoConfig = daoConfigMap.get(UserDataDao.class).clone();
        userDataDaoConfig.initIdentityScope(type);

        collectionBeanDao = new CollectionBeanDao(collectionBeanDaoConfig, this);
        jobBeanDao = new JobBeanDao(jobBeanDaoConfig, this);
        userDataDao = new UserDataDao(userDataDaoConfig, this);

        // Entity-class keys let AbstractDaoSession route generic insert, load and delete calls to
        // the matching DAO.
        registerDao(CollectionBean.class, collectionBeanDao);
        registerDao(JobBean.class, jobBeanDao);
        registerDao(UserData.class, userDataDao);
    }

    public CollectionBeanDao getCollectionBeanDao() {
        return collectionBeanDao;
    }

    public JobBeanDao getJobBeanDao() {
        return jobBeanDao;
    }

    public UserDataDao getUserDataDao() {
        return userDataDao;
    }
}
