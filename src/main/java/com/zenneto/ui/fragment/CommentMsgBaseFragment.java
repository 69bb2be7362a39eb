/*
 * Shared base for comment-message lists: it puts a CommentAdapter into the inherited listView,
 * keeps a paged MyCommentRequest of 25 rows per page, and routes load results, row taps and
 * deletes through empty hooks (loadNewComment, loadOldComment, showOptionDialog,
 * showNoCommentTipView) that subclasses override. A first-page result replaces the adapter rows
 * and sets totalNum, while an older-page result appends rows. A delete goes from a confirm dialog
 * to a progress dialog, then the service call, then removal from the adapter with a decrement of
 * totalNum. When the view is destroyed, up to 25 rows are stored as Gson JSON under cacheKey, and
 * getDataFromCache reads them back on the next start.
 */
package com.zenneto.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zenneto.beans.MsgCacheInfo;
import com.zenneto.caches.MsgCacheUtils;
import com.zenneto.data.DiscussInfo;
import com.zenneto.logic.CommentOp;
import com.zenneto.netdata.beans.IntegerStatusResponse;
import com.zenneto.netdata.beans.comment.CommentInfo;
import com.zenneto.netdata.beans.comment.CommentInfoList;
import com.zenneto.netdata.beans.comment.MyCommentRequest;
import com.zenneto.netdata.request.comment.DelCommentRequest;
import com.zenneto.netdata.service.CommentService;
import com.zenneto.response.PageInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.adapter.CommentAdapter;
import com.zenneto.ui.view.CustomProgressDialog;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.ToastErrorUtil;
import com.zenneto.utils.Utility;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.logs.Logger;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CommentMsgBaseFragment extends AbstractTimeLineFragment {

	/**
	 * Assigned by createCommentAdapter during init; every load, tap and cache path reads it, so it
	 * must be set before any of them run.
	 */
	protected CommentAdapter commentAdapter;

	protected CommentService commentService = new CommentService();
	protected CommentOp commentOp;

	/**
	 * Created lazily by showLoadingDialog and reused; deleteComment checks it to refuse a second
	 * delete while it is showing.
	 */
	protected CustomProgressDialog dialog;

	/**
	 * Built in init; subclasses set page index 1 for a fresh load and raise it by one for each
	 * older page.
	 */
	protected MyCommentRequest myCommentRequest;
	/**
	 * Set by a subclass before getDataFromCache or putDataToCache runs; init itself never reads
	 * it.
	 */
	protected String cacheKey;

	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// init calls listView.setAdapter, so it runs only after the superclass has finished its
		// own view setup.
		init();
	}

	private void initMyCommentRequest() {
		myCommentRequest = new MyCommentRequest();
		myCommentRequest.setPageSize(25);
	}
	
	/**
	 * Overridable factory; an override must still assign commentAdapter, because init passes it to
	 * listView right after this call.
	 */
	protected void createCommentAdapter(){
		commentAdapter = new CommentAdapter(getActivity(), listView);
	}

	/**
	 * The request is created here, before any subclass code runs after super.onViewCreated, so a
	 * subclass load finds myCommentRequest ready.
	 */
	private void init() {
		createCommentAdapter();
		listView.setAdapter(commentAdapter);
		commentOp = new CommentOp();

		initProgressView();
		initMyCommentRequest();
	}
	
	private void reload(){
		showProgressView();
		loadNewComment();
	}

	protected void loadNewCommentSuccess(CommentInfoList commentInfoList) {
		refreshComplete();

		// totalNum is assigned inside the condition. Example: totalCount 12 replaces the rows and
		// shows the list, while totalCount 0 shows the empty tip. With null page info, totalNum
		// keeps its old value.
		if (commentInfoList.getPageInfo() != null && (totalNum = commentInfoList.getPageInfo().getTotalCount()) > 0) {
			updateData(commentInfoList.getCommentInfoList(), true, commentInfoList.getPageInfo());
			showListView();
		} else {
			showNoCommentTipView();
		}
	}

	protected void showNoCommentTipView() {
	}

	protected void loadNewCommentFail() {
		refreshComplete();
		// When rows are already on screen, for example from the cache, only a toast is shown so
		// they stay visible; an empty list gets the error tip view instead.
		if (commentAdapter.getCount() > 0) {
			showToast(R.string.network_error);
		} else {
			showErrorTipView();
		}
	}

	protected void loadOldCommentSuccess(CommentInfoList commentInfoList) {
		// Drops a late callback that arrives after the activity has gone.
		if(isActivityExit()){
			return;
		}
		updateData(commentInfoList.getCommentInfoList(), false, commentInfoList.getPageInfo());

		dismissFooterView();
	}

	/**
	 * loadOldComment raises the index before it sends the request. Example: a failed page 3 sets
	 * the index back to 2, so the next scroll asks for page 3 again.
	 */
	protected void loadOldCommentFail() {
		showErrorFooterView();
		// 恢复上一个PageIndex
		myCommentRequest.setPageIndex(myCommentRequest.getPageIndex() - 1);
	}

	protected void showLoadingDialog() {
		if (dialog == null) {
			dialog = new CustomProgressDialog(getActivity(),
					R.style.FullScreenDialog);
		}

		dialog.setTextTip(R.string.deleting);
		dialog.show();
	}
	
	private void deleteCommentSuccess(IntegerStatusResponse response, final DiscussInfo commentInfo) {
		if(isActivityExit()){
			return;
		}
		// State 1 takes the success path. Any other state is split by result code: -5 and -7 get
		// their own handling, and every other code shows the generic failure toast.
		if (response.getState() == 1) {
			showToast(R.string.comment_delete_success);
			boolean isSucess = commentAdapter.deleteComment(commentInfo.getCommentID());
			// totalNum drops only when the adapter really removed a row, so a comment that is not
			// in the list leaves the count unchanged.
			if(isSucess){
				--totalNum;
			}
		} else {
			switch (response.getResult()) {
			case -5:
				showToast(R.string.comment_has_deleted);
				break;
			case -7:
				if(!isActivityExit()){
					ActivityJump.startContactEditorActivity(getActivity(), commentInfo.getInfoID());
				}
				break;
			default:
				showToast(R.string.delete_failed);
				break;
			}
		}
	}

	protected void deleteComment(final DiscussInfo commentInfo, int changeType) {
		// Ignores the tap while Utility.customDialogIsShowing reports the progress dialog as
		// showing, so only one delete is in flight at a time.
		if(Utility.customDialogIsShowing(dialog)){
			return;
		}
		DelCommentRequest request = new DelCommentRequest();
		request.setCommentId(commentInfo.getCommentID());
		// changeType goes to the server as the info flag; CommentReceiveFragment passes 1.
		request.setInfoFlag(changeType);
		showLoadingDialog();
		commentService.deleteComment(request, new OnSuccessfulListener<IntegerStatusResponse>() {
			@Override
			public void onSuccessful(IntegerStatusResponse data, DataType dataType, Object... params) {
				deleteCommentSuccess(data, commentInfo);
			}
			
			@Override
			public void onError(ErrorType errorType, Object... params) {
				if(isActivityExit()){
					return;
				}
				ToastErrorUtil.showRequestErrorToast(errorType, R.string.delete_failed);
			}
			
			@Override
			public void onCompleted(Object... params) {
				// onCompleted closes the progress dialog after both success and error; a failure
				// to dismiss is only logged.
				try{
					dialog.dismiss();
				}catch (Exception e) {
					Logger.error(e);
				}
			}
		});
	}

	protected void showDelCommentConfirmDialog(final DiscussInfo commentInfo, final int changeType) {
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(getActivity());

		builder.setMessage(getResources().getString(R.string.comment_del_comment_confirm));
		// Only the positive button goes on to deleteComment; cancel just closes the dialog.
		builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				deleteComment(commentInfo, changeType);
			}
		});
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	@Override
	protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
		// An empty list has no rows or footer to act on.
		if(commentAdapter.getCount() < 1){
			return;
		}
		// Position 0 is a header, so adapter row i sits at position i+1, and anything past the
		// count is the footer. Example: with 10 rows, position 11 loads more, while position 3
		// opens options for row 2.
		if (position > commentAdapter.getCount()) {// footer or head
			if (!isLoadingMore()) {
				showFooterView();
				loadMore();
			}
		} else if(position > 0){
			showOptionDialog(position-1);
		}
	}
	
	protected void showOptionDialog(final int position) {
	}

	@Override
	protected void tipOnClick() {
		reload();
	}

	@Override
	protected void listOnRefresh() {
		loadNewComment();
	}

	@Override
	protected void listOnLastItemVisible() {
		// No paging is triggered while nothing has loaded.
		if(commentAdapter.getCount() < 1){
			return;
		}
		baseListOnLastItemVisible();
	}
	
	@Override
	protected void delayLoadMore(){
		loadOldComment();
	}

	/**
	 * A null list leaves both the rows and the last-page flag unchanged. With page info, the last
	 * page comes from index against count; without it, from the row count and the clear flag.
	 */
	protected void updateData(final List<CommentInfo> commentInfoList, boolean clearCach, PageInfo pageInfo) {
		if(commentInfoList == null){
			return;
		}
		commentAdapter.updateInfoData(commentInfoList, clearCach);
		if (pageInfo != null) {
			setLastPageFlag(pageInfo.getPageIndex(), pageInfo.getPageCount());
		} else {
			setLastPageFlag(commentInfoList.size(), clearCach);
		}
	}
	
	protected void loadNewComment(){
	}
	
	protected void loadOldComment(){
	}
	
	/**
	 * Returns false on an empty cache or unreadable JSON, so the caller falls back to the network.
	 * totalNum is read before parsing, so it is updated even when parsing then fails.
	 */
	protected boolean getDataFromCache() {
		MsgCacheInfo cacheInfo = MsgCacheUtils.getInfo(cacheKey);
		if(TextUtils.isEmpty(cacheInfo.getCache())){
			return false;
		}
		totalNum = cacheInfo.getTotalNum();
		List<DiscussInfo> data = null;

		try {
			data = new Gson().fromJson(cacheInfo.getCache(), new TypeToken<List<DiscussInfo>>() {}.getType());
			if (data == null) {
				return false;
			}

		} catch (Exception e) {
			return false;
		}
		// The cache holds one page, so the next older-page load asks for page 2.
		myCommentRequest.setPageIndex(1);
		
		commentAdapter.updateInfoData(data);
		
		// The cache keeps no page info, so the last-page flag is derived from the stored total.
		setLastPageFlag(totalNum, true);
		return true;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// The rows are cached on every view teardown, so the next start can show them at once.
		putDataToCache();
	}
	
	private void putDataToCache() {
		// At most 25 rows are kept, matching the request page size, so the cache never holds more
		// than one page.
		int count = Math.min(commentAdapter.getCount(), 25);
		List<DiscussInfo> commentInfoList = new ArrayList<DiscussInfo>();
		for (int i = 0; i < count; i++) {
			DiscussInfo discussInfo = (DiscussInfo)commentAdapter.getItem(i);
			// The formatted time is cleared so it is not written into the cached JSON.
			discussInfo.setFormatTime(null);
			commentInfoList.add(discussInfo);
		}

		// With no rows, an empty cache is written so any earlier cache is cleared.
		if (commentInfoList.size() <= 0) {
			MsgCacheUtils.putInfo(cacheKey, "", totalNum);
			return;
		}
		
		String cache = "";
		// A Gson failure is only logged, and putInfo is still called with the value as it stands.
		try {
			cache = new Gson().toJson(commentInfoList);
		} catch (Exception e) {
			Logger.error(e);
		}

		MsgCacheUtils.putInfo(cacheKey, cache, totalNum);
	}
}
