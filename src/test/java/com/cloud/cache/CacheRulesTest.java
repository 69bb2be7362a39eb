/*
 * Runs the cache layers against real SQLite files under Robolectric. Before each test, setUp makes
 * the privacy directory, registers a Paths model through the DBManager builder and then calls
 * build(null). Each test then writes through one cache type and reads the data back. Together they
 * check replacement, expiry, clearing by group, round trips through the DAOs, adding missing
 * columns and in-memory removal by substring.
 */
package com.cloud.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.cloud.cache.daos.ColumnsCheck;
import com.cloud.cache.daos.ConfigCacheItemDao;
import com.cloud.cache.daos.LogicDataItemDao;
import com.cloud.cache.entries.ConfigCacheEntry;
import com.cloud.cache.entries.LogicCacheEntry;
import com.cloud.cache.events.OnDataChainRunnable;
import com.cloud.cache.greens.DBManager;
import com.cloud.cache.greens.annotations.ProjectDBPath;
import com.cloud.cache.greens.enums.PathType;
import com.cloud.cache.greens.events.OnDatabasePathListener;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * The caches store and read real rows in SQLite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheRulesTest {

    /**
     * The path model handed to DBManager: each field carries a ProjectDBPath annotation with its
     * path type. The field names also serve as database keys, as getDatabase("internalPath") shows
     * below. The fields are never assigned; the getters build the paths under the app's files
     * directory.
     */
    public static class Paths {
        @ProjectDBPath(pathType = PathType.privacy)
        private String privacyPath;
        @ProjectDBPath(pathType = PathType.internal)
        private String internalPath;

        public String getPrivacyPath() {
            return new File(RuntimeEnvironment.getApplication().getFilesDir(), "privacy").getPath();
        }

        public String getInternalPath() {
            return new File(RuntimeEnvironment.getApplication().getFilesDir(), "internal.db").getPath();
        }
    }

    @Before
    public void setUp() {
        // Creates the directory that the privacy path points at; mkdirs just returns false if it
        // already exists.
        new File(RuntimeEnvironment.getApplication().getFilesDir(), "privacy").mkdirs();
        DBManager.getInstance().builder().setOnDatabasePathListener(new OnDatabasePathListener() {
            @Override
            public Object onDatabasePathsModel() {
                return new Paths();
            }
        });
        DBManager.getInstance().build(null);
    }

    @Test
    public void rxCacheWritesReplacesExpiresAndClearsGroups() throws Exception {
        // Writing the same key twice replaces the value, and a key never written reads back as an
        // empty string rather than null.
        RxCache.setCacheData("dns", "a");
        assertEquals("a", RxCache.getCacheData("dns"));
        RxCache.setCacheData("dns", "b");
        assertEquals("b", RxCache.getCacheData("dns"));
        assertEquals("", RxCache.getCacheData("missing"));

        RxCache.setCacheLong("last_check", 42L);
        assertEquals(42L, RxCache.getCacheLong("last_check"));

        // With a 1 ms lifetime and a 5 ms sleep, the item is stale. A plain read still returns
        // "here". The read with true returns "", and the plain read after it returns "" too, so
        // the flagged read is what drops the expired row.
        RxCache.setCacheData("loc", "here", 1, TimeUnit.MILLISECONDS);
        Thread.sleep(5);
        assertEquals("here", RxCache.getCacheData("loc"));
        assertEquals("", RxCache.getCacheData("loc", true));
        assertEquals("", RxCache.getCacheData("loc"));

        // Both rows share the group "ad_info" under different keys, so clearGroup removes both,
        // while the "dns" row from earlier survives.
        RxCache.setCacheData("ad_info", "ad_info?1", "x", 0, null);
        RxCache.setCacheData("ad_info", "ad_info?2", "y", 0, null);
        RxCache.clearGroup("ad_info");
        assertNull(RxCache.getCacheItem("ad_info?1"));
        assertNull(RxCache.getCacheItem("ad_info?2"));
        assertEquals("b", RxCache.getCacheData("dns"));
    }

    @Test
    public void entriesStoreRowsThroughTheirDaos() {
        new ConfigCacheEntry().insertOrReplace(new ConfigCacheItem("theme", "dark", "light", 1, ""));
        // getInfo hands the DAO to the callback and returns whatever it returns; here that is a
        // unique query on the key column.
        ConfigCacheItem config = new ConfigCacheEntry().getInfo(new OnDataChainRunnable<ConfigCacheItem, ConfigCacheItemDao, Object>() {
            @Override
            public ConfigCacheItem run(ConfigCacheItemDao dao) {
                return dao.queryBuilder().where(ConfigCacheItemDao.Properties.Key.eq("theme")).unique();
            }
        });
        assertEquals("dark", config.getValue());
        assertEquals("light", config.getOldValue());
        assertEquals(1, config.getState());

        new LogicCacheEntry().insertOrReplace(new LogicDataItem("sq_admin", "1", "u1", true, 2));
        LogicDataItem logic = new LogicCacheEntry().getInfo(new OnDataChainRunnable<LogicDataItem, LogicDataItemDao, Object>() {
            @Override
            public LogicDataItem run(LogicDataItemDao dao) {
                // load looks a row up by primary key, so "sq_admin" is the key of the
                // LogicDataItem stored above.
                return dao.load("sq_admin");
            }
        });
        assertEquals("u1", logic.getUserId());
        assertTrue(logic.getIsEncryption());
        assertEquals(2, logic.getEncryptionType());
    }

    @Test
    public void detailCacheKeepsItemsUntilTheyExpire() throws Exception {
        // Item 7 lives for a day and item 8 for one millisecond; after the 5 ms sleep, only item 8
        // reads back as empty.
        DetailDataCache.putCacheData("7", "square_info_list", "{\"Id\":7}", 1, TimeUnit.DAYS, 0);
        assertEquals("{\"Id\":7}", DetailDataCache.getDataDetail("square_info_list", "7"));
        DetailDataCache.putCacheData("8", "square_info_list", "{\"Id\":8}", 1, TimeUnit.MILLISECONDS, 0);
        Thread.sleep(5);
        assertEquals("", DetailDataCache.getDataDetail("square_info_list", "8"));
    }

    @Test
    public void columnsCheckAddsColumnsAnOlderTableLacks() {
        Database db = DBManager.getInstance().getDatabase("internalPath");
        db.execSQL("DROP TABLE IF EXISTS \"rx_config_cache_list\"");
        db.execSQL("CREATE TABLE \"rx_config_cache_list\" (\"key\" TEXT PRIMARY KEY NOT NULL, \"value\" TEXT)");
        new ColumnsCheck().addColumnIfNotExist(db, "old_schema", "rx_config_cache_list", new Property[]{
                ConfigCacheItemDao.Properties.Key, ConfigCacheItemDao.Properties.Value, ConfigCacheItemDao.Properties.OldValue,
                ConfigCacheItemDao.Properties.State, ConfigCacheItemDao.Properties.Remark});
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"rx_config_cache_list\")", null);
        assertEquals(5, cursor.getCount());
        cursor.close();
    }

    @Test
    public void memoryCacheSetsAndRemovesByName() {
        MemoryCache cache = MemoryCache.getInstance();
        cache.set("msg_cache_1", "a");
        cache.set("msg_cache_2", "b");
        cache.set("click_start", 5L);
        // removeContains drops every key that contains the substring. Both msg_cache entries go,
        // while click_start stays until removeAll.
        cache.removeContains("msg_cache");
        assertNull(cache.get("msg_cache_1"));
        assertEquals(5L, cache.get("click_start"));
        cache.removeAll();
        assertNull(cache.get("click_start"));
    }
}
