/*
 * Open helper for the greenDAO database. Its upgrade path runs when the stored schema version is
 * older than the current one and hands the work to MigrationHelper for the DBHistoryWifiDao table.
 */
package com.belriria.animix.cn.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.belriria.animix.cn.model.db.dao.DBHistoryWifiDao;
import com.belriria.animix.cn.model.db.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MySQLiteOpenHelper  extends DaoMaster.OpenHelper{
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // The listener supplies the DaoMaster calls that drop and recreate every table, passing on
        // whatever flags MigrationHelper gives it.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, DBHistoryWifiDao.class);
    }
}
