/*
 * Loads a community's posts page by page, but only after the community's detail is known.
 * getCommunityDetail publishes that detail into communityDetailCall from the field, from
 * MemoryCache or from the network. requestPostList hangs a one-shot CommunityRoleObserver on that
 * LiveData. When the detail arrives, the observer asks the service for the next page. The
 * component stamps each post with community data and pushes the result into postListCall.
 * pageNumber and the base class's data list are shared across calls, and a Refresh resets the
 * paging.
 */
package com.zenneto.viewModels;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.zenneto.beans.DataParams;
import com.zenneto.data.MsgInfo;
import com.zenneto.enums.CommunityRoleType;
import com.zenneto.enums.PostListType;
import com.zenneto.log.beans.PostLogInfo;
import com.zenneto.log.enums.EventNames;
import com.zenneto.netdata.OnCallSubscribe;
import com.zenneto.netdata.beans.PageProps;
import com.zenneto.netdata.beans.community.CommunityMainDetail;
import com.zenneto.netdata.beans.community.CommunityPostList;
import com.zenneto.netdata.beans.community.CommunityRole;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.netdata.beans.extensions.PostDisposeResult;
import com.zenneto.netdata.service.CommunityService;
import com.cloud.cache.MemoryCache;
import com.cloud.coms.enums.ListAction;
import com.cloud.debris.presets.DataResult;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.enums.RequestState;
import com.cloud.objects.observable.ObservableComponent;

import java.util.List;
import java.util.Set;

public class CommunityPostListViewModel extends BasePostListViewModel {
    private CommunityService communityService = new CommunityService();
    private CommunityMainDetail communityDetail;

    private DataParams dataParams = new DataParams();

    private MutableLiveData<DataResult<PostDisposeResult>> postListCall;
    private MutableLiveData<CommunityMainDetail> communityDetailCall;
    /**
     * Observer from the latest requestPostList; a newer call removes it before adding its own, so
     * at most one page request waits on the detail.
     */
    private CommunityRoleObserver pendingRoleObserver;

    /**
     * Last page index reported by the server; requests ask for pageNumber + 1, and a Refresh sets
     * it to 0 so page 1 is fetched.
     */
    private int pageNumber;

    private String communityName;



    /**
     * Turns a fetched page into a PostDisposeResult and appends its posts to the list before
     * postListCall is told.
     */
    private ObservableComponent<PostDisposeResult,CommunityPostList> component =
            new ObservableComponent<PostDisposeResult, CommunityPostList>() {
        @Override
        protected PostDisposeResult subscribeWith(CommunityPostList... params) throws Exception {
            CommunityPostList communityPostList = params[0];
            PostDisposeResult postItemResult = new PostDisposeResult();

            // These sets belong to the result object and are filled in place, so the result
            // carries every author id and post id of this page.
            Set<Long> userIds = postItemResult.getUserIds();
            Set<String> postIds = postItemResult.getPostIds();

            CommunityMainDetail detail = communityPostList.getDetail();
            CommunityRole communityRole = detail.getCommunityRole();

            for (BasePostItem postInfo:communityPostList.getPostItems()){
                postInfo.setCommunityId(detail.getCommunityId());
                postInfo.setCommunityName(communityName);
                // The viewer counts as master only when the role type equals the ordinal of
                // communityMain.
                postInfo.setCommunityMaster(
                        communityRole.getRoleType()
                        == CommunityRoleType.communityMain.ordinal() );
                postInfo.setGroupId(detail.getGroupId());
                postInfo.setCircleInfo(detail);

                addPostItem(postInfo, dataParams);

                userIds.add(postInfo.getAuthorId());
                postIds.add(postInfo.getPostId());
            }


            return postItemResult;
        }

        @Override
        protected void nextWith(PostDisposeResult communityPostList, CommunityPostList... params) {

            DataResult<PostDisposeResult> dataResult = new DataResult<>();
            // This checks the whole accumulated list, not just this page, so a load-more page on a
            // non-empty list still reports Success.
            if (ObjectJudge.isNullOrEmpty(getDatalist()))
                dataResult.setRequestState(RequestState.Empty);
            else
                dataResult.setRequestState(RequestState.Success);
            dataResult.setPreset(communityPostList);
            postListCall.setValue(dataResult);

        }
    };

    public CommunityPostListViewModel(Application application) {
        super(application);
        dataParams.setPageName("Circle");
        postListCall = new MutableLiveData<>();
        communityDetailCall = new MutableLiveData<>();
    }

