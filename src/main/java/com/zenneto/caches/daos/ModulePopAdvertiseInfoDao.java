/*
 * Persists ModulePopAdvertiseInfo records, a content text under a Long adId, in a two-column
 * SQLite table through greenDAO's AbstractDao. An insert with a null adId lets SQLite choose the
 * id, which updateKeyAfterInsert then stores back into the entity. Reads rebuild entities column
 * by column from the Properties ordinals plus a cursor offset.
 */
package com.zenneto.caches.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zenneto.caches.entities.ModulePopAdvertiseInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ch_module_pop_advertise".
 */
public class ModulePopAdvertiseInfoDao extends AbstractDao<ModulePopAdvertiseInfo, Long> {

    /**
     * Read by DaoConfig as the table name for generated statements; the literals in createTable
     * and dropTable must match it.
     */
    public static final String TABLENAME = "ch_module_pop_advertise";

    /**
     * Columns in table order; the ordinal is the cursor offset and ordinal + 1 the bind index.
     */
    public static class Properties {
        public final static Property AdId = new Property(0, Long.class, "adId", true, "adId");
        public final static Property Content = new Property(1, String.class, "content", false, "content");
    }

    public ModulePopAdvertiseInfoDao(DaoConfig config) {
        super(config);
    }

    public ModulePopAdvertiseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ch_module_pop_advertise\" (" + //
                "\"adId\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0
                "\"content\" TEXT);"); // 1
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ch_module_pop_advertise\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ModulePopAdvertiseInfo entity) {
        // Clearing comes first because statements are reused; afterwards a null content is simply
        // left unbound and stored as NULL, and a null adId lets SQLite assign the row id as the
        // key.
        stmt.clearBindings();
        Long adId = entity.getAdId();
        if (adId != null) {
            stmt.bindLong(1, adId);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    /**
     * Mirror of the DatabaseStatement overload for Android's own SQLiteDatabase; keep both in
     * step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ModulePopAdvertiseInfo entity) {
        stmt.clearBindings();
        Long adId = entity.getAdId();
        if (adId != null) {
            stmt.bindLong(1, adId);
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
    public ModulePopAdvertiseInfo readEntity(Cursor cursor, int offset) {
        ModulePopAdvertiseInfo entity = new ModulePopAdvertiseInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * adId is read with getLong and no isNull check because the row id alias column holds a value
     * in every stored row; only content may come back null.
     */
    @Override
    public void readEntity(Cursor cursor, ModulePopAdvertiseInfo entity, int offset) {
        entity.setAdId(cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * Copies the row id into adId; for instance, an insert that gets rowId 42 leaves the entity
     * with adId 42 and returns 42 as its key.
     */
    @Override
    protected final Long updateKeyAfterInsert(ModulePopAdvertiseInfo entity, long rowId) {
        entity.setAdId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ModulePopAdvertiseInfo entity) {
        return entity != null ? entity.getAdId() : null;
    }

    @Override
    public boolean hasKey(ModulePopAdvertiseInfo entity) {
        return entity.getAdId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
