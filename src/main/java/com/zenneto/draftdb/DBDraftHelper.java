/*
 * Gives callers one-call access to the draft database. Each public method opens the database
 * through DBAccessorFactory, wraps it in a new DBAccessor, runs one operation and closes it again,
 * so no connection is kept between calls. For each post kind, saveDraft stores DRAFT_TYPE_NORMAL
 * and sendFailedInfo stores DRAFT_TYPE_SEND_FAILED, both through a saveInfo overload. The
 * upateDraft overloads replace an existing draft, and getDraftList and getDraftNum report on one
 * user's drafts.
 */
package com.zenneto.draftdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenneto.post.CommentPostInfo;
import com.zenneto.post.InfoPostInfo;
import com.zenneto.post.VideoPostInfo;

import java.util.ArrayList;

/**
 * 草稿列表对外接口
 *
 *
 */
public class DBDraftHelper {

    /**
     *上下文
     */
    private Context mContext;

    /** 构造函数
     *
     * @param context 上下文
     */
    public DBDraftHelper(Context context) {
        // The context is used only to open the database and to build accessors on each call.
        this.mContext = context;
    }

    /**
     * 根据用户ID检索草稿列表
     *
     * @param userId 用户id
     */
    public ArrayList<DraftInfo> getDraftList(long userId) {
        // The list is fully built from the cursor before the close, so it stays usable after the
        // database is closed.
        SQLiteDatabase db = DBAccessorFactory.openDB(mContext);
        DBAccessor dbAccessor = DBAccessorFactory.getDBAccessor(mContext, db);
        ArrayList<DraftInfo> draftList = dbAccessor.getDraftList(userId);
        db.close();
        return draftList;
    }

    /**
     * 通过id删除草稿
     *
     * @param id 草稿ID
     */
    public void deleteDraft(long id) {
        SQLiteDatabase db = DBAccessorFactory.openDB(mContext);
        DBAccessor dbAccessor = DBAccessorFactory.getDBAccessor(mContext, db);
        // Removes the draft row and the info row it points to.
        dbAccessor.deleteDraft(id);
        db.close();
    }

    /**
     * 根据ID获取信息
     *
     */
    public InfoPostInfo getInfo(long id) {
        SQLiteDatabase db = DBAccessorFactory.openDB(mContext);
        DBAccessor dbAccessor = DBAccessorFactory.getDBAccessor(mContext, db);
        // The id is matched against the info table, and the result's draft id is set to that same
        // value.
        InfoPostInfo infoPostInfo = dbAccessor.getInfo(id);
        db.close();
        return infoPostInfo;
    }

    /**
     * 根据ID获取评论信息
     */
    public CommentPostInfo getCommentInfo(long id) {
        SQLiteDatabase db = DBAccessorFactory.openDB(mContext);
        DBAccessor dbAccessor = DBAccessorFactory.getDBAccessor(mContext, db);
        CommentPostInfo reportInfo = dbAccessor.getCommentInfo(id);
        db.close();
        return reportInfo;
    }

    /**
     * 根据ID获取视频信息
     *
     * @param id 视频条目ID
     */
    public VideoPostInfo getVideoInfo(long id) {
        SQLiteDatabase db = DBAccessorFactory.openDB(mContext);
        DBAccessor dbAccessor = DBAccessorFactory.getDBAccessor(mContext, db);
        VideoPostInfo videoPostInfo = dbAccessor.getVideoInfo(id);
        db.close();
        return videoPostInfo;
    }

    /**
     * 保存信息草稿
     *
     * @param draftType 草稿类型
     * @param InfoPostInfo 信息
     */
    private void saveInfo(int draftType, InfoPostInfo InfoPostInfo) {
        // The database from openDB is used for this insert as well as for reads.
        SQLiteDatabase db = DBAccessorFactory.openDB(mContext);
        DBAccessor dbAccessor = DBAccessorFactory.getDBAccessor(mContext, db);
        dbAccessor.insertInfo2Table(draftType, InfoPostInfo);
        db.close();
    }

    /**
     * 保存发送失败的信息
     *
     * @param InfoPostInfo 信息
     */
    public void sendFailedInfo(InfoPostInfo InfoPostInfo) {
        // Send-failed drafts are the ones getDraftNum counts in its failed total.
        saveInfo(DBConstant.DRAFT_TYPE_SEND_FAILED, InfoPostInfo);
    }

