/*
 * Stores DraftCacheInfo drafts in an eighteen-column SQLite table through greenDAO's AbstractDao,
 * under a Long id that SQLite assigns. Writes go through the bindValues pair, which binds each
 * property at its ordinal plus one. Reads go through readEntity, which takes each column from its
 * ordinal plus a cursor offset. After an insert the base class calls updateKeyAfterInsert to copy
 * the new row id into the entity, and only then do getKey and hasKey report a key.
 */
package com.zenneto.caches.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenneto.caches.entities.DraftCacheInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ch_draft_cache_list".
 */
public class DraftCacheInfoDao extends AbstractDao<DraftCacheInfo, Long> {

    /**
     * DaoConfig takes the table name from this field for its generated statements; the literal in
     * createTable and dropTable has to stay equal to it.
     */
    public static final String TABLENAME = "ch_draft_cache_list";

    /**
     * Columns in table order; the ordinal is the cursor offset and ordinal + 1 the bind index.
     */
    public static class Properties {
        /**
         * Id is the only key property and maps to the column _id, so queries on the key should go
         * through Properties.Id rather than a column literal "id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "userId");
        public final static Property UserName = new Property(2, String.class, "userName", false, "userName");
        public final static Property DraftType = new Property(3, int.class, "draftType", false, "draftType");
        public final static Property DataType = new Property(4, int.class, "dataType", false, "dataType");
        public final static Property Title = new Property(5, String.class, "title", false, "title");
        public final static Property ContentTitle = new Property(6, String.class, "contentTitle", false, "contentTitle");
        public final static Property Data = new Property(7, String.class, "data", false, "data");
        public final static Property Value = new Property(8, String.class, "value", false, "value");
        public final static Property HasImage = new Property(9, boolean.class, "hasImage", false, "hasImage");
        public final static Property MixFlag = new Property(10, int.class, "mixFlag", false, "mixFlag");
        public final static Property Time = new Property(11, long.class, "time", false, "time");
        public final static Property ForumCode = new Property(12, String.class, "forumCode", false, "forumCode");
        public final static Property ForumName = new Property(13, String.class, "forumName", false, "forumName");
        public final static Property EidtType = new Property(14, int.class, "eidtType", false, "eidtType");
        public final static Property Point = new Property(15, String.class, "point", false, "point");
        public final static Property Address = new Property(16, String.class, "address", false, "address");
        public final static Property Tags = new Property(17, String.class, "tags", false, "tags");
    }

    public DraftCacheInfoDao(DaoConfig config) {
        super(config);
    }

    public DraftCacheInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a repeat call
        // on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id as INTEGER PRIMARY KEY AUTOINCREMENT is SQLite's row id alias, so a row inserted
        // with _id left NULL gets a new id larger than any used before in this table. The trailing
        // numbers are the property ordinals.
        db.execSQL("CREATE TABLE " + constraint + "\"ch_draft_cache_list\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0
                "\"userId\" INTEGER NOT NULL," + // 1
                "\"userName\" TEXT," + // 2
                "\"draftType\" INTEGER NOT NULL," + // 3
                "\"dataType\" INTEGER NOT NULL," + // 4
                "\"title\" TEXT," + // 5
                "\"contentTitle\" TEXT," + // 6
                "\"data\" TEXT," + // 7
                "\"value\" TEXT," + // 8
                "\"hasImage\" INTEGER NOT NULL," + // 9
                "\"mixFlag\" INTEGER NOT NULL," + // 10
                "\"time\" INTEGER NOT NULL," + // 11
                "\"forumCode\" TEXT," + // 12
                "\"forumName\" TEXT," + // 13
                "\"eidtType\" INTEGER NOT NULL," + // 14
                "\"point\" TEXT," + // 15
                "\"address\" TEXT," + // 16
                "\"tags\" TEXT);"); // 17
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ch_draft_cache_list\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DraftCacheInfo entity) {
        // Cleared first because the base class reuses compiled statements; without it a null
        // title, for example, would keep the previous draft's title instead of becoming NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 unbound, which lets SQLite choose the id; a set id is written as
        // given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound on every call, so their NOT NULL columns always get a value.
        stmt.bindLong(2, entity.getUserId());
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        stmt.bindLong(4, entity.getDraftType());
        stmt.bindLong(5, entity.getDataType());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        String contentTitle = entity.getContentTitle();
        if (contentTitle != null) {
            stmt.bindString(7, contentTitle);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(8, data);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(9, value);
        }
        // The boolean is stored as 1 or 0 in an INTEGER column; readEntity turns it back with
        // getShort != 0.
        stmt.bindLong(10, entity.getHasImage() ? 1L : 0L);
        stmt.bindLong(11, entity.getMixFlag());
        stmt.bindLong(12, entity.getTime());
        String forumCode = entity.getForumCode();
        if (forumCode != null) {
            stmt.bindString(13, forumCode);
        }
        String forumName = entity.getForumName();
        if (forumName != null) {
            stmt.bindString(14, forumName);
        }
        stmt.bindLong(15, entity.getEidtType());
        String point = entity.getPoint();
        if (point != null) {
            stmt.bindString(16, point);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(17, address);
        }
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(18, tags);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload, used by the base class when the database is
     * Android's own SQLiteDatabase; any change to one binding must also be made in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DraftCacheInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
        stmt.bindLong(4, entity.getDraftType());
        stmt.bindLong(5, entity.getDataType());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
        String contentTitle = entity.getContentTitle();
        if (contentTitle != null) {
            stmt.bindString(7, contentTitle);
        }
        String data = entity.getData();
        if (data != null) {
            stmt.bindString(8, data);
        }
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(9, value);
        }
        stmt.bindLong(10, entity.getHasImage() ? 1L : 0L);
        stmt.bindLong(11, entity.getMixFlag());
        stmt.bindLong(12, entity.getTime());
        String forumCode = entity.getForumCode();
        if (forumCode != null) {
            stmt.bindString(13, forumCode);
        }
        String forumName = entity.getForumName();
        if (forumName != null) {
            stmt.bindString(14, forumName);
        }
        stmt.bindLong(15, entity.getEidtType());
        String point = entity.getPoint();
        if (point != null) {
            stmt.bindString(16, point);
        }
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(17, address);
        }
        String tags = entity.getTags();
        if (tags != null) {
            stmt.bindString(18, tags);
        }
    }

    /**
     * Checks isNull so a NULL key column comes back as a Java null rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public DraftCacheInfo readEntity(Cursor cursor, int offset) {
        DraftCacheInfo entity = new DraftCacheInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is where this entity's columns start in the cursor; with offset 4, userId is read
     * from column 5 and tags from column 21.
     */
    @Override
    public void readEntity(Cursor cursor, DraftCacheInfo entity, int offset) {
        // The key is read without an isNull check because, as the row id alias, it holds a value
        // in every stored row.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDraftType(cursor.getInt(offset + 3));
        entity.setDataType(cursor.getInt(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContentTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setData(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setValue(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Any nonzero value reads as true, so the 1 written by bindValues comes back as true and 0
        // as false.
        entity.setHasImage(cursor.getShort(offset + 9) != 0);
        entity.setMixFlag(cursor.getInt(offset + 10));
        entity.setTime(cursor.getLong(offset + 11));
        entity.setForumCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setForumName(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEidtType(cursor.getInt(offset + 14));
        entity.setPoint(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAddress(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setTags(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    /**
     * Writes SQLite's row id into the entity so that later updates and deletes by key find the
     * row; for example, the first insert into a new table gets rowId 1 and the entity's id becomes
     * 1.
     */
    @Override
    protected final Long updateKeyAfterInsert(DraftCacheInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Null-safe on the entity itself, whereas hasKey below needs a non-null entity; a draft not
     * yet inserted has a null id and so no key.
     */
    @Override
    public Long getKey(DraftCacheInfo entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DraftCacheInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
