/*
 * Maps DetailCacheItem objects to rows of the rx_detail_cache_data table for greenDAO, with a
 * string primary key, three nullable text columns and three required integer columns. createTable
 * and dropTable manage the schema, the two bindValues overloads write an entity into an insert or
 * update statement, and readKey and the readEntity methods rebuild values from a cursor row.
 * Column positions must agree in four places: the Properties ordinals, the CREATE TABLE order, the
 * 1-based bind indices and the cursor offsets. Adding or reordering a column means changing all
 * four together.
 */
package com.cloud.cache.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cloud.cache.DetailCacheItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "rx_detail_cache_data".
*/
public class DetailCacheItemDao extends AbstractDao<DetailCacheItem, String> {

    public static final String TABLENAME = "rx_detail_cache_data";

    /**
     * Properties of entity DetailCacheItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor offset that readKey and readEntity use, and the true flag marks
         * this string column as the primary key, matching TEXT PRIMARY KEY in createTable.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "key");
        public final static Property DataId = new Property(1, String.class, "dataId", false, "dataId");
        public final static Property CacheKey = new Property(2, String.class, "cacheKey", false, "cacheKey");
        public final static Property Value = new Property(3, String.class, "value", false, "value");
        /**
         * These long properties map to INTEGER NOT NULL columns, so readEntity reads them without
         * a null check.
         */
        public final static Property Effective = new Property(4, long.class, "effective", false, "effective");
        public final static Property IntervalCacheTime = new Property(5, long.class, "intervalCacheTime", false, "intervalCacheTime");
        public final static Property StartTime = new Property(6, long.class, "startTime", false, "startTime");
    }


    public DetailCacheItemDao(DaoConfig config) {
        super(config);
    }
    
    public DetailCacheItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"rx_detail_cache_data\" (" + //
                "\"key\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"dataId\" TEXT," + // 1: dataId
                "\"cacheKey\" TEXT," + // 2: cacheKey
                "\"value\" TEXT," + // 3: value
                "\"effective\" INTEGER NOT NULL," + // 4: effective
                "\"intervalCacheTime\" INTEGER NOT NULL," + // 5: intervalCacheTime
                "\"startTime\" INTEGER NOT NULL);"); // 6: startTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"rx_detail_cache_data\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DetailCacheItem entity) {
        // A statement may be reused for several entities. Clearing first makes a null field leave
        // its parameter unbound, which is SQL NULL, instead of keeping the previous entity's
        // value.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            // Bind indices are 1-based, one more than the Property ordinal. A null key leaves this
            // parameter unbound, which the NOT NULL primary key rejects.
            stmt.bindString(1, key);
        }

        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(2, dataId);
        }

        String cacheKey = entity.getCacheKey();
        if (cacheKey != null) {
            stmt.bindString(3, cacheKey);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
        // Primitive longs are always bound, so these columns never receive NULL.
        stmt.bindLong(5, entity.getEffective());
        stmt.bindLong(6, entity.getIntervalCacheTime());
        stmt.bindLong(7, entity.getStartTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DetailCacheItem entity) {
        // This is the same binding as the DatabaseStatement overload, for a raw Android statement,
        // and both must keep the same index order.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String dataId = entity.getDataId();
        if (dataId != null) {
            stmt.bindString(2, dataId);
        }

        String cacheKey = entity.getCacheKey();
        if (cacheKey != null) {
            stmt.bindString(3, cacheKey);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
        stmt.bindLong(5, entity.getEffective());
        stmt.bindLong(6, entity.getIntervalCacheTime());
        stmt.bindLong(7, entity.getStartTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, and the key sits at
        // offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DetailCacheItem readEntity(Cursor cursor, int offset) {
        // Builds a new entity in constructor order. For offset 0, columns 0 to 3 become key,
        // dataId, cacheKey and value, with SQL NULL read as null, and columns 4 to 6 become the
        // three longs.
        DetailCacheItem entity = new DetailCacheItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dataId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cacheKey
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // value
            cursor.getLong(offset + 4), // effective
            cursor.getLong(offset + 5), // intervalCacheTime
            cursor.getLong(offset + 6) // startTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DetailCacheItem entity, int offset) {
        // Fills an existing entity in place, using the same column mapping as the
        // constructor-based readEntity.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDataId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCacheKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEffective(cursor.getLong(offset + 4));
        entity.setIntervalCacheTime(cursor.getLong(offset + 5));
        entity.setStartTime(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DetailCacheItem entity, long rowId) {
        // The key is the string column, not the SQLite row id, so rowId is ignored and the
        // entity's own key is returned unchanged.
        return entity.getKey();
    }
    
    @Override
    public String getKey(DetailCacheItem entity) {
        // Unlike hasKey, this accepts a null entity and returns null for it.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DetailCacheItem entity) {
        return entity.getKey() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true marks this entity as updatable to the greenDAO base class.
        return true;
    }
    
}
