/*
 * Maps JobBean objects to and from rows of the JOB_BEAN table. The six columns keep one fixed
 * order everywhere: Property ordinals, createTable's column list, cursor offsets in readEntity and
 * statement bind indices, the last being ordinal plus one since SQLite binds from 1. greenDAO
 * calls bindValues for insert and update, and readEntity for queries. It calls
 * updateKeyAfterInsert to copy the new row id back into the entity.
 */
package com.dorlebex.pengcheng.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlebex.pengcheng.bean.JobBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * JobBean 的 DAO，对应表 "JOB_BEAN"（职位缓存）。
 * 本构建没有 greenDAO 的 Gradle 插件，按插件生成代码的形式手写。
 */
public class JobBeanDao extends AbstractDao<JobBean, Long> {

    public static final String TABLENAME = "JOB_BEAN";

    /**
     * 实体 JobBean 的属性，用于 QueryBuilder 的查询条件（如 Properties.JobURL.eq(url)）。
     */
    public static class Properties {
        /**
         * Ordinal and column name must agree with createTable and readEntity; for example JobURL
         * is ordinal 1, column JOB_URL, cursor offset+1 and bind index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property JobURL = new Property(1, String.class, "jobURL", false, "JOB_URL");
        public final static Property JobName = new Property(2, String.class, "jobName", false, "JOB_NAME");
        public final static Property AddressArea = new Property(3, String.class, "addressArea", false, "ADDRESS_AREA");
        public final static Property VisitedNum = new Property(4, String.class, "visitedNum", false, "VISITED_NUM");
        public final static Property DateText = new Property(5, String.class, "dateText", false, "DATE_TEXT");
    }

    public JobBeanDao(DaoConfig config) {
        super(config);
    }

    public JobBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 建表 */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"JOB_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"JOB_URL\" TEXT," + // 1: jobURL
                "\"JOB_NAME\" TEXT," + // 2: jobName
                "\"ADDRESS_AREA\" TEXT," + // 3: addressArea
                "\"VISITED_NUM\" TEXT," + // 4: visitedNum
                "\"DATE_TEXT\" TEXT);"); // 5: dateText
    }

    /** 删表 */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JOB_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JobBean entity) {
        // Statements are reused, so old bindings are cleared first; otherwise a null field would
        // inherit the previous entity's value instead of being stored as NULL.
        stmt.clearBindings();
        Long id = entity.id;
        // A null id stays unbound so SQLite assigns the next AUTOINCREMENT row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.jobURL);
        bindString(stmt, 3, entity.jobName);
        bindString(stmt, 4, entity.addressArea);
        bindString(stmt, 5, entity.visitedNum);
        bindString(stmt, 6, entity.dateText);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, JobBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /** 为 null 的值不绑定，clearBindings 之后即存为 NULL */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first of this entity's columns; offset lets the same cursor row
        // carry other columns before this entity's.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public JobBean readEntity(Cursor cursor, int offset) {
        JobBean entity = new JobBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, JobBean entity, int offset) {
        // Every text column may be NULL, and getString then gives null, mirroring how bindString
        // skips nulls on the way in.
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.jobURL = cursor.getString(offset + 1);
        entity.jobName = cursor.getString(offset + 2);
        entity.addressArea = cursor.getString(offset + 3);
        entity.visitedNum = cursor.getString(offset + 4);
        entity.dateText = cursor.getString(offset + 5);
    }

    @Override
    protected final Long updateKeyAfterInsert(JobBean entity, long rowId) {
        // rowId is what SQLite returned for the insert; storing it lets hasKey and later updates
        // or deletes find this row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(JobBean entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(JobBean entity) {
        // Expects a non-null entity, unlike getKey, which maps null to a null key.
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
