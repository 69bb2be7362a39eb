/*
 * Loads the circle tab's post list page by page and, after each refresh, adds one extra item
 * holding the circles the user has joined. getCircleList records the action, picks a paging cursor
 * and sends the request. Empty pages are turned into an Empty or Nothing state inside the
 * callback. Other pages go to the shared component, whose subscribeWith adds each post and the
 * page's ads to the base class's list. Both LiveData fields are created once in the constructor,
 * and every request of their kind reports through them.
 */
package com.zenneto.viewModels;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.zenneto.beans.DataParams;
import com.zenneto.caches.UserInfoCacheUtils;
import com.zenneto.enums.PostListType;
import com.zenneto.enums.PostType;
import com.zenneto.log.beans.PostLogInfo;
import com.zenneto.log.enums.EventNames;
import com.zenneto.netdata.OnCallSubscribe;
import com.zenneto.netdata.beans.PageProps;
import com.zenneto.netdata.beans.community.CircleList;
import com.zenneto.netdata.beans.community.CircleListResponse;
import com.zenneto.netdata.beans.community.CommunityBean;
import com.zenneto.netdata.beans.community.CommunityListResponse;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.netdata.beans.extensions.PostDisposeResult;
import com.zenneto.netdata.service.CommunityService;
import com.cloud.coms.enums.ListAction;
import com.cloud.debris.presets.DataResult;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.enums.RequestState;

import java.util.List;
import java.util.Set;

/**
 * 圈子帖子列表ViewModel
 */
public class CircleListViewModel extends BasePostListViewModel {

    private CommunityService communityService = new CommunityService();
    /**
     * Reset to 0 on refresh and overwritten with the page index from the response after each
     * successful request.
     */
    private int pageNumber;
    /**
     * One instance for the whole view model: each getCircleList call returns it, and both the
     * empty-page intercept and the success path post to it, so observers see the outcome of every
     * page request.
     */
    private MutableLiveData<DataResult<PostDisposeResult>> circleListCall;
    private MutableLiveData<DataResult<Object>> mineCircleListCall; //加入的圈子

    public CircleListViewModel(Application application) {
        super(application);
        // The list type set here is also the payload of the refresh event in addMineCircles and
        // the list type in the load log.
        dataParams.setPageName("TalkCircle");
        dataParams.setListType(PostListType.Circle);
        circleListCall = new MutableLiveData<>();
        mineCircleListCall = new MutableLiveData<>();
    }

    @Override
    protected String getAliLogPageName() {
        return "TalkCircle";
    }

    public DataParams getDataParams() {
        return dataParams;
    }


    //获取我的圈子
    private MutableLiveData<DataResult<Object>> getMineCircleList() {
        // A null or empty joined-circle result adds nothing, so the post list stays as it was.
        communityService.requestJoinCircleList(new OnCallSubscribe<CommunityListResponse, Object>(mineCircleListCall) {
            @Override
            public void onSuccessCall(CommunityListResponse preset, DataType dataType, Object... extras) {
                List<CommunityBean> result = preset.getResult();
                if (!ObjectJudge.isNullOrEmpty(result)) {
                    addMineCircles(result);
                }
            }
        });
        return mineCircleListCall;
    }

    private void addMineCircles(List<CommunityBean> list) {
        // Wraps all joined circles into a single synthetic item with info type 60, unlike the 70
        // given to ordinary posts in subscribeWith.
        BasePostItem mineCircleItem = new BasePostItem();
        mineCircleItem.setInfoType(60);
        mineCircleItem.setPostType(PostType.mineCircle);
        mineCircleItem.setCommunitys(list);
        mineCircleItem.setHoldPosition(false);
        // After the item is added, a refresh event goes out on the event bus carrying this list's
        // type as payload.
        addPostItem(mineCircleItem, dataParams);
        //刷新列表
        EBus.getInstance().post("ch_refresh_post_list", dataParams.getListType());
    }


