/*
 * Turns raw JSON response strings from the talk, love and related endpoints into typed response
 * objects, using the inherited gson instance for each conversion. Each public method parses its
 * argument into one response class and returns it, or null when the Gson call throws. On failure
 * most methods pass the text to logTalkResponse or logLoveResponse with a fixed relative path;
 * these pair it with a base from HttpURLConfig before calling the inherited logResponse, while
 * several other methods drop the exception without logging. The info-list, single-info and
 * video-list parsers read the same text a second time with org.json so that each Info object gets
 * the string at its own position through setOrigMsg.
 */
package com.zenneto.json;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.response.FindTabTipStatusResponse;
import com.zenneto.response.ForumListResponse;
import com.zenneto.response.HotInfoResponse;
import com.zenneto.response.Info;
import com.zenneto.response.InfoListResponse;
import com.zenneto.response.InfoResponse;
import com.zenneto.response.IntegerResultResponse;
import com.zenneto.response.InterestVideoListResponse;
import com.zenneto.response.LoveContentResponse;
import com.zenneto.response.LoveListResponse;
import com.zenneto.response.NewMentionCountResponse;
import com.zenneto.response.NewUnreadInfoResponse;
import com.zenneto.response.PhotosResponse;
import com.zenneto.response.PluginConfigResponse;
import com.zenneto.response.PostInfoResponse;
import com.zenneto.response.RecommendInfoResponse;
import com.zenneto.response.RecommendListResponse;
import com.zenneto.response.RecommendTagsResponse;
import com.zenneto.response.SearchRelatedTagsResponse;
import com.zenneto.response.TagDetailResponse;
import com.zenneto.response.TopListResponse;
import com.zenneto.response.TopicFavouriteListResponse;
import com.zenneto.response.TopicListResponse;
import com.zenneto.response.UserStatusResponse;
import com.zenneto.response.VideoListResponse;
import com.zenneto.search.SearchHotInfoResponse;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Methods work only on their argument plus the inherited gson and logResponse, and share no state
 * with one another, so they can be called in any order.
 */
public class TalkJson extends BaseJson {

    /**
     * 获取动态信息列表
     * 
     * @param json
     * @return
     */

    public InfoListResponse getMsgInfoList(String json) {
        // Delegates so that a failed parse is logged under the info-list path, while the
        // parse-and-attach logic stays in getInfoList.
        return getInfoList(json, "/api/info/getlist");
    }

    /**
     * 提到我的信息列表
     * 
     * @param json
     * @return
     */
    public InfoListResponse getMentionList(String json) {
        return getInfoList(json, "/api/user/GetCallMe");
    }

    /**
     * Favourites come back in the same List-shaped response as the info feed, so only the logged
     * path differs from the other two list methods.
     */
    public InfoListResponse getFavList(String json) {
        return getInfoList(json, "/api/user/GetFavorites");
    }

    /**
     * Parses in two passes: Gson builds the typed list, then org.json reads the same text again so
     * each Info can keep the string found at the same index of the raw "List" array. Because rsp
     * is assigned before the second pass, a failure there still returns the parsed response, with
     * items left without original messages, and the failure is logged under relativeUrl.
     */
    private InfoListResponse getInfoList(String json, String relativeUrl) {
        InfoListResponse rsp = null;
        try {
            rsp = gson.fromJson(json, InfoListResponse.class);
            // Skips the second pass when Gson yields null, as it does for empty input, or when the
            // response has no list, and nothing is logged in that case.
            if (rsp != null && rsp.getList() != null) {
                List<Info> list = rsp.getList();
                JSONObject obj = new JSONObject(json);
                // Key lookup is exact, so a top-level array under a differently cased key is
                // ignored and the items get no original message.
                if (obj.has("List")) {
                    JSONArray transArray = obj.getJSONArray("List");
                    // Stops at the shorter of the two arrays: with 3 raw entries and 2 parsed
                    // items, only indexes 0 and 1 are paired, so neither list is read past its
                    // end.
                    for (int i = 0; i < transArray.length() && i < list.size(); i++) {
                        list.get(i).setOrigMsg(transArray.getString(i));
                    }
                }
            }
        } catch (Exception e) {
            logTalkResponse(relativeUrl, json);
        }
        return rsp;
    }

    /**
     * 用户的信息列表
     * 
     * @param json
     * @return
     */
    public List<Info> getUserInfoList(String json) {
        List<Info> rsp = null;
        try {
            // The anonymous TypeToken subclass carries the generic element type; List.class alone
            // would leave Gson with no element type, and the entries would not become Info
            // objects.
            rsp = gson.fromJson(json, new TypeToken<List<Info>>() {
            }.getType());
        } catch (Exception e) {
            logTalkResponse("/API/ATalk/GetUserInfoList", json);
        }
        return rsp;
    }

    public IntegerResultResponse getDeleteMsgRsp(String json) {
        IntegerResultResponse rsp = null;
        try {
            rsp = gson.fromJson(json, IntegerResultResponse.class);
        } catch (Exception e) {
            logTalkResponse("/api/User/DelMyInfo", json);
        }
        return rsp;
    }

