/*
 * Lists only the post owner's comments by adding the owner's user id to the shared request. A new
 * load restarts at page 1, while an older-page load moves one page ahead. Both go through
 * CommentOp.loadLandlordCommentList and hand results to the inherited success and failure
 * handlers.
 */
package com.zenneto.ui.fragment;

import com.zenneto.logic.CommentOp;
import com.zenneto.netdata.beans.comment.CommentInfoList;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseCommentListActivity;

/**
 * 只看楼主
 */
public class CommentLandlordFragment extends CommentBaseRecyclerFragment {

    @Override
    protected void initCommentRequest() {
        super.initCommentRequest();
        // The request is filtered to comments written by the post owner.
        commentListRequest.setUserId(msgInfo.getTitularID());
    }

    /**
     * 加载新评论
     */
    @Override
    protected void loadNewComment() {
        // A fresh load always restarts at the first page.
        commentListRequest.setPageIndex(1);
        commentOp.loadLandlordCommentList(getActivity(), commentListRequest, new CommentOp.CommentListResponse() {
                    public void onSuccess(CommentInfoList response) {
                        loadNewCommentSuccess(response);
                    }

                    public void onFailure() {
                        loadNewCommentFailed();
                    }
                }
        );
    }

    @Override
    protected void loadOldComment() {
        // The index is raised before sending; loadOldCommentFailed lowers it again so that the
        // same page is retried.
        commentListRequest.setPageIndex(commentListRequest.getPageIndex() + 1);
        commentOp.loadLandlordCommentList(getActivity(), commentListRequest, new CommentOp.CommentListResponse() {
                    public void onSuccess(CommentInfoList response) {
                        loadOldCommentSuccess(response);
                    }

                    public void onFailure() {
                        loadOldCommentFailed();
                    }
                }
        );
    }

    protected void showNoCommentTipView() {
        super.showNoCommentTipView();
        // The generic empty tip is kept, but its text is replaced with the owner-specific message.
        tvError.setText(R.string.detail_no_landlord_comment);
    }

    /**
     * Passes type 2 to the host activity, which must be a BaseCommentListActivity or the cast
     * throws.
     */
    public void topComment(long commentId, boolean isToped) {
        ((BaseCommentListActivity) getActivity()).topComment(commentId, 2, isToped);
    }
}
