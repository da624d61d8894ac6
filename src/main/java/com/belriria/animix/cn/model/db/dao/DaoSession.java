/*
 * Holds one DBHistoryWifiDao per session. The constructor clones that DAO's config from the
 * master's map, so calls made on the copy leave the master's entry unchanged. It then builds the
 * DAO on the copy and registers it for DBHistoryWifi.
 */
package com.belriria.animix.cn.model.db.dao;

import com.belriria.animix.cn.model.bean.db.DBHistoryWifi;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private final DaoConfig dBHistoryWifiDaoConfig;

    private final DBHistoryWifiDao dBHistoryWifiDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        dBHistoryWifiDaoConfig = daoConfigMap.get(DBHistoryWifiDao.class).clone();
        // The session's IdentityScopeType is handed to the cloned config here, before the DAO is
        // built on it.
        dBHistoryWifiDaoConfig.e(type);

        dBHistoryWifiDao = new DBHistoryWifiDao(dBHistoryWifiDaoConfig, this);

        registerDao(DBHistoryWifi.class, dBHistoryWifiDao);
    }
    
    public void clear() {
        dBHistoryWifiDaoConfig.a();
    }

    public DBHistoryWifiDao getDBHistoryWifiDao() {
        return dBHistoryWifiDao;
    }

}
