/*
 * Builds and refreshes the square post list for the Talk page, and reports every outcome through
 * the single squareInfoCall LiveData. requestSquareList asks TalkService for page pageNumber + 1.
 * On success, SquareApiObservableComponent appends the response items, then a special operation
 * ad, cached posts, the response ads and the recommended-friends card. On a refresh, recommended
 * users are fetched separately; when they arrive, the card is inserted and a Refresh state is
 * pushed so the view redraws. An event bus handler removes that card and sets isRecommendDel, so
 * later refreshes stop fetching recommendations.
 */
package com.zenneto.viewModels;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zenneto.ad.aperationad.Ad;
import com.zenneto.beans.DataParams;
import com.zenneto.enums.PostListType;
import com.zenneto.enums.PostType;
import com.zenneto.log.beans.PostLogInfo;
import com.zenneto.log.enums.EventNames;
import com.zenneto.netdata.OnCallSubscribe;
import com.zenneto.netdata.beans.PageProps;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.netdata.beans.extensions.PostDisposeResult;
import com.zenneto.netdata.beans.friend.RecommendItem;
import com.zenneto.netdata.beans.talk.SquareListResponse;
import com.zenneto.netdata.service.TalkService;
import com.cloud.coms.enums.ListAction;
import com.cloud.debris.presets.DataResult;
import com.cloud.ebus.SubscribeEBus;
import com.cloud.nets.enums.CallStatus;
import com.cloud.nets.enums.DataType;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.enums.RequestState;

import java.util.List;
import java.util.Set;

/**
 * 聊天广场数据获取管理视图层级
 *
 */

public class SquareListViewModel extends BasePostListViewModel {
    /**
     * Last page index reported by the server. It is reset to 0 on Refresh, so the next request
     * asks for page 1, and it is overwritten from PageProps after each success.
     */
    private int pageNumber;
    private TalkService talkService;
    /**
     * Set once the recommended-friends card is removed through the event bus; from then on,
     * refreshes skip the recommend request. Nothing in this class sets it back to false.
     */
    private boolean isRecommendDel;// 是否删除推荐好友
    /**
     * Latest recommended users, assigned by findRecommendCall and cleared in resetSets and on card
     * removal. It stays null until the first successful recommend fetch.
     */
    private List<RecommendItem> friendRecommendList;
    private RecommendsViewModel recommendsViewModel;

    // 特殊运营位广告ad_uid
    private static final String SPECIAL_OPERATION_AD_UID = "abbd8a8a02105453";

    /**
     * Shared LiveData returned by every requestSquareList call. It carries list results, the Empty
     * or Nothing state for empty pages, and the bare Refresh signals sent after the recommend card
     * changes.
     */
    private MutableLiveData<DataResult<PostDisposeResult>> squareInfoCall;

    public SquareListViewModel(@NonNull Application application) {
        super(application);
        talkService = new TalkService();
        // Every request made through this model carries page name Talk and source Square in its
        // DataParams.
        dataParams.setPageName("Talk");
        dataParams.setSource("Square");
        dataParams.setSourceData("Square");
        squareInfoCall = new MutableLiveData<>();
        recommendsViewModel = new RecommendsViewModel(application);
    }

    /**
     * 添加推荐好友
     */
    private void addRecommendInfos() {
        // Without recommendations there is nothing to insert, so the list stays unchanged.
        if (ObjectJudge.isNullOrEmpty(friendRecommendList)) {
            return;
        }

        // The card is a synthetic post, and its info type 50 is also the value
        // onEventRemoveRecommendFriends searches for when removing it.
        BasePostItem item = new BasePostItem();
        item.setInfoType(50);
        item.setRecommendItems(friendRecommendList);
        item.setHoldPosition(false);//不占返回位置
        item.setPostType(PostType.friendRecommends);
        addPostItem(item, dataParams);
    }

    @Override
    protected String getAliLogPageName() {
        return "Talk";
    }

    private void addSpecialOperationAd(){
        String specialOperationAdUrl = Ad.getInstance().getSpecialOperationAdUrl();
        // No ad item is added when the URL is null or empty.
        if (TextUtils.isEmpty(specialOperationAdUrl)) {
            return;
        }
        BasePostItem adPost = new BasePostItem();
        adPost.setInfoType(6726);
        adPost.setLink(specialOperationAdUrl);
        adPost.setHoldPosition(false);//不占返回位置
        adPost.setPostId(SPECIAL_OPERATION_AD_UID); //使用固定的uid
        adPost.setPostType(PostType.specialOperationAd);
        addPostItem(adPost, dataParams);
    }

    public DataParams getDataParams() {
        return dataParams;
    }

