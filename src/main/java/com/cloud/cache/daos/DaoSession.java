/*
 * Builds a DAO for each of the six cache entity types on one opened database and registers each
 * under its entity class. Generic session calls such as insert or load then find the right DAO by
 * the entity's class. Each DAO gets its own DaoConfig on the same database, using the
 * identity-scope type passed in. BaseCacheDao passes None, so loaded rows are not kept as shared
 * instances.
 */
package com.cloud.cache.daos;

import com.cloud.cache.CacheDataItem;
import com.cloud.cache.ConfigCacheItem;
import com.cloud.cache.DetailCacheItem;
import com.cloud.cache.LogicDataItem;
import com.cloud.cache.PathCacheInfoItem;
import com.cloud.objects.beans.ContactsItem;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAOs of com.cloud.cache on one database.
 */
public class DaoSession extends AbstractDaoSession {

    private final CacheDataItemDao cacheDataItemDao;
    private final ConfigCacheItemDao configCacheItemDao;
    private final ContactsItemDao contactsItemDao;
    private final DetailCacheItemDao detailCacheItemDao;
    private final LogicDataItemDao logicDataItemDao;
    private final PathCacheInfoItemDao pathCacheInfoItemDao;

    public DaoSession(Database db, IdentityScopeType type) {
        // super(db) ties the session to this database before any DAO is built on it.
        super(db);
        cacheDataItemDao = new CacheDataItemDao(config(db, CacheDataItemDao.class, type), this);
        configCacheItemDao = new ConfigCacheItemDao(config(db, ConfigCacheItemDao.class, type), this);
        contactsItemDao = new ContactsItemDao(config(db, ContactsItemDao.class, type), this);
        detailCacheItemDao = new DetailCacheItemDao(config(db, DetailCacheItemDao.class, type), this);
        logicDataItemDao = new LogicDataItemDao(config(db, LogicDataItemDao.class, type), this);
        pathCacheInfoItemDao = new PathCacheInfoItemDao(config(db, PathCacheInfoItemDao.class, type), this);

        // Registration maps each entity class to its DAO; a type left out here has no DAO for the
        // session's generic methods to find.
        registerDao(CacheDataItem.class, cacheDataItemDao);
        registerDao(ConfigCacheItem.class, configCacheItemDao);
        registerDao(ContactsItem.class, contactsItemDao);
        registerDao(DetailCacheItem.class, detailCacheItemDao);
        registerDao(LogicDataItem.class, logicDataItemDao);
        registerDao(PathCacheInfoItem.class, pathCacheInfoItemDao);
    }

    private static DaoConfig config(Database db, Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        DaoConfig config = new DaoConfig(db, daoClass);
        // Sets up the identity scope for each DAO: with None, no scope is kept, so each load
        // returns a new entity object.
        config.initIdentityScope(type);
        return config;
    }

    /**
     * These getters return the DAO instances built in the constructor, which live as long as the
     * session.
     */
    public CacheDataItemDao getCacheDataItemDao() {
        return cacheDataItemDao;
    }

    public ConfigCacheItemDao getConfigCacheItemDao() {
        return configCacheItemDao;
    }

    public ContactsItemDao getContactsItemDao() {
        return contactsItemDao;
    }

    public DetailCacheItemDao getDetailCacheItemDao() {
        return detailCacheItemDao;
    }

    public LogicDataItemDao getLogicDataItemDao() {
        return logicDataItemDao;
    }

    public PathCacheInfoItemDao getPathCacheInfoItemDao() {
        return pathCacheInfoItemDao;
    }
}
