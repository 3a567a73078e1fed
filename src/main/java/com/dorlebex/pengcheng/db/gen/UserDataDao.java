/*
 * Maps UserData objects to the USER_DATA table through the entity's getters and setters. Seventeen
 * columns keep one order across the Properties ordinals, createTable, the bind indices in
 * bindValues and the cursor offsets in readEntity, so a column added or moved must change all four
 * in step. Only AGE is declared int and NOT NULL; every other field is nullable text. The row id
 * is generated by SQLite and written back after insert.
 */
package com.dorlebex.pengcheng.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dorlebex.pengcheng.bean.dao.UserData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * UserData 的 DAO，对应表 "USER_DATA"（本地用户）。
 * 本构建没有 greenDAO 的 Gradle 插件，按插件生成代码的形式手写。
 */
public class UserDataDao extends AbstractDao<UserData, Long> {

    public static final String TABLENAME = "USER_DATA";

    /**
     * 实体 UserData 的属性，用于 QueryBuilder 的查询条件（如 Properties.Phone.eq(phone)）。
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Phone = new Property(1, String.class, "phone", false, "PHONE");
        public final static Property Password = new Property(2, String.class, "password", false, "PASSWORD");
        public final static Property HeadUrl = new Property(3, String.class, "headUrl", false, "HEAD_URL");
        public final static Property Sex = new Property(4, String.class, "sex", false, "SEX");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property QianMing = new Property(6, String.class, "qianMing", false, "QIAN_MING");
        /**
         * Declared with int.class, not Integer, matching the NOT NULL AGE column and the
         * unconditional bindLong in bindValues.
         */
        public final static Property Age = new Property(7, int.class, "age", false, "AGE");
        /**
         * Ordinals 8 to 16 are the Jl_ fields; each ordinal n is read at cursor offset+n and bound
         * at index n+1, so Jl_name is offset+8 and bind 9.
         */
        public final static Property Jl_name = new Property(8, String.class, "jl_name", false, "JL_NAME");
        public final static Property Jl_sex = new Property(9, String.class, "jl_sex", false, "JL_SEX");
        public final static Property Jl_brithday = new Property(10, String.class, "jl_brithday", false, "JL_BRITHDAY");
        public final static Property Jl_phone = new Property(11, String.class, "jl_phone", false, "JL_PHONE");
        public final static Property Jl_qq = new Property(12, String.class, "jl_qq", false, "JL_QQ");
        public final static Property Jl_email = new Property(13, String.class, "jl_email", false, "JL_EMAIL");
        public final static Property Jl_jianjie = new Property(14, String.class, "jl_jianjie", false, "JL_JIANJIE");
        public final static Property Jl_job_jingyan = new Property(15, String.class, "jl_job_jingyan", false, "JL_JOB_JINGYAN");
        public final static Property Jl_xueli = new Property(16, String.class, "jl_xueli", false, "JL_XUELI");
    }

    public UserDataDao(DaoConfig config) {
        super(config);
    }

    public UserDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** 建表 */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here defines the cursor positions readEntity uses; with ifNotExists the
        // statement gets IF NOT EXISTS, so a second call leaves an existing table alone.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PHONE\" TEXT," + // 1: phone
                "\"PASSWORD\" TEXT," + // 2: password
                "\"HEAD_URL\" TEXT," + // 3: headUrl
                "\"SEX\" TEXT," + // 4: sex
                "\"NICK_NAME\" TEXT," + // 5: nickName
                "\"QIAN_MING\" TEXT," + // 6: qianMing
                "\"AGE\" INTEGER NOT NULL ," + // 7: age
                "\"JL_NAME\" TEXT," + // 8: jl_name
                "\"JL_SEX\" TEXT," + // 9: jl_sex
                "\"JL_BRITHDAY\" TEXT," + // 10: jl_brithday
                "\"JL_PHONE\" TEXT," + // 11: jl_phone
                "\"JL_QQ\" TEXT," + // 12: jl_qq
                "\"JL_EMAIL\" TEXT," + // 13: jl_email
                "\"JL_JIANJIE\" TEXT," + // 14: jl_jianjie
                "\"JL_JOB_JINGYAN\" TEXT," + // 15: jl_job_jingyan
                "\"JL_XUELI\" TEXT);"); // 16: jl_xueli
    }

    /** 删表 */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists the DROP raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DATA\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserData entity) {
        // Clearing first matters because a reused statement would otherwise keep a value from the
        // previous entity in any slot a null field now skips.
        stmt.clearBindings();
        Long id = entity.getId();
        // Left unbound when null so SQLite picks the AUTOINCREMENT id; an id already set is
        // written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getPhone());
        bindString(stmt, 3, entity.getPassword());
        bindString(stmt, 4, entity.getHeadUrl());
        bindString(stmt, 5, entity.getSex());
        bindString(stmt, 6, entity.getNickName());
        bindString(stmt, 7, entity.getQianMing());
        // The getter's result goes straight to bindLong, since the NOT NULL column requires a
        // value in every row.
        stmt.bindLong(8, entity.getAge());
        bindString(stmt, 9, entity.getJl_name());
        bindString(stmt, 10, entity.getJl_sex());
        bindString(stmt, 11, entity.getJl_brithday());
        bindString(stmt, 12, entity.getJl_phone());
        bindString(stmt, 13, entity.getJl_qq());
        bindString(stmt, 14, entity.getJl_email());
        bindString(stmt, 15, entity.getJl_jianjie());
        bindString(stmt, 16, entity.getJl_job_jingyan());
        bindString(stmt, 17, entity.getJl_xueli());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserData entity) {
        // Adapts the platform statement to greenDAO's wrapper so both overloads share one binding
        // routine.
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
        // Reads only the id column at offset, returning null for a NULL key rather than getLong's
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UserData readEntity(Cursor cursor, int offset) {
        // Builds an empty UserData and fills it through the three-argument overload, which
        // greenDAO also calls to refresh an existing entity in place.
        UserData entity = new UserData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPhone(cursor.getString(offset + 1));
        entity.setPassword(cursor.getString(offset + 2));
        entity.setHeadUrl(cursor.getString(offset + 3));
        entity.setSex(cursor.getString(offset + 4));
        entity.setNickName(cursor.getString(offset + 5));
        entity.setQianMing(cursor.getString(offset + 6));
        // getInt at offset+7 matches AGE's position; the column is NOT NULL, so no null check is
        // needed here.
        entity.setAge(cursor.getInt(offset + 7));
        entity.setJl_name(cursor.getString(offset + 8));
        entity.setJl_sex(cursor.getString(offset + 9));
        entity.setJl_brithday(cursor.getString(offset + 10));
        entity.setJl_phone(cursor.getString(offset + 11));
        entity.setJl_qq(cursor.getString(offset + 12));
        entity.setJl_email(cursor.getString(offset + 13));
        entity.setJl_jianjie(cursor.getString(offset + 14));
        entity.setJl_job_jingyan(cursor.getString(offset + 15));
        entity.setJl_xueli(cursor.getString(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserData entity, long rowId) {
        // Stores the id SQLite assigned, so that the entity counts as having a key from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserData entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserData entity) {
        // Dereferences entity, so callers must pass a non-null UserData.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
