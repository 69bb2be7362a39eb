/*
 * Sends a comment, with optional images, for the user and target described by a CommentPostInfo.
 * post() stores the info, records the contact being replied to and builds the request. It then
 * either posts at once or uploads the images first and sends their thumbnails as a packed string.
 * Common and anonymous comments go to different service calls. A common success publishes the new
 * comment and bridge events on EBus, and a common failure saves the post to the failure draft box.
 * Anonymous failures only report the error.
 */
package com.zenneto.post;

import android.app.Activity;
import android.content.Context;

import com.zenneto.caches.AnonymousCommentCacheUtils;
import com.zenneto.caches.DraftCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.DiscussInfo;
import com.zenneto.data.ImageInfo;
import com.zenneto.enums.DraftType;
import com.zenneto.holiday.MaterialBoxHelper;
import com.zenneto.netdata.beans.comment.PostCommentResponse;
import com.zenneto.netdata.beans.common.MaterialBoxInfo;
import com.zenneto.netdata.beans.user.UserOpAwardInfo;
import com.zenneto.netdata.request.comment.CommentRequest;
import com.zenneto.netdata.service.CommentService;
import com.zenneto.promotion.PromotionManager;
import com.zenneto.recentcontacts.ContactsRecord;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.adapter.InfoTransfrom;
import com.zenneto.ui.view.GoldRewardTipDialog;
import com.zenneto.utils.StringUtils;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.observable.call.OnNextConsumer;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.objects.utils.JsonUtils;

import java.util.List;

public class CommentPost extends BasePost {

    /**
     * One request is built per post() call and reused by the send callbacks and by the error
     * report.
     */
    private CommentService commentService ;
    private CommentRequest commentRequest;
    /**
     * Set by post() and read by every later step, including the asynchronous callbacks.
     */
    private CommentPostContent postContent;
    private CommentPostInfo postInfo;

    private ContactsRecord contactsRecord;

    public CommentPost(Context context) {
        super(context);
        commentService = new CommentService();
        contactsRecord = new ContactsRecord();
    }


    /**
     * A reply saves the author of the replied-to comment. Otherwise the topic author is saved, but
     * only when its ID is positive. Both postInfo and postContent must already be set.
     */
    public void recordContacts(){
        DiscussInfo preDiscussInfo = postContent.getPreCommentInfo();
        if(preDiscussInfo != null){
            contactsRecord.saveContact(postInfo.getUserId(), preDiscussInfo.getUserId(), preDiscussInfo.getUserName());
        }
        else{
            if(postContent.getTopicUserID() > 0){
                contactsRecord.saveContact(postInfo.getUserId(), postContent.getTopicUserID(), postContent.getTopicUserName());
            }
        }
    }

    /**
     * The fields must be set before recordContacts and getCommentRequest, which read them. With no
     * images the comment goes straight to postComment(null), so it skips the login check that the
     * upload path makes.
     */
    public void post(CommentPostInfo postInfo) {
        this.postInfo = postInfo;
        this.postContent = postInfo.getContent();
        recordContacts();
        imageList = postContent.getImageList();
        commentRequest = getCommentRequest();
        sending();
        if(imageList.size() == 0){
            postComment(null);
            return;
        }
        // An exception thrown while starting the upload is treated as a send failure, the same as
        // a failed upload.
        try {
            uploadImages(new ImageUpload.UploadImageListener() {
                @Override
                public void onSuccess() {
                    postComment();
                }

                @Override
                public void onFailure() {
                    sendFail();
                }
            });
        } catch (Exception exception){
            sendFail();
        }
    }

    /**
     * Packs one "id,src,index,size" entry per image that has a thumbnail, with entries joined by
     * "|". The index counts only images with thumbnails and starts at 1. For two images where only
     * the second has a thumbnail, the result is "id,src,1,size".
     */
    private String getImagesField() {
        StringBuilder sb = new StringBuilder();
        int index = 0;
        try {
            for (ImageInfo imageInfo : imageList) {
                if (imageInfo.getThumbnail() == null) continue;
                index++;
                sb.append(imageInfo.getThumbnail().getId());
                sb.append(",");
                sb.append(imageInfo.getThumbnail().getSrc());
                sb.append(",");
                sb.append(index);
                sb.append(",");
                sb.append(imageInfo.getThumbnail().getSize());
                sb.append("|");
            }
            // Drops the trailing "|". If no image has a thumbnail the builder is empty, delete(-1,
            // 0) throws, the error is logged and "" is returned.
            sb.delete(sb.length() - 1, sb.length());
        }
        catch (Exception exception){
            Logger.error(exception);
        }
        return sb.toString();
    }

