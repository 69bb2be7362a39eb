package com.zenneto.logic;

import android.app.Activity;

import com.zenneto.data.MsgInfo;
import com.zenneto.netdata.beans.comment.CommentInfoList;
import com.zenneto.netdata.beans.comment.MyCommentRequest;
import com.zenneto.netdata.request.PageInfo;
import com.zenneto.netdata.request.comment.CommentListRequest;
import com.zenneto.netdata.request.comment.CommentReplyListRequest;
import com.zenneto.netdata.service.CommentService;
import com.zenneto.ui.activity.ActivityJump;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

/**
 * Comment lists of the comment screens (all, by the poster, praised, replies, mine, sent,
 * mentioning me) loaded through CommentService, and starting a comment on a post.
 */
public class CommentOp {

    public interface CommentListResponse {
        void onSuccess(CommentInfoList commentInfoList);

        void onFailure();
    }

    private final CommentService commentService = new CommentService();

    public void loadMyCommentList(Activity activity, MyCommentRequest request, CommentListResponse response) {
        commentService.getMyCommentList(request, listener(response));
    }

    public void loadISentCommentList(Activity activity, MyCommentRequest request, CommentListResponse response) {
        commentService.getISentCommentList(request, listener(response));
    }

    public void loadCommentList(Activity activity, CommentListRequest request, CommentListResponse response) {
        commentService.getCommentList(request, listener(response));
    }

    public void loadPraiseCommentList(Activity activity, CommentListRequest request, CommentListResponse response) {
        commentService.getPraiseCommentList(request, listener(response));
    }

    public void loadLandlordCommentList(Activity activity, CommentListRequest request, CommentListResponse response) {
        commentService.getLandlordCommentList(request, listener(response));
    }

    public void loadCommentReplyList(Activity activity, CommentReplyListRequest request, CommentListResponse response) {
        commentService.getCommentReplyList(request, listener(response));
    }

    public void loadMentionMyList(Activity activity, PageInfo request, CommentListResponse response) {
        commentService.getMetionMyList(request, listener(response));
    }

    /**
     * A post without comments opens the comment editor directly.
     */
    public void comment(Activity activity, MsgInfo msgInfo) {
        ActivityJump.startEditCommentActivity(activity, msgInfo);
    }

    private OnSuccessfulListener<CommentInfoList> listener(final CommentListResponse response) {
        return new OnSuccessfulListener<CommentInfoList>() {
            @Override
            public void onSuccessful(CommentInfoList list, DataType dataType, Object... objects) {
                if (list == null) {
                    response.onFailure();
                    return;
                }
                response.onSuccess(list);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                response.onFailure();
            }
        };
    }
}
