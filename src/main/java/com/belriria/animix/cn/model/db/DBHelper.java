/*
 * Contract for storing and finding Wi-Fi history records of type DBHistoryWifi: list all, look one
 * up by its Wi-Fi value, insert and update. DBManager implements it.
 */
package com.belriria.animix.cn.model.db;

import com.belriria.animix.cn.model.bean.db.DBHistoryWifi;

import java.util.List;

public interface DBHelper {
    /**
     * 获取所有历史Wifi
     */
    List<DBHistoryWifi> queryAllHistoryWifi();

    /**
     * 获取该Wifi的历史
     */
    DBHistoryWifi queryHistoryWifiByWifi(String wifi);

    /**
     * 新增历史
     */
    void insertHistoryWifi(DBHistoryWifi consumptionBill);

    /**
     * 更新历史
     */
    void updateHistoryWifi(DBHistoryWifi consumptionBill);


}
