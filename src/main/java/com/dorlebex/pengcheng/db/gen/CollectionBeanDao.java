/*
 * greenDAO DAO that maps CollectionBean to the table COLLECTION_BEAN. The positional order in
 * Properties is shared by createTable, the bind indexes in bindValues and the cursor offsets in
 * readEntity. Each bind index is the ordinal plus one, because SQLite parameters start at 1.
 * Changing a column therefore means changing all four places together. Nulls are stored as SQL
 * NULL and read back as null, and the id is the row id that SQLite assigns on insert.
 */
package com.dorlebex.pengcheng.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlebex.pengcheng.bean.CollectionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * CollectionBean 的 DAO，对应表 "COLLECTION_BEAN"（收藏和报名记录）。
 * 本构建没有 greenDAO 的 Gradle 插件，按插件生成代码的形式手写。
 */
public class CollectionBeanDao extends AbstractDao<CollectionBean, Long> {

    public static final String TABLENAME = "COLLECTION_BEAN";

    /**
     * 实体 CollectionBean 的属性，用于 QueryBuilder 的查询条件（如 Properties.Phone.eq(phone)）。
     */
    public static class Properties {
        /**
         * Ordinal 0 maps the field id to the primary-key column _id. Each other entry gives a
         * field name and column name for QueryBuilder conditions.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Collection_job_url = new Property(2, String.class, "collection_job_url", false, "COLLECTION_JOB_URL");
        public final static Property Apply_job_url = new Property(3, String.class, "apply_job_url", false, "APPLY_JOB_URL");
        public final static Property JobURL = new Property(4, String.class, "jobURL", false, "JOB_URL");
        public final static Property JobName = new Property(5, String.class, "jobName", false, "JOB_NAME");
        public final static Property Address = new Property(6, String.class, "address", false, "ADDRESS");
        public final static Property Company = new Property(7, String.class, "company", false, "COMPANY");
        public final static Property Salary = new Property(8, String.class, "salary", false, "SALARY");
        public final static Property Date = new Property(9, String.class, "date", false, "DATE");
        public final static Property VisitedNum = new Property(10, String.class, "visitedNum", false, "VISITED_NUM");
    }

    public CollectionBeanDao(DaoConfig config) {
        super(config);
    }

    public CollectionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 建表 */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched and the call does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECTION_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHONE\" TEXT," + // 1: phone
                "\"COLLECTION_JOB_URL\" TEXT," + // 2: collection_job_url
                "\"APPLY_JOB_URL\" TEXT," + // 3: apply_job_url
                "\"JOB_URL\" TEXT," + // 4: jobURL
                "\"JOB_NAME\" TEXT," + // 5: jobName
                "\"ADDRESS\" TEXT," + // 6: address
                "\"COMPANY\" TEXT," + // 7: company
                "\"SALARY\" TEXT," + // 8: salary
                "\"DATE\" TEXT," + // 9: date
                "\"VISITED_NUM\" TEXT);"); // 10: visitedNum
    }

    /** 删表 */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does nothing instead of raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECTION_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectionBean entity) {
        // Statements are reused across rows, so without this a field that is null now would keep
        // the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so AUTOINCREMENT assigns the next row id on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Example: getPhone() goes to parameter 2, which is ordinal 1, the PHONE column.
        bindString(stmt, 2, entity.getPhone());
        bindString(stmt, 3, entity.getCollection_job_url());
        bindString(stmt, 4, entity.getApply_job_url());
        bindString(stmt, 5, entity.getJobURL());
        bindString(stmt, 6, entity.getJobName());
        bindString(stmt, 7, entity.getAddress());
        bindString(stmt, 8, entity.getCompany());
        bindString(stmt, 9, entity.getSalary());
        bindString(stmt, 10, entity.getDate());
        bindString(stmt, 11, entity.getVisitedNum());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectionBean entity) {
        // Wraps the Android statement so both statement types share one binding path.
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
        // offset is the cursor index of this entity's first column; every read in this class adds
        // its ordinal to it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CollectionBean readEntity(Cursor cursor, int offset) {
        CollectionBean entity = new CollectionBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollectionBean entity, int offset) {
        // Only the id checks isNull, because getLong would turn NULL into 0, while getString
        // already returns null for NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.getString(offset + 1));
        entity.setCollection_job_url(cursor.getString(offset + 2));
        entity.setApply_job_url(cursor.getString(offset + 3));
        entity.setJobURL(cursor.getString(offset + 4));
        entity.setJobName(cursor.getString(offset + 5));
        entity.setAddress(cursor.getString(offset + 6));
        entity.setCompany(cursor.getString(offset + 7));
        entity.setSalary(cursor.getString(offset + 8));
        entity.setDate(cursor.getString(offset + 9));
        entity.setVisitedNum(cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(CollectionBean entity, long rowId) {
        // Writes the new row id back into the entity, so a later update or delete by key targets
        // that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollectionBean entity) {
        // A null entity gives a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CollectionBean entity) {
        // No id means the row is not inserted yet; greenDAO's save() uses this to choose between
        // insert and update.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update() write a changed entity back to its row.
        return true;
    }
}
