/*
 * Declares the search calls: discussion search, related and recommended tags, user search by name,
 * hot keywords, and a search log post. Both the discussion search and the user search page results
 * by pageIndex and pageSize. requestSearchForumInfoTags and getSearchHotKeys both decode into
 * SearchHotInfoResponse, even though they call different paths on different base URLs.
 * requestSearchInfoList is the only method marked isRemoveEmptyValueField and
 * isAssociatedAssignment.
 */
package com.zenneto.netdata.api;

import com.zenneto.netdata.UrlType;
import com.zenneto.netdata.beans.BaseBean;
import com.zenneto.netdata.beans.search.SearchHotInfoResponse;
import com.zenneto.netdata.beans.search.SearchUserResponse;
import com.zenneto.netdata.beans.talk.InfoListResponse;
import com.zenneto.netdata.beans.talk.SearchRelatedTagsResponse;
import com.cloud.nets.annotations.BaseUrlTypeName;
import com.cloud.nets.annotations.DataParam;
import com.cloud.nets.annotations.GET;
import com.cloud.nets.annotations.POST;
import com.cloud.nets.annotations.Param;
import com.cloud.nets.beans.RetrofitParams;
import com.cloud.objects.enums.RequestContentType;

/**
 * The APP base URL and form encoding are the default here. The first three methods switch to
 * BASE_URL_API, and their override leaves contentType unset. Keys are sent as written, so the site
 * id goes out as SiteID in the discussion and tag searches but as webId in getSearchHotKeys.
 */
@BaseUrlTypeName(value = UrlType.BASE_URL_APP, contentType = RequestContentType.Form)
public interface ISearchAPI {

    /**
     * 通过关键词搜索讨论列表
     *
     * @param siteId
     * @param tagKey
     * @param keyWord
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @BaseUrlTypeName(value = UrlType.BASE_URL_API)
    @GET(value = "/talk/info/search", isRemoveEmptyValueField = true, isAssociatedAssignment = true)
    @DataParam(InfoListResponse.class)
    RetrofitParams requestSearchInfoList(@Param("SiteID") int siteId, @Param("tagkey") String tagKey, @Param("keyword") String keyWord, @Param("pageIndex") int pageIndex, @Param("pageSize") int pageSize);


    /**
     * 获取相关的tag
     *
     * @param webId
     * @param keyword
     * @return
     */
    @BaseUrlTypeName(value = UrlType.BASE_URL_API)
    @GET("/talk/tag/GetRelatedTags")
    @DataParam(SearchRelatedTagsResponse.class)
    RetrofitParams requestSearchInfoRelatedTag(@Param("SiteID") int webId, @Param("keyword") String keyword);


    /**
     * 获取讨论的论坛相关的tag
     *
     * @param tagkey
     * @return
     */
    @BaseUrlTypeName(value = UrlType.BASE_URL_API)
    @GET("/talk/tag/GetSearchRecTags")
    @DataParam(SearchHotInfoResponse.class)
    RetrofitParams requestSearchForumInfoTags(@Param("tagkey") String tagkey);

    /**
     * 按用户名搜索用户
     */
    @GET("/Api/SearchUserName")
    @DataParam(SearchUserResponse.class)
    RetrofitParams getSearchUsersInfo(@Param("username") String keyword, @Param("pageIndex") int pageIndex, @Param("pageSize") int pageSize);

    /**
     * 获取相关热词
     */
    @GET("/Common/SearchHotKeyInfos")
    @DataParam(SearchHotInfoResponse.class)
    RetrofitParams getSearchHotKeys(@Param("webId") int siteId);


    /**
     * 提交搜索日志
     */
    @POST("/common/AddSearchInfoLog")
    @DataParam(BaseBean.class)
    RetrofitParams postSearchLog(@Param("key") String keywords, @Param("infoNum") int infonum, @Param("Source") int source);


}
