/*
 * Saves NavBarTabCacheInfo navigation tabs, seventeen fields under a caller-chosen text key, in
 * one SQLite table through greenDAO's AbstractDao. The base class binds entities to statements
 * with the bindValues pair and loads them with readEntity at a cursor offset. It uses readKey,
 * getKey and hasKey to tell their identity. Because the key is text and not the row id, SQLite
 * never makes one, so the entity must carry it before it is saved and updateKeyAfterInsert only
 * hands it back.
 */
package com.zenneto.caches.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenneto.caches.entities.NavBarTabCacheInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ch_navbar_tab_cache_list".
 */
public class NavBarTabCacheInfoDao extends AbstractDao<NavBarTabCacheInfo, String> {

    /**
     * DaoConfig takes the table name for its statements from this field; createTable and dropTable
     * repeat it as a literal, so all three must agree.
     */
    public static final String TABLENAME = "ch_navbar_tab_cache_list";

    /**
     * Columns in table order; the ordinal is the cursor offset and ordinal + 1 the bind index.
     */
    public static class Properties {
        /**
         * Four boolean properties, DefaultFlag, RemoveFlag, IsModified and ShowHotLabel, live in
         * INTEGER columns as 1 or 0; Strings map to TEXT and the other numbers to INTEGER.
         */
        public final static Property PrimaryKeyId = new Property(0, String.class, "primaryKeyId", true, "primaryKeyId");
        public final static Property SiteId = new Property(1, int.class, "siteId", false, "siteId");
        public final static Property NavBarTabId = new Property(2, long.class, "navBarTabId", false, "navBarTabId");
        public final static Property NavBarTabName = new Property(3, String.class, "navBarTabName", false, "navBarTabName");
        public final static Property ForumName = new Property(4, String.class, "forumName", false, "forumName");
        public final static Property PageLinkUrl = new Property(5, String.class, "pageLinkUrl", false, "pageLinkUrl");
        public final static Property SortNumber = new Property(6, int.class, "sortNumber", false, "sortNumber");
        public final static Property ModifiedSortNumber = new Property(7, int.class, "modifiedSortNumber", false, "modifiedSortNumber");
        public final static Property DefaultFlag = new Property(8, boolean.class, "defaultFlag", false, "defaultFlag");
        public final static Property RemoveFlag = new Property(9, boolean.class, "removeFlag", false, "removeFlag");
        public final static Property IsModified = new Property(10, boolean.class, "isModified", false, "isModified");
        public final static Property ModifiedTime = new Property(11, long.class, "modifiedTime", false, "modifiedTime");
        public final static Property ShowHotLabel = new Property(12, boolean.class, "showHotLabel", false, "showHotLabel");
        public final static Property HotLabelStatus = new Property(13, int.class, "hotLabelStatus", false, "hotLabelStatus");
        public final static Property HotLabelImgUrl = new Property(14, String.class, "hotLabelImgUrl", false, "hotLabelImgUrl");
        public final static Property HotLabelFadeRule = new Property(15, int.class, "hotLabelFadeRule", false, "hotLabelFadeRule");
        public final static Property HotLabelClickTime = new Property(16, long.class, "hotLabelClickTime", false, "hotLabelClickTime");
    }

    public NavBarTabCacheInfoDao(DaoConfig config) {
        super(config);
    }

