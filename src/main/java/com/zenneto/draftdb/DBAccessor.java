/*
 * Stores post drafts in two SQLite tables. The info table holds each post's full content as Gson
 * JSON. The draft table holds a display row (title, shortened content, time, image flag, info
 * type, draft type) whose item id points at that info row. Each public insert writes the info row
 * first and writes the linked draft row only when that insert returned a non-negative row id.
 * Updates delete the old draft and its info row through deleteDraft, then insert a fresh pair.
 * Reads rebuild post objects from the stored JSON, and the info, comment and video kinds all
 * follow this same pattern through overloaded helpers.
 */
package com.zenneto.draftdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenneto.data.ImageInfo;
import com.zenneto.post.BasePostInfo;
import com.zenneto.post.CommentPostContent;
import com.zenneto.post.CommentPostInfo;
import com.zenneto.post.InfoPostContent;
import com.zenneto.post.InfoPostInfo;
import com.zenneto.post.VideoPostContent;
import com.zenneto.post.VideoPostInfo;
import com.zenneto.ui.R;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 *
 * 数据库访问类, 对两个数据表进行增、查、改、删的逻辑运算
 */
public class DBAccessor implements DBConstant {

    /**
     * 截取内容的最大长度
     */
    private static final int MAX_CONTENT_LEN = 100;

    /**
     * 数据库单实例对象
     */
    private final SQLiteDatabase db;

    /**
     * 上下文
     */
    private Context mContext;

    /**
     * The database is supplied and owned by the caller. This class does not open or close it, so
     * every call must finish before the caller closes it.
     */
    public DBAccessor(Context context, SQLiteDatabase db) {
        this.db = db;
        mContext = context;
    }

    /**
     * 获取图片标志
     *
     * @param infoContent 数据
     */
    private int getImageFlag(ArrayList<ImageInfo> infoContent) {
        // Returns 1 when the list holds at least one image and 0 when it is empty; for example,
        // two images give 1. The list must not be null.
        return (infoContent.size() > 0 ? 1 : 0);
    }

    /**
     * 截取内容超出最大长度的数据
     */
    private String getCuttedContent(String content) {
        // Caps the draft-table preview at MAX_CONTENT_LEN characters. A 150-character string
        // becomes its first 100, while a string of exactly 100 is returned unchanged because the
        // check is strictly greater.
        if (content.length() > MAX_CONTENT_LEN) {
            return content.substring(0, MAX_CONTENT_LEN);
        } else {
            return content;
        }
    }

    /**
     * 获取info信息标题
     */
    private String getInfoTitle() {
        return mContext.getResources().getString(R.string.draft_info);
    }

    /**
     * 获取info信息内容
     *
     * @param infoContent 信息
     */
    private String getInfoContent(InfoPostContent infoContent) {
        StringBuilder sb = new StringBuilder();

        // 标题不为空时显示标题
        String title = StringUtils.replaceWhiteSpaceAndTrim(infoContent.getTitle());
        // A title that is only whitespace trims to empty and is left out. Otherwise title "Hi"
        // with content "abc" gives "【Hi】abc" before cutting, so the bracketed title counts toward
        // the 100-character cap.
        if (title.length() > 0) {
            sb.append("【").append(title).append("】");
        }

        sb.append(StringUtils.replaceWhiteSpace(infoContent.getContent()));

        // 截取内容
        return getCuttedContent(sb.toString());
    }

    /**
     * 获取草稿信息
     *
     * @param infoType 信息类型
     * @param draftType 草稿类型
     * @param imageFlag 图片标志
     * @param postInfo 信息
     */
    private DraftInfo getDraftInfo(int infoType, int draftType, int imageFlag, BasePostInfo postInfo) {
        // Fills the fields shared by all three post kinds. Callers set title and content
        // afterwards, and they set the item id only once the info row exists.
        DraftInfo draftInfo = new DraftInfo();
        draftInfo.setInfoType(infoType);
        draftInfo.setDraftType(draftType);
        // The time is taken when the draft is written, so an update, which deletes and reinserts,
        // gives the draft a new time.
        draftInfo.setTime(Utility.getCurrentTime());
        draftInfo.setImageFlag(imageFlag);
        draftInfo.setUserId(postInfo.getUserId());
        return draftInfo;
    }

