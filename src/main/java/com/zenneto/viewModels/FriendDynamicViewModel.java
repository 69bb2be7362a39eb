/*
 * Builds the followed-users feed from paged friend posts fetched from the talk service, mixed with
 * ads, a friend-recommendation card and a follow entry. Every list state is published as a
 * DataResult through one shared LiveData. Paging uses two cursors, a page number and a friend page
 * index, which are reset on refresh and then taken from each response. On a refresh with posts,
 * recommended users are fetched through a nested RecommendsViewModel, and when they arrive the
 * card is inserted and a Refresh state is posted. An event-bus subscription removes the card,
 * after which it is not requested again for this instance.
 */
package com.zenneto.viewModels;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zenneto.beans.DataParams;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.enums.PostListType;
import com.zenneto.enums.PostType;
import com.zenneto.log.beans.PostLogInfo;
import com.zenneto.log.enums.EventNames;
import com.zenneto.logic.DynamicTip;
import com.zenneto.netdata.OnCallSubscribe;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.netdata.beans.extensions.PostDisposeResult;
import com.zenneto.netdata.beans.friend.DynamicList;
import com.zenneto.netdata.beans.friend.DynamicListResponse;
import com.zenneto.netdata.beans.friend.FriendBase;
import com.zenneto.netdata.beans.friend.RecommendItem;
import com.zenneto.netdata.beans.talk.DynamicListRequestParams;
import com.zenneto.netdata.service.FriendsService;
import com.zenneto.netdata.service.TalkService;
import com.cloud.coms.enums.ListAction;
import com.cloud.debris.presets.DataResult;
import com.cloud.ebus.EBus;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.CallStatus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.utils.GlobalUtils;

import java.util.List;
import java.util.Set;

public class FriendDynamicViewModel extends BasePostListViewModel {

	private TalkService talkService;
	private FriendsService friendsService;
	/**
	 * Holds the page index the server last returned, and each request asks for the next page. A
	 * value of 0 after a refresh therefore fetches page 1.
	 */
	private int pageNumber;
	/**
	 * Friend cursor that is sent with each request and then replaced by the server's value. It is
	 * reset to 1 on refresh.
	 */
	private int mFriendPageIndex;

	private List<RecommendItem> friendRecommendList;
	/**
	 * Set when the card is removed and never cleared here, so later refreshes skip the
	 * recommendation request.
	 */
	private boolean isRecommendDel = false;
	private RecommendsViewModel recommendsViewModel;

	/**
	 * The list requests, the recommendation path and the removal path all post to this one
	 * LiveData, so observers see every state on a single stream.
	 */
	private MutableLiveData<DataResult<PostDisposeResult>> dynamicCall;

	public FriendDynamicViewModel(@NonNull Application application) {
		super(application);
		talkService = new TalkService();
		friendsService = new FriendsService();
		dataParams.setPageName("TalkFollow");
		// A fresh GUID per instance lets bus events from this feed's items be told apart from
		// those of other feeds.
		dataParams.setBusRefrenceKey(GlobalUtils
				.getGuidNoConnect());
		dataParams.setListType(PostListType.FriendDynamic);
		dynamicCall = new MutableLiveData<>();
		recommendsViewModel = new RecommendsViewModel(application);
		// Registering here is what delivers ch_remove_recommend_friend events to
		// onEventRemoveRecommendFriends.
		EBus.getInstance().registered(this);
	}


	public DataParams getDataParams() {
		return dataParams;
	}

	private void addRecommendInfos() {
		if (ObjectJudge.isNullOrEmpty(friendRecommendList))
			return;

		BasePostItem bptm = new BasePostItem();
		// 50: friend recommendation card
		bptm.setInfoType(50);
		bptm.setRecommendItems(friendRecommendList);
		bptm.setPostType(PostType.friendRecommends);
		bptm.setHoldPosition(false);
		addPostItem(bptm, dataParams);
	}

	/**
	 * Only Success results are used. The Refresh state it posts tells the screen to redraw with
	 * the newly added card.
	 */
	private Observer<DataResult<List<RecommendItem>>> findRecommendCall = new Observer<DataResult<List<RecommendItem>>>() {

		@Override
		public void onChanged(DataResult<List<RecommendItem>> res) {
			if (res.getRequestState() == RequestState.Success) {
				friendRecommendList = res.getPreset();
				addRecommendInfos();

				DataResult<PostDisposeResult> result =
						new DataResult<>();
				result.setRequestState(RequestState.Refresh);
				dynamicCall.setValue(result);
			}
		}
	};

