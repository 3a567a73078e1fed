/*
 * Sets up greenDAO for three entity tables. The static create and drop methods issue each DAO's
 * DDL, and the constructor registers every DAO class against one Database and schema version.
 * newSession then hands the resulting config map to a DaoSession. The nested OpenHelper runs
 * createAllTables when Android creates the database file.
 */
package com.dorlebex.pengcheng.db.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO 的入口：持有数据库与各 DAO 的配置，负责建表/删表和创建 DaoSession。
 * 本构建没有 greenDAO 的 Gradle 插件，按插件生成代码的形式手写。
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both AbstractDaoMaster and the open helper; raising it makes Android call
     * onUpgrade on existing databases.
     */
    public static final int SCHEMA_VERSION = 1;

    /** 创建所有表 */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CollectionBeanDao.createTable(db, ifNotExists);
        JobBeanDao.createTable(db, ifNotExists);
        UserDataDao.createTable(db, ifNotExists);
    }

    /** 删除所有表 */
    public static void dropAllTables(Database db, boolean ifExists) {
        CollectionBeanDao.dropTable(db, ifExists);
        JobBeanDao.dropTable(db, ifExists);
        UserDataDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up a config for each of these classes, so a DAO added to the session
        // must be registered here too.
        registerDaoClass(CollectionBeanDao.class);
        registerDaoClass(JobBeanDao.class);
        registerDaoClass(UserDataDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 建库时创建所有表。升级（onUpgrade）由子类决定，见 db.update.MySQLiteOpenHelper。
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false fits here: on a fresh database the tables cannot exist yet, and a plain CREATE
            // TABLE raises an SQL error if one already does.
            createAllTables(db, false);
        }
    }
}