    /**
     * 获取草稿信息
     *
     * @param draftType 草稿类型
     * @param infoPostInfo 信息
     */
    private DraftInfo getDraftInfo(int draftType, InfoPostInfo infoPostInfo) {
        InfoPostContent infoContent = infoPostInfo.getContent();
        // The info type written here is returned by getDraftList, which lets callers tell the
        // three kinds of draft apart.
        DraftInfo draftInfo = getDraftInfo(IFNO_TYPE_IFNO, draftType,
                getImageFlag(infoContent.getImageList()), infoPostInfo);
        // The draft title is a fixed resource string. The post's own title ends up in the preview
        // content through getInfoContent.
        draftInfo.setTitle(getInfoTitle());
        draftInfo.setContent(getInfoContent(infoContent));
        return draftInfo;
    }

    /**
     * 获取评论信息标题
     *
     * @param topicUserName topic的用户名
     */
    private String getCommentTitle(String topicUserName) {
        // The title is the comment resource string, then "@", then the topic user's name, e.g.
        // "<comment>@<name>".
        return mContext.getResources().getString(R.string.comment) + "@"
                + topicUserName;
    }

    /**
     * 获取评论信息内容
     *
     * @param infoContent 内容
     */
    private String getCommentContent(CommentPostContent infoContent) {
        StringBuilder sb = new StringBuilder();

        // 如果是回复，则显示回复的内容
        if (infoContent.getPreCommentId() > 0) {
            // 显示回复内容
            sb.append(mContext.getResources().getString(
                    R.string.comment_list_reply));
            // A positive pre-comment id marks a reply. The preview then starts with the reply
            // resource, "@", the replied user's name and ":" before the text. An id of zero or
            // less gives the plain text only.
            sb.append("@").append(infoContent.getPreUserName()).append(":");
        }

        sb.append(StringUtils.replaceWhiteSpace(infoContent.getContent()));

        // 截取内容
        return getCuttedContent(sb.toString());
    }

    /**
     * 获取评论草稿信息
     *
     * @param draftType 草稿类型
     *  @param commentInfo 信息
     */
    private DraftInfo getDraftInfo(int draftType, CommentPostInfo commentInfo) {
        CommentPostContent commentContent = commentInfo.getContent();
        DraftInfo draftInfo = getDraftInfo(IFNO_TYPE_COMMENT, draftType,
                getImageFlag(commentContent.getImageList()), commentInfo);
        draftInfo.setTitle(getCommentTitle(commentContent.getTopicUserName()));
        draftInfo.setContent(getCommentContent(commentContent));
        return draftInfo;
    }

    /**
     * 获取视频标题
     */
    private String getVideoTitle() {
        return mContext.getResources().getString(R.string.draft_video);
    }

    /**
     * 获取视频内容
     *
     * @param infoContent 内容
     */
    private String getVideoContent(VideoPostContent infoContent) {
        StringBuilder sb = new StringBuilder();

        // Every video preview starts with this fixed marker and a space, and that prefix counts
        // toward the 100-character cap.
        sb.append("[小视频]").append(" ");
        sb.append(StringUtils.replaceWhiteSpace(infoContent.getContent()));

        // 截取内容
        return getCuttedContent(sb.toString());
    }

    /**
     * 通过草稿类型和视频信息获取草稿信息
     *
     * @param draftType 草稿类型
     * @param videoPostInfo 信息
     */
    private DraftInfo getDraftInfo(int draftType, VideoPostInfo videoPostInfo) {
        VideoPostContent videoContent = videoPostInfo.getContent();
        DraftInfo draftInfo = getDraftInfo(IFNO_TYPE_VIDEO, draftType,
                getImageFlag(videoContent.getImageList()), videoPostInfo);
        draftInfo.setTitle(getVideoTitle());
        draftInfo.setContent(getVideoContent(videoContent));
        return draftInfo;
    }

    /**
     * InfoPostContent类转换到String
     *
     * @param infoPostContent infoPostContent
     */
    private String infoToString(InfoPostContent infoPostContent) {
        // Returns null if Gson throws, and insertInfo2Table then stores that null as the content.
        String str = null;
        try {
            Gson gson = new Gson();
            str = gson.toJson(infoPostContent);
        } catch (Exception e) {
        }

        return str;
    }

    /**
     * String 转换到infoPostContent类
     *
     * @param infoContent infoPostContent的json
     */
    private InfoPostContent stringToInfo(String infoContent) {
        // Returns null for malformed JSON, and getInfo then sets a null content on the result.
        InfoPostContent contentInfo = null;
        try {
            Gson gson = new Gson();
            contentInfo = gson.fromJson(infoContent, InfoPostContent.class);
        } catch (Exception e) {
        }
        return contentInfo;
    }

