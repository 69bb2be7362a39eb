/*
 * Context wrapper that pins database access to one file: getDatabasePath ignores the name and
 * returns the location given at construction. Both openOrCreateDatabase overloads route to
 * getDatabase, which opens that file when the name appears in databaseList() and otherwise opens
 * or creates it.
 */
package com.cloud.cache.greens;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.cloud.objects.ObjectJudge;

import java.io.File;

public class DatabaseContext extends ContextWrapper {

    private File dbFile;

    public DatabaseContext(Context base, File location) {
        super(base);
        dbFile = location;
    }

    @Override
    public File getDatabasePath(String dbName) {
        return dbFile;
    }

    private SQLiteDatabase getDatabase(String dbName, int version, SQLiteDatabase.CursorFactory cursorFactory) {
        String[] dbs = databaseList();
        String dbPath = getDatabasePath(dbName).getPath();
        if (ObjectJudge.isContains(dbName, dbs)) {
            // The mode received by openOrCreateDatabase arrives here as version and is passed to
            // openDatabase as its flags.
            return SQLiteDatabase.openDatabase(dbPath, cursorFactory, version);
        } else {
            return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(dbName), cursorFactory);
        }
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String dbName, int mode, SQLiteDatabase.CursorFactory cursorFactory) {
        return getDatabase(dbName, mode, cursorFactory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String dbName, int mode, SQLiteDatabase.CursorFactory cursorFactory, DatabaseErrorHandler handler) {
        return getDatabase(dbName, mode, cursorFactory);
    }
}
