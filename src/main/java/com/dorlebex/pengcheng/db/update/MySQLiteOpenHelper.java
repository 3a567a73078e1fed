/*
 * Opens the greenDAO database through DaoMaster.OpenHelper and overrides the upgrade step so that
 * a schema version change only writes a log line, without altering or recreating any tables.
 */
package com.dorlebex.pengcheng.db.update;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dorlebex.common_ui.utils.LogUtils;
import com.dorlebex.pengcheng.db.gen.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogUtils.loge("更新了------------------");
    }
}
