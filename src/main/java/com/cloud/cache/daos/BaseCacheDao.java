package com.cloud.cache.daos;

import android.text.TextUtils;

import com.cloud.cache.events.OnDataChainRunnable;
import com.cloud.cache.greens.DBManager;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the cache entries: runs a step on the DaoSession of the database a tag key names
 * (a @ProjectDBPath field of the app's paths model).
 */
public class BaseCacheDao {

    private static final Map<String, DaoSession> sessions = new HashMap<>();

    /**
     * runnable.run gets the session (tagKey's database, defaultTagKey's when tagKey is empty) and
     * returns the DAO; complete then gets the DAO and data.
     */
    protected <D, T> void addDataChain(OnDataChainRunnable<D, DaoSession, T> runnable, String defaultTagKey, String tagKey, T data) {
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
     * Fills the entity's field fieldName with a new unique key when it is empty; false when the
     * entity has no such field (an empty name: none), so later entities need no look.
     */
    public static boolean autoFillId(String fieldName, String typeName, Object entity) {
        if (TextUtils.isEmpty(fieldName) || entity == null) {
            return false;
        }
        try {
            java.lang.reflect.Field field = entity.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            if (field.getType() != String.class) {
                return false;
            }
            if (TextUtils.isEmpty((String) field.get(entity))) {
                field.set(entity, java.util.UUID.randomUUID().toString().replace("-", ""));
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
