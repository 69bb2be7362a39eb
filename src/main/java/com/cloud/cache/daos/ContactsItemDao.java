/*
 * Maps ContactsItem objects to rows of rx_contacts_data, which has two text columns: name as the
 * primary key and number. Because name is the key, two contacts with the same name can't both be
 * stored: a plain insert of a duplicate name fails, and insertOrReplace overwrites the number.
 * Reading builds an empty ContactsItem and fills it with the setter-based readEntity, so column
 * mapping lives in one place.
 */
package com.cloud.cache.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.cloud.objects.beans.ContactsItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "rx_contacts_data".
*/
public class ContactsItemDao extends AbstractDao<ContactsItem, String> {

    public static final String TABLENAME = "rx_contacts_data";

    /**
     * Properties of entity ContactsItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set: name doubles as the row key that readKey,
         * getKey and hasKey use.
         */
        public final static Property Name = new Property(0, String.class, "name", true, "name");
        public final static Property Number = new Property(1, String.class, "number", false, "number");
    }


    public ContactsItemDao(DaoConfig config) {
        super(config);
    }
    
    public ContactsItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"rx_contacts_data\" (" + //
                "\"name\" TEXT PRIMARY KEY NOT NULL ," + // 0: name
                "\"number\" TEXT);"); // 1: number
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"rx_contacts_data\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactsItem entity) {
        // Cleared so a null number is stored as NULL, not as the number bound for the previous
        // contact.
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(2, number);
        }
    }

    /**
     * Same binding for the platform statement type; keep both methods in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactsItem entity) {
        stmt.clearBindings();

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(1, name);
        }

        String number = entity.getNumber();
        if (number != null) {
            stmt.bindString(2, number);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ContactsItem readEntity(Cursor cursor, int offset) {
        // Built with the no-argument constructor and filled by the method below, so both read
        // paths share one column mapping.
        ContactsItem entity = new ContactsItem();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ContactsItem entity, int offset) {
        entity.setName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /**
     * name is the key, so the SQLite rowId is ignored.
     */
    @Override
    protected final String updateKeyAfterInsert(ContactsItem entity, long rowId) {
        return entity.getName();
    }
    
    @Override
    public String getKey(ContactsItem entity) {
        if(entity != null) {
            return entity.getName();
        } else {
            return null;
        }
    }

    /**
     * A contact without a name has no key; entity must not be null here.
     */
    @Override
    public boolean hasKey(ContactsItem entity) {
        return entity.getName() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
