/*
 * Shows the current user's comment list from CommentOp.loadMyCommentList, cached per user under a
 * COMMENT cache key. On view creation it shows cached rows when there are any and refreshes only
 * when NewMsgTips reports unread items at index 0; otherwise it shows progress and fetches page 1.
 * A successful first page clears the new-comment count through CommentService and NewMsgTips.
 * Tapping a row opens a menu whose entries depend on the comment's delete role.
 */
package com.zenneto.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.zenneto.caches.MsgCacheUtils;
import com.zenneto.data.DiscussInfo;
import com.zenneto.enums.MsgCacheType;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.CommentOp;
import com.zenneto.logic.NewMsgTips;
import com.zenneto.logic.ReportOp;
import com.zenneto.netdata.beans.comment.CommentInfoList;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.view.MyAlertDialog;

public class CommentReceiveFragment extends CommentMsgBaseFragment{
	
	private ReportOp reportOp;
	
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The superclass builds the adapter and the request first, and reportOp is set, before
		// init starts loading.
		super.onViewCreated(view, savedInstanceState);
		reportOp = new ReportOp(getActivity());
		init();
	}
	
	private void initCacheFactory() {
		UserInfo userInfo = new UserInfo(getActivity());
		// The key includes the user id, so each user reads and writes a separate cache.
		cacheKey = MsgCacheUtils.getCacheKey(MsgCacheType.COMMENT, userInfo.getUserId());
	}

	private void init(){
		initCacheFactory();
		load();
	}
	
	private void updateData(){
		// With cached rows on screen, a refresh runs only when the unread count is positive;
		// otherwise the cached rows stay as they are.
		if(NewMsgTips.getInstance().getMsgNum(0) > 0){
			pullReload();
		}
	}
	
	private void load() {
		// Example: a valid cache shows its rows and may pull a refresh, while an empty or
		// unreadable cache leads to the progress view and a page-1 request.
		boolean isLoadCache = getDataFromCache();
		if (isLoadCache) {
			updateData();
		} else {
			reload();
		}
	}
	
	private void reload() {
		showProgressView();
		loadNewComment();
	}
	
	@Override
	protected void loadNewCommentSuccess(CommentInfoList commentInfoList) {
		super.loadNewCommentSuccess(commentInfoList);
		// The unread counter is cleared only after a successful first page, so a failed load keeps
		// it.
		clearNewComment();
	}

	protected void loadNewComment() {
		myCommentRequest.setPageIndex(1);
		commentOp.loadMyCommentList(getActivity(), myCommentRequest, new CommentOp.CommentListResponse() {

			@Override
			public void onSuccess(CommentInfoList commentInfoList) {
				if(isActivityExit()){
					return;
				}
				loadNewCommentSuccess(commentInfoList);
			}

			@Override
			public void onFailure() {
				if(isActivityExit()){
					return;
				}
				loadNewCommentFail();
			}
		});
	}
	
	private void clearNewComment(){
		commentService.clearNewCommentCount();
		NewMsgTips.getInstance().clearUnreadMsgNum(getActivity(), 0);
	}
	
	protected void loadOldComment() {
		// The index is raised before the request; on failure, the base loadOldCommentFail steps it
		// back.
		myCommentRequest.setPageIndex(myCommentRequest.getPageIndex() + 1);
		commentOp.loadMyCommentList(getActivity(), myCommentRequest, new CommentOp.CommentListResponse() {

			@Override
			public void onSuccess(CommentInfoList commentInfoList) {
				// No exit check is needed here, because loadOldCommentSuccess checks for itself.
				loadOldCommentSuccess(commentInfoList);
			}

			@Override
			public void onFailure() {
				if(isActivityExit()){
					return;
				}
				loadOldCommentFail();
			}
		});
	}
	
	
	protected void showOptionDialog(int position) {
		final DiscussInfo commentInfo = (DiscussInfo) commentAdapter.getItem(position);
		String[] items = null;
		DialogInterface.OnClickListener listener =  null;
		// The handler indices must match the order of each string array: with delete rights, 2
		// deletes and 3 reports, while without them, 2 reports.
		if(commentInfo.getDelRole()){
			items = getResources().getStringArray(R.array.comment_menu_with_delete);
			listener = new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					switch (which) {
					case 0:
						ActivityJump.startReplyEditActivity(getActivity(), commentInfo);
						break;
					case 1:
						ActivityJump.startDetailActivity(getActivity(), commentInfo.getInfoID());
						break;
					case 2:
						showDelCommentConfirmDialog(commentInfo, 1);
						break;
					case 3:
						reportMsg(commentInfo);
						break;
					default:
						break;
					}
				}
			};
		}else{
			items = getResources().getStringArray(R.array.comment_menu);
			listener = new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					switch (which) {
					case 0:
						ActivityJump.startReplyEditActivity(getActivity(), commentInfo);
						break;
					case 1:
						ActivityJump.startDetailActivity(getActivity(), commentInfo.getInfoID());
						break;
					case 2:
						reportMsg(commentInfo);
						break;
					default:
						break;
					}
				}
			};
		}
		
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());
        builder.setTitle(R.string.comment_option);
        builder.setSingleChoiceItems(items, listener);
        builder.create().show();
	}
	
	private void reportMsg(final DiscussInfo commentInfo){
		reportOp.reportComment(commentInfo);
	}
	
	@Override
	protected void showNoCommentTipView() {
		showEmptyTipView(R.drawable.error_tip_no_comment, R.string.error_tip_no_comment_rev);
		// An empty result is not an error, so the reload control is hidden.
		reload.setVisibility(View.GONE);
	}
	
	@Override
	protected AliLogParams getPageEventArgs() {
		AliLogParams eventArgs = new AliLogParams();
		eventArgs.put("Tab", "Receive");
		return eventArgs;
	}

	@Override
	protected String getLogPageName() {
		return "MyComment";
	}
	
	@Override
	protected boolean isLogPageEvent() {
		return true;
	}
}
