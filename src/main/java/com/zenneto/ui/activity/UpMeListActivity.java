/*
 * Shows the current user's paged list of up-me entries, 25 per page, and keeps the first 25 in a
 * per-user message cache between visits. On create it fills the adapter from the cache and pulls a
 * refresh only when the unread count for type 1 is positive. With no usable cache it shows
 * progress and loads page 1. Page 1 replaces the adapter data and marks the entries read on the
 * server and locally, later pages are appended, and a failed page rolls back its index. Tapping an
 * entry opens its detail, looking the id up through the comment service for most types.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.zenneto.beans.MsgCacheInfo;
import com.zenneto.caches.MsgCacheUtils;
import com.zenneto.enums.MsgCacheType;
import com.zenneto.logic.NewMsgTips;
import com.zenneto.netdata.beans.PageProps;
import com.zenneto.netdata.beans.comment.SimpleInfoResponse;
import com.zenneto.netdata.beans.im.UpMeInfoResponse;
import com.zenneto.netdata.beans.im.UpMeInfosResponse;
import com.zenneto.netdata.request.PageInfo;
import com.zenneto.netdata.service.CommentService;
import com.zenneto.netdata.service.PraiseService;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.UpMeAdapter;
import com.zenneto.ui.baseactivity.BaseTimeLineActivity;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class UpMeListActivity extends BaseTimeLineActivity {
	private UpMeAdapter upMeAdapter;
	/**
	 * Guards lazyJump so only one comment lookup runs at a time; taps while it is running are
	 * ignored.
	 */
	private boolean isGettingId = false;
	private PraiseService praiseService = new PraiseService();
	/**
	 * Shared by loadNew and loadOld; its page index is the last page requested.
	 */
	private PageInfo request;
	/**
	 * Built from the TOP cache type and the user id, so each account has its own cached list.
	 */
	private String cacheKey;

	// 初始化
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.putDataToCache();
	}

	@Override
	protected void buildCommonLayout() {
		buildCommonLayout(R.layout.timeline_info_list, R.string.top);
	}

	private void initCacheFactory() {
		UserInfo userInfo = new UserInfo(this);
		cacheKey = MsgCacheUtils.getCacheKey(MsgCacheType.TOP, userInfo.getUserId());
	}

	private void init() {
		upMeAdapter = new UpMeAdapter(this, listView);
		listView.setAdapter(upMeAdapter);

		// initRequest and initCacheFactory must run before load, because getDataFromCache reads
		// request and cacheKey.
		initProgressView();
		initRequest();
		initCacheFactory();

		load();
	}

	// 点击
	@Override
	protected void listOnItemClick(AdapterView<?> parent, View view, int position) {
		// 如果 listView 为空，则直接返回
		if (upMeAdapter.getCount() < 1) {
			return;
		}

		// Positions are shifted by one and position 0 is skipped. With 25 items, positions 1 to 25
		// map to items 0 to 24, and any higher position starts a load-more unless one is already
		// running.
		if (position > upMeAdapter.getCount()) {
			if (!isLoadingMore()) {// 加载中
				showFooterView();
				loadMore();
			}
			return;
		}

		if (position > 0) {
			lookDetail(upMeAdapter.getItem(position - 1));
		}
	}

	private void lookDetail(Object object) {
		if (object == null) {
			return;
		}

		// Only info type 2030 opens its detail directly; every other type first asks the comment
		// service for the id to open. String.valueOf turns the check into a text comparison.
		UpMeInfoResponse item = (UpMeInfoResponse) object;

		// 该类型直接打开详情，其余类型先通过评论查询信息 id
		if (String.valueOf(item.getInfoType()).equals("2030")) {
			jumpToDetail(item.getInfoID());
		} else {
			lazyJump(item.getInfoID());
		}
	}

	private void jumpToDetail(String infoId) {
		ActivityJump.startDetailActivity(this, infoId);
	}

	private void lazyJump(String infoId) {
		if (isGettingId) {
			return;
		}
		// Set before the request and cleared in onCompleted.
		isGettingId = true;

		CommentService commentService = new CommentService();
		commentService.getInfoFromComment(infoId, new OnSuccessfulListener<SimpleInfoResponse>() {
			@Override
			public void onSuccessful(SimpleInfoResponse returnObj, DataType dataType, Object... objectArgs) {
				// Skips navigation if the activity closed while the lookup was running.
				if (isActivityExit()) {
					return;
				}

				// 转到评论
				jumpToDetail(returnObj.getId());
			}

			@Override
			public void onCompleted(Object... objectArgs) {
				isGettingId = false;
			}
		});
	}

	@Override
	protected void tipOnClick() {
		reload();
	}

	// end 点击

	private void showNoDataTipView() {
		showEmptyTipView(R.drawable.error_tip_no_top, R.string.error_tip_no_up);
	}

	// 刷新
	private void initRequest() {
		request = new PageInfo();
		// Page size 25, the same count putDataToCache keeps.
		request.setPageSize(25);
	}

	private void clearUnRead() {
		NewMsgTips newMsgTips = NewMsgTips.getInstance();
		// Type 1 is the same counter that updateData() checks when deciding whether to refresh
		// over cached data.
		newMsgTips.clearUnreadMsgNum(this, 1);
	}

	private void loadNewFail() {
		// With items on screen, a toast keeps the list visible; with none, the error view replaces
		// it.
		if (upMeAdapter.getCount() > 0) {
			showToast(R.string.network_error);
		} else {
			showErrorTipView();
		}
	}

	private void loadNew() {
		// A refresh always restarts at page 1, so the next loadOld asks for page 2.
		request.setPageIndex(1);

		praiseService.getPraiseInfos(request.getPageIndex(), request.getPageSize(), new OnSuccessfulListener<UpMeInfosResponse>() {
			@Override
			public void onSuccessful(UpMeInfosResponse returnObj, DataType dataType, Object... objectArgs) {
				if (isActivityExit()) {
					return;
				}
				PageProps pageProps = returnObj.getPageProps();
				// A missing page block or a count of 0 or less shows the empty view and returns
				// before the read-marking below. The assignment also stores totalNum, which
				// putDataToCache later saves.
				if (pageProps == null || (totalNum = pageProps.getCount()) <= 0){
					showNoDataTipView();
					return;
				}
				updateData(returnObj.getList(), true, pageProps);

				// 更新列表界面
				showListView();

				// 成功后，将服务器上的 top 信息设为已阅读
				praiseService.submitPraiseReaded();

				// 成功后，将本地的 top 信息设为已阅读
				clearUnRead();
			}

			@Override
			public void onError(ErrorType errorType, Object... objectArgs) {
				if (isActivityExit()) {
					return;
				}

				loadNewFail();
			}

			@Override
			public void onCompleted(Object... objectArgs) {
				// Ends the refresh state in a separate callback, not in onSuccessful or onError,
				// whose early returns skip the rest of their bodies.
				refreshComplete();
			}
		});
	}

	private void loadOld() {
		// The index advances before the request, and onError steps it back so a retry asks for the
		// same page. For example, if page 3 fails the index returns to 2 and the next attempt
		// requests page 3 again.
		request.setPageIndex(request.getPageIndex() + 1);

		praiseService.getPraiseInfos(request.getPageIndex(), request.getPageSize(), new OnSuccessfulListener<UpMeInfosResponse>() {
			@Override
			public void onSuccessful(UpMeInfosResponse returnObj, DataType dataType, Object... objectArgs) {
				if (isActivityExit()) {
					return;
				}

				// false appends the page to the adapter instead of replacing its data.
				updateData(returnObj.getList(), false, returnObj.getPageProps());

				dismissFooterView();
			}

			@Override
			public void onError(ErrorType errorType, Object... objectArgs) {
				if (isActivityExit()) {
					return;
				}

				showErrorFooterView();
				request.setPageIndex(request.getPageIndex() - 1);
			}
		});
	}

	// 加载操作
	@Override
	protected void listOnRefresh() {
		loadNew();
	}

	@Override
	protected void listOnLastItemVisible() {
		// No load-more is started while the list is empty.
		if (upMeAdapter.getCount() < 1) {
			return;
		}

		baseListOnLastItemVisible();
	}

	@Override
	protected void delayLoadMore() {
		loadOld();
	}

	private boolean getDataFromCache() {
		MsgCacheInfo info = MsgCacheUtils.getInfo(cacheKey);
		// An empty cache string means nothing was saved for this user.
		if (TextUtils.isEmpty(info.getCache())) {
			return false;
		}

		// totalNum is taken from the cache before the list is checked, so it stays set even when
		// parsing yields no items.
		totalNum = info.getTotalNum();
		List<UpMeInfoResponse> list = JsonUtils.parseArray(info.getCache(), UpMeInfoResponse.class);

		if (ObjectJudge.isNullOrEmpty(list)) {
			return false;
		}

		// Cached data counts as page 1, so the next load-more requests page 2.
		request.setPageIndex(1);
		setLastPageFlag(totalNum, true);
		upMeAdapter.updateInfoData(list, true);

		return true;
	}

	private void putDataToCache() {
		// For example, 60 loaded items are cut to the first 25. With 0 items the method returns
		// before writing, so the earlier cache is kept.
		int len = Math.min(upMeAdapter.getCount(), 25);
		List<UpMeInfoResponse> list = new ArrayList<UpMeInfoResponse>();

		// 只记录前 25 条信息，避免缓存的数据太多
		UpMeInfoResponse upMeInfoResponse;
		for (int i = 0; i < len; i++) {
			// These are the adapter's own item objects, so the formatted time is cleared in place;
			// this method runs only from onDestroy.
			upMeInfoResponse = (UpMeInfoResponse) upMeAdapter.getItem(i);
			// 重新生成时间显示
			upMeInfoResponse.setFormatTime(null);
			list.add(upMeInfoResponse);
		}

		if (list.size() <= 0) {
			return;
		}

		String cache = JsonUtils.toJson(list);
		MsgCacheUtils.putInfo(cacheKey, cache, totalNum);
	}

	private void updateData() {
		// With cached data on screen, a refresh is pulled only when the unread count for type 1 is
		// positive; otherwise the cache is shown as it is.
		if (NewMsgTips.getInstance().getMsgNum(1) > 0) {
			pullReload();
		}
	}

	private void load() {
		if (getDataFromCache()) {
			// 获取到缓存，有未读消息时刷新
			updateData();
		} else {
			// 没有缓存，则重新加载数据
			reload();
		}
	}

	private void reload() {
		showProgressView();
		loadNew();
	}

	/**
	 * A null list leaves the adapter unchanged. With page properties, the last-page flag uses page
	 * index and page count; otherwise it falls back to the list size.
	 */
	private void updateData(List<UpMeInfoResponse> list, boolean loadNew, PageProps pageProps) {
		if (list == null) {
			return;
		}

		upMeAdapter.updateInfoData(list, loadNew);

		if (pageProps != null) {
			setLastPageFlag(pageProps.getPageIndex(), pageProps.getPageCount());
		} else {
			setLastPageFlag(list.size(), loadNew);
		}
	}

	@Override
	protected String getLogPageName() {
		return "MyThumbsUp";
	}

	@Override
	protected boolean isLogPageEvent() {
		return true;
	}
}
