/*
 * Saves post drafts of three kinds (info or article, video, and comment) as DraftCacheInfo rows,
 * and turns rows back into post objects. Each put method serializes the post content to JSON in
 * the data field and tags the row with a data type and a draft type. It also fills in a fallback
 * title from string resources, stores a preview of at most 100 characters, and writes the row with
 * insertOrReplace inside buildSubscribe. Each modify method deletes the row with the post's draft
 * id before putting the post again. Reads are static queries by user id, by draft id, or for user
 * id 0 rows of one data type.
 */
package com.zenneto.caches;

import android.content.Context;
import android.text.TextUtils;

import com.zenneto.beans.DraftNumInfo;
import com.zenneto.caches.daos.DraftCacheInfoDao;
import com.zenneto.caches.entities.DraftCacheInfo;
import com.zenneto.enums.DraftDataType;
import com.zenneto.enums.DraftMixFlag;
import com.zenneto.enums.DraftType;
import com.zenneto.post.CommentPostContent;
import com.zenneto.post.CommentPostInfo;
import com.zenneto.post.InfoPostContent;
import com.zenneto.post.InfoPostInfo;
import com.zenneto.post.VideoPostContent;
import com.zenneto.post.VideoPostInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.cloud.cache.entries.DraftCacheEntry;
import com.cloud.cache.events.OnDataChainRunnable;
import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.observable.BaseObservable;
import com.cloud.objects.observable.call.OnNextConsumer;
import com.cloud.objects.observable.call.OnSubscribeConsumer;
import com.cloud.objects.utils.JsonUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DraftCacheUtils extends BaseObservable {

    /**
     * @param id 草稿箱ID
     */
    public static void deleteInTx(long id) {
        // Deletes by primary key directly on a new cache entry, not through buildSubscribe; the
        // modify methods call it before the matching put.
        new DraftCacheEntry().deleteInTx(id);
    }

    /**
     * Saves an info-kind draft; putArticle differs only in storing the article data type, which is
     * what getInfoTemporaryCache and the matching delete method filter on.
     */
    public void putInfo(DraftType type, InfoPostInfo infoPostInfo, OnNextConsumer onNextConsumer) {
        putInfo(DraftDataType.info, type, infoPostInfo, onNextConsumer);
    }

    public void putArticle(DraftType type, InfoPostInfo infoPostInfo, OnNextConsumer onNextConsumer) {
        putInfo(DraftDataType.article, type, infoPostInfo, onNextConsumer);
    }

    public void putInfo(final DraftDataType infoType,
                        final DraftType type,
                        final InfoPostInfo infoPostInfo,
                        final OnNextConsumer onNextConsumer) {
        // A null draft type or post returns without saving, and onNextConsumer is then not passed
        // on.
        if (type == null || infoPostInfo == null) {
            return;
        }

        // The post and draft type go to buildSubscribe and come back as postInfo and draftType;
        // the row is built and written in onSubscribe, and onNextConsumer is passed along with it.
        super.buildSubscribe(infoPostInfo, type, new OnSubscribeConsumer<InfoPostInfo, DraftType>() {

            @Override
            public void onSubscribe(InfoPostInfo postInfo, DraftType draftType) {

                DraftCacheInfo cacheInfo = new DraftCacheInfo();
                if (postInfo.getDraftId() != 0) {
                    cacheInfo.setId(postInfo.getDraftId());// 必须设置,否则视为新纪录
                }
                cacheInfo.setTime(Utility.getCurrentTime());
                cacheInfo.setDataType(infoType.getValue());
                cacheInfo.setDraftType(draftType.getValue());

                final InfoPostContent postContent = postInfo.getContent();
                // The whole content is kept as JSON so that toPostInfo can rebuild it; hasImage is
                // true only when the image list has entries.
                cacheInfo.setData(JsonUtils.toJson(postContent));
                cacheInfo.setHasImage(!ObjectJudge.isNullOrEmpty(postContent.getImageList()));

                final Context context = MyApplication.getInstance().getApplicationContext();
                // An empty post title falls back to the generic info-draft string; the content's
                // own title is stored separately in contentTitle.
                if (TextUtils.isEmpty(postInfo.getTitle())) {
                    cacheInfo.setTitle(context.getResources().getString(R.string.draft_info));
                } else {
                    cacheInfo.setTitle(postInfo.getTitle());
                }
                cacheInfo.setContentTitle(postContent.getTitle());

                cacheInfo.setForumCode(postContent.getForumCode());
                cacheInfo.setForumName(postContent.getForumName());
                cacheInfo.setEidtType(postContent.getEditType());
                cacheInfo.setPoint(postContent.getPoint());
                cacheInfo.setAddress(postContent.getAddress());
                cacheInfo.setTags(postContent.getTags());
                cacheInfo.setMixFlag(postContent.getMixFlag());

                // User id and name tie the row to its owner; getDraftCount and getDraftList filter
                // on this id, and rows with id 0 are the ones the temporary-cache methods read and
                // delete.
                cacheInfo.setUserId(postInfo.getUserId());
                cacheInfo.setUserName(postInfo.getUserName());

                final StringBuilder value = new StringBuilder();
                // The preview is the cleaned title inside 【】 followed by the content with its
                // whitespace replaced; an empty title adds no brackets.
                final String title = StringUtils.replaceWhiteSpaceAndTrim(postContent.getTitle());
                if (title.length() > 0) {
                    value.append("【");
                    value.append(title);
                    value.append("】");
                }
                value.append(StringUtils.replaceWhiteSpace(postContent.getContent()));
                // Example: a cleaned title of Trip gives 【Trip】, which is 6 characters; with 120
                // characters of content the total is 126, which is over 100, so only the first 100
                // are kept, leaving 94 characters of content.
                if (value.length() > 100) {
                    cacheInfo.setValue(value.substring(0, 100));// 最多存100个字
                } else {
                    cacheInfo.setValue(value.toString());// 最多存100个字
                }
                new DraftCacheEntry().insertOrReplace(cacheInfo);
            }
        }, onNextConsumer, null);
    }

    /**
     * Deletes the stored row for the post's draft id, then saves the post again with the info data
     * type; because the post still carries the same draft id, the new row takes that id back when
     * it is nonzero.
     */
    public void modifyInfo(final DraftType type, final InfoPostInfo infoPostInfo, OnNextConsumer onNextConsumer) {
        if (type == null || infoPostInfo == null) {
            return;
        }

        // Runs after the null check, so a rejected call deletes nothing.
        deleteInTx(infoPostInfo.getDraftId());

        putInfo(type, infoPostInfo, onNextConsumer);
    }

    /**
     * Same as modifyInfo, but the post is saved again through putArticle, so the row ends up with
     * the article data type.
     */
    public void modifyArticle(final DraftType type, final InfoPostInfo infoPostInfo, OnNextConsumer onNextConsumer) {
        if (type == null || infoPostInfo == null) {
            return;
        }

        deleteInTx(infoPostInfo.getDraftId());

        putArticle(type, infoPostInfo, onNextConsumer);
    }

    /**
     * Saves a video draft the same way as putInfo: JSON content, a nonzero draft id reused, a
     * fallback title from the video-draft string, and a preview capped at 100 characters.
     */
    public void putInfo(final DraftType type, final VideoPostInfo videoPostInfo, OnNextConsumer onNextConsumer) {

        super.buildSubscribe(videoPostInfo, type, new OnSubscribeConsumer<VideoPostInfo, DraftType>() {

            @Override
            public void onSubscribe(VideoPostInfo postInfo, DraftType draftType) {
                DraftCacheInfo cacheInfo = new DraftCacheInfo();
                if (postInfo.getDraftId() != 0) {
                    cacheInfo.setId(postInfo.getDraftId());
                }
                cacheInfo.setTime(Utility.getCurrentTime());

                final VideoPostContent postContent = postInfo.getContent();
                cacheInfo.setData(JsonUtils.toJson(postContent));
                cacheInfo.setDataType(DraftDataType.video.getValue());
                cacheInfo.setDraftType(draftType.getValue());
                cacheInfo.setTime(Utility.getCurrentTime());
                cacheInfo.setHasImage(!ObjectJudge.isNullOrEmpty(postContent.getImageList()));

                // Only the user id is set on this row; setUserName is not called for video drafts.
                cacheInfo.setUserId(postInfo.getUserId());

                final Context context = MyApplication.getInstance().getApplicationContext();
                if (TextUtils.isEmpty(postInfo.getTitle())) {
                    cacheInfo.setTitle(context.getResources().getString(R.string.draft_video));
                } else {
                    cacheInfo.setTitle(postInfo.getTitle());
                }
                final StringBuilder value = new StringBuilder();
                // The preview always starts with the fixed [小视频] tag and a space, 6 characters in
                // all, so at most 94 characters of content fit under the 100-character cap.
                value.append("[" + "小视频" + "] ");
                value.append(StringUtils.replaceWhiteSpace(postContent.getContent()));
                if (value.length() > 100) {
                    cacheInfo.setValue(value.substring(0, 100));// 最多存100个字
                } else {
                    cacheInfo.setValue(value.toString());// 最多存100个字
                }

                new DraftCacheEntry().insertOrReplace(cacheInfo);
            }
        }, onNextConsumer, null);
    }

    /**
     * Deletes the row for the video post's draft id, then saves the post again through the video
     * putInfo.
     */
    public void modifyInfo(DraftType type, VideoPostInfo videoPostInfo, OnNextConsumer onNextConsumer) {
        if (type == null || videoPostInfo == null) {
            return;
        }

        deleteInTx(videoPostInfo.getDraftId());

        putInfo(type, videoPostInfo, onNextConsumer);
    }

    /**
     * Saves a comment draft with the comment data type; a null type or post returns before
     * anything is handed to buildSubscribe.
     */
    public void putInfo(final DraftType type, final CommentPostInfo commentPostInfo, OnNextConsumer onNextConsumer) {
        if (type == null || commentPostInfo == null) {
            return;
        }

        super.buildSubscribe(commentPostInfo, type, new OnSubscribeConsumer<CommentPostInfo, DraftType>() {

            @Override
            public void onSubscribe(CommentPostInfo postInfo, DraftType draftType) {
                DraftCacheInfo cacheInfo = new DraftCacheInfo();
                if (postInfo.getDraftId() != 0) {
                    cacheInfo.setId(postInfo.getDraftId());
                }
                cacheInfo.setTime(Utility.getCurrentTime());

                final CommentPostContent postContent = postInfo.getContent();
                // Any failure here, such as a null memo throwing on getBytes, is logged and the
                // save goes on with the memo unchanged; an empty result also leaves the memo as it
                // was.
                try {
                    // 按UTF-8重新解码评论备注
                    final String postMemo = postContent.getInfoMemo();
                    final String infoMemo = new String(postMemo.getBytes(), "utf-8");
                    if (!TextUtils.isEmpty(infoMemo)) {
                        postContent.setInfoMemo(infoMemo);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                }
                cacheInfo.setData(JsonUtils.toJson(postContent));
                cacheInfo.setDataType(DraftDataType.comment.getValue());
                cacheInfo.setDraftType(draftType.getValue());
                cacheInfo.setTime(Utility.getCurrentTime());
                cacheInfo.setHasImage(!ObjectJudge.isNullOrEmpty(postContent.getImageList()));

                cacheInfo.setUserId(postInfo.getUserId());

                // With no post title, the title becomes the comment string, an @ sign and the
                // topic user's name; for example, a comment string of Comment and the user Ann
                // give Comment@Ann.
                final Context context = MyApplication.getInstance().getApplicationContext();
                if (TextUtils.isEmpty(postInfo.getTitle())) {
                    String title = String.format("%s@%s", context.getResources().getString(R.string.comment), postContent.getTopicUserName());
                    cacheInfo.setTitle(title);
                } else {
                    cacheInfo.setTitle(postInfo.getTitle());
                }
                final StringBuilder value = new StringBuilder();
                // A positive preCommentId marks a reply, so the preview starts with the reply
                // string, @, the replied user's name and a colon; these prefix characters also
                // count toward the 100-character cap.
                if (postContent.getPreCommentId() > 0) {
                    value.append(context.getResources().getString(R.string.comment_list_reply));
                    value.append("@");
                    value.append(postContent.getPreUserName());
                    value.append(":");
                }
                value.append(StringUtils.replaceWhiteSpace(postContent.getContent()));
                if (value.length() > 100) {
                    cacheInfo.setValue(value.substring(0, 100));// 最多存100个字
                } else {
                    cacheInfo.setValue(value.toString());// 最多存100个字
                }
                new DraftCacheEntry().insertOrReplace(cacheInfo);
            }
        }, onNextConsumer, null);
    }

    /**
     * Deletes the row for the comment's draft id, then saves the comment again through the comment
     * putInfo.
     */
    public void modifyInfo(DraftType type, CommentPostInfo commentPostInfo, OnNextConsumer onNextConsumer) {
        if (type == null || commentPostInfo == null) {
            return;
        }

        deleteInTx(commentPostInfo.getDraftId());

        putInfo(type, commentPostInfo, onNextConsumer);
    }

    /**
     * 获取草稿数量
     * 
     * @param userId 用户ID
     */
    public static DraftNumInfo getDraftCount(final long userId) {
        // Loads every draft row for the user once and counts the failures in memory from that one
        // list.
        List<DraftCacheInfo> cacheList = new DraftCacheEntry().getList(new OnDataChainRunnable<List<DraftCacheInfo>, DraftCacheInfoDao, Object>() {
            @Override
            public List<DraftCacheInfo> run(DraftCacheInfoDao dao) {
                QueryBuilder<DraftCacheInfo> queryBuilder = dao.queryBuilder();
                queryBuilder.where(DraftCacheInfoDao.Properties.UserId.eq(userId));
                return queryBuilder.list();
            }
        });

        final DraftNumInfo draftNumInfo = new DraftNumInfo();
        // 全部草稿数量
        draftNumInfo.setTotalNum(cacheList.size());

        // 失败草稿数量
        int failedNum = 0;
        for (DraftCacheInfo draftCacheInfo : cacheList) {
            // Failed drafts are those whose stored draft type equals the failure value; they are
            // part of the total, so failedNum never exceeds totalNum.
            if (draftCacheInfo.getDraftType() == DraftType.failure.getValue()) {
                ++failedNum;
            }
        }
        draftNumInfo.setFailedNum(failedNum);

        return draftNumInfo;
    }

    /**
     * 获取草稿info列表
     * 
     * @param userId 用户ID
     */
    public static List<DraftCacheInfo> getDraftList(final long userId) {
        return new DraftCacheEntry().getList(new OnDataChainRunnable<List<DraftCacheInfo>, DraftCacheInfoDao, Object>() {
            @Override
            public List<DraftCacheInfo> run(DraftCacheInfoDao dao) {
                QueryBuilder<DraftCacheInfo> queryBuilder = dao.queryBuilder();
                // Newest drafts come first, ordered by the time set at each save.
                queryBuilder.where(DraftCacheInfoDao.Properties.UserId.eq(userId));
                queryBuilder.orderDesc(DraftCacheInfoDao.Properties.Time);
                return queryBuilder.list();
            }
        });
    }

    /**
     * 获取草稿info详细
     * 
     * @param draftId 草稿ID
     */
    public static DraftCacheInfo getDraftInfo(final long draftId) {
        final List<DraftCacheInfo> infoList = new DraftCacheEntry().getList(new OnDataChainRunnable<List<DraftCacheInfo>, DraftCacheInfoDao, Object>() {
            @Override
            public List<DraftCacheInfo> run(DraftCacheInfoDao dao) {
                QueryBuilder<DraftCacheInfo> queryBuilder = dao.queryBuilder();
                queryBuilder.where(DraftCacheInfoDao.Properties.Id.eq(draftId));
                return queryBuilder.list();
            }
        });
        // Returns the first row matching this id, or null when none matches.
        if (!ObjectJudge.isNullOrEmpty(infoList)) {
            return infoList.get(0);
        }
        return null;
    }

    /**
     * Rebuilds an info post from a draft row; a null row gives an empty InfoPostInfo rather than
     * null, so every call returns an object.
     */
    public static InfoPostInfo toPostInfo(DraftCacheInfo infoDraft) {
        final InfoPostInfo postInfo = new InfoPostInfo();
        if (infoDraft == null) {
            return postInfo;
        }

        InfoPostContent postContent = null;
        if (!TextUtils.isEmpty(infoDraft.getData())) {
            postContent = JsonUtils.parseT(infoDraft.getData(), InfoPostContent.class);
        }
        // When data is empty or parseT returns null, the content is rebuilt from the row's title
        // and preview value, so any text beyond the 100-character preview is not recovered.
        if (postContent == null) {
            postContent = new InfoPostContent();
            postContent.setTitle(infoDraft.getTitle());
            postContent.setContent(infoDraft.getValue());
        }
        // 未设置MixFlag时默认为selected
        if (postContent.getMixFlag() == 0) {
            postContent.setMixFlag(DraftMixFlag.selected.getValue());
        }

        // The draft id is carried back, so a later put or modify replaces this row instead of
        // adding a new one.
        postInfo.setContent(postContent);
        postInfo.setDraftId(infoDraft.getId());
        postInfo.setTitle(infoDraft.getTitle());
        postInfo.setUserId(infoDraft.getUserId());
        postInfo.setUserName(infoDraft.getUserName());
        return postInfo;
    }

    /**
     * Same as toPostInfo for video drafts; the fallback puts the row title into a new VideoInfo
     * and the preview into the content, and there is no mix-flag default.
     */
    public static VideoPostInfo toVideoPostInfo(DraftCacheInfo infoDraft) {
        final VideoPostInfo postInfo = new VideoPostInfo();
        if (infoDraft == null) {
            return postInfo;
        }

        VideoPostContent postContent = null;
        if (!TextUtils.isEmpty(infoDraft.getData())) {
            postContent = JsonUtils.parseT(infoDraft.getData(), VideoPostContent.class);
        }
        if (postContent == null) {
            postContent = new VideoPostContent();
            VideoInfo videoInfo = new VideoInfo();
            videoInfo.setTitle(infoDraft.getTitle());
            postContent.setVideoInfo(videoInfo);
            postContent.setContent(infoDraft.getValue());
        }

        postInfo.setContent(postContent);
        postInfo.setDraftId(infoDraft.getId());
        postInfo.setTitle(infoDraft.getTitle());
        postInfo.setUserId(infoDraft.getUserId());
        postInfo.setUserName(infoDraft.getUserName());
        return postInfo;
    }

    /**
     * Same pattern for comments; the fallback content gets only the preview value, and no other
     * field is set from the row.
     */
    public static CommentPostInfo toCommentPostInfo(DraftCacheInfo infoDraft) {
        final CommentPostInfo postInfo = new CommentPostInfo();
        if (infoDraft == null) {
            return postInfo;
        }

        CommentPostContent postContent = null;
        if (!TextUtils.isEmpty(infoDraft.getData())) {
            postContent = JsonUtils.parseT(infoDraft.getData(), CommentPostContent.class);
        }
        if (postContent == null) {
            postContent = new CommentPostContent();
            postContent.setContent(infoDraft.getValue());
        }

        postInfo.setContent(postContent);
        postInfo.setDraftId(infoDraft.getId());
        postInfo.setTitle(infoDraft.getTitle());
        postInfo.setUserId(infoDraft.getUserId());
        postInfo.setUserName(infoDraft.getUserName());
        return postInfo;
    }

    /**
     * 获取info草稿缓存数据
     */
    public static List<DraftCacheInfo> getInfoTemporaryCache() {
        // Temporary info drafts are the rows saved with user id 0 and the info data type.
        return getInfoTemporaryCache(DraftDataType.info);
    }

    /**
     * 删除info草稿缓存数据
     */
    public void deleteInfoTemporaryCache() {
        deleteInfoTemporaryCache(DraftDataType.info);
    }

    /**
     * 获取article草稿缓存数据
     */
    public static List<DraftCacheInfo> getArticleTemporaryCache() {
        return getInfoTemporaryCache(DraftDataType.article);
    }

    /**
     * 删除article草稿缓存数据
     */
    public void deleteArticleTemporaryCache() {
        deleteInfoTemporaryCache(DraftDataType.article);
    }

    /**
     * 获取草稿缓存数据
     */
    public static List<DraftCacheInfo> getInfoTemporaryCache(final DraftDataType infoType) {
        // greenDAO combines the two where calls with AND, so only rows with user id 0 and this
        // data type match, newest first.
        return new DraftCacheEntry().getList(new OnDataChainRunnable<List<DraftCacheInfo>, DraftCacheInfoDao, Object>() {
            @Override
            public List<DraftCacheInfo> run(DraftCacheInfoDao dao) {
                QueryBuilder<DraftCacheInfo> queryBuilder = dao.queryBuilder();
                queryBuilder.where(DraftCacheInfoDao.Properties.UserId.eq(0));
                queryBuilder.where(DraftCacheInfoDao.Properties.DataType.eq(infoType.getValue()));
                queryBuilder.orderDesc(DraftCacheInfoDao.Properties.Time);
                return queryBuilder.list();
            }
        });
    }

    /**
     * 删除草稿缓存数据
     */
    public void deleteInfoTemporaryCache(final DraftDataType infoType) {
        new DraftCacheEntry().execute(new OnDataChainRunnable<Void, DraftCacheInfoDao, Object>() {
            @Override
            public Void run(DraftCacheInfoDao dao) {
                QueryBuilder<DraftCacheInfo> queryBuilder = dao.queryBuilder();
                queryBuilder.where(DraftCacheInfoDao.Properties.UserId.eq(0));
                queryBuilder.where(DraftCacheInfoDao.Properties.DataType.eq(infoType.getValue()));
                // Deletes the matching rows in the database directly;
                // executeDeleteWithoutDetachingEntities leaves any entities already loaded into
                // greenDAO's identity scope untouched.
                queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
                return null;
            }
        });
    }
}
