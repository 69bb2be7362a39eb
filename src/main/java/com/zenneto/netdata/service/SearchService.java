/*
 * Exposes the search endpoints on BaseOkrxService: user search, hot keywords, search logging,
 * related topic tags, topic post lists and tag lookup by a tag key. Each method builds a fresh
 * BaseSubscriber on this service and sets the caller's listener when one is given. The three
 * topic-search methods also store varargs extras on the subscriber. Each then passes requestObject
 * the ISearchAPI interface with a Func2 callback that maps the API proxy to RetrofitParams.
 * Request fields are read inside that callback and passed positionally, so their order must match
 * the ISearchAPI method signatures.
 */
package com.zenneto.netdata.service;

import com.zenneto.netdata.api.ISearchAPI;
import com.zenneto.netdata.beans.search.SearchHotInfoResponse;
import com.zenneto.netdata.beans.search.SearchUserResponse;
import com.zenneto.netdata.beans.talk.InfoListResponse;
import com.zenneto.netdata.beans.talk.SearchRelatedTagsResponse;
import com.zenneto.netdata.request.search.SearchInfoListRequest;
import com.zenneto.netdata.request.search.SearchTopicRequest;
import com.zenneto.netdata.request.user.SearchUserRequest;
import com.zenneto.netdata.urlprovider.UrlsProvider;
import com.cloud.nets.BaseOkrxService;
import com.cloud.nets.BaseSubscriber;
import com.cloud.nets.annotations.APIUrlInterfaceClass;
import com.cloud.nets.annotations.ApiCheckAnnotation;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Func2;

import java.util.HashMap;

/**
 * 功能： 搜索 相关服务
 */
@APIUrlInterfaceClass(UrlsProvider.class)
public class SearchService extends BaseOkrxService{
    @ApiCheckAnnotation
    public void getSearchUsersInfo(final SearchUserRequest request, OnSuccessfulListener<SearchUserResponse> listener) {
        // Keyword, page index and page size are forwarded exactly as the request holds them. No
        // range or empty-keyword check is made here.
        BaseSubscriber<SearchUserResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        requestObject(ISearchAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ISearchAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ISearchAPI publicAPI, HashMap<String, Object> s) {
                return publicAPI.getSearchUsersInfo(request.getKeyWord(), request.getPageIndex(), request.getPageSize());
            }
        });
    }

    @ApiCheckAnnotation
    public void getSearchHotKeys(final int siteID, OnSuccessfulListener<SearchHotInfoResponse> listener) {
        // The result type matches requestSearchForumInfoTags, so one SearchHotInfoResponse handler
        // can serve both calls.
        BaseSubscriber<SearchHotInfoResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        requestObject(ISearchAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ISearchAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ISearchAPI publicAPI, HashMap<String, Object> s) {
                return publicAPI.getSearchHotKeys(siteID);
            }
        });
    }

    @ApiCheckAnnotation
    public void postSearchLog(final String key, final int infoNum, final int source){
        // The subscriber here is raw and has no listener. The caller gets no result or callback,
        // so from its side the log post is fire-and-forget.
        BaseSubscriber baseSubscriber = new BaseSubscriber(this);
        requestObject(ISearchAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ISearchAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ISearchAPI publicAPI, HashMap<String, Object> s) {
            // key, infoNum and source are sent unchanged and in this order.
            return publicAPI.postSearchLog(key, infoNum, source);
            }
        });
    }

    /*************************************** 搜索话题帖子 ****************************************/

    /** 搜索话题帖子-请求相关话题 Tag */
    @ApiCheckAnnotation
    public void requestSearchInfoRelatedTag(final SearchTopicRequest request, OnSuccessfulListener<SearchRelatedTagsResponse> listener, Object... object) {
        // Only siteId and keyword are sent. Any extras ride along on the subscriber for the
        // listener side to read back.
        BaseSubscriber<SearchRelatedTagsResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(object);
        requestObject(ISearchAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ISearchAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ISearchAPI publicAPI, HashMap<String, Object> s) {
                return publicAPI.requestSearchInfoRelatedTag(request.getSiteId(), request.getKeyword());
            }
        });
    }

    /** 搜索话题帖子-请求相关话题搜索帖子列表 */
    @ApiCheckAnnotation
    public void requestSearchInfoList(final SearchInfoListRequest request, OnSuccessfulListener<InfoListResponse> listener, Object... object) {
        BaseSubscriber<InfoListResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(object);
        requestObject(ISearchAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ISearchAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ISearchAPI publicAPI, HashMap<String, Object> s) {
                // Five values go out positionally: siteId, tagKey, keyword, pageIndex and
                // pageSize. The compiler catches a wrong order only where the swapped parameters
                // differ in type.
                return publicAPI.requestSearchInfoList(request.getSiteId(), request.getTagKey(), request.getKeyword(), request.getPageIndex(), request.getPageSize());
            }
        });
    }


    /** 搜索话题帖子-通过顶部标签查询话题 Tag */
    @ApiCheckAnnotation
    public void requestSearchForumInfoTags(final String tagKey, OnSuccessfulListener<SearchHotInfoResponse> listener, Object... object) {
        BaseSubscriber<SearchHotInfoResponse> baseSubscriber = new BaseSubscriber<>(this);
        baseSubscriber.setOnSuccessfulListener(listener);
        baseSubscriber.setExtra(object);
        requestObject(ISearchAPI.class, this, baseSubscriber, new Func2<RetrofitParams, ISearchAPI, HashMap<String, Object>>() {
            @Override
            public RetrofitParams call(ISearchAPI publicAPI, HashMap<String, Object> s) {
                // Only the tag key is sent, with no site id or paging, unlike the other
                // topic-search calls.
                return publicAPI.requestSearchForumInfoTags(tagKey);
            }
        });
    }
}
