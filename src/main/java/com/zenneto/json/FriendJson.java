/*
 * Parses responses from the friend and dynamic endpoints of the API host: follow and fan lists,
 * follow and unfollow results, follow states and notices. Every parser returns null when Gson
 * throws. All parsers that report do so against getApiUrl(), most of them through logApiResponse.
 * The friend-user and recommendation parsers report nothing.
 */
package com.zenneto.json;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.response.AddFollowResponse;
import com.zenneto.response.DynamicListResponse;
import com.zenneto.response.FansNoticeResponse;
import com.zenneto.response.FollowResponse;
import com.zenneto.response.FollowStateBatchResponse;
import com.zenneto.response.FollowStateResponse;
import com.zenneto.response.FriendBase;
import com.zenneto.response.FriendUserResponse;
import com.zenneto.response.RecommendFollowResponse;

public class FriendJson extends BaseJson {
    public FansNoticeResponse getFansNotice(String json) {
        FansNoticeResponse response = null;
        try {
            response = gson.fromJson(json, FansNoticeResponse.class);
        } catch (Exception e) {
            logApiResponse("/friend/FunsNotices", json);
        }

        return response;
    }

    public FollowResponse getFollowList(String json) {
        return getFriendList(json, "/friend/Attentions");
    }

    public FollowResponse getFansList(String json) {
        return getFriendList(json, "/friend/fans");
    }

    /**
     * Follow and fan lists share the FollowResponse shape, and only the reported path differs. For
     * example, getFansList reports failures under /friend/fans.
     */
    private FollowResponse getFriendList(String json, String relativeUrl) {
        FollowResponse response = null;
        try {
            response = gson.fromJson(json, FollowResponse.class);
        } catch (Exception e) {
            logApiResponse(relativeUrl, json);
        }

        return response;
    }

    /**
     * A parse failure is reported under /friend/addAttention, and the caller receives null.
     */
    public AddFollowResponse getAddFollowRsp(String json) {
        AddFollowResponse response = null;
        try {
            response = gson.fromJson(json, AddFollowResponse.class);
        } catch (Exception e) {
            logApiResponse("/friend/addAttention", json);
        }

        return response;
    }

    /**
     * Unfollow is parsed as FriendBase rather than a dedicated type, so callers get only the
     * fields FriendBase declares.
     */
    public FriendBase getCancelFollowRsp(String json) {
        FriendBase response = null;
        try {
            response = gson.fromJson(json, FriendBase.class);
        } catch (Exception e) {
            logApiResponse("/friend/cancelAttention", json);
        }

        return response;
    }

    /**
     * Parses the single-call follow state. FollowStateBatchResponse is handled separately by
     * getFollowStateBatchRsp.
     */
    public FollowStateResponse getFollowStatusRsp(String json) {
        FollowStateResponse response = null;
        try {
            response = gson.fromJson(json, FollowStateResponse.class);
        } catch (Exception e) {
            logApiResponse("/friend/attentionStatus", json);
        }

        return response;
    }

    /**
     * Looks up the API base URL on every report rather than caching it, so the value comes from
     * HttpURLConfig at the moment of failure.
     */
    private void logApiResponse(String relativeUrl, String json) {
        logResponse(HttpURLConfig.getInstance().getApiUrl(), relativeUrl, json);
    }

    public FollowStateBatchResponse getFollowStateBatchRsp(String json) {
        FollowStateBatchResponse response = null;
        try {
            response = gson.fromJson(json, FollowStateBatchResponse.class);
        } catch (Exception e) {
            logApiResponse("/friend/BatchAttentionStatus", json);
        }

        return response;
    }

    /**
     * Reports directly via logResponse, using the same API base URL that logApiResponse would use.
     */
    public DynamicListResponse getDynamicListResponse(String json) {
        DynamicListResponse response = null;
        try {
            response = gson.fromJson(json, DynamicListResponse.class);
        } catch (Exception e) {
            logResponse(HttpURLConfig.getInstance().getApiUrl(), "/dynamic/DynamicList", json);
        }

        return response;
    }

    /**
     * No failure report here or in getRecommendFollowResponse; malformed bodies simply yield null.
     */
    public FriendUserResponse getFriendUsersResponse(String json) {
        FriendUserResponse response = null;
        try {
            response = gson.fromJson(json, FriendUserResponse.class);
        } catch (Exception e) {
        }

        return response;
    }

    public RecommendFollowResponse getRecommendFollowResponse(String json) {
        RecommendFollowResponse response = null;
        try {
            response = gson.fromJson(json, RecommendFollowResponse.class);
        } catch (Exception e) {
        }

        return response;
    }
}