    public MutableLiveData<DataResult<PostDisposeResult>> getCircleList(ListAction action) {
        listAction = action;
        long userId = UserInfoCacheUtils.getUserId();
        // Paging cursor: 0 on refresh, otherwise the sort time of the last held item. With items
        // whose sort times are 300, 200 and 150, the next load sends 150. A load on an empty list
        // also sends 0.
        long sortTime = 0;
        if (action == ListAction.Refresh) {
            // Only the page counter is reset here; the held items are reset in onRefreshCall.
            pageNumber = 0;
        } else {
            List<BasePostItem> datalist = getDatalist();
            if (!ObjectJudge.isNullOrEmpty(datalist)) {
                sortTime = datalist.get(datalist.size() - 1).getSortTime();
            }
        }
        communityService.requestCircleList(userId, sortTime, new OnCallSubscribe<CircleListResponse, PostDisposeResult>(circleListCall) {
            // An empty info list ends the request early. On Refresh it becomes Empty, on Load it
            // becomes Nothing, and returning true skips onSuccessCall. Any other action, or a
            // non-empty list, falls through with false.
            @Override
            protected boolean onDataAbnormalIntercept(ListAction listAction, CircleListResponse preset, DataResult<PostDisposeResult> dataResult) {
                if (ObjectJudge.isNullOrEmpty(preset.getCircleData().getInfoList())) {
                    if (listAction == ListAction.Refresh) {
                        dataResult.setRequestState(RequestState.Empty);
                        circleListCall.setValue(dataResult);
                        return true;
                    } else if (listAction == ListAction.Load) {
                        dataResult.setRequestState(RequestState.Nothing);
                        circleListCall.setValue(dataResult);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onRefreshCall() {
                //重置数据
                resetSets();
            }

            @Override
            public List<?> getItems() {
                return getDatalist();
            }

            // Order matters here. The LiveData is attached to the component before the build call
            // that consumes the circle data, and the joined circles are requested only after the
            // page's posts are built.
            @Override
            public void onSuccessCall(CircleListResponse preset, DataType dataType, Object... extras) {
                PageProps pageProps = preset.getPageProps();
                pageNumber = pageProps.getPageIndex();
                component.setExtras(circleListCall);
                component.buildWithoutScheduler(preset.getCircleData());

                // Joined circles are fetched only on refresh, so paging loads never add a second
                // joined-circle item.
                if (action == ListAction.Refresh) {
                    getMineCircleList();
                }

                // Logs the load under page name "Talk" with this page's posts, not under the
                // "TalkCircle" name used for the page elsewhere.
                PostLogInfo.getInstance()
                        .setPageName("Talk")
                        .setReportEvent(EventNames.Load.name())
                        .setPostItems(preset.getCircleData().getInfoList())
                        .setListType(dataParams.getListType())
                        .setLogKey("post_log_5882")
                        .builder();
            }
        }, action);
        return circleListCall;
    }


    /**
     * Shared by every page request; getItems exposes the same list that getCircleList reads its
     * cursor from.
     */
    private ApiObservableComponent<CircleList, BasePostItem> component = new ApiObservableComponent<CircleList, BasePostItem>() {

        @Override
        public List<BasePostItem> getItems() {
            return getDatalist();
        }


        @Override
        protected PostDisposeResult subscribeWith(CircleList... circleLists) {
            // Only the first argument is used.
            CircleList circleList = circleLists[0];
            PostDisposeResult disposeResult = new PostDisposeResult();
            Set<Long> userIds = disposeResult.getUserIds();
            Set<String> postIdList = disposeResult.getPostIds();
            // Each post is added and then marked with info type 70. Its author and post ids go
            // into sets, so a repeated author yields one id.
            for (BasePostItem postItem : circleList.getInfoList()) {
                addPostItem(postItem, dataParams);
                postItem.setInfoType(70);
                userIds.add(postItem.getAuthorId());
                postIdList.add(postItem.getPostId());
            }
            // Ads are added after all of the page's posts.
            addADToList(circleList.getAdList(), dataParams);
            return disposeResult;
        }
    };
}
