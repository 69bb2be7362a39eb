/*
 * Maps OldDraftInfo objects to and from rows of the nine-column SQLite table "draft" for
 * greenDAO's AbstractDao, which prepares the statements and cursors and calls back here.
 * bindValues writes an entity into a statement by bind index, readEntity fills one from a cursor
 * by column offset, and updateKeyAfterInsert stores the generated row id on the entity. The
 * Properties ordinals, the column order in createTable, the bind indexes and the cursor offsets
 * all have to line up; adding or moving a column means changing every one of them together. The
 * table must exist, through createTable, before the DAO is used.
 */
package com.zenneto.caches.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenneto.caches.entities.OldDraftInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "draft".
 */
public class OldDraftInfoDao extends AbstractDao<OldDraftInfo, Long> {

    public static final String TABLENAME = "draft";

    /**
     * Columns in table order; the ordinal is the cursor offset and ordinal + 1 the bind index.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive Java types here match the NOT NULL columns, while Long and String properties
         * map to columns that may hold NULL.
         */
        public final static Property ItemId = new Property(1, int.class, "itemId", false, "item_id");
        public final static Property UserId = new Property(2, long.class, "userId", false, "user_id");
        public final static Property Title = new Property(3, String.class, "title", false, "title");
        public final static Property Content = new Property(4, String.class, "content", false, "content");
        public final static Property Time = new Property(5, long.class, "time", false, "time");
        public final static Property ImageFlag = new Property(6, int.class, "imageFlag", false, "image_flag");
        public final static Property InfoType = new Property(7, int.class, "infoType", false, "info_type");
        public final static Property DraftType = new Property(8, int.class, "draftType", false, "draft_type");
    }

    public OldDraftInfoDao(DaoConfig config) {
        super(config);
    }

    public OldDraftInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Adds IF NOT EXISTS only when asked, so a second call on the same database is harmless
        // instead of an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Seven columns are NOT NULL, and each is fed from a primitive field that bindValues
        // always binds, so an insert never hits a NULL in them.
        db.execSQL("CREATE TABLE " + constraint + "\"draft\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0
                "\"item_id\" INTEGER NOT NULL," + // 1
                "\"user_id\" INTEGER NOT NULL," + // 2
                "\"title\" TEXT," + // 3
                "\"content\" TEXT," + // 4
                "\"time\" INTEGER NOT NULL," + // 5
                "\"image_flag\" INTEGER NOT NULL," + // 6
                "\"info_type\" INTEGER NOT NULL," + // 7
                "\"draft_type\" INTEGER NOT NULL);"); // 8
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"draft\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OldDraftInfo entity) {
        // Clearing first resets every parameter to NULL, so a null title, content or id that is
        // skipped below is written as NULL and not as a value left over from the previous entity
        // bound to this statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each bind index is the property ordinal plus 1; for example title has ordinal 3 and
        // binds at index 4, draftType has ordinal 8 and binds at index 9.
        stmt.bindLong(2, entity.getItemId());
        stmt.bindLong(3, entity.getUserId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getTime());
        stmt.bindLong(7, entity.getImageFlag());
        stmt.bindLong(8, entity.getInfoType());
        stmt.bindLong(9, entity.getDraftType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, OldDraftInfo entity) {
        // Same bindings as the DatabaseStatement version above, for a platform SQLiteStatement; a
        // change to one must be copied to the other.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getItemId());
        stmt.bindLong(3, entity.getUserId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getTime());
        stmt.bindLong(7, entity.getImageFlag());
        stmt.bindLong(8, entity.getInfoType());
        stmt.bindLong(9, entity.getDraftType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, which is 0 for a plain
        // query on "draft" but larger when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OldDraftInfo readEntity(Cursor cursor, int offset) {
        OldDraftInfo entity = new OldDraftInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OldDraftInfo entity, int offset) {
        // Column i of the entity is read at offset + i; with offset 0, title comes from column 3
        // and draftType from column 8. Only title and content are checked for NULL, since the
        // other columns are NOT NULL or the rowid.
        entity.setId(cursor.getLong(offset + 0));
        entity.setItemId(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getLong(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.getLong(offset + 5));
        entity.setImageFlag(cursor.getInt(offset + 6));
        entity.setInfoType(cursor.getInt(offset + 7));
        entity.setDraftType(cursor.getInt(offset + 8));
    }

    @Override
    protected final Long updateKeyAfterInsert(OldDraftInfo entity, long rowId) {
        // The id column is an AUTOINCREMENT row id, so the row id SQLite returns is the key
        // itself, and it replaces whatever the entity held.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OldDraftInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(OldDraftInfo entity) {
        // False for an entity not yet inserted with a null id; a null entity throws here, while
        // getKey returns null for it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
