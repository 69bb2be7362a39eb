package com.cloud.cache.daos;

import android.database.Cursor;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;

import java.util.HashSet;
import java.util.Set;

/**
 * Adds the columns an entity has and its stored table lacks (a table of an older version).
 */
public class ColumnsCheck {

    //tagKey/table pairs checked in this process
    private static final Set<String> checked = new HashSet<>();

    public void addColumnIfNotExist(Database db, String tagKey, String tableName, Property[] properties) {
        String checkKey = tagKey + "/" + tableName;
        // The whole check runs under this lock, so two threads can't both try to add the same
        // column.
        synchronized (checked) {
            if (checked.contains(checkKey)) {
                return;
            }
            Set<String> columns = new HashSet<>();
            Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
            try {
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            } finally {
                cursor.close();
            }
            for (Property property : properties) {
                if (!columns.contains(property.columnName)) {
                    // Added columns get defaults from columnType, so existing rows read new
                    // numeric fields as 0 rather than NULL.
                    db.execSQL("ALTER TABLE \"" + tableName + "\" ADD COLUMN \"" + property.columnName + "\" " + columnType(property.type));
                }
            }
            // The pair is recorded only after every column is added; an SQL exception above leaves
            // it unrecorded, so the next call checks again.
            checked.add(checkKey);
        }
    }

    private String columnType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) {
            return "REAL DEFAULT 0";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        // int, long, boolean and any other type fall through to INTEGER DEFAULT 0.
        return "INTEGER DEFAULT 0";
    }
}
