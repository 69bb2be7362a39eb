/*
 * Comment list fragment that pages through comments and switches their sort order. Loading new
 * comments and loading older ones reuse one shared request, setting its page index to 1 or
 * advancing it, and hand results to the base class. A tab change saves the request's page and
 * order, then loads page one in the new order behind a progress dialog. On success it replaces the
 * list, tells the hosting activity the new order and scrolls to top; on failure or a null list it
 * restores the saved values.
 */
package com.zenneto.ui.fragment;

import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.logic.CommentOp;
import com.zenneto.netdata.beans.comment.CommentInfoList;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseCommentListActivity;

import java.util.HashMap;
import java.util.Map;

public class CommentAllFragment extends CommentBaseRecyclerFragment {

	@Override
    protected void loadNewComment() {
		commentListRequest.setPageIndex(1);

		commentOp.loadCommentList(getActivity(), commentListRequest,
								  new CommentOp.CommentListResponse() {
			@Override
			public void onSuccess(CommentInfoList commentInfoList) {
				loadNewCommentSuccess(commentInfoList);
			}

			@Override
			public void onFailure() {
				loadNewCommentFailed();
			}
		});
	}

	protected void loadOldComment() {
		// The page index is advanced before the request is sent, so the shared request already
		// points at the requested page when the callback runs.
		commentListRequest.setPageIndex(commentListRequest.getPageIndex() + 1);

        commentOp.loadCommentList(getActivity(), commentListRequest,
                                  new CommentOp.CommentListResponse() {
            @Override
            public void onSuccess(CommentInfoList commentInfoList) {
				loadOldCommentSuccess(commentInfoList);
            }
            @Override
            public void onFailure() {
				loadOldCommentFailed();
            }
        });
	}

	@Override
	public void topComment(final long itemId, final boolean topState) {
		((BaseCommentListActivity) getActivity()).topComment(itemId, 1, topState);
	}

	/**
	 * Ignored when detached or while the loading dialog is up, which keeps a second tap from
	 * overwriting the saved page and order of a load in flight.
	 */
	public void changeTab(final int destTab) {
		if(getActivity() == null) {
			return;
		}

		if (dialog != null && dialog.isShowing()) {
			return;
		}

		loadSequenceComment(destTab);
		// The statistics event is sent as soon as the switch starts, whether or not the load later
		// succeeds.
		aLiYunStatisticsOrderDesc();
	}

	private void setCommentRequest(final int destTab) {
		commentListRequest.setPageIndex(1);

        // Tab 0 maps to the earliest-first order, and any other tab to the newest-first order.
        if(destTab == 0) {
			commentListRequest.setOrderBy(COMMENT_LIST_EARLIEST_TYPE);
		} else {
			commentListRequest.setOrderBy(COMMENT_LIST_NEWEST_TYPE);
		}
	}

	private void loadSequenceCommentSuccess(CommentInfoList commentInfoList, final int destTab) {
		dismissProgressDialog();

		if(isActivityExit()) {
			return;
		}

		// A success with no list counts as a failed switch: the request returns to its old page
		// and order, and the activity's order type is left as it was.
		if(commentInfoList.getCommentInfoList() == null) {
			restoreCommentRequest();
			return;
		}

		updateData(commentInfoList.getCommentInfoList(), true, commentInfoList.getPageInfo());
		updateOrderType(destTab);
		scrollToTop();
	}

	private int previousPageIndex;
	private int previousOrderBy;

	private void restoreCommentRequest() {
		commentListRequest.setPageIndex(previousPageIndex);
		commentListRequest.setOrderBy(previousOrderBy);
	}

	private void updateOrderType(int orderType) {
		((BaseCommentListActivity)getActivity()).updateOrderType(orderType);
	}

	private void loadSequenceComment(final int destTab) {
		showLoadingDialog(R.string.pull_to_refresh_refreshing_label);

		// Saved before setCommentRequest changes the shared request, so restoreCommentRequest can
		// undo the switch.
		previousPageIndex = commentListRequest.getPageIndex();
		previousOrderBy = commentListRequest.getOrderBy();
		setCommentRequest(destTab);

        commentOp.loadCommentList(getActivity(), commentListRequest,
                                  new CommentOp.CommentListResponse() {
            @Override
            public void onSuccess(CommentInfoList commentInfoList) {
				if(isActivityExit()) {
					return;
				}

				loadSequenceCommentSuccess(commentInfoList, destTab);
            }
            @Override
            public void onFailure() {
				if(isActivityExit()) {
					return;
				}

				restoreCommentRequest();
				dismissProgressDialog();
				showToast(R.string.network_error);
            }
        });
	}

	private void aLiYunStatisticsOrderDesc() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("InfoId", String.valueOf(msgInfo.getId()));
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("OrderCommentDesc", "InfoComment",map);
	}
}
