package com.belriria.animix.model.db;

import com.belriria.animix.model.bean.db.DBHistoryWifi;

import java.util.List;

/**
 * 数据库帮助类接口
 */
public interface DBHelper {

    /**
     * 插入历史wifi
     */
    public void insertHistoryWifi(DBHistoryWifi historyWifi);

    /**
     * 更新历史wifi
     */
    public void updateHistoryWifi(DBHistoryWifi historyWifi);

    /**
     * 查询所有历史wifi
     */
    public List<DBHistoryWifi> queryAllHistoryWifi();

    /**
     * 根据wifi查询历史wifi
     */
    public DBHistoryWifi queryHistoryWifiByWifi(String wifi);
}
