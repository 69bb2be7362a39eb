/*
 * Maps ConfigCacheItem objects to rows of rx_config_cache_list for greenDAO. The text key is the
 * primary key; value, oldValue and remark are nullable text, and state is a NOT NULL integer.
 * bindValues writes the fields into parameters 1–5, and readEntity reads them back from a cursor
 * offset. Both follow the order of the Properties ordinals and the CREATE TABLE columns, so these
 * lists must change together.
 */
package com.cloud.cache.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cloud.cache.ConfigCacheItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "rx_config_cache_list".
*/
public class ConfigCacheItemDao extends AbstractDao<ConfigCacheItem, String> {

    public static final String TABLENAME = "rx_config_cache_list";

    /**
     * Properties of entity ConfigCacheItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; each ordinal is also the column's position after the
         * cursor offset.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "key");
        public final static Property Value = new Property(1, String.class, "value", false, "value");
        public final static Property OldValue = new Property(2, String.class, "oldValue", false, "oldValue");
        /**
         * state is a primitive int, so its column is NOT NULL and an unset state is stored as 0.
         */
        public final static Property State = new Property(3, int.class, "state", false, "state");
        public final static Property Remark = new Property(4, String.class, "remark", false, "remark");
    }


    public ConfigCacheItemDao(DaoConfig config) {
        super(config);
    }
    
    public ConfigCacheItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, createTable(db, true) runs "CREATE TABLE IF NOT EXISTS ..." and does
        // nothing when the table exists; with false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"rx_config_cache_list\" (" + //
                "\"key\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"value\" TEXT," + // 1: value
                "\"oldValue\" TEXT," + // 2: oldValue
                "\"state\" INTEGER NOT NULL," + // 3: state
                "\"remark\" TEXT);"); // 4: remark
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"rx_config_cache_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConfigCacheItem entity) {
        // Null value, oldValue or remark fields are skipped below; clearing first makes them NULL
        // instead of the last value bound at that index.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }

        String oldValue = entity.getOldValue();
        if (oldValue != null) {
            stmt.bindString(3, oldValue);
        }
        // state is bound even when 0, because its column rejects NULL.
        stmt.bindLong(4, entity.getState());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
    }

    /**
     * Twin of the method above for the platform statement type; its parameter order must match.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ConfigCacheItem entity) {
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }

        String oldValue = entity.getOldValue();
        if (oldValue != null) {
            stmt.bindString(3, oldValue);
        }
        stmt.bindLong(4, entity.getState());

        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ConfigCacheItem readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order. getInt on state needs no null check
        // because the column is NOT NULL.
        ConfigCacheItem entity = new ConfigCacheItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // oldValue
            cursor.getInt(offset + 3), // state
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // remark
        );
        return entity;
    }
     
    /**
     * Sets every field of an existing entity, so no value from its earlier contents survives a
     * refill.
     */
    @Override
    public void readEntity(Cursor cursor, ConfigCacheItem entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOldValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setState(cursor.getInt(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /**
     * Rows are keyed by the entity's own key text, not the SQLite rowId, so the key comes back
     * unchanged after an insert.
     */
    @Override
    protected final String updateKeyAfterInsert(ConfigCacheItem entity, long rowId) {
        return entity.getKey();
    }
    
    @Override
    public String getKey(ConfigCacheItem entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity, unlike getKey. A null key means the item has no key yet.
     */
    @Override
    public boolean hasKey(ConfigCacheItem entity) {
        return entity.getKey() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
