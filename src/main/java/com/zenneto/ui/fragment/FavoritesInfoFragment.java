/*
 * Shows the user's favorites in the list that InfoFragment sets up, fetched 25 per page through
 * HttpTalkHelper. A refresh always requests page 1 and replaces the list. Load-more advances the
 * page index before sending and steps it back on failure, so a retry asks for the same page.
 * talkJson parses each response, and responses are ignored once the activity has exited.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.zenneto.http.HttpTalkHelper;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.request.PageInfo;
import com.zenneto.response.Info;
import com.zenneto.response.InfoPageListResponse;
import com.zenneto.response.PageProps;
import com.zenneto.ui.R;
import com.zenneto.utils.StringUtils;

import java.util.List;

import org.apache.http.Header;

public class FavoritesInfoFragment extends InfoFragment {
	private PageInfo pageInfo;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initProgressView();
		initPageInfo();
		load();
	}

	private void initPageInfo() {
		pageInfo = new PageInfo();
		pageInfo.setPageSize(25);
	}

	private void load() {
		showProgressView();
		loadNewMsg();
	}

	private void loadNewMsg() {
		pageInfo.setPageIndex(1);
		HttpTalkHelper.getFavoritesList(getActivity(), pageInfo,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						loadNewMsgSuccess(StringUtils.byteToString(responseBody));
					}
					@Override
					public void onFinish() {
						// Only the page-1 request ends the refresh state, whether it succeeded or
						// failed.
						refreshComplete();
					}
					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						loadNewMsgFailed();
					}
				});
	}

	private void loadNewMsgSuccess(String msg) {
		if (!isActivityExit()) {
			InfoPageListResponse rsp = talkJson.getFavList(msg);
			if (rsp == null) {
				loadNewMsgFailed();
			} else {
				List<Info> list = rsp.getList();
				if (list != null && list.size() > 0) {
					updateData(list, true, rsp.getPagedProps());
					showListView();
				} else {
					// An empty or missing list shows the no-favorites tip and leaves the adapter
					// untouched.
					showEmptyTipView(R.drawable.error_tip_no_favorites,
							R.string.error_tip_no_fav);
				}
			}
		}
	}

	private void loadNewMsgFailed() {
		// If rows are already shown, a failed refresh keeps them and only shows a toast; if there
		// are none, the full error view replaces the list.
		if (infoAdapter.getCount() > 0) {
			showToast(R.string.network_error);
		} else {
			showNetErrorTipView();
		}
	}

	private void loadOldMsg() {
		// Incremented before sending, for example from 1 to 2 after the first page;
		// loadOldMsgFailed undoes this.
		pageInfo.setPageIndex(pageInfo.getPageIndex() + 1);
		HttpTalkHelper.getFavoritesList(getActivity(), pageInfo,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						loadOldMsgOnSuccess(StringUtils.byteToString(responseBody));
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						loadOldMsgFailed();
					}
				});
	}

	private void loadOldMsgOnSuccess(String msg) {
		if (!isActivityExit()) {
			InfoPageListResponse rsp = talkJson.getFavList(msg);
			if (rsp == null) {
				loadOldMsgFailed();
			} else {
				// A null list here makes updateData do nothing, but the footer is still dismissed.
				updateData(rsp.getList(), false, rsp.getPagedProps());
				dismissFooterView();
			}
		}
	}

	protected void loadOldMsgFailed() {
		showErrorFooterView();
		// Rolls the index back, for example from 2 to 1, so the next load-more requests the page
		// that failed.
		pageInfo.setPageIndex(pageInfo.getPageIndex() - 1);
	}

	@Override
	protected void tipOnClick() {
		load();
	}

	@Override
	protected void delayLoadMore() {
		loadOldMsg();
	}

	@Override
	protected void listOnRefresh() {
		loadNewMsg();
	}

	private void updateData(List<Info> infoList, boolean isRefresh,
			PageProps pageProps) {
		if (infoList != null) {
			infoAdapter.updateInfoData(infoList, isRefresh);
			// Uses the page-based last-page check when the server sent paging props; otherwise the
			// fallback passes the item count and the refresh flag to setLastPageFlag.
			if (pageProps != null) {
				setLastPageFlag(pageProps.getPageIndex(),
						pageProps.getPageCount());
			} else {
				setLastPageFlag(infoList.size(), isRefresh);
			}
		}

	}

}
