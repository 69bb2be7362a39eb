/*
 * Saves text records under a caller key with a timestamp, and reads them back from the
 * BrowseRecordCacheEntry table newest first, capped at 300 rows. One shared instance is used.
 * Saving goes through buildSubscribe from BaseObservable, while clear and the two queries run
 * directly on a new cache entry each call.
 */
package com.zenneto.caches;

import com.zenneto.caches.daos.BrowseRecordInfoDao;
import com.zenneto.caches.entities.BrowseRecordInfo;
import com.cloud.cache.entries.BrowseRecordCacheEntry;
import com.cloud.cache.events.OnDataChainRunnable;
import com.cloud.objects.observable.BaseObservable;
import com.cloud.objects.observable.call.OnSubscribeConsumer;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 搜索记录
 */
public class BrowseRecordUtils extends BaseObservable {

    private static BrowseRecordUtils browseRecordUtils;

    public static BrowseRecordUtils getInstance() {
        if (browseRecordUtils == null) {
            browseRecordUtils = new BrowseRecordUtils();
        }
        return browseRecordUtils;
    }

    /**
     * 保存记录
     * 
     * @param record 记录
     */
    public void put(final String key, final String record) {
        // The key and record go to buildSubscribe and come back as the consumer's arguments; the
        // row is built and written there with insertOrReplace, and no further consumer is given.
        super.buildSubscribe(key, record, new OnSubscribeConsumer<String, String>() {

            @Override
            public void onSubscribe(String key, String record) {
                final BrowseRecordInfo browseRecordInfo = new BrowseRecordInfo();
                browseRecordInfo.setRecordId(key);
                browseRecordInfo.setContent(record);
                // Both queries sort on this time in milliseconds.
                browseRecordInfo.setTime(System.currentTimeMillis());
                new BrowseRecordCacheEntry().insertOrReplace(browseRecordInfo);
            }
        }, null, null);
    }

    public void clear() {
        new BrowseRecordCacheEntry().deleteInTxAll();
    }

    /**
     * 获取记录
     */
    public List<BrowseRecordInfo> getSearchedRecords(final String key) {
        return new BrowseRecordCacheEntry().getList(new OnDataChainRunnable<List<BrowseRecordInfo>, BrowseRecordInfoDao, Object>() {

            @Override
            public List<BrowseRecordInfo> run(BrowseRecordInfoDao dao) {
                QueryBuilder<BrowseRecordInfo> queryBuilder = dao.queryBuilder();
                // Matches the key anywhere in the content; because the key goes into a LIKE
                // pattern, a % or _ in it also acts as a wildcard.
                queryBuilder.where(BrowseRecordInfoDao.Properties.Content.like("%" + key + "%"));
                queryBuilder.orderDesc(BrowseRecordInfoDao.Properties.Time);
                // Descending time plus this limit means only the 300 newest matches come back.
                queryBuilder.limit(300);
                return queryBuilder.list();
            }
        });
    }

    /**
     * 获取所有的记录
     */
    public List<BrowseRecordInfo> getAllRecords() {
        return new BrowseRecordCacheEntry().getList(new OnDataChainRunnable<List<BrowseRecordInfo>, BrowseRecordInfoDao, Object>() {
            @Override
            public List<BrowseRecordInfo> run(BrowseRecordInfoDao dao) {
                QueryBuilder<BrowseRecordInfo> queryBuilder = dao.queryBuilder();
                queryBuilder.orderDesc(BrowseRecordInfoDao.Properties.Time);
                queryBuilder.limit(300);
                return queryBuilder.list();
            }
        });
    }
}
