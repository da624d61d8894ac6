/*
 * Maps DBHistoryWifi objects to rows of the SQLite table history_wifi through greenDAO, using an
 * autoincrement integer id and three text columns. DaoMaster drives the static createTable and
 * dropTable. greenDAO calls the instance methods as callbacks: bindValues fills insert and update
 * statements, readKey and readEntity rebuild objects from cursor rows, and updateKeyAfterInsert
 * writes the new row id back. They all share one column order: column k of an entity's block is
 * bind parameter k+1 and Property ordinal k.
 */
package com.belriria.animix.cn.model.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.belriria.animix.cn.model.bean.db.DBHistoryWifi;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "history_wifi".
 */
public class DBHistoryWifiDao extends AbstractDao<DBHistoryWifi, Long> {

    public static final String TABLENAME = "history_wifi";

    /**
     * Properties of entity DBHistoryWifi.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; only
         * Id sets the flag, and each ordinal must match the offset used for that column in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "id");
        public final static Property WifiName = new Property(1, String.class, "wifiName", false, "wifiName");
        public final static Property Password = new Property(2, String.class, "password", false, "password");
        public final static Property Phone = new Property(3, String.class, "phone", false, "phone");
    }


    public DBHistoryWifiDao(DaoConfig config) {
        super(config);
    }
    
    public DBHistoryWifiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "history_wifi"
        // (...), so running it on a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY makes id an alias of the SQLite rowid, which is why
        // updateKeyAfterInsert can store the returned row id as the entity's id.
        db.execSQL("CREATE TABLE " + constraint + "\"history_wifi\" (" + //
                "\"id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"wifiName\" TEXT," + // 1: wifiName
                "\"password\" TEXT," + // 2: password
                "\"phone\" TEXT);"); // 3: phone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"history_wifi\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DBHistoryWifi entity) {
        // Clearing first means a null field leaves its parameter unbound, which SQLite reads as
        // NULL, instead of keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so on insert SQLite assigns the next AUTOINCREMENT value.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(2, wifiName);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DBHistoryWifi entity) {
        // Same binding as the DatabaseStatement overload above; a column change must be made in
        // both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String wifiName = entity.getWifiName();
        if (wifiName != null) {
            stmt.bindString(2, wifiName);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(3, password);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the id is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBHistoryWifi readEntity(Cursor cursor, int offset) {
        // Example: with offset 3 the id comes from column 3 and phone from column 6; each NULL
        // cell becomes a null field, not 0 or an empty string.
        DBHistoryWifi entity = new DBHistoryWifi( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // wifiName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // phone
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DBHistoryWifi entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setWifiName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DBHistoryWifi entity, long rowId) {
        // Because id aliases the rowid, the entity now holds the primary key it was stored under.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBHistoryWifi entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DBHistoryWifi entity) {
        // Unlike getKey this dereferences entity, so it must not be null; false marks an entity
        // with no id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update statements for this entity type.
        return true;
    }
    
}