    public RecommendInfoResponse getSlideInfoList(String json) {
        RecommendInfoResponse rsp = null;
        try {
            rsp = gson.fromJson(json, RecommendInfoResponse.class);
        } catch (Exception e) {
            logTalkResponse("/api/AHome/GetRecommendInfor", json);
        }
        return rsp;
    }

    public List<String> getHotTopicList(String json) {
        List<String> rsp = null;
        try {
            // The top-level JSON must be an array that Gson can read as strings; any other shape
            // throws, is logged, and the method returns null.
            rsp = gson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            logTalkResponse("/API/ATopic/GetTopicHotList", json);
        }
        return rsp;
    }

    /**
     * Single-item version of the two-pass parse: the object under "Result" gets the string that
     * org.json reads from the raw "Result" key.
     */
    public InfoResponse getMsgInfo(String json) {
        InfoResponse rsp = null;
        try {
            rsp = gson.fromJson(json, InfoResponse.class);
            JSONObject obj = new JSONObject(json);
            // Runs without null checks: if Gson returns null, or the response has no result, or
            // the key is absent, the exception lands in the catch. The method then logs and
            // returns whatever rsp holds, which is null in the first case and the parsed response
            // otherwise.
            rsp.getResult().setOrigMsg(obj.getString("Result"));
        } catch (Exception e) {
            logTalkResponse("/api/info/getById", json);
        }
        return rsp;
    }

    public NewMentionCountResponse getNewMentionCount(String json) {
        NewMentionCountResponse rsp = null;
        try {
            rsp = gson.fromJson(json, NewMentionCountResponse.class);
        } catch (Exception e) {
            logTalkResponse("/API/ATalk/GetNewCallMeInfoCountByUserID", json);
        }
        return rsp;
    }

    public PostInfoResponse getPostInfoRsp(String json) {
        PostInfoResponse rsp = null;
        try {
            rsp = gson.fromJson(json, PostInfoResponse.class);
        } catch (Exception e) {
            logTalkResponse("/api/info/Publish", json);
        }
        return rsp;
    }

    /**
     * Both public tag-detail methods route here with the same relative path, so they differ only
     * in name.
     */
    private TagDetailResponse getTagDetail(String json, String relativeUrl) {
        TagDetailResponse rsp = null;
        try {
            rsp = gson.fromJson(json, TagDetailResponse.class);
        } catch (Exception e) {
            logTalkResponse(relativeUrl, json);
        }
        return rsp;
    }

    public TagDetailResponse getTagDetailRsp(String json) {
        return getTagDetail(json, "/api/tag/getdetail");
    }

    public TagDetailResponse getTagDetailRspById(String json) {
        return getTagDetail(json, "/api/tag/getdetail");
    }

    public ForumListResponse getForumListRsp(String json) {
        ForumListResponse rsp = null;
        try {
            rsp = gson.fromJson(json, ForumListResponse.class);
        } catch (Exception e) {
            logTalkResponse("/api/tag/GetAllRecTags", json);
        }
        return rsp;
    }

    public UserStatusResponse getUserStatusRsp(String json) {
        UserStatusResponse rsp = null;
        try {
            rsp = gson.fromJson(json, UserStatusResponse.class);
        } catch (Exception e) {
            logTalkResponse("/API/ATalk/GetUserStatCount", json);
        }
        return rsp;
    }

    public NewUnreadInfoResponse getNewUnreadInfoRsp(String json) {
        NewUnreadInfoResponse rsp = null;
        try {
            rsp = gson.fromJson(json, NewUnreadInfoResponse.class);
        } catch (Exception e) {
            logTalkResponse("/API/AMessage/GetNewUnreadReadInfo", json);
        }
        return rsp;
    }

    /**
     * Logs under the love base rather than the talk base, as the love-list and recommend-list
     * parsers also do.
     */
    public LoveContentResponse getLoveContentResponse(String json) {
        LoveContentResponse rsp = null;
        try {
            rsp = gson.fromJson(json, LoveContentResponse.class);
        } catch (Exception e) {
            logLoveResponse("/api/Love/GetLove", json);
        }
        return rsp;
    }

    public PluginConfigResponse getPluginConfigResponse(String json) {
        PluginConfigResponse rsp = null;
        try {
            rsp = gson.fromJson(json, PluginConfigResponse.class);
        } catch (Exception e) {
            logTalkResponse("/API/APluginConfig/GetAll", json);
        }
        return rsp;
    }

    /**
     * Builds log entries against the talk base from HttpURLConfig's shared instance, so only the
     * relative path identifies the endpoint.
     */
    private void logTalkResponse(String relativeUrl, String json) {
        logResponse(HttpURLConfig.getInstance().getTalkUrl(), relativeUrl, json);
    }

    public LoveListResponse getLoveListResponse(String json) {
        LoveListResponse rsp = null;
        try {
            rsp = gson.fromJson(json, LoveListResponse.class);
        } catch (Exception e) {
            logLoveResponse("/api/love/getlist", json);
        }
        return rsp;
    }

