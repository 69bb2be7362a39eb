/*
 * Maps BrowseRecordInfo entities to rows of a three-column SQLite table through greenDAO's
 * AbstractDao, keyed by a text id the caller supplies. The base class writes entities through the
 * bindValues pair and rebuilds them through readEntity and readKey. It asks getKey, hasKey and
 * updateKeyAfterInsert about identity. The Properties ordinals fix the bind index and cursor
 * offset that all of these use, and createTable and dropTable manage the table itself.
 */
package com.zenneto.caches.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenneto.caches.entities.BrowseRecordInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ch_browse_record_cache_list".
 */
public class BrowseRecordInfoDao extends AbstractDao<BrowseRecordInfo, String> {

    /**
     * greenDAO's DaoConfig reads this field to name the table in its statements; createTable and
     * dropTable repeat the name as a literal, so a rename must change all three.
     */
    public static final String TABLENAME = "ch_browse_record_cache_list";

    /**
     * Columns in table order; the ordinal is the cursor offset and ordinal + 1 the bind index.
     */
    public static class Properties {
        public final static Property RecordId = new Property(0, String.class, "recordId", true, "recordId");
        public final static Property Content = new Property(1, String.class, "content", false, "content");
        public final static Property Time = new Property(2, long.class, "time", false, "time");
    }

    public BrowseRecordInfoDao(DaoConfig config) {
        super(config);
    }

    public BrowseRecordInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so running it on a database
        // that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ch_browse_record_cache_list\" (" + //
                "\"recordId\" TEXT PRIMARY KEY NOT NULL," + // 0
                "\"content\" TEXT," + // 1
                "\"time\" INTEGER NOT NULL);"); // 2
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ch_browse_record_cache_list\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BrowseRecordInfo entity) {
        // The base class reuses compiled statements, so old bindings are cleared first; a null
        // field is then left unbound and stored as NULL. A null recordId therefore meets the NOT
        // NULL key column and the insert fails, so the key must be set before saving.
        stmt.clearBindings();
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(1, recordId);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        stmt.bindLong(3, entity.getTime());
    }

    /**
     * Same bindings as the DatabaseStatement overload, used by the base class when the database is
     * Android's own SQLiteDatabase; a change to one must be made in both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BrowseRecordInfo entity) {
        stmt.clearBindings();
        String recordId = entity.getRecordId();
        if (recordId != null) {
            stmt.bindString(1, recordId);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
        stmt.bindLong(3, entity.getTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public BrowseRecordInfo readEntity(Cursor cursor, int offset) {
        BrowseRecordInfo entity = new BrowseRecordInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BrowseRecordInfo entity, int offset) {
        entity.setRecordId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.getLong(offset + 2));
    }

    /**
     * The text key is not SQLite's row id, so rowId is ignored and the key the entity already
     * holds is returned.
     */
    @Override
    protected final String updateKeyAfterInsert(BrowseRecordInfo entity, long rowId) {
        return entity.getRecordId();
    }

    @Override
    public String getKey(BrowseRecordInfo entity) {
        return entity != null ? entity.getRecordId() : null;
    }

    @Override
    public boolean hasKey(BrowseRecordInfo entity) {
        return entity.getRecordId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
