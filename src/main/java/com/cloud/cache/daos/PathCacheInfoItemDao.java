/*
 * Maps PathCacheInfoItem objects to and from the SQLite table rx_path_cache_data_item through
 * greenDAO, using the url string as the primary key. createTable builds four text columns and a
 * unique index on url. The column order is shared by the Properties ordinals, the 1-based bind
 * positions in bindValues and the offset+0..3 cursor reads, so all of them must change together.
 * Writes go through bindValues and reads go through readKey and readEntity. The key methods take
 * identity from url rather than from the SQLite row id.
 */
package com.cloud.cache.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cloud.cache.PathCacheInfoItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "rx_path_cache_data_item".
*/
public class PathCacheInfoItemDao extends AbstractDao<PathCacheInfoItem, String> {

    /**
     * The same table name is also written out in the createTable and dropTable SQL, so renaming
     * the table means editing all three places.
     */
    public static final String TABLENAME = "rx_path_cache_data_item";

    /**
     * Properties of entity PathCacheInfoItem.<br/>
         * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set makes url the key column; each ordinal must
         * equal that column's position in createTable.
         */
        public final static Property Url = new Property(0, String.class, "url", true, "url");
        public final static Property Path = new Property(1, String.class, "path", false, "path");
        public final static Property TargetPath = new Property(2, String.class, "targetPath", false, "targetPath");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
    }


    public PathCacheInfoItemDao(DaoConfig config) {
        super(config);
    }
    
    public PathCacheInfoItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both the table statement and the index statement get IF NOT
        // EXISTS, so repeated calls do not fail once they exist.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"rx_path_cache_data_item\" (" + //
                "\"url\" TEXT PRIMARY KEY NOT NULL ," + // 0: url
                "\"path\" TEXT," + // 1: path
                "\"targetPath\" TEXT," + // 2: targetPath
                "\"name\" TEXT);"); // 3: name
        // url is already the primary key; this adds an explicitly named unique ascending index on
        // the same column.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_rx_path_cache_data_item_url ON \"rx_path_cache_data_item\"" +
                " (\"url\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"rx_path_cache_data_item\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PathCacheInfoItem entity) {
        // Clearing first matters because null fields are skipped below: without it, a reused
        // statement would keep the previous entity's value at that position instead of binding
        // NULL.
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String targetPath = entity.getTargetPath();
        if (targetPath != null) {
            stmt.bindString(3, targetPath);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for the raw Android statement; the two
     * must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PathCacheInfoItem entity) {
        stmt.clearBindings();
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(1, url);
        }
 
        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }
 
        String targetPath = entity.getTargetPath();
        if (targetPath != null) {
            stmt.bindString(3, targetPath);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
    }

    /**
     * The key is the first of this entity's columns, found at offset in the cursor; a NULL url
     * yields a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PathCacheInfoItem readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull before getString, so SQL NULL becomes Java null; the
        // constructor arguments follow column order 0 to 3.
        PathCacheInfoItem entity = new PathCacheInfoItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // url
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // targetPath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // name
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PathCacheInfoItem entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor-based readEntity.
        entity.setUrl(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTargetPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(PathCacheInfoItem entity, long rowId) {
        // The SQLite row id is ignored because the key is the text url already set on the entity,
        // not a generated number.
        return entity.getUrl();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(PathCacheInfoItem entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getUrl();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PathCacheInfoItem entity) {
        // An entity whose url is null counts as having no key.
        return entity.getUrl() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on these entities, matched by url.
        return true;
    }
    
}
