/*
 * Stores and reads one forum string per site id in a greenDAO-backed store through
 * ForumCacheEntry. getForums and exsit build a query on SiteId inside a callback that the entry
 * runs against the DAO. putForums writes a record with insert-or-replace, and the two delete
 * methods remove one record or all of them. Each call creates its own ForumCacheEntry, so this
 * class keeps no state between calls.
 */
package com.zenneto.caches;

import com.zenneto.caches.daos.ForumCacheInfoDao;
import com.zenneto.caches.entities.ForumCacheInfo;
import com.cloud.cache.entries.ForumCacheEntry;
import com.cloud.cache.events.OnDataChainRunnable;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 说明：版块缓存帮助类
 */
public class ForumCacheUtils {

    public static String getForums(final int siteId) {
        ForumCacheEntry cache = new ForumCacheEntry();
        ForumCacheInfo info = cache.getInfo(new OnDataChainRunnable<ForumCacheInfo, ForumCacheInfoDao, Object>() {
            @Override
            public ForumCacheInfo run(ForumCacheInfoDao dao) {
                QueryBuilder<ForumCacheInfo> qb = dao.queryBuilder();
                qb.where(ForumCacheInfoDao.Properties.SiteId.eq(siteId));
                // greenDAO's unique() returns null when no row matches and throws when more than
                // one matches, so each site id must have at most one record.
                return qb.unique();
            }
        });

        // A missing record gives null, not an empty string, so callers must treat null as "not
        // cached".
        return info != null ? info.getForums() : null;
    }

    public static void putForums(int siteId, String forums) {
        ForumCacheInfo info = new ForumCacheInfo();
        info.setSiteId(siteId);
        info.setForums(forums);
        new ForumCacheEntry().insertOrReplace(info);
    }

    public static void delForum(int siteId) {
        // The site id is boxed to Long and passed as the key value for the entry's transactional
        // delete.
        new ForumCacheEntry().deleteInTx(Long.valueOf(siteId));
    }

    public static void delForums() {
        new ForumCacheEntry().deleteInTxAll();
    }

    public static boolean exsit(final int siteId) {
        return new ForumCacheEntry().exists(new OnDataChainRunnable<QueryBuilder<ForumCacheInfo>, ForumCacheInfoDao, Object>() {
            @Override
            public QueryBuilder<ForumCacheInfo> run(ForumCacheInfoDao dao) {
                // Only the builder is returned; the entry decides existence from it.
                return dao.queryBuilder().where(ForumCacheInfoDao.Properties.SiteId.eq(siteId));
            }
        });
    }
}
