/*
 * Keeps one open SQLite database per tag key, opened lazily at the file that a paths model names
 * through @ProjectDBPath fields. build reads those fields and their getters into paths, and
 * getDatabase checks the cache, rebuilds paths when needed, creates parent folders and opens the
 * file, caching the result in databases. Both methods lock the instance, so the two maps change
 * only under that lock. A listener must be set first, because without one build leaves paths empty
 * and getDatabase throws.
 */
package com.cloud.cache.greens;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cloud.cache.greens.annotations.ProjectDBPath;
import com.cloud.cache.greens.events.OnDatabasePathListener;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's databases by tag key: the paths model's @ProjectDBPath fields give the files.
 */
public class DBManager {

    private static volatile DBManager dbManager;
    private OnDatabasePathListener onDatabasePathListener;
    //tag key to file
    private final Map<String, File> paths = new HashMap<>();
    /**
     * Databases by tag key. An entry that has since been closed is replaced by getDatabase.
     */
    private final Map<String, Database> databases = new HashMap<>();

    public static DBManager getInstance() {
        if (dbManager == null) {
            synchronized (DBManager.class) {
                if (dbManager == null) {
                    dbManager = new DBManager();
                }
            }
        }
        return dbManager;
    }

    public DBManager builder() {
        return this;
    }

    public DBManager setOnDatabasePathListener(OnDatabasePathListener listener) {
        this.onDatabasePathListener = listener;
        return this;
    }

    /**
     * Reads the database paths from the paths model (context is not needed: may be null).
     */
    public synchronized void build(Context context) {
        // Clearing first means that with no listener or a null model, no paths remain at all.
        paths.clear();
        Object model = onDatabasePathListener == null ? null : onDatabasePathListener.onDatabasePathsModel();
        if (model == null) {
            return;
        }
        // Superclass fields are read too, but a name already found in a subclass is skipped by the
        // containsKey check, so the subclass field wins.
        for (Class<?> cls = model.getClass(); cls != null; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                if (!field.isAnnotationPresent(ProjectDBPath.class) || paths.containsKey(field.getName())) {
                    continue;
                }
                String name = field.getName();
                try {
                    // The getter is get plus the name with its first letter in uppercase, e.g.
                    // field userDb gives getUserDb(). A missing getter or a non-String result
                    // lands in the catch and the field is skipped.
                    String path = (String) model.getClass().getMethod("get" + Character.toUpperCase(name.charAt(0)) + name.substring(1)).invoke(model);
                    if (path != null && !path.isEmpty()) {
                        File file = new File(path);
                        // An existing directory gets name + ".db" inside it, e.g. folder dbs with
                        // field userDb gives dbs/userDb.db. Any other path, existing or not, is
                        // used as the file itself.
                        paths.put(name, file.isDirectory() ? new File(file, name + ".db") : file);
                    }
                } catch (Exception e) {
                    //a field without getter names no database
                }
            }
        }
    }

    /**
     * The open database of tagKey.
     */
    public synchronized Database getDatabase(String tagKey) {
        Database database = databases.get(tagKey);
        // A cached database is reused only while it is open, so a closed one is opened again
        // below.
        if (database != null && database.isOpen()) {
            return database;
        }
        if (!paths.containsKey(tagKey)) {
            // An unknown tag key triggers a fresh read of the paths model, so fields set since the
            // last build are picked up.
            build(null);
        }
        File file = paths.get(tagKey);
        if (file == null) {
            throw new IllegalStateException("no database path for " + tagKey);
        }
        // Missing parent folders are created so openOrCreateDatabase can create the file.
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        database = new StandardDatabase(SQLiteDatabase.openOrCreateDatabase(file, null));
        databases.put(tagKey, database);
        return database;
    }
}