    /**
     * Same as logTalkResponse but with the love base, so the base that appears in the log depends
     * on which helper a parser calls.
     */
    private void logLoveResponse(String relativeUrl, String json) {
        logResponse(HttpURLConfig.getInstance().getLoveUrl(), relativeUrl, json);
    }

    public RecommendListResponse getRecommendListResponse(String json) {
        RecommendListResponse rsp = null;
        try {
            rsp = gson.fromJson(json, RecommendListResponse.class);
        } catch (Exception e) {
            logLoveResponse("/API/AHome/GetInfoRecommendList", json);
        }
        return rsp;
    }

    /**
     * From here through getRecommendTagsResponse, failures are caught without logging. A null
     * return is the caller's only sign that the input did not parse.
     */
    public TopicFavouriteListResponse getTopicFavouriteListResponse(String json) {
        TopicFavouriteListResponse rsp = null;
        try {
            rsp = gson.fromJson(json, TopicFavouriteListResponse.class);
        } catch (Exception e) {
        }
        return rsp;
    }

    public TopicListResponse getTopicListResponse(String json) {
        TopicListResponse rsp = null;
        try {
            rsp = gson.fromJson(json, TopicListResponse.class);
        } catch (Exception e) {
        }
        return rsp;
    }

    public SearchRelatedTagsResponse getSearchRelatedTagsResponse(String json) {
        SearchRelatedTagsResponse rsp = null;
        try {
            rsp = gson.fromJson(json, SearchRelatedTagsResponse.class);
        } catch (Exception e) {
        }
        return rsp;
    }

    // 上升榜返回
    public TopListResponse getTopList(String json) {
        TopListResponse rsp = null;
        try {
            rsp = gson.fromJson(json, TopListResponse.class);
        } catch (Exception e) {
        }
        return rsp;
    }

    /**
     * 热门信息
     * 
     * @param json
     * @return
     */
    public HotInfoResponse getHotInfoResponse(String json) {
        HotInfoResponse rsp = null;
        try {
            rsp = gson.fromJson(json, HotInfoResponse.class);
        } catch (Exception e) {
        }
        return rsp;
    }

    /**
     * 图片信息列表
     * 
     * @param json
     * @return
     */
    public PhotosResponse getPhotosResponse(String json) {
        PhotosResponse rsp = null;
        try {
            rsp = gson.fromJson(json, PhotosResponse.class);
        } catch (Exception e) {
        }
        return rsp;
    }

    /**
     * 推荐标签
     * 
     * @param json
     * @return
     */
    public RecommendTagsResponse getRecommendTagsResponse(String json) {
        RecommendTagsResponse rsp = null;
        try {
            rsp = gson.fromJson(json, RecommendTagsResponse.class);
        } catch (Exception e) {
        }
        return rsp;
    }

    /**
     * Parses into a type from the search package, and like its neighbours returns null on failure
     * with nothing logged.
     */
    public SearchHotInfoResponse getSearchForumInfoTagsResponse(String json) {
        SearchHotInfoResponse rsp = null;
        try {
            rsp = gson.fromJson(json, SearchHotInfoResponse.class);
        } catch (Exception e) {
        }
        return rsp;
    }

    /**
     * 视频信息列表
     * 
     * @param json
     * @return
     */
    public VideoListResponse getVideoListResponse(String json) {
        // Mirrors getInfoList, but the list and the raw array both sit under "Result", and any
        // failure is swallowed without logging.
        VideoListResponse rsp = null;
        try {
            rsp = gson.fromJson(json, VideoListResponse.class);
            // A null response or result skips the second pass, so the items keep no original
            // message.
            if (rsp != null && rsp.getResult() != null) {
                List<Info> list = rsp.getResult();
                JSONObject obj = new JSONObject(json);
                if (obj.has("Result")) {
                    JSONArray transArray = obj.getJSONArray("Result");
                    // Bounded by the shorter array: with 4 raw entries and 4 parsed items, indexes
                    // 0 to 3 are paired; with 4 and 1, only index 0 is paired.
                    for (int i = 0; i < transArray.length() && i < list.size(); i++) {
                        list.get(i).setOrigMsg(transArray.getString(i));
                    }
                }
            }
        } catch (Exception e) {
        }
        return rsp;
    }

    // 推荐的视频列表
    public InterestVideoListResponse getInterestVideoListResponse(String json) {
        // Unlike the silent video-list parser above, this one logs failures under the talk base.
        InterestVideoListResponse rsp = null;
        try {
            rsp = gson.fromJson(json, InterestVideoListResponse.class);
        } catch (Exception e) {
            logTalkResponse("/api/info/GetRecommendInfos", json);
        }
        return rsp;
    }

    public FindTabTipStatusResponse getFindTabTipStatusResponse(String json) {
        FindTabTipStatusResponse rsp = null;
        try {
            // The empty catch means a parse failure shows up only as a null return.
            rsp = gson.fromJson(json, FindTabTipStatusResponse.class);
        } catch (Exception e) {

        }
        return rsp;
    }
}
