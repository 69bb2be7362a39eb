/*
 * Maps OldDraftDetailInfo objects to and from rows of the two-column SQLite table "info" for
 * greenDAO's AbstractDao, which owns the statements and cursors and calls back into this class.
 * Writes go through bindValues, which fills a prepared statement in column order. Reads go through
 * readKey and readEntity at a cursor offset. After an insert, updateKeyAfterInsert copies the row
 * id SQLite assigned back into the entity. createTable must have run on the database before any
 * read or write.
 */
package com.zenneto.caches.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenneto.caches.entities.OldDraftDetailInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "info".
 */
public class OldDraftDetailInfoDao extends AbstractDao<OldDraftDetailInfo, Long> {

    public static final String TABLENAME = "info";

    /**
     * Columns in table order; the ordinal is the cursor offset and ordinal + 1 the bind index.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "content");
    }

    public OldDraftDetailInfoDao(DaoConfig config) {
        super(config);
    }

    public OldDraftDetailInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0
                "\"content\" TEXT);"); // 1
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"info\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OldDraftDetailInfo entity) {
        // SQLite bind indexes start at 1, and clearing sets every parameter to NULL. A null id or
        // content is skipped below, so without this a reused statement would keep the previous
        // entity's value at that index.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves NULL bound to an INTEGER PRIMARY KEY column, and SQLite then picks the
        // row id itself.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    /**
     * Platform-statement twin of the method above; the two must bind the same indexes in the same
     * way.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OldDraftDetailInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OldDraftDetailInfo readEntity(Cursor cursor, int offset) {
        OldDraftDetailInfo entity = new OldDraftDetailInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OldDraftDetailInfo entity, int offset) {
        // _id is an INTEGER PRIMARY KEY, so a stored row always holds a value here, and no null
        // check is made as in readKey.
        entity.setId(cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(OldDraftDetailInfo entity, long rowId) {
        // Example: inserting an entity whose id is null yields a new row id, say 8, which is
        // stored on the entity so a later update or delete targets row 8.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OldDraftDetailInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(OldDraftDetailInfo entity) {
        // greenDAO's save uses this to choose update when true and insert when false; a null
        // entity throws here, unlike getKey.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