    public DataParams getDataParams() {
        return dataParams;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    /**
     * Tries the detail field, then MemoryCache, then the network, and always returns the same
     * LiveData. In the first two cases the value is set at once, and the caller's observeForever
     * then receives it immediately.
     */
    private MutableLiveData<CommunityMainDetail> getCommunityDetail(long communityId) {

        if (communityDetail != null){
            communityDetailCall.setValue(communityDetail);
            return communityDetailCall;
        }

        // The cache key is the fixed prefix followed by the community id; this class only reads
        // that cache entry, never writes it.
        String key = "b53bf50dbc48492f9b0fe527eff3b26e" + communityId;

        Object mainDetail = MemoryCache.getInstance().get(key);
        if (mainDetail instanceof CommunityMainDetail){
            CommunityMainDetail mainDetailTmp = (CommunityMainDetail)mainDetail;
            communityDetail = mainDetailTmp;
            communityDetailCall.setValue(mainDetailTmp);
            return communityDetailCall;
        }

        communityService.requestCommunityMainDetail(communityId, new OnSuccessfulListener<CommunityMainDetail>() {
            @Override
            public void onSuccessful(CommunityMainDetail communityMainDetail, DataType dataType, Object... objects) {
                // Only state 1 publishes anything; the inner result is preferred, and when it
                // exists the role is copied onto it from the outer object, since the component and
                // the master flag read the role from the detail.
                if (communityMainDetail.getState() == 1){
                    communityDetail = communityMainDetail.getResult();
                    if (communityDetail == null)
                        communityDetail = communityMainDetail;
                    else
                        communityDetail.setCommunityRole(communityMainDetail.getCommunityRole());
                    communityDetailCall.setValue(communityDetail);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                // A failed detail request is reported through postListCall as Error, because the
                // list screen observes that LiveData rather than the detail one.
                DataResult<PostDisposeResult> dataResult = new DataResult<>();
                dataResult.setErrorType(errorType);
                dataResult.setExtras(objects);
                dataResult.setRequestState(RequestState.Error);
                postListCall.setValue(dataResult);
            }
        });

        return communityDetailCall;
    }

    /**
     * lastSessionId is handed to the observer as the post list tag, and the returned LiveData is
     * the one shared by every call.
     */
    public MutableLiveData<DataResult<PostDisposeResult>> requestPostList(ListAction listAction, String lastSessionId, final long communityId, final PostListType listType) {
        MutableLiveData<CommunityMainDetail> communityDetail = getCommunityDetail(communityId);
        if (pendingRoleObserver != null)
            communityDetail.removeObserver(pendingRoleObserver);
        pendingRoleObserver = new CommunityRoleObserver(listAction, lastSessionId, communityId, listType);
        // observeForever has no lifecycle owner, so removal depends on onChanged removing the
        // observer itself.
        communityDetail.observeForever(pendingRoleObserver);
        return postListCall;
    }

    @Override
    protected BasePostItem toPostInfo(MsgInfo msgInfo) {
        BasePostItem postInfo = super.toPostInfo(msgInfo);
        // Uses whatever detail is cached at this moment, which is null if no detail has been
        // loaded yet.
        postInfo.setCircleInfo(communityDetail);
        return postInfo;
    }

    @Override
    protected String getAliLogPageName() {
        return "Circle";
    }

    private class CommunityRoleObserver implements Observer<CommunityMainDetail> {

        private ListAction listAction;
        private String postListTag;
        private long communityId;
        private PostListType listType;

        public CommunityRoleObserver(ListAction action, String postListTag, long communityId, PostListType type){
            this.listAction = action;
            this.postListTag = postListTag;
            this.communityId = communityId;
            this.listType = type;
        }

        @Override
        public void onChanged(final CommunityMainDetail mainDetail) {
            // Removing itself first makes the observer one-shot, so a later setValue on the
            // detail, for example from the next requestPostList, cannot fire this request again.
            communityDetailCall.removeObserver(this);

            dataParams.setListType(listType);

            List<BasePostItem> dataList = getDatalist();
            long lastIndex = 0;

            // Refresh asks for page 1 with lastIndex 0; any other action uses the last item's sort
            // time. For example, after two pages a Load asks for page 3 with the sort time of the
            // last post shown.
            if (listAction == ListAction.Refresh) {

                pageNumber = 0;

            } else if (!ObjectJudge.isNullOrEmpty(dataList)) {

                BasePostItem lastPostItem = dataList.get(dataList.size() - 1);
                lastIndex = lastPostItem.getSortTime();
            }

            communityService.requestCommunityPostList(pageNumber + 1, communityId, lastIndex, postListTag, new OnCallSubscribe<CommunityPostList, PostDisposeResult>(postListCall) {
                @Override
                public void onRefreshCall() {
                    resetSets();
                }

                @Override
                public List<?> getItems() {
                    return getDatalist();
                }

                @Override
                protected boolean onDataAbnormalIntercept(ListAction listAction, CommunityPostList metaData, DataResult<PostDisposeResult> dataResult) {
                    if (ObjectJudge.isNullOrEmpty(metaData.getPostItems())) {
                        if (listAction == ListAction.Refresh){
                            dataResult.setRequestState(RequestState.Empty);
                            postListCall.setValue(dataResult);
                            return true;
                        }else if (listAction == ListAction.Load){
                            dataResult.setRequestState(RequestState.Nothing);
                            postListCall.setValue(dataResult);
                            return true;
                        }
                    }

                    return false;
                }

                @Override
                public void onSuccessCall(CommunityPostList communityPostList, DataType dataType, Object... objects) {
                    PageProps pageProps = communityPostList.getPageProps();
                    // The page index comes from the server's PageProps rather than a local
                    // increment, so the next request follows what the server says it returned.
                    pageNumber = pageProps.getPageIndex();
                    // Attaching the detail gives the component the community id, group id and role
                    // it needs.
                    communityPostList.setDetail(mainDetail);
                    component.buildWithoutScheduler(communityPostList);

                    PostLogInfo.getInstance().setPageName("Circle").setReportEvent(EventNames.Load.name())
                            .setPostItems(communityPostList.getPostItems())
                            .setListType(listType)
                            .setCircleId(mainDetail.getCommunityId())
                            .setLogKey("post_log_5882")
                            .builder();
                }

            }, listAction);
        }
    }
}
