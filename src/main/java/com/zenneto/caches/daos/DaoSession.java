/*
 * Builds, for one database, a DAO for each of the app's cache tables and registers it under its
 * entity class, so greenDAO's session methods such as insert or load can pick the DAO from an
 * entity's class. Every DAO gets its own DaoConfig, built from the same database and identity
 * scope type. The getters hand out these fixed instances, and a session stays bound to the
 * database it was made with.
 */
package com.zenneto.caches.daos;

import com.zenneto.caches.entities.BrowseRecordInfo;
import com.zenneto.caches.entities.DraftCacheInfo;
import com.zenneto.caches.entities.ForumCacheInfo;
import com.zenneto.caches.entities.ModulePopAdvertiseInfo;
import com.zenneto.caches.entities.NavBarTabCacheInfo;
import com.zenneto.caches.entities.OldDraftDetailInfo;
import com.zenneto.caches.entities.OldDraftInfo;
import com.zenneto.caches.entities.PostCacheInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAOs of the app's own cache tables on one database.
 */
public class DaoSession extends AbstractDaoSession {

    private final BrowseRecordInfoDao browseRecordInfoDao;
    private final DraftCacheInfoDao draftCacheInfoDao;
    private final ForumCacheInfoDao forumCacheInfoDao;
    private final ModulePopAdvertiseInfoDao modulePopAdvertiseInfoDao;
    private final NavBarTabCacheInfoDao navBarTabCacheInfoDao;
    private final OldDraftDetailInfoDao oldDraftDetailInfoDao;
    private final OldDraftInfoDao oldDraftInfoDao;
    private final PostCacheInfoDao postCacheInfoDao;

    public DaoSession(Database db, IdentityScopeType type) {
        super(db);
        // Each DAO is built before the registerDao calls below, since registration stores the
        // instance; all eight share db and the same identity scope type.
        browseRecordInfoDao = new BrowseRecordInfoDao(config(db, BrowseRecordInfoDao.class, type), this);
        draftCacheInfoDao = new DraftCacheInfoDao(config(db, DraftCacheInfoDao.class, type), this);
        forumCacheInfoDao = new ForumCacheInfoDao(config(db, ForumCacheInfoDao.class, type), this);
        modulePopAdvertiseInfoDao = new ModulePopAdvertiseInfoDao(config(db, ModulePopAdvertiseInfoDao.class, type), this);
        navBarTabCacheInfoDao = new NavBarTabCacheInfoDao(config(db, NavBarTabCacheInfoDao.class, type), this);
        oldDraftDetailInfoDao = new OldDraftDetailInfoDao(config(db, OldDraftDetailInfoDao.class, type), this);
        oldDraftInfoDao = new OldDraftInfoDao(config(db, OldDraftInfoDao.class, type), this);
        postCacheInfoDao = new PostCacheInfoDao(config(db, PostCacheInfoDao.class, type), this);

        // Registration fills the session's map from entity class to DAO, so an entity class left
        // out here would find no DAO through the session's generic calls.
        registerDao(BrowseRecordInfo.class, browseRecordInfoDao);
        registerDao(DraftCacheInfo.class, draftCacheInfoDao);
        registerDao(ForumCacheInfo.class, forumCacheInfoDao);
        registerDao(ModulePopAdvertiseInfo.class, modulePopAdvertiseInfoDao);
        registerDao(NavBarTabCacheInfo.class, navBarTabCacheInfoDao);
        registerDao(OldDraftDetailInfo.class, oldDraftDetailInfoDao);
        registerDao(OldDraftInfo.class, oldDraftInfoDao);
        registerDao(PostCacheInfo.class, postCacheInfoDao);
    }

    /**
     * DaoConfig reads the DAO class's TABLENAME and nested Properties to build its column lists
     * and statements. initIdentityScope then attaches an entity cache of the given type, or none
     * for IdentityScopeType.None, in which case every load builds a fresh object.
     */
    private static DaoConfig config(Database db, Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        DaoConfig config = new DaoConfig(db, daoClass);
        config.initIdentityScope(type);
        return config;
    }

    /**
     * The getters return the instances made in the constructor, so every caller of one session
     * shares the same DAO objects.
     */
    public BrowseRecordInfoDao getBrowseRecordInfoDao() {
        return browseRecordInfoDao;
    }

    public DraftCacheInfoDao getDraftCacheInfoDao() {
        return draftCacheInfoDao;
    }

    public ForumCacheInfoDao getForumCacheInfoDao() {
        return forumCacheInfoDao;
    }

    public ModulePopAdvertiseInfoDao getModulePopAdvertiseInfoDao() {
        return modulePopAdvertiseInfoDao;
    }

    public NavBarTabCacheInfoDao getNavBarTabCacheInfoDao() {
        return navBarTabCacheInfoDao;
    }

    public OldDraftDetailInfoDao getOldDraftDetailInfoDao() {
        return oldDraftDetailInfoDao;
    }

    public OldDraftInfoDao getOldDraftInfoDao() {
        return oldDraftInfoDao;
    }

    public PostCacheInfoDao getPostCacheInfoDao() {
        return postCacheInfoDao;
    }
}