    /**
     * Runs after the uploads succeed. It posts only when isLoginedUserMsg accepts the post's user
     * ID, and fails otherwise.
     */
    private void postComment(){
        if (isLoginedUserMsg(postInfo.getUserId())) {
            postComment(getImagesField());
        } else {
            sendFail();
        }
    }

    private void postComment(final String imagePath){
        commentRequest.setImagePath(imagePath);
        // A null postContent falls through to a common comment.
        if (postContent != null && postContent.getIsAnonymousPost()) {
            postAnonymousComment(imagePath);
        } else {
            postCommonComment(imagePath);
        }
    }

    private void postCommonComment(final String imagePath){
        commentRequest.setImagePath(imagePath);
        commentService.postComment(commentRequest, new OnSuccessfulListener<PostCommentResponse>() {
            @Override
            public void onSuccessful(PostCommentResponse response, DataType dataType, Object... objects) {
                postCommentSuccess(response, imagePath);
                // Passes the raw response, as JSON, to whatever listens on the bridge channel,
                // after the local success handling.
                EBus.getInstance().post("ch_edit_comment_bridge_call", JsonUtils.toJson(response));
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                sendFail();
                // On a network error the bridge gets a fixed JSON with State -1 instead of a
                // server response.
                EBus.getInstance().post("ch_edit_comment_bridge_call", "{\"State\":-1,\"Message\":\"网络开小差了,请重试.\"}");
            }
        });
    }

    private void postAnonymousComment(final String imagePath){
        commentRequest.setImagePath(imagePath);
        // The anonymous path publishes no bridge event and does not build a local comment.
        commentService.postAnonymousCommentInfo(commentRequest, new OnSuccessfulListener<PostCommentResponse>() {
            @Override
            public void onSuccessful(PostCommentResponse response, DataType dataType, Object... objects) {
                postAnonymousCommentSuccess(response, imagePath);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                sendFail();
            }
        });
    }

    /**
     * Builds the comment locally so the UI can show it without fetching it again. The creation
     * time is in seconds since the epoch, cast to int.
     */
    private DiscussInfo getCommentInfo(long commendID, String imagePath){
        DiscussInfo info = new DiscussInfo();
        info.setUserName(postInfo.getUserName());
        info.setUserId(postInfo.getUserId());
        info.setUserHeadUrl(HttpURLConfig.getInstance().getHeaderUrl(postInfo.getUserId()));
        info.setHasGetTopStatus(true);
        info.setInfoID(postContent.getInfoId());
        info.setTopicUserName(postContent.getTopicUserName());
        info.setPreCommentID(postContent.getPreCommentId());
        info.setCommentID(commendID);
        info.setCreateTime((int) (System.currentTimeMillis() / 1000));
        // Image info is parsed back from the packed image string only when there is one.
        if (imagePath != null && imagePath.length() > 0) {
            info.setImagePath(imagePath);
            InfoTransfrom infoTransfrom = new InfoTransfrom();
            info.setImageInfo(infoTransfrom.getImageInfoList(imagePath));
        }
        String content = getCommentContent();
        info.setCommentContent(content);
        info.setPreCommentInfo(postContent.getPreCommentInfo());
        return info;
    }

    private void postCommentSuccess(PostCommentResponse response, String imagePath) {
        // Success needs both State 1 and a non-null result. Any other response is reported as a
        // failure, along with all request properties.
        if (response.getState() == 1 && response.getResult() != null) {
            DiscussInfo commentInfo = getCommentInfo(response.getResult().getCommentID(), imagePath);
            // A positive preCommentId marks a reply, which goes to the reply channel instead of
            // the top-level comment channel.
            if (postContent.getPreCommentId() > 0) {
                EBus.getInstance().post("ch_receive_reply_comment_info", commentInfo);
            } else {
                EBus.getInstance().post("ch_receive_comment_info", commentInfo);
            }
            sendSuccess();
            getMaterialBoxInfo();
            showRewardTip(response.getResult().getUserOpAwardInfo());
        } else {
            sendFail(response.getMessage());
            Logger.reportError("发布评论", String.format("请求成功发布失败！！\n失败原因：%s\n请求参数：%s", response.getMessage(), commentRequest.getAllPropertiesToString()));
        }
    }