    public NavBarTabCacheInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so calling it
        // again on an existing table is harmless.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // primaryKeyId is a TEXT PRIMARY KEY with NOT NULL, so it is not SQLite's row id and a row
        // without it cannot be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"ch_navbar_tab_cache_list\" (" + //
                "\"primaryKeyId\" TEXT PRIMARY KEY NOT NULL," + // 0
                "\"siteId\" INTEGER NOT NULL," + // 1
                "\"navBarTabId\" INTEGER NOT NULL," + // 2
                "\"navBarTabName\" TEXT," + // 3
                "\"forumName\" TEXT," + // 4
                "\"pageLinkUrl\" TEXT," + // 5
                "\"sortNumber\" INTEGER NOT NULL," + // 6
                "\"modifiedSortNumber\" INTEGER NOT NULL," + // 7
                "\"defaultFlag\" INTEGER NOT NULL," + // 8
                "\"removeFlag\" INTEGER NOT NULL," + // 9
                "\"isModified\" INTEGER NOT NULL," + // 10
                "\"modifiedTime\" INTEGER NOT NULL," + // 11
                "\"showHotLabel\" INTEGER NOT NULL," + // 12
                "\"hotLabelStatus\" INTEGER NOT NULL," + // 13
                "\"hotLabelImgUrl\" TEXT," + // 14
                "\"hotLabelFadeRule\" INTEGER NOT NULL," + // 15
                "\"hotLabelClickTime\" INTEGER NOT NULL);"); // 16
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ch_navbar_tab_cache_list\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NavBarTabCacheInfo entity) {
        // Bindings are cleared because the base class reuses statements; otherwise a null
        // pageLinkUrl, for example, would keep the previous tab's value instead of becoming NULL.
        stmt.clearBindings();
        String primaryKeyId = entity.getPrimaryKeyId();
        // When primaryKeyId is null slot 1 stays unbound, and the NOT NULL key makes SQLite reject
        // the insert.
        if (primaryKeyId != null) {
            stmt.bindString(1, primaryKeyId);
        }
        // Every int, long and boolean field is bound on each call, so their NOT NULL columns are
        // always filled.
        stmt.bindLong(2, entity.getSiteId());
        stmt.bindLong(3, entity.getNavBarTabId());
        String navBarTabName = entity.getNavBarTabName();
        if (navBarTabName != null) {
            stmt.bindString(4, navBarTabName);
        }
        String forumName = entity.getForumName();
        if (forumName != null) {
            stmt.bindString(5, forumName);
        }
        String pageLinkUrl = entity.getPageLinkUrl();
        if (pageLinkUrl != null) {
            stmt.bindString(6, pageLinkUrl);
        }
        stmt.bindLong(7, entity.getSortNumber());
        stmt.bindLong(8, entity.getModifiedSortNumber());
        // Booleans go in as 1L or 0L; a tab with both defaultFlag and removeFlag set, for example,
        // writes 1 at slots 9 and 10.
        stmt.bindLong(9, entity.isDefaultFlag() ? 1L : 0L);
        stmt.bindLong(10, entity.isRemoveFlag() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsModified() ? 1L : 0L);
        stmt.bindLong(12, entity.getModifiedTime());
        stmt.bindLong(13, entity.isShowHotLabel() ? 1L : 0L);
        stmt.bindLong(14, entity.getHotLabelStatus());
        String hotLabelImgUrl = entity.getHotLabelImgUrl();
        if (hotLabelImgUrl != null) {
            stmt.bindString(15, hotLabelImgUrl);
        }
        stmt.bindLong(16, entity.getHotLabelFadeRule());
        stmt.bindLong(17, entity.getHotLabelClickTime());
    }

    /**
     * Same bindings as the DatabaseStatement overload, used by the base class with Android's own
     * SQLiteDatabase; a change to either must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NavBarTabCacheInfo entity) {
        stmt.clearBindings();
        String primaryKeyId = entity.getPrimaryKeyId();
        if (primaryKeyId != null) {
            stmt.bindString(1, primaryKeyId);
        }
        stmt.bindLong(2, entity.getSiteId());
        stmt.bindLong(3, entity.getNavBarTabId());
        String navBarTabName = entity.getNavBarTabName();
        if (navBarTabName != null) {
            stmt.bindString(4, navBarTabName);
        }
        String forumName = entity.getForumName();
        if (forumName != null) {
            stmt.bindString(5, forumName);
        }
        String pageLinkUrl = entity.getPageLinkUrl();
        if (pageLinkUrl != null) {
            stmt.bindString(6, pageLinkUrl);
        }
        stmt.bindLong(7, entity.getSortNumber());
        stmt.bindLong(8, entity.getModifiedSortNumber());
        stmt.bindLong(9, entity.isDefaultFlag() ? 1L : 0L);
        stmt.bindLong(10, entity.isRemoveFlag() ? 1L : 0L);
        stmt.bindLong(11, entity.getIsModified() ? 1L : 0L);
        stmt.bindLong(12, entity.getModifiedTime());
        stmt.bindLong(13, entity.isShowHotLabel() ? 1L : 0L);
        stmt.bindLong(14, entity.getHotLabelStatus());
        String hotLabelImgUrl = entity.getHotLabelImgUrl();
        if (hotLabelImgUrl != null) {
            stmt.bindString(15, hotLabelImgUrl);
        }
        stmt.bindLong(16, entity.getHotLabelFadeRule());
        stmt.bindLong(17, entity.getHotLabelClickTime());
    }

    /**
     * Checks isNull so a NULL key column comes back as a Java null rather than as a string.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public NavBarTabCacheInfo readEntity(Cursor cursor, int offset) {
        NavBarTabCacheInfo entity = new NavBarTabCacheInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is the index of this entity's first column in the cursor; at offset 0
     * hotLabelClickTime comes from column 16, at offset 2 from column 18.
     */
    @Override
    public void readEntity(Cursor cursor, NavBarTabCacheInfo entity, int offset) {
        // Each text column is checked with isNull so a NULL becomes a Java null, while the numeric
        // columns are NOT NULL and are read directly.
        entity.setPrimaryKeyId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSiteId(cursor.getInt(offset + 1));
        entity.setNavBarTabId(cursor.getLong(offset + 2));
        entity.setNavBarTabName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setForumName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPageLinkUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSortNumber(cursor.getInt(offset + 6));
        entity.setModifiedSortNumber(cursor.getInt(offset + 7));
        // A stored 0 reads back as false and any other value as true, matching the 1 or 0 written
        // by bindValues.
        entity.setDefaultFlag(cursor.getShort(offset + 8) != 0);
        entity.setRemoveFlag(cursor.getShort(offset + 9) != 0);
        entity.setIsModified(cursor.getShort(offset + 10) != 0);
        entity.setModifiedTime(cursor.getLong(offset + 11));
        entity.setShowHotLabel(cursor.getShort(offset + 12) != 0);
        entity.setHotLabelStatus(cursor.getInt(offset + 13));
        entity.setHotLabelImgUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setHotLabelFadeRule(cursor.getInt(offset + 15));
        entity.setHotLabelClickTime(cursor.getLong(offset + 16));
    }

    /**
     * The row id is ignored because the text key does not come from SQLite; the entity's own
     * primaryKeyId is returned and used as the key.
     */
    @Override
    protected final String updateKeyAfterInsert(NavBarTabCacheInfo entity, long rowId) {
        return entity.getPrimaryKeyId();
    }

    /**
     * Returns null for a null entity; hasKey below has no such guard and needs a non-null entity.
     */
    @Override
    public String getKey(NavBarTabCacheInfo entity) {
        return entity != null ? entity.getPrimaryKeyId() : null;
    }

    @Override
    public boolean hasKey(NavBarTabCacheInfo entity) {
        return entity.getPrimaryKeyId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