    /**
     * 保存信息草稿
     *
     * @param InfoPostInfo 信息
     */
    public void saveDraft(InfoPostInfo InfoPostInfo) {
        saveInfo(DBConstant.DRAFT_TYPE_NORMAL, InfoPostInfo);
    }

    /**
     * 保存评论草稿
     *
     * @param draftType 草稿类型
     * @param commentInfo 评论信息
     */
    public void saveInfo(int draftType, CommentPostInfo commentInfo) {
        // This comment overload is public, unlike the info and video ones, so callers can pass any
        // draft type directly.
        SQLiteDatabase db = DBAccessorFactory.openDB(mContext);
        DBAccessor dbAccessor = DBAccessorFactory.getDBAccessor(mContext, db);
        dbAccessor.insertComment2Table(draftType, commentInfo);
        db.close();
    }

    /**
     * 保存发送失败的评论
     *
     * @param commentInfo 评论信息
     */
    public void sendFailedInfo(CommentPostInfo commentInfo) {
        saveInfo(DBConstant.DRAFT_TYPE_SEND_FAILED, commentInfo);
    }

    /**
     * 保存评论草稿
     *
     * @param commentInfo 评论信息
     */
    public void saveDraft(CommentPostInfo commentInfo) {
        saveInfo(DBConstant.DRAFT_TYPE_NORMAL, commentInfo);
    }

    /**
     * 保存发送失败的视频
     *
     * @param videoPostInfo 视频信息
     */
    public void sendFailedInfo(VideoPostInfo videoPostInfo) {
        // Resolves to the private VideoPostInfo overload of saveInfo by argument type.
        saveInfo(DBConstant.DRAFT_TYPE_SEND_FAILED, videoPostInfo);
    }

    /**
     * 保存视频草稿
     *
     * @param videoPostInfo 视频信息
     */
    public void saveDraft(VideoPostInfo videoPostInfo) {
        saveInfo(DBConstant.DRAFT_TYPE_NORMAL, videoPostInfo);
    }

    /**
     * 保存视频草稿
     *
     * @param draftType 草稿类型
     * @param videoPostInfo 视频信息
     */
    private void saveInfo(int draftType, VideoPostInfo videoPostInfo) {
        SQLiteDatabase db = DBAccessorFactory.openDB(mContext);
        DBAccessor dbAccessor = DBAccessorFactory.getDBAccessor(mContext, db);
        dbAccessor.insertVideo2Table(draftType, videoPostInfo);
        db.close();
    }

    /**
     * 更新评论草稿
     *
     * @param commentInfo 评论信息
     */
    public void upateDraft(CommentPostInfo commentInfo) {
        SQLiteDatabase db = DBAccessorFactory.openDB(mContext);
        DBAccessor dbAccessor = DBAccessorFactory.getDBAccessor(mContext, db);
        // The replacement is stored as DRAFT_TYPE_NORMAL with new ids, even when the old draft was
        // send-failed.
        dbAccessor.updateCommentInfo(commentInfo);
        db.close();
    }

    /**
     * 更新草稿信息
     *
     * @param infoPostInfo 草稿信息
     */
    public void upateDraft(InfoPostInfo infoPostInfo) {
        SQLiteDatabase db = DBAccessorFactory.openDB(mContext);
        DBAccessor dbAccessor = DBAccessorFactory.getDBAccessor(mContext, db);
        dbAccessor.updateInfo(infoPostInfo);
        db.close();
    }

    /**
     * 更新视频草稿
     *
     * @param videoPostInfo 视频草稿信息
     */
    public void upateDraft(VideoPostInfo videoPostInfo) {
        SQLiteDatabase db = DBAccessorFactory.openDB(mContext);
        DBAccessor dbAccessor = DBAccessorFactory.getDBAccessor(mContext, db);
        dbAccessor.updateVideo(videoPostInfo);
        db.close();
    }

    /**
     * 获取草稿数量信息
     *
     * @param userId 用户ID
     */
    public DraftNumInfo getDraftNum(long userId) {
        SQLiteDatabase db = DBAccessorFactory.openDB(mContext);
        DBAccessor dbAccessor = DBAccessorFactory.getDBAccessor(mContext, db);
        // Returns the user's total and send-failed counts, both 0 when the user has no drafts.
        DraftNumInfo draftNum = dbAccessor.getDraftDraftInfo(userId);
        db.close();
        return draftNum;
    }
}
