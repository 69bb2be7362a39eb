/*
 * Lists comments that mention the current user, fetched 25 per page through
 * CommentOp.loadMentionMyList. Once the view exists, init builds the page request, derives the
 * cache key from the user id, and then loads. If the parent finds cached data it is shown, and a
 * pull refresh runs only when the unread count for message type 6 is positive. Otherwise the
 * progress view is shown and page 1 is fetched. Finally that unread count is cleared and
 * MentionActivity is told to refresh its tip. pageInfo is shared state: new loads reset its index
 * to 1, and older loads advance it and step it back on failure.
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
import com.zenneto.netdata.request.PageInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MentionActivity;
import com.zenneto.ui.adapter.CommentMentionAdapter;
import com.zenneto.ui.view.MyAlertDialog;

public class MentionCommentFragment extends CommentMsgBaseFragment {
	/**
	 * Page cursor shared by new and older loads; it is null until initRequest runs in init.
	 */
	private PageInfo pageInfo;
	private ReportOp reportOp;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Created before init so the report item in the option dialog has an operator to use.
		reportOp=new ReportOp(getActivity());
		init();
	}

	private void initCacheFactory() {
		UserInfo user=new UserInfo(getActivity());
		cacheKey = MsgCacheUtils.getCacheKey(MsgCacheType.MENTION_COMMENT, user.getUserId());
	}

	private void initRequest() {
		pageInfo = new PageInfo();
		pageInfo.setPageSize(25);
	}

	private void init() {
		// pageInfo must exist before load(), because both getDataFromCache and loadNewComment
		// write its page index.
		initRequest();
		initCacheFactory();
		load();
		clearNewMentionNum();
	}

	private void updateData() {
		// Slot 6 is the same unread counter that clearNewMentionNum resets; a positive value
		// triggers a pull refresh on top of the cached list.
		if(NewMsgTips.getInstance().getMsgNum(6)>0){
			pullReload();
		}
	}

	private void load() {
		if (getDataFromCache())
			updateData();
		else
			reload();
	}

	/**
	 * 读取缓存的数据，并更新listview
	 * 
	 * @return 是否成功更新了listview
	 */
	protected boolean getDataFromCache() {
		boolean updateResult=super.getDataFromCache();
		if(updateResult){
			// Cached data counts as page 1, so the next loadOldComment requests page 2.
			pageInfo.setPageIndex(1);
		}
		return updateResult;
	}

	private void reload() {
		showProgressView();
		loadNewComment();
	}

	/**
	 * 网络请求评论成功的数据修改
	 * 
	 * @param commentlistResponse
	 *            评论列表对象
	 */
	protected void loadNewCommentSuccess(CommentInfoList commentlistResponse) {
		super.loadNewCommentSuccess(commentlistResponse);
	}

	protected void loadNewComment() {
		// A new load always restarts at page 1 and discards any older-page position.
		pageInfo.setPageIndex(1);
		commentOp.loadMentionMyList(getActivity(), pageInfo, new CommentOp.CommentListResponse() {

			@Override
			public void onSuccess(CommentInfoList result) {
				// Results that arrive after the activity has gone are dropped, so no views are
				// touched.
				if (isActivityExit()) {
					return;
				}
				loadNewCommentSuccess(result);
			}

			@Override
			public void onFailure() {
				if (isActivityExit()) {
					return;
				}
				loadNewCommentFail();
			}
		});
	}

	protected void loadOldComment() {
		// The index is advanced before the request; loadOldCommentFail steps it back. For example,
		// index 3 becomes 4 for the request and returns to 3 on failure, so a retry asks for page
		// 4 again.
		pageInfo.setPageIndex(pageInfo.getPageIndex() + 1);
		commentOp.loadMentionMyList(getActivity(), pageInfo, new CommentOp.CommentListResponse() {

			@Override
			public void onSuccess(CommentInfoList result) {
				loadOldCommentSuccess(result);
			}

			@Override
			public void onFailure() {
				if(isActivityExit()){
					return ;
				}
				loadOldCommentFail();
			}
		});
	}

	protected void loadOldCommentFail(){
		showErrorFooterView();
		pageInfo.setPageIndex(pageInfo.getPageIndex() - 1);
	}

	/**
	 * 当点击本条评论或者向TA评论,根据评论项来选择对应的操作
	 * 
	 * @param position
	 *            评论项的位置
	 */
	protected void showOptionDialog(int position) {
		final DiscussInfo commentInfo=(DiscussInfo) commentAdapter.getItem(position);
		// The order of the comment_menu array must match the switch below: 0 replies, 1 opens the
		// item's detail, 2 reports the comment.
		String[] commentMenus=getResources().getStringArray(R.array.comment_menu);
		DialogInterface.OnClickListener menuClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int menuIndex) {
				dialog.dismiss();
				switch (menuIndex) {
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
		MyAlertDialog.Builder optionDialog = new MyAlertDialog.Builder(getActivity());
		optionDialog.setTitle(R.string.comment_option);
		optionDialog.setSingleChoiceItems(commentMenus, menuClickListener);
		optionDialog.create().show();
	}
	
	private void reportMsg(DiscussInfo commentInfo){
		reportOp.reportComment(commentInfo);
	}

	@Override
	protected void showNoCommentTipView() {
		showEmptyTipView(R.drawable.error_tip_no_comment, R.string.error_tip_no_at_comment);
		// For this empty state the reload button is hidden, so only the tip image and text show.
		reload.setVisibility(View.GONE);
	}
	
	private void clearNewMentionNum() {
		// The host activity is cast to MentionActivity, so a fragment attached to any other
		// activity throws ClassCastException here.
		NewMsgTips.getInstance().clearUnreadMsgNum(getActivity(), 6);
		((MentionActivity)getActivity()).updateNewTipView();
	}

	@Override
	protected void createCommentAdapter() {
		commentAdapter = new CommentMentionAdapter(getActivity(), listView);
	}

	@Override
	protected AliLogParams getPageEventArgs() {
		// Page events are logged under the page name MentionMe with Tab=Comment, because
		// isLogPageEvent returns true.
		AliLogParams aliLogParams = new AliLogParams();
		aliLogParams.put("Tab", "Comment");
		return aliLogParams;
	}

	@Override
	protected String getLogPageName() {
		return "MentionMe";
	}

	@Override
	protected boolean isLogPageEvent() {
		return true;
	}	
}
