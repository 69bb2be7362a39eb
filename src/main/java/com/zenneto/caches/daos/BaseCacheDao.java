package com.zenneto.caches.daos;

import android.text.TextUtils;

import com.cloud.cache.events.OnDataChainRunnable;
import com.cloud.cache.greens.DBManager;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the cache entries of the app's tables: runs a step on the DaoSession of the database a
 * tag key names (a path of the app's DBPathsModel).
 */
public class BaseCacheDao {

    private static final Map<String, DaoSession> sessions = new HashMap<>();

    /**
     * runnable.run gets the session (tagKey's database, defaultTagKey's when tagKey is empty) and
     * returns the DAO; complete then gets the DAO and data.
     */
    protected <D, T> void addDataChain(OnDataChainRunnable<D, DaoSession, T> runnable, String defaultTagKey,
                                       String tagKey, T data) {
        String key = TextUtils.isEmpty(tagKey) ? defaultTagKey : tagKey;
        DaoSession session;
        synchronized (sessions) {
            session = sessions.get(key);
            if (session == null || !session.getDatabase().isOpen()) {
                session = new DaoSession(DBManager.getInstance().getDatabase(key), IdentityScopeType.None);
                sessions.put(key, session);
            }
        }
        D dao = runnable.run(session);
        runnable.complete(dao, data);
    }

    /**
     * As the framework's cache base: fills the entity's empty String key field (false: no such field).
     */
    protected boolean autoFillId(String fieldName, String typeName, Object entity) {
        return com.cloud.cache.daos.BaseCacheDao.autoFillId(fieldName, typeName, entity);
    }
}
