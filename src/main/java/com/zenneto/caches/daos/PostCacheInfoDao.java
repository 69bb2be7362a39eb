/*
 * Maps PostCacheInfo objects to and from rows of the SQLite table "ch_posts_cache_list", whose
 * primary key is a text column and not a generated row id. greenDAO's AbstractDao calls bindValues
 * to write an entity into a prepared statement and readKey or readEntity to read one from a cursor
 * at a given offset. Because the key is text, the caller must set it before inserting, and
 * updateKeyAfterInsert keeps it unchanged. The Properties ordinals, the createTable column order,
 * the bind indexes (ordinal + 1) and the cursor offsets must stay in step.
 */
package com.zenneto.caches.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenneto.caches.entities.PostCacheInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ch_posts_cache_list".
 */
public class PostCacheInfoDao extends AbstractDao<PostCacheInfo, String> {

    public static final String TABLENAME = "ch_posts_cache_list";

    /**
     * Columns in table order; the ordinal is the cursor offset and ordinal + 1 the bind index.
     */
    public static class Properties {
        /**
         * Unlike the other columns here, the key is both the identity used by greenDAO and a
         * stored value that the caller supplies.
         */
        public final static Property Key = new Property(0, String.class, "key", true, "key");
        public final static Property InfoId = new Property(1, String.class, "infoId", false, "infoId");
        public final static Property SiteId = new Property(2, int.class, "siteId", false, "siteId");
        public final static Property ForumCode = new Property(3, String.class, "forumCode", false, "forumCode");
        public final static Property CommunityId = new Property(4, long.class, "communityId", false, "communityId");
        public final static Property Content = new Property(5, String.class, "content", false, "content");
        public final static Property CacheTime = new Property(6, long.class, "cacheTime", false, "cacheTime");
    }

    public PostCacheInfoDao(DaoConfig config) {
        super(config);
    }

    public PostCacheInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when requested, so the call can be repeated on a database
        // that already has the table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // "key" is TEXT PRIMARY KEY NOT NULL, so it is not an alias of the SQLite row id and
        // SQLite never fills it in; a row with a NULL key or a key already in the table is
        // rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"ch_posts_cache_list\" (" + //
                "\"key\" TEXT PRIMARY KEY NOT NULL," + // 0
                "\"infoId\" TEXT," + // 1
                "\"siteId\" INTEGER NOT NULL," + // 2
                "\"forumCode\" TEXT," + // 3
                "\"communityId\" INTEGER NOT NULL," + // 4
                "\"content\" TEXT," + // 5
                "\"cacheTime\" INTEGER NOT NULL);"); // 6
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ch_posts_cache_list\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PostCacheInfo entity) {
        // Every parameter is reset to NULL before binding, so a skipped null field cannot carry
        // over the previous entity's value when the statement is reused.
        stmt.clearBindings();
        String key = entity.getKey();
        // A null key is skipped and stays NULL, which the NOT NULL constraint then rejects, so the
        // insert fails instead of storing a row without a key.
        if (key != null) {
            stmt.bindString(1, key);
        }
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(2, infoId);
        }
        // siteId, communityId and cacheTime are primitives and are always bound; for example
        // siteId, ordinal 2, goes to index 3.
        stmt.bindLong(3, entity.getSiteId());
        String forumCode = entity.getForumCode();
        if (forumCode != null) {
            stmt.bindString(4, forumCode);
        }
        stmt.bindLong(5, entity.getCommunityId());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getCacheTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PostCacheInfo entity) {
        // Mirror of the DatabaseStatement version for a platform SQLiteStatement; both must bind
        // the same fields at the same indexes.
        stmt.clearBindings();
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(1, key);
        }
        String infoId = entity.getInfoId();
        if (infoId != null) {
            stmt.bindString(2, infoId);
        }
        stmt.bindLong(3, entity.getSiteId());
        String forumCode = entity.getForumCode();
        if (forumCode != null) {
            stmt.bindString(4, forumCode);
        }
        stmt.bindLong(5, entity.getCommunityId());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        stmt.bindLong(7, entity.getCacheTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Unlike the row-id DAOs, the key is a string read with its own null check, so a NULL in
        // column offset + 0 gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public PostCacheInfo readEntity(Cursor cursor, int offset) {
        PostCacheInfo entity = new PostCacheInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PostCacheInfo entity, int offset) {
        // Each value is read at offset + ordinal; with offset 0, forumCode comes from column 3 and
        // cacheTime from column 6. Only the TEXT columns are checked for NULL.
        entity.setKey(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setInfoId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSiteId(cursor.getInt(offset + 2));
        entity.setForumCode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCommunityId(cursor.getLong(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCacheTime(cursor.getLong(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(PostCacheInfo entity, long rowId) {
        // rowId is ignored because the key is the text column and not the row id; the entity keeps
        // the key it was inserted with.
        return entity.getKey();
    }

    @Override
    public String getKey(PostCacheInfo entity) {
        // Returns null for a null entity or one whose key was never set.
        return entity != null ? entity.getKey() : null;
    }

    @Override
    public boolean hasKey(PostCacheInfo entity) {
        // Takes the entity as non-null; a null entity throws here.
        return entity.getKey() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
