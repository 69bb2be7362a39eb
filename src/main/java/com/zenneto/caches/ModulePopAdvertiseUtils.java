/*
 * Caches one content string per advertisement id, writing with insert-or-replace and reading with
 * a greenDAO query on AdId that the entry runs against the DAO.
 */
package com.zenneto.caches;

import com.zenneto.caches.daos.ModulePopAdvertiseInfoDao;
import com.zenneto.caches.entities.ModulePopAdvertiseInfo;
import com.cloud.cache.entries.ModulePopAdvertiseEntry;
import com.cloud.cache.events.OnDataChainRunnable;

import org.greenrobot.greendao.query.QueryBuilder;

public class ModulePopAdvertiseUtils {

    public static void put(int adId, String content) {
        ModulePopAdvertiseInfo info = new ModulePopAdvertiseInfo();
        info.setAdId(adId);
        info.setContent(content);
        new ModulePopAdvertiseEntry().insertOrReplace(info);
    }

    public static String get(final int adId) {
        ModulePopAdvertiseEntry entry = new ModulePopAdvertiseEntry();
        ModulePopAdvertiseInfo info = entry.getInfo(new OnDataChainRunnable<ModulePopAdvertiseInfo, ModulePopAdvertiseInfoDao, Object>() {
            @Override
            public ModulePopAdvertiseInfo run(ModulePopAdvertiseInfoDao dao) {
                QueryBuilder<ModulePopAdvertiseInfo> qb = dao.queryBuilder();
                qb.where(ModulePopAdvertiseInfoDao.Properties.AdId.eq(adId));
                // unique() yields null when the id was never stored and throws if two rows share
                // the id.
                return qb.unique();
            }
        });

        // Null means nothing is cached for this id.
        return info != null ? info.getContent() : null;
    }
}
