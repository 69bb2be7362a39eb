/*
 * Caches posts per user, site and post id in a greenDAO table, storing each MsgInfo as JSON with
 * the time it was cached. setPostCache writes one record per post with insert-or-replace.
 * getPostCacheList queries by site and, optionally, forum code, drops records older than three
 * days, and deletes those expired rows in one transaction. deleteInTx removes every record for a
 * post id.
 */
package com.zenneto.caches;

import android.content.Context;
import android.text.TextUtils;

import com.zenneto.caches.daos.PostCacheInfoDao;
import com.zenneto.caches.entities.PostCacheInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.cache.entries.PostCacheEntry;
import com.cloud.cache.events.OnDataChainRunnable;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.utils.JsonUtils;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 说明：帖子信息缓存帮助类
 */
public class PostCacheUtils {

    public static void setPostCache(MsgInfo msgInfo) {

        PostCacheInfo info = new PostCacheInfo();
        Context applicationContext = MyApplication.getInstance().getApplicationContext();
        // The key joins user id, site id and post id with no separator; user 1001, site 5 and post
        // 300 give "10015300".
        info.setKey(String.format("%s%s%s", new UserInfo(applicationContext).getUserId(), msgInfo.getSiteID(), msgInfo.getId()));
        info.setSiteId(msgInfo.getSiteID());
        info.setInfoId(msgInfo.getId());
        info.setForumCode(msgInfo.getTagKey());
        info.setCacheTime(System.currentTimeMillis());
        info.setCommunityId(msgInfo.getCommunityId());
        // The whole MsgInfo is kept as JSON so it can be rebuilt with parseT on read.
        info.setContent(JsonUtils.toJson(msgInfo));
        new PostCacheEntry().insertOrReplace(info);
    }

    public static List<MsgInfo> getPostCacheList(final int siteId, final String forumCode) {

        PostCacheEntry cache = new PostCacheEntry();
        List<PostCacheInfo> infos = cache.getList(new OnDataChainRunnable<List<PostCacheInfo>, PostCacheInfoDao, Object>() {
            @Override
            public List<PostCacheInfo> run(PostCacheInfoDao dao) {
                QueryBuilder<PostCacheInfo> qb = dao.queryBuilder();
                qb.where(PostCacheInfoDao.Properties.SiteId.eq(siteId));
                // Newest records come first, so the returned list is ordered from most recently
                // cached.
                qb.orderDesc(PostCacheInfoDao.Properties.CacheTime);

                // A second where clause is ANDed with the site filter; an empty or null forum code
                // leaves all forums of the site.
                if (!TextUtils.isEmpty(forumCode)) {
                    qb.where(PostCacheInfoDao.Properties.ForumCode.eq(forumCode));
                }

                return qb.list();
            }
        });

        List<MsgInfo> list = new LinkedList<>();
        Set<String> keys = new HashSet<>();
        for (PostCacheInfo item : infos) {
            // 1000*60*60*24*3 = 259,200,000 ms, three days, which still fits in an int; older
            // records are queued for deletion and left out of the result.
            if (System.currentTimeMillis() - item.getCacheTime() >= 1000 * 60 * 60 * 24 * 3) {
                keys.add(item.getKey());
                continue;
            }

            list.add(JsonUtils.parseT(item.getContent(), MsgInfo.class));
        }

        // The delete runs only when at least one record has expired.
        if (!ObjectJudge.isNullOrEmpty(keys)) {
            cache.deleteInTx(keys);
        }

        return list;
    }

    public static List<MsgInfo> getPostCacheList(final int siteId) {
        // An empty forum code turns off the forum filter.
        return getPostCacheList(siteId, "");
    }

    public static void deleteInTx(final String infoId) {
        new PostCacheEntry().deleteInTx(new OnDataChainRunnable<Iterable<PostCacheInfo>, PostCacheInfoDao, Object>() {
            @Override
            public Iterable<PostCacheInfo> run(PostCacheInfoDao dao) {
                QueryBuilder<PostCacheInfo> qb = dao.queryBuilder();
                // Matches on post id alone, so cached copies for every user and site are removed.
                qb.where(PostCacheInfoDao.Properties.InfoId.eq(infoId));
                return qb.list();
            }
        });
    }
}
