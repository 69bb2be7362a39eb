/*
 * Maps LogicDataItem objects to rows of rx_logic_data_cache_list for greenDAO, with a string
 * primary key, nullable value and userId text columns, and two required integer columns holding a
 * flag and a type number. The schema methods create or drop the table, the bindValues overloads
 * write an entity into a statement, and readKey and readEntity rebuild entities from a cursor row.
 * The Properties ordinals, column order, bind indices and cursor offsets must all stay aligned.
 */
package com.cloud.cache.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cloud.cache.LogicDataItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "rx_logic_data_cache_list".
*/
public class LogicDataItemDao extends AbstractDao<LogicDataItem, String> {

    public static final String TABLENAME = "rx_logic_data_cache_list";

    /**
     * Properties of entity LogicDataItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Key = new Property(0, String.class, "key", true, "key");
        public final static Property Value = new Property(1, String.class, "value", false, "value");
        public final static Property UserId = new Property(2, String.class, "userId", false, "userId");
        /**
         * The boolean property is stored in an INTEGER column, since SQLite has no boolean type.
         */
        public final static Property IsEncryption = new Property(3, boolean.class, "isEncryption", false, "isEncryption");
        public final static Property EncryptionType = new Property(4, int.class, "encryptionType", false, "encryptionType");
    }


    public LogicDataItemDao(DaoConfig config) {
        super(config);
    }
    
    public LogicDataItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is left as it is instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"rx_logic_data_cache_list\" (" + //
                "\"key\" TEXT PRIMARY KEY NOT NULL ," + // 0: key
                "\"value\" TEXT," + // 1: value
                "\"userId\" TEXT," + // 2: userId
                "\"isEncryption\" INTEGER NOT NULL," + // 3: isEncryption
                "\"encryptionType\" INTEGER NOT NULL);"); // 4: encryptionType
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"rx_logic_data_cache_list\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LogicDataItem entity) {
        // Clearing first makes a null string field bind as SQL NULL, instead of keeping what a
        // reused statement held for the previous entity.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        // The flag is written as 1 or 0, and encryptionType is widened from int to long for
        // binding.
        stmt.bindLong(4, entity.getIsEncryption() ? 1L : 0L);
        stmt.bindLong(5, entity.getEncryptionType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LogicDataItem entity) {
        // This mirrors the DatabaseStatement overload for a raw Android statement, and the indices
        // must stay identical.
        stmt.clearBindings();

        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
        stmt.bindLong(4, entity.getIsEncryption() ? 1L : 0L);
        stmt.bindLong(5, entity.getEncryptionType());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is at offset + 0, where offset is the first column of this entity in the cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public LogicDataItem readEntity(Cursor cursor, int offset) {
        // Any non-zero stored flag reads back as true, so a stored 2 would also give true. Column
        // 4 is read as an int because encryptionType is an int property.
        LogicDataItem entity = new LogicDataItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // key
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.getShort(offset + 3) != 0, // isEncryption
            cursor.getInt(offset + 4) // encryptionType
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, LogicDataItem entity, int offset) {
        // Refills an existing entity with the same column mapping as the constructor-based
        // readEntity.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsEncryption(cursor.getShort(offset + 3) != 0);
        entity.setEncryptionType(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final String updateKeyAfterInsert(LogicDataItem entity, long rowId) {
        // The primary key is the string column, so the SQLite rowId is ignored and the entity
        // keeps its own key.
        return entity.getKey();
    }
    
    @Override
    public String getKey(LogicDataItem entity) {
        // Unlike hasKey, a null entity is accepted here and yields null.
        if(entity != null) {
            return entity.getKey();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LogicDataItem entity) {
        // Calls getKey directly, so the entity must not be null.
        return entity.getKey() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // true marks this entity as updatable to the greenDAO base class.
        return true;
    }
    
}