    private void postAnonymousCommentSuccess(PostCommentResponse response, String imagePath) {
        if (response.getState() == 1 && response.getResult() != null) {
            sendSuccess();
            // Clears the cached last anonymous comment once it has been sent.
            AnonymousCommentCacheUtils.putLastComment("");
        } else {
            sendFail(response.getMessage());
            Logger.reportError("发布评论", String.format("请求成功发布失败！！\n失败原因：%s\n请求参数：%s", response.getMessage(), commentRequest.getAllPropertiesToString()));
        }
    }

    /**
     * Acts only in promotion mode, and only on the first award with type 3. It shows at most one
     * dialog, and only if the most recently created activity is still alive and the award number
     * is above zero. Every exit from the loop is a break.
     */
    private void showRewardTip(List<UserOpAwardInfo> userOpAwardInfoList) {
        if (!PromotionManager.getInstance().isPromotionMode()) return;
        if (ObjectJudge.isNullOrEmpty(userOpAwardInfoList)) return;
        for (UserOpAwardInfo userOpAwardInfo : userOpAwardInfoList) {
            if (userOpAwardInfo.getAwardType() != 3) continue;
            Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) break;
            if (ConvertUtils.toInt(userOpAwardInfo.getAwardNum()) <= 0) break;
            GoldRewardTipDialog dialog = new GoldRewardTipDialog();
            dialog.show(activity, "评论成功", userOpAwardInfo.getAwardNum());
            break;
        }
    }

    /**
     * Only the locally shown copy has its whitespace replaced; the request sends the raw text (see
     * getCommentRequest).
     */
    private String getCommentContent(){
        String content = postContent.getContent();
        content = StringUtils.replaceWhiteSpace(content);
        return content;
    }

    private CommentRequest getCommentRequest(){
        CommentRequest commentRequest = new CommentRequest();
        commentRequest.setWebSiteID(SettingCacheUtils.getSiteId());
        commentRequest.setInfoID(postContent.getInfoId());
        commentRequest.setTopicUserName(postContent.getTopicUserName());
        commentRequest.setPreCommentID(postContent.getPreCommentId());
        commentRequest.setInfoMemo(postContent.getInfoMemo());
        commentRequest.setComTxt(postContent.getContent());
        return commentRequest;
    }

    @Override
    protected void sendFail() {
        boolean isAnonymousPost = postContent != null && postContent.getIsAnonymousPost();
        // Anonymous and common posts use different failure strings. Only common posts are saved to
        // the failure draft box, and both draft box events then refresh its list and count.
        super.sendFail(isAnonymousPost ? mContext.getResources().getText(R.string.msg_send_failed) : mContext.getResources().getText(R.string.edit_send_failed));
        if (isAnonymousPost) return;
        DraftCacheUtils mDraftCacheUtils = new DraftCacheUtils();
        mDraftCacheUtils.putInfo(DraftType.failure, postInfo, new OnNextConsumer() {
            @Override
            public void accept(Object s, Object o, Object[] params) {
                EBus.getInstance().post("update_draft_box");
                EBus.getInstance().post("update_draft_box_num");
            }
        });
    }

    @Override
    protected void sendFail(CharSequence msg) {
        super.sendFail(msg);
        if (postContent != null && postContent.getIsAnonymousPost()) return;
        DraftCacheUtils mDraftCacheUtils = new DraftCacheUtils();
        mDraftCacheUtils.putInfo(DraftType.failure, postInfo, new OnNextConsumer() {
            @Override
            public void accept(Object s, Object o, Object[] params) {
                EBus.getInstance().post("update_draft_box");
            }
        });
    }

    private void getMaterialBoxInfo() {
        // Requests the material box with argument 2. Both outcomes are ignored here.
        materialBoxHelper.getMaterialBoxInfo(2, new MaterialBoxHelper.MaterialBoxInfoListener() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(MaterialBoxInfo materialBoxInfo) {

            }
        });
    }
}
