/*
 * Checks the greenDAO DAOs for the draft and nav-bar-tab caches against an in-memory SQLite
 * database that is built fresh before each test. It also checks ForumSubscribeDBHelper against its
 * own database file. The DAO tests write rows through the session and read them back: drafts by
 * generated id and by query, tabs by a string key that is replaced in place. The forum tests add
 * new-forum keys for user 7 and read them back. The second forum test first lays down an older
 * schema at version 3, which the helper must carry forward.
 */
package com.zenneto.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenneto.caches.daos.DaoSession;
import com.zenneto.caches.daos.DraftCacheInfoDao;
import com.zenneto.caches.daos.NavBarTabCacheInfoDao;
import com.zenneto.caches.entities.DraftCacheInfo;
import com.zenneto.caches.entities.NavBarTabCacheInfo;
import com.zenneto.forum.forumsubscribe.ForumSubscribeDBHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The app's cache tables: a row written through its DAO is read back as written.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CacheDaoTest {

    /**
     * Rebuilt by openDatabase before every test, so no rows carry over from one test to the next.
     */
    private DaoSession session;

    @Before
    public void openDatabase() {
        // SQLiteDatabase.create(null) opens a database held only in memory; it is wrapped in
        // greenDAO's Database so the generated DAOs can use it.
        Database db = new StandardDatabase(SQLiteDatabase.create(null));
        // The true flag makes the CREATE TABLE use IF NOT EXISTS; both tables must exist before
        // the session hands out DAOs.
        DraftCacheInfoDao.createTable(db, true);
        NavBarTabCacheInfoDao.createTable(db, true);
        // With IdentityScopeType.None the session keeps no cache of loaded entities. So load
        // builds a new object from the stored row instead of handing back the inserted instance,
        // and the asserts test what the table really holds.
        session = new DaoSession(db, IdentityScopeType.None);
    }

    @Test
    public void draftRowIsStoredWithNewIdAndFoundByUser() {
        DraftCacheInfo draft = new DraftCacheInfo();
        draft.setUserId(7);
        draft.setTitle("标题");
        draft.setData("{\"content\":\"正文\"}");
        draft.setHasImage(true);
        // insert returns the row id SQLite assigned, which load then uses as the key.
        long id = session.getDraftCacheInfoDao().insert(draft);

        DraftCacheInfo read = session.getDraftCacheInfoDao().load(id);
        assertNotNull(read);
        assertEquals("标题", read.getTitle());
        assertEquals("{\"content\":\"正文\"}", read.getData());
        assertTrue(read.getHasImage());
        // The query by UserId 7 must find exactly one row, since the table starts empty in each
        // test.
        List<DraftCacheInfo> mine = session.getDraftCacheInfoDao().queryBuilder()
                .where(DraftCacheInfoDao.Properties.UserId.eq(7)).list();
        assertEquals(1, mine.size());
    }

    @Test
    public void tabRowIsReplacedByItsKey() {
        NavBarTabCacheInfo tab = new NavBarTabCacheInfo();
        // "1_2" is the row's primary key, so insertOrReplace with the same key overwrites the row
        // instead of adding one.
        tab.setPrimaryKeyId("1_2");
        tab.setNavBarTabName("头条");
        tab.setRemoveFlag(true);
        session.getNavBarTabCacheInfoDao().insertOrReplace(tab);
        tab.setNavBarTabName("视频");
        session.getNavBarTabCacheInfoDao().insertOrReplace(tab);

        // Two writes under one key leave a single row, holding the second name "视频" and the flag
        // still true.
        assertEquals(1, session.getNavBarTabCacheInfoDao().count());
        NavBarTabCacheInfo read = session.getNavBarTabCacheInfoDao().load("1_2");
        assertEquals("视频", read.getNavBarTabName());
        assertTrue(read.isRemoveFlag());
    }

    @Test
    public void everyNewForumKeyOfAUserIsKept() {
        // This helper opens its database through the Robolectric application's context, not the
        // in-memory database above.
        ForumSubscribeDBHelper forums = new ForumSubscribeDBHelper(RuntimeEnvironment.getApplication());
        forums.addNewForumList(7L, Arrays.asList("food", "jobs"));
        // Keys come back in the order they were added.
        assertEquals(Arrays.asList("food", "jobs"), forums.getNewForumList(7L));
    }

    @Test
    public void anEarlierInstallKeepsItsNewForumKeyAndTakesMore() {
        Context app = RuntimeEnvironment.getApplication();
        // Lays down an older form of the database under the file name the helper is expected to
        // open. Its user_id primary key lets it hold only one forum code per user.
        SQLiteDatabase old = app.openOrCreateDatabase("forumSubscribe.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE forum_new (user_id INTEGER primary key, forum_code TEXT)");
        old.execSQL("INSERT INTO forum_new VALUES (7, 'food')");
        // Version 3 marks the file as coming from an earlier install. The assert below requires
        // the helper to keep user 7's 'food' and to add 'jobs' after it.
        old.setVersion(3);
        old.close();

        ForumSubscribeDBHelper forums = new ForumSubscribeDBHelper(app);
        forums.addNewForumList(7L, Arrays.asList("jobs"));
        assertEquals(Arrays.asList("food", "jobs"), forums.getNewForumList(7L));
    }
}
