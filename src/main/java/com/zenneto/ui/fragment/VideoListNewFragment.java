/*
 * Child list that loads the newest infos for one forum code, ordered by publish time in pages of
 * 24. The first load waits until the view exists and the fragment is shown, and runs only once.
 * loadNewMsg reloads from page 1 and replaces the list; loadOldMsg appends the next page. Response
 * state 1 applies data, 0 is handled as a failure, 100 as no more data, and any other state is
 * ignored.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.beans.talk.InfoListResponse;
import com.zenneto.netdata.request.talk.InfoListRequest;
import com.zenneto.ui.R;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.List;

public class VideoListNewFragment extends VideoListBaseFragment {

	protected InfoListRequest newListRequest;
	/**
	 * Tracks onHiddenChanged only and starts false, so a fragment never re-shown does not load.
	 */
	protected boolean isVisible;
	protected boolean isShouldLoadInfo = false;

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		if (hidden) {
			isVisible = false;
		} else {
			isVisible = true;
			lazyLoad();
		}
	}

	/**
	 * isShouldLoadInfo is cleared after loading, so re-showing the fragment does not load again.
	 */
	private void lazyLoad() {
		if (isVisible && isShouldLoadInfo) {

			load();
			isShouldLoadInfo = false;
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initRequest();
		isShouldLoadInfo = true;

		lazyLoad();
	}

	protected void initRequest() {
		newListRequest = new InfoListRequest();
		newListRequest.setPageSize(24);
		newListRequest.setSiteID(SettingCacheUtils.getSiteId());
		newListRequest.setInfoType(3);
		newListRequest.setOrderByPublishTime();
		// forumCode comes from the base fragment; the info type value 3 is sent as is.
		newListRequest.setTagKey(forumCode);
	}

	/**
	 * 第一次加载数据
	 */
	private void load() {
		showProgressView();
		loadNewMsg();
	}

	/**
	 * 加载最新信息
	 */
	public void loadNewMsg() {
		// A refresh always restarts at page 1, so later load-more calls continue from page 2.
		newListRequest.setPageIndex(1);

		talkService.requestTopicInfoList(newListRequest, new OnSuccessfulListener<InfoListResponse>() {
			@Override
			public void onSuccessful(InfoListResponse result, DataType type, Object... args) {

				if (isActivityExit()) {
					return;
				}

				loadNewMsgSuccess(result);

			}

			@Override
			public void onError(ErrorType type, Object... args) {
				if (isActivityExit()) {
					return;
				}

				loadNewMsgFailure();

			}

			@Override
			public void onCompleted(Object... args) {
				// Ends the pull-to-refresh animation whatever the outcome.
				if (isActivityExit()) {
					return;
				}
				refreshComplete();
			}
		});
	}

	/**
	 * 加载最新成功
	 */
	protected void loadNewMsgSuccess(InfoListResponse response) {
		switch (response.getState()) {
		case 1:
			setNewMsgSuccess(response);
			break;
		case 0:
			loadNewMsgFailure();
			break;
		case 100:
			setNewMsgNull();
			break;
		default:
			break;
		}
	}

	/**
	 * 设置数据成功
	 */
	private void setNewMsgSuccess(InfoListResponse response) {
		// Clears the read list, replaces the data and jumps to the first item, then schedules the
		// read-list update.
		clearReadList();

		updateData(response.getList(), true);
		showListView();
		gridView.setSelection(0);

		delayedUpdateVideoInfoReadList();
	}

	private void updateData(List<Info> list, boolean isToFirst) {
		// A null list changes nothing, including the last-page flag.
		if (list == null) {
			return;
		}

		videoListAdapter.updateInfoData(list, isToFirst);
		setLastPageFlag(list.size(), isToFirst);
	}

	/**
	 * 访问加载最新数据失败
	 */
	protected void loadNewMsgFailure() {
		// With items already shown, only a toast appears; an empty list gets the full error view.
		if (videoListAdapter.getCount() > 0) {
			showToast(R.string.network_error);
		} else {
			showErrorTipView();
		}
	}

	/**
	 * 加载最新信息返回数据为空时，显示空提示
	 */
	private void setNewMsgNull() {
		// The empty tip appears only when nothing is shown yet; existing items are kept.
		if (videoListAdapter.getCount() <= 0) {
			setLastPageFlag(0, true);
			showEmptyTipView();
		}
	}

	protected void showEmptyTipView() {
		showEmptyTipView(R.drawable.ic_hot_info_empty_tip, R.string.error_tip_no_topic_video);
	}

	/**
	 * 加载旧信息
	 */
	private void loadOldMsg() {
		// The page index is advanced before the request; loadOldMsgFailure moves it back, so
		// moving from page 2 to 3 and failing leaves 2 and a retry asks for 3 again.
		newListRequest.setPageIndex(newListRequest.getPageIndex() + 1);

		talkService.requestTopicInfoList(newListRequest, new OnSuccessfulListener<InfoListResponse>() {
			@Override
			public void onSuccessful(InfoListResponse result, DataType type, Object... args) {

				if (isActivityExit()) {
					return;
				}

				loadOldMsgSuccess(result);
			}

			@Override
			public void onError(ErrorType type, Object... args) {

				if (isActivityExit()) {
					return;
				}
				loadOldMsgFailure();
			}
		});
	}

	private void loadOldMsgSuccess(InfoListResponse response) {
		switch (response.getState()) {
		case 1:
			updateData(response.getList(), false);
			dismissFooterView();
			break;
		case 0:
			loadOldMsgFailure();
			break;
		case 100:
			// State 100 marks the last page without changing the data.
			setLastPageFlag(0, false);
			dismissFooterView();
			break;
		default:
			break;
		}
	}

	private void loadOldMsgFailure() {
		showErrorFooterView();
		newListRequest.setPageIndex(newListRequest.getPageIndex() - 1);
	}

	@Override
	protected void tipOnClick() {
		load();
	}

	@Override
	protected void delayLoadMore() {
		loadOldMsg();
	}

}
