/*
 * Parses comment-service responses into comment lists, post results and per-item comment counts.
 * The list endpoints share two private helpers that parse the same CommentInfoList type. The
 * helpers differ only in which base URL a failure is reported against: the V2 helper uses the
 * comment V2 base URL, and the other goes through logCommentResponse and the plain comment base
 * URL.
 */
package com.zenneto.json;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.response.CommentInfo;
import com.zenneto.response.CommentInfoList;
import com.zenneto.response.InfoCommentCount;
import com.zenneto.response.PostCommentResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CommentJson extends BaseJson {
    public CommentInfoList getInfoCommentList(String json) {
        return getCommentListV2(json, "/V2/Comment/CommentList");
    }

    public CommentInfoList getMyCommentList(String json) {
        return getCommentList(json, "/API/AComment/MyCommentList");
    }

    public CommentInfoList getLandLordCommentList(String json) {
        return getCommentListV2(json, "/V2/Comment/LandlordCommentList");
    }

    public CommentInfoList getPraiseCommentList(String json) {
        return getCommentListV2(json, "/V2/Comment/PraiseCommentList");
    }

    public CommentInfoList getLatestOpCommentList(String json) {
        return getCommentListV2(json, "/V2/Comment/CommentLatestOpList");
    }

    public CommentInfoList getMentionMyList(String json) {
        return getCommentList(json, "/API/AComment/MetionMyList");
    }

    public CommentInfoList getCommentReplyList(String json) {
        return getCommentListV2(json, "/V2/Comment/CommentReplyList");
    }

    /**
     * Reports failures against getCommentUrl(). Used for the /API/AComment paths, such as my
     * comments and mentions.
     */
    private CommentInfoList getCommentList(String json, String relativeUrl) {
        CommentInfoList response = null;
        try {
            response = gson.fromJson(json, CommentInfoList.class);
        } catch (Exception e) {
            logCommentResponse(relativeUrl, json);
        }

        return response;
    }

    /**
     * Same parse as getCommentList, but failures are logged under getCommentV2Url(), matching the
     * /V2/Comment paths passed in.
     */
    private CommentInfoList getCommentListV2(String json, String relativeUrl) {
        CommentInfoList response = null;
        try {
            response = gson.fromJson(json, CommentInfoList.class);
        } catch (Exception e) {
            logResponse(HttpURLConfig.getInstance().getCommentV2Url(), relativeUrl, json);
        }

        return response;
    }

    public PostCommentResponse getPostCommentRsp(String json) {
        PostCommentResponse response = null;
        try {
            response = gson.fromJson(json, PostCommentResponse.class);
        } catch (Exception e) {
            logCommentResponse("/API/AComment/PostComment", json);
        }

        return response;
    }

    /**
     * The body must be a top-level JSON array. The anonymous TypeToken subclass keeps the generic
     * element type, so Gson builds InfoCommentCount elements instead of untyped maps. An object
     * body makes Gson throw, which is reported and yields null.
     */
    public List<InfoCommentCount> getInfosCommentCountRsp(String json) {
        List<InfoCommentCount> response = null;
        try {
            response = gson.fromJson(json, new TypeToken<List<InfoCommentCount>>() {}.getType());
        } catch (Exception e) {
            logCommentResponse("/API/AComment/InfosCommentCount", json);
        }

        return response;
    }

    /**
     * Single point through which comment-service failure reports are sent.
     */
    private void logCommentResponse(String relativeUrl, String json) {
        logResponse(HttpURLConfig.getInstance().getCommentUrl(), relativeUrl, json);
    }

    /**
     * Single-comment parse with no report on failure; callers receive null.
     */
    public CommentInfo getCommentInfoRsp(String json) {
        CommentInfo response = null;
        try {
            response = gson.fromJson(json, CommentInfo.class);
        } catch (Exception e) {
        }
        return response;
    }
}
