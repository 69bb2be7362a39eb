package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenneto.beans.MsgCacheInfo;
import com.zenneto.caches.MsgCacheUtils;
import com.zenneto.data.DiscussInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.enums.MsgCacheType;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.logic.NewMsgTips;
import com.zenneto.netdata.beans.talk.InfoListResponse;
import com.zenneto.netdata.request.PageInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.NoForumInfoAdapter;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.utils.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MentionInfoFragment extends InfoFragment {
	private PageInfo pageInfo;
	private String cacheKey;
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		initProgressView();
		return view;
	}

	@Override
	protected void setListAdapter() {
		infoAdapter = new NoForumInfoAdapter(listView,this);
		listView.setAdapter(infoAdapter);
	}

	/**
	 * The adapter is set before load so cached data has a target. load reads unread count 5 before
	 * clearNewMentionNum zeroes it, so a cache hit still refreshes when there were new mentions.
	 */
	private void init() {
		setListAdapter();
		initMentionRequest();
		initCacheFactory();
		load();
		clearNewMentionNum();
	}
	
	private void initMentionRequest() {
		pageInfo = new PageInfo();
		pageInfo.setPageSize(25);
	}

	private void initCacheFactory() {
		UserInfo user=new UserInfo(getActivity());
		cacheKey = MsgCacheUtils.getCacheKey(MsgCacheType.MENTION, user.getUserId());
	}

	/**
	 * Returns false for an empty cache string, unparsable JSON or a null result. totalNum is
	 * assigned before parsing, so it changes even when parsing then fails.
	 */
	private boolean getDataFromCache() {
		MsgCacheInfo msgCacheInfo = MsgCacheUtils.getInfo(cacheKey);
		if (TextUtils.isEmpty(msgCacheInfo.getCache()))
			return false;
		
		totalNum = msgCacheInfo.getTotalNum();

		List<MsgInfo> datas = null;
		try {
			datas = new Gson().fromJson(msgCacheInfo.getCache(),new TypeToken<List<MsgInfo>>() {}.getType());
			if (datas == null)
				return false;
		} catch (Exception e) {
			return false;
		}

		// The cache holds at most 25 items, one page at this page size, so the next load-more asks
		// for page 2.
		pageInfo.setPageIndex(1);

		setLastPageFlag(totalNum, true);
		infoAdapter.updateCacheInfoData(datas);
		return true;
	}
	
	private void updateData() {
		if(NewMsgTips.getInstance().getMsgNum(5)>0){
			pullReload();
		}
	}

	private void load() {
		if (getDataFromCache())
			updateData();
		else
			reload();
	}

	@Override
	protected void delayLoadMore() {
		loadOldMsg();
	}

	/**
	 * 重新获取帖子
	 */
	public void reload() {
		showProgressView();
		loadNewMsg();
	}

	/**
	 * 网络请求成功的数据修改
	 * 
	 * @param infoListResponse
	 *            帖子列表对象
	 */
	private void loadNewMsgSuccess(InfoListResponse infoListResponse) {
		// A null response or state 0 is treated like a network failure.
		if (infoListResponse == null || infoListResponse.getState() == 0) {
			loadNewMsgFailed();
			return;
		}

		// The server-side mention count is cleared on any valid response, including an empty one.
		clearNewMention();

		// An empty list clears the adapter and shows the no-mentions tip, not the network error.
		if (infoListResponse.getList() == null
				|| infoListResponse.getList().size() < 1) {
			setNewMsgNull();
			return;
		}

		// Without paged props, the previous totalNum is kept.
		if (infoListResponse.getPagedProps() != null)
			totalNum = infoListResponse.getPagedProps().getCount();

		updateData(infoListResponse.getList(), true);
		showListView();
	}

	private void setNewMsgNull() {
		clearInfoList();
		setLastPageFlag(0, true);
		showGetMentionsResult(false);
	}

	/**
	 * 网络请求失败的处理
	 */
	private void loadNewMsgFailed() {
		// If items are already shown, only a toast appears and the list stays. The network error
		// tip replaces the view only when the list is empty.
		if (infoAdapter.getCount() > 0)
			showToast(R.string.network_error);
		else
			showGetMentionsResult(true);
	}

	/**
	 * 获取第一页数据
	 */
	private void loadNewMsg() {
		pageInfo.setPageIndex(1);
		
		talkService.requestMentionMeInfoList(pageInfo, new OnSuccessfulListener<InfoListResponse>() {
			@Override
			public void onSuccessful(InfoListResponse response, DataType dataType, Object... obj) {
				if (isActivityExit()) {
					return;
				}
				loadNewMsgSuccess(response);
			}

			@Override
			public void onError(ErrorType errorType, Object... obj) {
				if (isActivityExit()) {
					return;
				}
				loadNewMsgFailed();
			}

			@Override
			public void onCompleted(Object... obj) {
				refreshComplete();
			}
		});
	}

	/**
	 * 加载消息失败，显示错误脚布局，回退索引页码
	 */
	private void loadOldMentionFailed() {
		showErrorFooterView();
		pageInfo.setPageIndex(pageInfo.getPageIndex() - 1);
	}

	private void loadOldMsgSuccess(InfoListResponse infoListResponse) {
		// State 0 counts as a failed page and rolls the index back.
		if (infoListResponse.getState() == 0) {
			loadOldMentionFailed();
			return;
		}

		updateData(infoListResponse.getList(), false);

		dismissFooterView();
	}

	/**
	 * 加载更多
	 */
	private void loadOldMsg() {
		// Advanced before the request; loadOldMentionFailed steps it back on error or state 0 so a
		// retry asks for the same page.
		pageInfo.setPageIndex(pageInfo.getPageIndex() + 1);
		talkService.requestMentionMeInfoList(pageInfo, new OnSuccessfulListener<InfoListResponse>() {
			@Override
			public void onSuccessful(InfoListResponse response, DataType dataType, Object... obj) {
				if (isActivityExit()) {
					return;
				}
				loadOldMsgSuccess(response);
			}

			@Override
			public void onError(ErrorType errorType, Object... obj) {
				if (isActivityExit()) {
					return;
				}
				loadOldMentionFailed();
			}

			@Override
			public void onCompleted(Object... obj) {
				refreshComplete();
			}
		});
	}

	private void putDataToCache() {
		// Saves at most 25 items, matching the page size, e.g. 60 loaded items store the first 25.
		int count = infoAdapter.getCount();
		int saveCount = Math.min(count, 25);
		List<MsgInfo> datas=new ArrayList<MsgInfo>();
		for(int i=0;i<saveCount;i++){
			MsgInfo msgInfo = (MsgInfo) infoAdapter.getItem(i);
			// The formatted time is cleared on the item before serialisation so it is not written
			// into the cache.
			msgInfo.setFormatTime(null);
			datas.add(msgInfo);
		}
		// With nothing to save, the existing cache entry is left untouched.
		if(datas.size()<=0)
			return;
		
		String cache = JsonUtils.toJson(datas);
		MsgCacheUtils.putInfo(cacheKey, cache, totalNum);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		putDataToCache();
	}

	private void showGetMentionsResult(boolean result) {
		if (result)
			showNetErrorTipView();
		else
			showEmptyTipView(R.drawable.error_tip_no_at, R.string.error_tip_no_at);
	}

	private void clearNewMention() {
		// No listener is passed, so the outcome is not handled.
		talkService.postClearMentionMeCount(null);
	}

	private void clearNewMentionNum() {
		NewMsgTips.getInstance().clearUnreadMsgNum(getActivity(), 5);
	}

	@Override
	protected void listOnRefresh() {
		loadNewMsg();
	}

	@Override
	protected void tipOnClick() {
		reload();
	}

	@Override
	protected AliLogParams getPageEventArgs() {
		AliLogParams aliLogParams = new AliLogParams();
		aliLogParams.put("Tab", "Post");
		return aliLogParams;
	}

	@SubscribeEBus(receiveKey = "ch_receive_comment_info")
	public void addCommentCount(DiscussInfo discussInfo){
		// Events without an info ID are ignored.
		if (TextUtils.isEmpty(discussInfo.getInfoID())) {
			return;
		}
		commentMsg(discussInfo.getInfoID());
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
