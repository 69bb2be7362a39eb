/*
 * Shows the square's list of hot posts. The posts come from the server 25 at a time for the
 * current site, and pull-to-refresh is turned off. Once the view exists, it reads the hot-info
 * file cache, builds one request object and calls lazyLoad. The firstLoad, tip-click and load-more
 * hooks route to load, reload and loadOldHotInfo. A new load replaces the list and jumps to the
 * top, while load-more appends. Scrolled ids go to the shared HotInfoCache, which is saved on each
 * pause, and scrollItemInfo keeps each id from being added twice until a login event clears it.
 */
package com.zenneto.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.data.MsgInfo;
import com.zenneto.event.MessageEvent;
import com.zenneto.hotinfo.HotInfoCache;
import com.zenneto.hotinfo.HotInfoFactory;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.models.ForumInfoADSortModels;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.request.talk.HotInfoRequest;
import com.zenneto.org.pulltorefresh.library.PullToRefreshBase;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.adapter.SquareInfoAdapter;
import com.cloud.ebus.SubscribeEBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 广场热门信息
 */
public class SquareHotFragment extends SquareBaseInfoFragment {
	private HotInfoFactory hotInfoFactory;
	private HotInfoRequest hotInfoRequest;
	// 记录滚动过的信息id，防止数据重复
	private List<String> scrollItemInfo = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The factory is built here, before any view exists, so every load path below can use it.
		hotInfoFactory = new HotInfoFactory(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// With pulling disabled, new data arrives only through firstLoad or a tip click.
		mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The file cache is read before lazyLoad starts, so it is filled before the first fetch.
		initRecommendFileCache();
		initHotInfoRequest();
		isShouldLoadInfo = true;
		lazyLoad();
	}

	private void initRecommendFileCache() {
		HotInfoCache.getInstance().getHotInfoCacheFromFile();

	}

	@Override
	public void onPause() {
		super.onPause();
		// Saving on every pause writes out ids that were added by scrolling since the last save.
		HotInfoCache.getInstance().saveHotInfoFileCache();
	}

	@Override
	protected void setListAdapter() {
		super.setListAdapter(new ForumInfoADSortModels());
		// The hot-info flags are set only when the adapter is a SquareInfoAdapter. Any other
		// adapter is left as the base class made it.
		if (infoAdapter instanceof SquareInfoAdapter) {
			((SquareInfoAdapter) infoAdapter).setIsSquareHotInfo(true);
			((SquareInfoAdapter) infoAdapter).setIsHotInfoSite(true);
		}

	}

	private void initHotInfoRequest() {
		hotInfoRequest = new HotInfoRequest();
		hotInfoRequest.setSiteID(SettingCacheUtils.getSiteId());
		// The same request object serves both new and old loads, so load-more sends the same site
		// and count.
		hotInfoRequest.setCount(25);
	}

	private void load() {
		showProgressView();
		loadNewHotInfo();
	}

	private void reload() {
		// The list is cleared before load, so the progress view replaces the old items while the
		// ad reloads too.
		clearInfoList();
		load();
		reloadAd();
	}

	/**
	 * 获取热门信息 
	 */
	public void loadNewHotInfo() {
		// This returns silently if it is called before onViewCreated has built the request.
		if (hotInfoRequest == null) {
			return;
		}
		hotInfoFactory.clearReadList();
		hotInfoFactory.loadHotInfoFromSever(hotInfoRequest,
				new HotInfoFactory.HotInfoListener() {
					@Override
					public void onSuccess(List<Info> hotInfoList) {
						// Both callbacks skip all UI work once the activity is exiting.
						if (isActivityExit()) {
							return;
						}
						updateHotInfo(hotInfoList);
						delayedRefreshComplete();
						delayedUpdateSquareInfoReadList();
					}

					@Override
					public void onFailure() {
						if (isActivityExit()) {
							return;
						}
						loadNewMsgFailure();
						delayedRefreshComplete();
					}
				});
	}

	private void updateHotInfo(List<Info> hotInfoList) {
		// A null or empty result clears the list, shows the empty-tip view and also shows a toast.
		if (hotInfoList == null || hotInfoList.size() < 1) {
			clearInfoList();
			showHotInfoListEmptyTip();
			showToast(R.string.hot_info_empty_tip);
		} else {
			showListView();
			// The second argument of true replaces the data instead of appending it, and selection
			// 0 scrolls back to the top.
			infoAdapter.setMsgCaches(null);
			infoAdapter.updateInfoData(hotInfoList, true);
			listView.setSelection(0);
		}
	}