    /**
     * CommentPostContent类转换到String
     *
     * @param commentContent commentPostContent
     */
    private String commentToString(CommentPostContent commentContent) {
        String str = null;

        try {
            // 将infoMemo按utf-8重新生成字符串
            String title = commentContent.getInfoMemo();
            String newTitle = new String(title.getBytes(), "utf-8");
            if (newTitle != null) {
                commentContent.setInfoMemo(newTitle);
            }

        } catch (Exception e) {
        }

        // Serialisation still runs if the memo step above threw, for example when the memo is
        // null.
        try {
            Gson gson = new Gson();
            str = gson.toJson(commentContent);
        } catch (Exception e) {
        }


        return str;
    }

    /**
     * String 转换到CommentPostContent类
     *
     * @param commentContent commentPostContent的json
     */
    private CommentPostContent stringToComment(String commentContent) {
        // Returns null for malformed JSON, and getCommentInfo then sets a null content.
        CommentPostContent contentInfo = null;
        try {
            Gson gson = new Gson();
            contentInfo = gson.fromJson(commentContent, CommentPostContent.class);
        } catch (Exception e) {
        }
        return contentInfo;
    }

    /**
     * VideoPostContent类转换到String
     *
     * @param videoInfo videoPostContent
     */
    private String videoToString(VideoPostContent videoInfo) {
        String str = null;
        try {
            Gson gson = new Gson();
            str = gson.toJson(videoInfo);
        } catch (Exception e) {
        }

        return str;
    }

    /**
     *String 转换到VideoPostContent类
     *
     *@param videoInfo videoPostContent的json
     */
    private VideoPostContent stringToVideo(String videoInfo) {
        // Returns null for malformed JSON, and getVideoInfo then sets a null content.
        VideoPostContent contentInfo = null;
        try {
            Gson gson = new Gson();
            contentInfo = gson.fromJson(videoInfo, VideoPostContent.class);
        } catch (Exception e) {
        }
        return contentInfo;
    }

    /**
     * 插入草稿内容到数据库信息表
     *
     * @param infoContent infoContent
     */
    private long insertInfo2Table(InfoPostContent infoContent) {
        // Only the content column is set and SQLite assigns the row id. db.insert returns -1 on
        // failure, and the public insert checks for that.
        ContentValues cv = new ContentValues();
        cv.put(INFO_CONTENT, infoToString(infoContent));
        return db.insert(TABLE_INFO, null, cv);
    }

    /**
     * 将草稿信息设置到数据库草稿表
     *
     * @param draft 草稿信息
     */
    private void insertDraft2Table(DraftInfo draft) {
        // Writes every column except the draft's own id, which SQLite assigns. getDraftList reads
        // these columns back by position.
        ContentValues cv = new ContentValues();
        cv.put(DRAFT_ITEM_ID, draft.getItemId());
        cv.put(DRAFT_USER_ID, draft.getUserId());
        cv.put(DRAFT_TITLE, draft.getTitle());
        cv.put(DRAFT_CONTENT, draft.getContent());
        cv.put(DRAFT_TIME, draft.getTime());
        cv.put(DRAFT_IMAGE_FLAG, draft.getImageFlag());
        cv.put(DRAFT_INFO_TYPE, draft.getInfoType());
        cv.put(DRAFT_DRAFT_TYPE, draft.getDraftType());

        db.insert(TABLE_DRAFT, null, cv);
    }

    /**
     * 将信息草稿插入信息表和草稿表
     *
     * @param draftType 草稿类型
     * @param infoPostInfo 草稿信息
     */
    public void insertInfo2Table(int draftType, InfoPostInfo infoPostInfo) {
        long id = insertInfo2Table(infoPostInfo.getContent());
        // A negative id means the info insert failed. In that case no draft row is written and
        // nothing is reported to the caller.
        if (id >= 0) {
            // 根据信息类型获取草稿信息并插入草稿表
            DraftInfo draftInfo = getDraftInfo(draftType, infoPostInfo);
            // Links the draft to its info row; deleteDraft follows this link to remove both.
            draftInfo.setItemId(id);
            insertDraft2Table(draftInfo);
        }
    }

    /**
     * 更新信息草稿
     *
     * @param infoPostinfo 信息
     */
    public void updateInfo(InfoPostInfo infoPostinfo) {
        // The old draft and its info row are removed before the insert. The updated draft
        // therefore gets new ids and a new time, and it is stored as DRAFT_TYPE_NORMAL even if it
        // was a send-failed draft.
        deleteDraft(infoPostinfo.getDraftId());
        insertInfo2Table(DRAFT_TYPE_NORMAL, infoPostinfo);
    }