    /**
     * 请求广场内容
     *
     * @param listAction 请求类型
     * @return 返回一个Result类型的订阅回调
     */
    public MutableLiveData<DataResult<PostDisposeResult>> requestSquareList(
            final ListAction listAction, int pageSize, PostListType postListType) {
        // Stored on the base class so that onSuccessCall and the list helpers know which action
        // triggered this page.
        this.listAction = listAction;
        // Example: after loading pages 1 to 3, pageNumber is 3; a Refresh sets it to 0, so the
        // request below asks for page 1 again.
        if (listAction == ListAction.Refresh) {
            pageNumber = 0;
        }
        dataParams.setListType(postListType);
        // WeakCacheAccept lets the service deliver cached data as well, which onSuccessCall tells
        // apart through DataType.
        talkService.requestSquareList(pageNumber + 1,
                pageSize,
                1,
                CallStatus.WeakCacheAccept, new OnCallSubscribe<SquareListResponse,
                PostDisposeResult>(
                squareInfoCall) {
            @Override
            public void onRefreshCall() {
                // A refresh discards the accumulated sets, including recommendations, before the
                // new items are added.
                resetSets();
            }

            @Override
            public List<?> getItems() {
                return getDatalist();
            }

            @Override
            protected boolean onDataAbnormalIntercept(ListAction listAction, SquareListResponse response, DataResult<PostDisposeResult> resource) {
                // An empty page is reported directly, and returning true skips the normal success
                // path. Refresh yields Empty (nothing to show) and Load yields Nothing (no more
                // pages); any other action falls through.
                if (ObjectJudge.isNullOrEmpty(response.getResult().getInfoItems())) {
                    if (listAction == ListAction.Refresh) {
                        resource.setRequestState(RequestState.Empty);
                        squareInfoCall.setValue(resource);
                        return true;
                    } else if (listAction == ListAction.Load) {
                        resource.setRequestState(RequestState.Nothing);
                        squareInfoCall.setValue(resource);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onSuccessCall(SquareListResponse response, DataType type, Object... objects) {
                SquareListResponse success = response.getResult();
                PageProps props = success.getPageProps();
                // Remembers the server's page index so that the next Load requests the following
                // page.
                pageNumber = props.getPageIndex();

                //推荐好友数据获取
                if (!isRecommendDel && listAction == ListAction.Refresh) {
                    recommendsViewModel.requestRecommendUsers()
                            .observeForever(findRecommendCall);
                }

                // Items are appended without switching scheduler, and the result is delivered to
                // squareInfoCall.
                new SquareApiObservableComponent()
                        .buildWithoutScheduler(squareInfoCall, success);

                // Load logs are sent only for network data, so cached deliveries produce no log
                // entry.
                if (type == DataType.NetData) {
                    //添加日志
                    PostLogInfo.getInstance().setPageName("Talk")
                            .setReportEvent(EventNames.Load.name())
                            .setPostItems(success.getInfoItems())
                            .setListType(dataParams.getListType())
                            .setLogKey("post_log_5882")
                            .builder();
                }
            }
        }, listAction);

        return squareInfoCall;
    }

    @Override
    protected void resetSets() {
        // Also empties the recommendation list, so a refreshed page does not reinsert old
        // recommendations before a new fetch arrives.
        super.resetSets();
        if (friendRecommendList != null) {
            friendRecommendList.clear();
        }
    }

    /**
     * Turns one SquareListResponse into list items and returns a PostDisposeResult holding the
     * author ids and post ids of that page.
     */
    private class SquareApiObservableComponent extends BaseViewModel.ApiObservableComponent<SquareListResponse, BasePostItem> {

        @Override
        protected PostDisposeResult subscribeWith(SquareListResponse... t) throws Exception {
            SquareListResponse response = t[0];
            PostDisposeResult result = new PostDisposeResult();
            Set<Long> userIds = result.getUserIds();
            Set<String> postIds = result.getPostIds();
            // Order matters: response posts go first, then the special ad, cached posts and
            // response ads, and last the recommended-friends card. Each is added through
            // addPostItem with the same dataParams.
            for (BasePostItem basePostItem : response.getInfoItems()) {
                addPostItem(basePostItem, dataParams);
                userIds.add(basePostItem.getAuthorId());
                postIds.add(basePostItem.getPostId());
            }
            addSpecialOperationAd();
            addCachePosts(dataParams);
            addADToList(response.getAdvertisingItems(), dataParams);
            addRecommendInfos();

            return result;
        }

        @Override
        public List<BasePostItem> getItems() {
            return getDatalist();
        }
    }

    /**
     * 添加推荐好友
     */
    private Observer<DataResult<List<RecommendItem>>> findRecommendCall = new Observer<DataResult<List<RecommendItem>>>() {
        @Override
        public void onChanged(DataResult<List<RecommendItem>> listDataResult) {
            if (listDataResult.getRequestState() == RequestState.Success) {
                friendRecommendList = listDataResult.getPreset();
                addRecommendInfos();
                DataResult<PostDisposeResult> dataResult = new DataResult<>();
                dataResult.setRequestState(RequestState.Refresh);
                squareInfoCall.setValue(dataResult);
            }

        }
    };

    /**
     * Acts only for the Square list and only when the event's DataParams share this model's bus
     * reference key, so other list instances ignore the event.
     */
    @SubscribeEBus(receiveKey = "ch_remove_recommend_friend")
    public void onEventRemoveRecommendFriends(BasePostItem basePostItem, PostListType listType) {
        if (listType != PostListType.Square) {
            return;
        }
        DataParams pdataparams = basePostItem.getDataParams();
        if (!TextUtils.equals(pdataparams.getBusRefrenceKey(), dataParams.getBusRefrenceKey())) {
            return;
        }

        // Finds the first item whose info type is 50, the type addRecommendInfos assigns, and
        // removes it if one is present.
        int removePos = -1;
        List<BasePostItem> list = getDatalist();
        for (int i = 0; i < list.size(); i++) {
            BasePostItem item = list.get(i);
            if (item.getInfoType() == 50) {
                removePos = i;
                break;
            }
        }
        if (removePos >= 0) {
            list.remove(removePos);
        }
        //清除缓存
        isRecommendDel = true;
        friendRecommendList.clear();
        DataResult<PostDisposeResult> dataResult = new DataResult<>();
        dataResult.setRequestState(RequestState.Refresh);
        squareInfoCall.setValue(dataResult);
    }
}