	private void showHotInfoListEmptyTip() {
		showEmptyTipView(R.drawable.ic_hot_info_empty_tip,
				R.string.hot_info_empty_tip);
	}

	private void delayedRefreshComplete() {
		// refreshComplete runs 500 ms after the result arrives rather than at once.
		handler.postDelayed(new Runnable() {
			public void run() {
				refreshComplete();
			}
		}, 500L);
	}

	@Override
	protected void updateSquareInfoReadList() {
		List<MsgInfo> infoList = infoAdapter.getVisibleItemList();
		hotInfoFactory.updateUnReadHotInfo(infoList, "SquareFragment");
	}

	@Override
	protected void updateRecommendReadCache() {
		List<MsgInfo> infoList = infoAdapter.getScrolledItemList();
		// For example, if scrolled items are A, B and an empty id, and A is already recorded, only
		// B goes to the cache and to scrollItemInfo.
		if (infoList != null) {
			List<String> scrollInfoList = new LinkedList<String>();
			for (MsgInfo info : infoList) {
				String infoId = info.getId();
				if (!TextUtils.isEmpty(infoId)
						&& !isScrollItemInfoExist(infoId)) {
					scrollInfoList.add(infoId);
				}
			}
			HotInfoCache.getInstance()
					.addHotInfoCacheList(scrollInfoList);
			scrollItemInfo.addAll(scrollInfoList);
		}
	}

	private boolean isScrollItemInfoExist(String infoId) {
		// This is a linear scan, so its cost grows with every id recorded since the last login.
		for (String scrollInfoId : scrollItemInfo) {
			if (infoId.equals(scrollInfoId)) {
				return true;
			}
		}
		return false;
	}

	private void loadNewMsgFailure() {
		// If items are already shown, they stay and a toast appears. If the list is empty, the
		// full error view replaces it.
		if (infoAdapter.getCount() > 0) {
			showToast(R.string.network_error);
		} else {
			showErrorTipView();
		}
	}

	private void loadOldHotInfo() {
		// Unlike loadNewHotInfo, this does not clear the read list first. A failure shows the
		// error footer and leaves the list unchanged.
		hotInfoFactory.loadHotInfoFromSever(hotInfoRequest,
				new HotInfoFactory.HotInfoListener() {
					public void onSuccess(List<Info> hotInfoList) {
						if (isActivityExit()) {
							return;
						}
						if (hotInfoList == null || hotInfoList.size() < 1) {
							// 暂时没数据
							showToast(R.string.hot_info_empty_tip);
						} else {
							// The false argument appends the new items to the current list.
							infoAdapter.updateInfoData(hotInfoList, false);
						}
						dismissFooterView();
						delayedUpdateSquareInfoReadList();
					}

					@Override
					public void onFailure() {
						if (isActivityExit()) {
							return;
						}
						showErrorFooterView();
					}
				});
	}

	@Override
	protected void aLiYunStatisticsSquareInfoItemClick(MsgInfo info) {
		Map<String, String> eventParams = new HashMap<String, String>();
		eventParams.put("InfoId", info.getId());
		eventParams.put("From", "Rec");
		if (!TextUtils.isEmpty(info.getRecommendId())) {
			// The recommend id is sent only when it is non-empty. Otherwise the event carries just
			// InfoId and From.
			eventParams.put("Message", info.getRecommendId());
		}

		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("Click",
				"SquareFragment", eventParams);
	}

	@Override
	protected void startDetailActivity(MsgInfo msgInfo) {
		ActivityJump.startDetailActivity(getActivity(), msgInfo, "Square",
				msgInfo.getRecommendId(), "InfoList");
	}

	@Override
	protected void tipOnClick() {
		reload();
	}

	@Override
	protected void delayLoadMore() {
		loadOldHotInfo();
	}

	@Override
	protected void firstLoad() {
		load();
	}

	@Subscribe
	public void onEvent(MessageEvent event) {
		if (event.message.equals("info_list_del")) {
			// This shows the empty tip once a deletion has removed the last item.
			if (infoAdapter.getCount() <= 0) {
				showHotInfoListEmptyTip();
			}
		} else if (event.message.equals("login")) {
			if (scrollItemInfo != null && scrollItemInfo.size() > 0) {
				// Clearing the list after a login lets ids that were scrolled before be sent to
				// the cache again.
				scrollItemInfo.clear();
			}
		}
	}

	@SubscribeEBus(receiveKey = "ch_posts_delete_info")
	public void onDeletePostsMessage(String msg) {
		// The adapter removes the post that the deletion message names.
		infoAdapter.deleteMsg(msg);
	}

}
