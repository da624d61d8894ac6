/*
 * Wraps one greenDAO DaoMaster and DaoSession over the SQLite file animix.db and implements
 * DBHelper on top of them. Callers get the single instance through getInstance and must call init
 * first, because init creates the master and the first session. Until then, insert and update
 * return without doing anything. closeDaoSession drops the session, and writes are skipped again
 * until getDaoSession builds a new session from the existing master.
 */
package com.belriria.animix.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.belriria.animix.model.bean.db.DBHistoryWifi;
import com.belriria.animix.model.db.dao.DaoMaster;
import com.belriria.animix.model.db.dao.DaoSession;
import com.belriria.animix.util.LogUtils;

import java.util.List;

import querylog.SqlLogConfig;

/**
 * 数据库管理类
 */
public class DBManager implements DBHelper {
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    public static void enableQueryBuilderLog() {
        SqlLogConfig.logSql = true;
        SqlLogConfig.logValues = true;
    }

    public static DBManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * This is the holder idiom: INSTANCE is built when LazyHolder is first initialized on the
     * first getInstance call, and JVM class initialization runs that only once.
     */
    private static class LazyHolder {
        private static final DBManager INSTANCE = new DBManager();
    }

    private DBManager() {
    }

    private void initDaoMaster(Context context) throws Exception {
        // This guard makes repeated init calls do nothing once the master exists.
        if (daoMaster == null) {
            SQLiteOpenHelper helper = new MySQLiteOpenHelper(context, "animix.db", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
            daoSession = daoMaster.newSession();
        }
    }

    public void closeDaoSession() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
    }

    public DaoSession getDaoSession() {
        // This rebuilds a session after closeDaoSession; daoMaster must already have been set by
        // init.
        if (daoSession == null) {
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public void init(Context context) {
        try {
            initDaoMaster(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("queryAllAvailableStatistics", "初始化GreenDao数据库--->" + e.getMessage());
        }
    }

    @Override
    public void insertHistoryWifi(DBHistoryWifi historyWifi) {
        if (daoSession == null) return;
        try {
            // insertOrReplace overwrites a row with the same key instead of failing on a
            // duplicate.
            daoSession.getDBHistoryWifiDao().insertOrReplace(historyWifi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateHistoryWifi(DBHistoryWifi historyWifi) {
        if (daoSession == null) return;
        try {
            daoSession.getDBHistoryWifiDao().update(historyWifi);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<DBHistoryWifi> queryAllHistoryWifi() {
        return null;
    }

    @Override
    public DBHistoryWifi queryHistoryWifiByWifi(String wifi) {
        return null;
    }
}