    /**
     * 根据ID获取信息
     */
    public InfoPostInfo getInfo(long id) {
        // Matches the given id against the info table's INFO_ID.
        String sql = "select * from " + TABLE_INFO + " where " + INFO_ID + " = " + id;
        InfoPostInfo infoPostInfo = new InfoPostInfo();
        Cursor cursor = db.rawQuery(sql, null);
        // When no row matches, only the id (as its draft id) is set on the returned object.
        if (cursor.moveToFirst()) {
            do {
                // Column 1 is read as the JSON content. If several rows matched, the last row's
                // content would be the one kept.
                InfoPostContent infoContent = stringToInfo(cursor.getString(1));

                //MIX_FLAG
                if (infoContent != null && infoContent.getMixFlag() == 0) {
                    infoContent.setMixFlag(MIX_SELECTED);
                }

                infoPostInfo.setContent(infoContent);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // The passed id is stored as the draft id, and updateInfo later hands that value to
        // deleteDraft.
        infoPostInfo.setDraftId(id);
        return infoPostInfo;
    }

    /**
     * 插入评论内容到数据库信息表
     *
     * @param commentContent commentContent
     */
    private long insertComment2Table(CommentPostContent commentContent) {
        ContentValues cv = new ContentValues();
        cv.put(INFO_CONTENT, commentToString(commentContent));
        return db.insert(TABLE_INFO, null, cv);
    }

    /**
     * 将评论草稿插入信息表和草稿表
     *
     * @param draftType 草稿类型
     * @param commentInfo 评论信息
     */
    public void insertComment2Table(int draftType, CommentPostInfo commentInfo) {
        long id = insertComment2Table(commentInfo.getContent());
        // Same rule as the info insert: a negative id writes no draft row.
        if (id >= 0) {
            // 根据信息类型获取草稿信息并插入草稿表
            DraftInfo draftInfo = getDraftInfo(draftType, commentInfo);
            draftInfo.setItemId(id);
            insertDraft2Table(draftInfo);
        }
    }

    /**
     * 更新评论草稿
     *
     * @param commentInfo 评论信息
     */
    public void updateCommentInfo(CommentPostInfo commentInfo) {
        // Like updateInfo, this replaces the draft with a new normal draft that has new ids and a
        // new time.
        deleteDraft(commentInfo.getDraftId());
        insertComment2Table(DRAFT_TYPE_NORMAL, commentInfo);
    }

    /**
     * 根据ID获取评论信息
     */
    public CommentPostInfo getCommentInfo(long id) {
        String sql = "select * from " + TABLE_INFO + " where " + INFO_ID + " = " + id;
        CommentPostInfo commentPostInfo = new CommentPostInfo();
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                // Unlike getInfo, the parsed comment content is used as is, with no mix-flag
                // adjustment.
                CommentPostContent reportContent = stringToComment(cursor.getString(1));
                commentPostInfo.setContent(reportContent);
            } while (cursor.moveToNext());
        }
        cursor.close();
        commentPostInfo.setDraftId(id);
        return commentPostInfo;
    }

    /**
     * 插入视频内容到数据库信息表
     *
     * @param videoPostContent 视频内容
     */
    private long insertVideo2Table(VideoPostContent videoPostContent) {
        ContentValues cv = new ContentValues();
        cv.put(INFO_CONTENT, videoToString(videoPostContent));
        return db.insert(TABLE_INFO, null, cv);
    }

    /**
     * 将视频草稿插入信息表和草稿表
     *
     * @param draftType 草稿类型
     * @param videoPostInfo 视频草稿信息
     */
    public void insertVideo2Table(int draftType, VideoPostInfo videoPostInfo) {
        long id = insertVideo2Table(videoPostInfo.getContent());
        // Same rule as the info insert: a negative id writes no draft row.
        if (id >= 0) {
            // 根据信息类型获取草稿信息并插入草稿表
            DraftInfo draftInfo = getDraftInfo(draftType, videoPostInfo);
            draftInfo.setItemId(id);
            insertDraft2Table(draftInfo);
        }
    }

