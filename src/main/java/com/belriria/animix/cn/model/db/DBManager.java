/*
 * Process-wide singleton that opens the animix.db database through greenDAO and writes Wi-Fi
 * history records. init must run first, because it builds the DaoMaster and DaoSession from the
 * application context. The insert and update methods return silently while no session exists.
 * closeDaoSession drops the session, and a later getDaoSession call makes a new one from the same
 * DaoMaster.
 */
package com.belriria.animix.cn.model.db;

import android.content.Context;

import com.belriria.animix.cn.model.bean.db.DBHistoryWifi;
import com.belriria.animix.cn.model.db.dao.DaoMaster;
import com.belriria.animix.cn.model.db.dao.DaoSession;
import com.belriria.animix.cn.util.LogUtils;

import java.util.List;

import query.QueryLogConfig;

/**
 * 数据库Manger
 */
public class DBManager implements DBHelper {

    /**
     * Null until init succeeds and again after closeDaoSession. The write methods check it before
     * each use.
     */
    private DaoSession daoSession;
    private DaoMaster daoMaster;

    /**
     * 打开数据库的输出日志操作
     */
    public static void enableQueryBuilderLog() {
        QueryLogConfig.logSql = true;
        QueryLogConfig.logValues = true;
    }

    private DBManager() {

    }

    public static DBManager getInstance() {
        return DBManager.LazyHolder.INSTANCE;
    }

    /**
     * Holder idiom: the JVM builds INSTANCE on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class LazyHolder {
        private static final DBManager INSTANCE = new DBManager();
    }


    /**
     * 初始化GreenDao
     *
     * @param context 上下文
     * @throws Exception 异常
     */
    private void initDaoMaster(Context context) throws Exception {
        // Once the master exists, repeated init calls do nothing, so the database is opened only
        // once.
        if (daoMaster == null) {
            MySQLiteOpenHelper helper = new MySQLiteOpenHelper(context, "animix.db", null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
            daoSession = daoMaster.newSession();
        }
    }

    /**
     * 关闭DaoSession
     */
    public void closeDaoSession() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }

    }

    /**
     * 获取DaoSession
     *
     * @return DaoSession
     */
    public DaoSession getDaoSession() {
        // Needs init to have set daoMaster first. Without it this line dereferences null and
        // throws.
        if (daoSession == null) {
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    public void init(Context context) {
        try {
            // On failure the exception is logged and swallowed, which leaves daoMaster and
            // daoSession null, so later writes are skipped.
            initDaoMaster(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError("queryAllAvailableStatistics", "初始化GreenDao数据库--->" + e.getMessage());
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

    @Override
    public void insertHistoryWifi(DBHistoryWifi historyWifi) {

        if (daoSession == null) {
            return;
        }


        try {
            // insertOrReplace overwrites any row with the same key, so inserting an existing
            // record acts as an update.
            daoSession.getDBHistoryWifiDao().insertOrReplace(historyWifi);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void updateHistoryWifi(DBHistoryWifi historyWifi) {

        if (daoSession == null) {
            return;
        }


        try {
            daoSession.getDBHistoryWifiDao().update(historyWifi);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }



}