	/*关注推荐列表*/
	public MutableLiveData<DataResult<PostDisposeResult>> requestFriendDynamicList(ListAction listAction,
	                                                                               final boolean isAutoRefresh) {
		this.listAction = listAction;

		if (listAction == ListAction.Refresh) {
			pageNumber = 0;
			mFriendPageIndex = 1;
		}

		DynamicListRequestParams params = new DynamicListRequestParams();
		params.setFriendPageIndex(mFriendPageIndex);
		params.setPageIndex(pageNumber + 1);
		params.setSiteId(SettingCacheUtils.getSiteId());
		params.setPageSize(25);

		// listAction is passed as the trailing extra and comes back as objects[0] in
		// onSuccessCall.
		talkService.requestFriendDynamicList(params,
				CallStatus.WeakCacheAccept,
				new OnCallSubscribe<DynamicListResponse, PostDisposeResult>(dynamicCall) {
					@Override
					public void onRefreshCall() {
						resetSets();
					}

					@Override
					public List<?> getItems() {
						return getDatalist();
					}

					@Override
					protected boolean onDataAbnormalIntercept(ListAction fectAction, DynamicListResponse response
							, DataResult<PostDisposeResult> result) {
						DynamicList dynamicList = response.getResult();
						// A response counts as final only when it has no posts and no next page. A
						// refresh then shows Empty and a load shows Nothing, and returning true
						// stops normal success handling. Any other action falls through.
						if (ObjectJudge.isNullOrEmpty(dynamicList.getDynamicList())
								&& !dynamicList.getIsNextPage()) {
							if (fectAction == ListAction.Refresh) {
								result.setRequestState(RequestState.Empty);
								dynamicCall.setValue(result);
								return true;
							} else if (fectAction == ListAction.Load) {
								result.setRequestState(RequestState.Nothing);
								dynamicCall.setValue(result);
								return true;
							}
						}
						return false;
					}

					@Override
					public void onSuccessCall(DynamicListResponse response,
					                          DataType dataType,
					                          Object... objects) {
						DynamicList dynamicList = response.getResult();
						pageNumber = dynamicList.getPageIndex();
						mFriendPageIndex = dynamicList.getFriendPindex();
						List<BasePostItem> items = dynamicList.getDynamicList();

						if (!ObjectJudge.isNullOrEmpty(items)) {
							// Recommended users are requested only on a refresh that returned
							// posts, and only until the card has been removed.
							if (!isRecommendDel) {
								if (listAction == ListAction.Refresh) {
									recommendsViewModel.requestRecommendUsers()
											.observeForever(findRecommendCall);
								}
							}

							for (BasePostItem bpi : items) {
								bpi.setFriendDynamic(true);
							}

							component.buildWithoutScheduler(dynamicCall, dynamicList);

							// Only the first network page of a load the user started records its
							// first post in DynamicTip. Cached data, auto refreshes and later
							// pages skip this step.
							if (!isAutoRefresh && dataType == DataType.NetData
									&& pageNumber == 1) {
								DynamicTip dt = new DynamicTip();
								dt.put(items.get(0).getPostId());
							}
						}

						// The follow entry is added on every refresh, including one whose page had
						// no posts.
						ListAction action = (ListAction) objects[0];
						if (action == ListAction.Refresh) {
							BasePostItem item = new BasePostItem();
							item.setInfoType(6725);
							item.setPostId("97669153");
							item.setHoldPosition(false);
							item.setPostType(PostType.friendFollow);
							item.setDataParams(dataParams);
							addPostItem(item, dataParams);
						}

						// Load analytics are sent only for network data, so pages served from
						// cache are not logged.
						if (DataType.NetData == dataType) {
							PostLogInfo.getInstance()
									.setPageName("Talk")
									.setReportEvent(EventNames.Load.name())
									.setPostItems(items)
									.setListType(dataParams.getListType())
									.setLogKey("post_log_5882")
									.builder();
						}
					}
				}, listAction);

		return dynamicCall;
	}

	@Override
	protected void resetSets() {
		super.resetSets();
		if (friendRecommendList != null)
			friendRecommendList.clear();
	}

	/**
	 * Sends the unfollow request. The success callback is empty, so nothing reaches dynamicCall.
	 */
	public void cancelFollow(long hostId) {
		friendsService.requestCancelFollow(hostId, new OnSuccessfulListener<FriendBase>() {

			@Override
			public void onSuccessful(FriendBase friendBase, DataType dataType, Object... objects) {
			}

		});
	}

	@SubscribeEBus(receiveKey = "ch_remove_recommend_friend")
	public void onEventRemoveRecommendFriends(BasePostItem bpi, PostListType listType) {
		// Events for another list type, or carrying another instance's bus key, are ignored, so
		// only the feed that owns the item reacts.
		if (listType != PostListType.FriendDynamic) {
			return;
		}

		DataParams bdp = bpi.getDataParams();
		if (!TextUtils.equals(bdp.getBusRefrenceKey(), dataParams.getBusRefrenceKey())) {
			return;
		}

		List<BasePostItem> infos = getDatalist();
		int delRecommendPosition = -1;
		for (int i = 0; i < infos.size(); i++) {
			if (infos.get(i)
					.getInfoType() == 50) {
				delRecommendPosition = i;
				break;
			}
		}
		if (delRecommendPosition >= 0) {
			infos.remove(delRecommendPosition);
		}
		// Together these two lines keep the card from coming back: refreshes skip the request and
		// addRecommendInfos finds nothing to add.
		isRecommendDel = true;
		friendRecommendList = null;

		DataResult<PostDisposeResult> result =
				new DataResult<>();
		result.setRequestState(RequestState.Refresh);
		dynamicCall.setValue(result);
	}

	@Override
	protected String getAliLogPageName() {
		return "TalkFollow";
	}

	private ApiObservableComponent<DynamicList, BasePostItem>
			component = new ApiObservableComponent<DynamicList, BasePostItem>() {
		@Override
		public List<BasePostItem> getItems() {
			return getDatalist();
		}

		@Override
		protected PostDisposeResult subscribeWith(DynamicList... values) throws Exception {
			DynamicList dynamicList = values[0];
			PostDisposeResult disposeResult = new PostDisposeResult();
			Set<Long> userIdSet = disposeResult.getUserIds();
			Set<String> postIds = disposeResult.getPostIds();
			for (BasePostItem bpi : dynamicList.getDynamicList()) {
				addPostItem(bpi, dataParams);
				userIdSet.add(bpi.getAuthorId());
				postIds.add(bpi.getPostId());
			}

			addADToList(dynamicList.getAdList(), dataParams);
			addRecommendInfos();
			return disposeResult;
		}
	};

}