    /**
     * 更新视频草稿
     *
     * @param videoPostinfo 视频信息
     */
    public void updateVideo(VideoPostInfo videoPostinfo) {
        // Like updateInfo, this replaces the draft with a new normal draft that has new ids and a
        // new time.
        deleteDraft(videoPostinfo.getDraftId());
        insertVideo2Table(DRAFT_TYPE_NORMAL, videoPostinfo);
    }

    /**
     * 根据ID获取视频信息
     */
    public VideoPostInfo getVideoInfo(long id) {
        String sql = "select * from " + TABLE_INFO + " where " + INFO_ID + " = " + id;
        VideoPostInfo videoPostInfo = new VideoPostInfo();
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                VideoPostContent videoContent = stringToVideo(cursor.getString(1));
                videoPostInfo.setContent(videoContent);
            } while (cursor.moveToNext());
        }
        cursor.close();
        videoPostInfo.setDraftId(id);
        return videoPostInfo;
    }

    /**
     * 通过ID删除信息
     *
     * @param id 信息ID
     */
    private void deleteInfo(long id) {
        // Called from deleteDraft with the item id read from the draft row.
        String sql = "delete from " + TABLE_INFO + " where " + INFO_ID + " = " + id;
        db.execSQL(sql);
    }

    /**
     * 通过id删除草稿及其信息
     *
     * @param id 草稿ID
     */
    public void deleteDraft(long id) {
        // The draft row is read first to learn its item id (column 1), because once the draft row
        // is deleted the link to its info row is gone.
        String sql = "select * from " + TABLE_DRAFT + " where " + DRAFT_ID + " = " + id;
        // If no draft has this id, itemId stays 0 and the info delete targets id 0.
        long itemId = 0;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                itemId = cursor.getLong(1);
            } while (cursor.moveToNext());
        }
        cursor.close();

        sql = "delete from " + TABLE_DRAFT + " where " + DRAFT_ID + " = " + id;
        db.execSQL(sql);

        deleteInfo(itemId);
    }

    /**
     * 通过用户ID检索草稿列表
     *
     * @param userId 用户ID
     */
    public ArrayList<DraftInfo> getDraftList(long userId) {
        ArrayList<DraftInfo> draftList = new ArrayList<>();

        // Results are ordered by draft id descending, e.g. ids 3, 2, 1.
        String sql = "select * from " + TABLE_DRAFT + " where " + DRAFT_USER_ID + " = "
                + userId + " order by " + DRAFT_ID + " desc";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                DraftInfo draftInfo = new DraftInfo();
                // Columns are read by position: 0 draft id, 1 item id, 3 title, 4 content, 5 time,
                // 6 image flag, 7 info type, 8 draft type. Column 2 is skipped because the query
                // already fixes the user id.
                draftInfo.setDraftId(cursor.getLong(0));
                draftInfo.setItemId(cursor.getLong(1));
                draftInfo.setUserId(userId);
                draftInfo.setTitle(cursor.getString(3));
                draftInfo.setContent(cursor.getString(4));
                draftInfo.setTime(cursor.getInt(5));
                draftInfo.setImageFlag(cursor.getInt(6));
                draftInfo.setInfoType(cursor.getInt(7));
                draftInfo.setDraftType(cursor.getInt(8));

                draftList.add(draftInfo);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return draftList;
    }

    /**
     * 根据用户ID获取草稿数量信息
     *
     * @param userId 用户ID
     */
    public DraftNumInfo getDraftDraftInfo(long userId) {
        // 查询结果集
        Cursor cursor = db.query(TABLE_DRAFT, new String[]{DRAFT_DRAFT_TYPE},
                DRAFT_USER_ID + "=?", new String[]{String.valueOf(userId)},
                null, null, null);

        // Every row of the user adds to the total, and rows with DRAFT_TYPE_SEND_FAILED also add
        // to the failed count. For example, types 0, 1, 0 give total 3 and failed 1, and a user
        // with no drafts gets 0 and 0.
        int totalNum = 0;
        int sendFailedNum = 0;

        // 遍历结果
        if (cursor.moveToFirst()) {
            do {
                // 根据草稿类型统计发送失败数，并增加草稿总数
                switch (cursor.getInt(0)) {
                    case DRAFT_TYPE_SEND_FAILED:
                        sendFailedNum++;
                        break;
                    default:
                        break;
                }

                totalNum++;

            } while (cursor.moveToNext());
        }
        cursor.close();

        // 获取草稿信息，并设置信息
        DraftNumInfo numInfo = new DraftNumInfo();
        numInfo.setTotalNum(totalNum);
        numInfo.setFailedNum(sendFailedNum);

        return numInfo;
    }
}
