/*
 * Maps CacheDataItem objects to rows of rx_cache_data for greenDAO. createTable and dropTable
 * manage the table, bindValues writes an item's five fields into statement parameters 1–5, and
 * readEntity builds or refills an item from a cursor starting at a column offset. The key column
 * is the primary key, so insertOrReplace with an existing key overwrites that row. Property
 * ordinals, SQL column order, bind indexes and cursor offsets must all change together.
 */
package com.cloud.cache.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cloud.cache.CacheDataItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "rx_cache_data".
*/
public class CacheDataItemDao extends AbstractDao<CacheDataItem, String> {

    public static final String TABLENAME = "rx_cache_data";

    /**
     * Properties of entity CacheDataItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set: key identifies a row, and readKey reads it at
         * offset 0.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "key");
        public final static Property Value = new Property(1, String.class, "value", false, "value");
        /**
         * Effective and StartTime are primitive long, so their columns are NOT NULL INTEGER and
         * are always bound; a null text field is left unbound instead.
         */
        public final static Property Effective = new Property(2, long.class, "effective", false, "effective");
        public final static Property StartTime = new Property(3, long.class, "startTime", false, "startTime");
        public final static Property CacheKey = new Property(4, String.class, "cacheKey", false, "cacheKey");
    }


    public CacheDataItemDao(DaoConfig config) {
        super(config);
    }
    
    public CacheDataItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating an existing table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"rx_cache_data\" (" + //
                "\"key\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"value\" TEXT," + // 1: value
                "\"effective\" INTEGER NOT NULL," + // 2: effective
                "\"startTime\" INTEGER NOT NULL," + // 3: startTime
                "\"cacheKey\" TEXT);"); // 4: cacheKey
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"rx_cache_data\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CacheDataItem entity) {
        // greenDAO reuses statements, and a null field skips its bind; without this clear, the
        // previous item's value at that index would be written instead of NULL.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
        stmt.bindLong(3, entity.getEffective());
        stmt.bindLong(4, entity.getStartTime());

        String cacheKey = entity.getCacheKey();
        if (cacheKey != null) {
            stmt.bindString(5, cacheKey);
        }
    }

    /**
     * Same binding for the platform statement type; keep both methods in step when columns change.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CacheDataItem entity) {
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }
        stmt.bindLong(3, entity.getEffective());
        stmt.bindLong(4, entity.getStartTime());

        String cacheKey = entity.getCacheKey();
        if (cacheKey != null) {
            stmt.bindString(5, cacheKey);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CacheDataItem readEntity(Cursor cursor, int offset) {
        // SQL NULL in a text column becomes null here. getLong on effective and startTime needs no
        // null check because those columns are NOT NULL.
        CacheDataItem entity = new CacheDataItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value
            cursor.getLong(offset + 2), // effective
            cursor.getLong(offset + 3), // startTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // cacheKey
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CacheDataItem entity, int offset) {
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEffective(cursor.getLong(offset + 2));
        entity.setStartTime(cursor.getLong(offset + 3));
        entity.setCacheKey(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /**
     * The key is caller-supplied text, not the SQLite rowId, so the entity's own key is returned
     * unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(CacheDataItem entity, long rowId) {
        return entity.getKey();
    }
    
    @Override
    public String getKey(CacheDataItem entity) {
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    /**
     * An item with a null key counts as having none; unlike getKey, this needs a non-null entity.
     */
    @Override
    public boolean hasKey(CacheDataItem entity) {
        return entity.getKey() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
