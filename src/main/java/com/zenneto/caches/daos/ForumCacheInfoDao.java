/*
 * Keeps ForumCacheInfo entries, a forums text per site id, in a two-column SQLite table through
 * greenDAO's AbstractDao. The entity holds its key as an Integer while the DAO's key type is Long,
 * so each key path converts. bindValues widens the key to a long, and readEntity reads it with
 * getInt. updateKeyAfterInsert narrows the row id to an int, and getKey boxes the key as a Long.
 */
package com.zenneto.caches.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenneto.caches.entities.ForumCacheInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ch_forum_cache_list".
 */
public class ForumCacheInfoDao extends AbstractDao<ForumCacheInfo, Long> {

    public static final String TABLENAME = "ch_forum_cache_list";

    /**
     * Columns in table order; the ordinal is the cursor offset and ordinal + 1 the bind index.
     */
    public static class Properties {
        /**
         * SiteId is declared with Long.class here while the entity field is an Integer; the
         * conversions in the methods below carry values between the two.
         */
        public final static Property SiteId = new Property(0, Long.class, "siteId", true, "siteId");
        public final static Property Forums = new Property(1, String.class, "forums", false, "forums");
    }

    public ForumCacheInfoDao(DaoConfig config) {
        super(config);
    }

    public ForumCacheInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ch_forum_cache_list\" (" + //
                "\"siteId\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0
                "\"forums\" TEXT);"); // 1
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ch_forum_cache_list\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ForumCacheInfo entity) {
        stmt.clearBindings();
        // A null siteId leaves the key unbound, so SQLite assigns one as the row id alias; a set
        // siteId, say 3, is widened and bound as the long 3.
        Integer siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindLong(1, siteId);
        }
        String forums = entity.getForums();
        if (forums != null) {
            stmt.bindString(2, forums);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload for Android's own SQLiteDatabase; both must
     * change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ForumCacheInfo entity) {
        stmt.clearBindings();
        Integer siteId = entity.getSiteId();
        if (siteId != null) {
            stmt.bindLong(1, siteId);
        }
        String forums = entity.getForums();
        if (forums != null) {
            stmt.bindString(2, forums);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ForumCacheInfo readEntity(Cursor cursor, int offset) {
        ForumCacheInfo entity = new ForumCacheInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ForumCacheInfo entity, int offset) {
        // Read with getInt and no isNull check, since the row id alias column holds a value in
        // every stored row.
        entity.setSiteId(cursor.getInt(offset + 0));
        entity.setForums(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * The new row id is cast to int to fit the Integer field and returned unchanged as the Long
     * key; row id 12 gives siteId 12.
     */
    @Override
    protected final Long updateKeyAfterInsert(ForumCacheInfo entity, long rowId) {
        entity.setSiteId((int) rowId);
        return rowId;
    }

    /**
     * siteId is checked for null before Long.valueOf, because unboxing a null Integer would throw
     * a NullPointerException.
     */
    @Override
    public Long getKey(ForumCacheInfo entity) {
        return entity != null && entity.getSiteId() != null ? Long.valueOf(entity.getSiteId()) : null;
    }

    @Override
    public boolean hasKey(ForumCacheInfo entity) {
        return entity.getSiteId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
