/*
 * Shows the user's effect list in the base timeline list, fetched from UserOperationService in
 * pages of 25 held in one shared PageInfo. loadNewEffectInfos resets to page 1, replaces the
 * adapter data and picks the progress, list, empty or error view. loadOldEffectInfos advances the
 * page first and steps it back on failure, using the footer for progress and errors. The new-list
 * callbacks return early once the activity is destroyed, and the older-page callbacks once it is
 * exiting. Tapping a row opens its detail screen, and a tap past the rows starts a load-more.
 */
package com.zenneto.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.zenneto.netdata.beans.user.MyEffectInfo;
import com.zenneto.netdata.beans.user.MyEffectInfosResponse;
import com.zenneto.netdata.request.PageInfo;
import com.zenneto.netdata.service.UserOperationService;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.MyEffectAdapter;
import com.zenneto.ui.baseactivity.BaseTimeLineActivity;
import com.zenneto.utils.ToastErrorUtil;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;

import java.util.List;

public class MyEffectActivity extends BaseTimeLineActivity {

	private UserOperationService userOperationService = new UserOperationService();

	private PageInfo pageInfo;

	private MyEffectAdapter effectAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The adapter must be attached before the progress view is set up and load shows it.
		super.onCreate(savedInstanceState);
		initView();
		initProgressView();
		initRequest();
		load();
	}

	@Override
	protected void buildCommonLayout(){
		buildCommonLayout(R.layout.timeline_info_list, R.string.my_effect);		
	}
	
	/**
	 * One PageInfo serves both the new and the older-page loads, so its index is the current page
	 * for the whole screen.
	 */
	private void initRequest() {
		pageInfo = new PageInfo();
		pageInfo.setPageSize(25);
	}

	private void initView() {
		effectAdapter = new MyEffectAdapter(this, listView);
		listView.setAdapter(effectAdapter);
		listView.setSelector(R.drawable.transparent);
	}

	private void load() {
		showProgressView();
		loadNewEffectInfos();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Always restarts from page 1, which is why a pull-to-refresh drops all appended pages.
	 */
	private void loadNewEffectInfos() {
		pageInfo.setPageIndex(1);
		userOperationService.getMyEffectInfos(pageInfo, new OnSuccessfulListener<MyEffectInfosResponse>() {
			@Override
			public void onSuccessful(MyEffectInfosResponse object, DataType dataType, Object... params) {
				if(isActivityDestroy()) return;
				loadNewEffectInfosSuccess(object);
			}

            @Override
            public void onError(ErrorType errorType, Object... params) {
				if(isActivityDestroy()) return;
                loadNewEffectInfosFailed(errorType);
            }

            @Override
			public void onCompleted(Object... params) {
				if(isActivityDestroy()) return;
				// Ends the pull-to-refresh state after success or error, unless the activity is
				// already destroyed.
				refreshComplete();
			}
		});
	}

	private void loadNewEffectInfosFailed(ErrorType errorType){
		// When rows are already shown, a failure only shows a toast and keeps the list. An empty
		// list is replaced by the full network-error tip.
		if (effectAdapter.getCount() > 0) {
			ToastErrorUtil.showRequestErrorToast(errorType, R.string.network_error);
		} else {
			showNetErrorTipView();
		}
	}
	
	private void loadNewEffectInfosSuccess(MyEffectInfosResponse object) {
		// State 0 is handled as a business-process failure. State 1 shows the list, or the empty
		// tip when it is empty. State 100 shows the empty tip, and any other state leaves the
		// views unchanged.
		switch (object.getState()) {
		case 0:
			loadNewEffectInfosFailed(ErrorType.businessProcess);
			break;

		case 1:
			if (!ObjectJudge.isNullOrEmpty(object.getList())) {
				updateData(object.getList(), true);
				showListView();
			} else {
				showEmptyTipView(R.drawable.ic_my_effect_empty_tip, R.string.effect_list_empty);
			}

			break;

		case 100:
			showEmptyTipView(R.drawable.ic_my_effect_empty_tip, R.string.effect_list_empty);
			break;
		}
	}

	private void loadOldEffectInfos() {
		// The index is raised before the request so the call asks for the next page. For example,
		// page 1 becomes 2, and loadOldEffectInfosFailed sets it back to 1.
		pageInfo.setPageIndex(pageInfo.getPageIndex() + 1);
		userOperationService.getMyEffectInfos(pageInfo, new OnSuccessfulListener<MyEffectInfosResponse>() {
			@Override
			public void onSuccessful(MyEffectInfosResponse object, DataType dataType, Object... params) {
				if(isActivityExit()) return;
				
				// A null response is treated as a failure. A response whose list is null dismisses
				// the footer without adding rows, because updateData returns early.
				if (object != null) {
					updateData(object.getList(), false);
					dismissFooterView();
				} else {
					loadOldEffectInfosFailed();
				}
			}

            @Override
            public void onError(ErrorType errorType, Object... params) {
				if(isActivityExit()) return;
				
                loadOldEffectInfosFailed();
            }
		});
	}

	private void loadOldEffectInfosFailed() {
		showErrorFooterView();
		pageInfo.setPageIndex(pageInfo.getPageIndex() - 1);
	}

	@Override
	protected void tipOnClick() {
		// Tapping the tip view repeats the full first-page load with the progress view.
		load();
	}
	
	@Override
	protected void delayLoadMore() {
		loadOldEffectInfos();
	}
	
	@Override
	protected void listOnRefresh() {
		loadNewEffectInfos();
	}

	@Override
	protected void listOnLastItemVisible() {
		// No load-more is started while the list is empty.
		if(effectAdapter.getCount()<1) return;
		
		baseListOnLastItemVisible();
	}
	
	@Override
	protected void listOnItemClick(AdapterView<?> parent, View view,
			int position) {
		if(effectAdapter.getCount()<1) return;
		
		// Rows are offset by the header views plus one more position. With no header views,
		// position 1 opens item 0, and a position beyond the rows plus headers is the footer,
		// which starts a load-more unless one is already running.
		if (position > effectAdapter.getCount() + getHeaderViewCount()) {
			if (!isLoadingMore()) {
				showFooterView();
				loadMore();
			}
		} else {
			ActivityJump.startDetailActivity(this, ((MyEffectInfo) effectAdapter.getItem(position - 1 - getHeaderViewCount())).getInfoId());
		}
	}
	
	private void updateData(List<MyEffectInfo> infoList, boolean isNew) {
		if (infoList == null) {
			return;
		}

		effectAdapter.updateInfoData(infoList, isNew);

		// Passes the received count and whether this was a fresh first page, so the base class can
		// decide whether more pages exist.
		setLastPageFlag(infoList.size(), isNew);
	}

}
