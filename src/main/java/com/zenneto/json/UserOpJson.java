/*
 * Converts JSON response strings from user-operation, message, favourite, tag, flower and gift
 * endpoints into typed response objects with the inherited gson instance. Each public method
 * parses its argument into one response class and returns it, or null if Gson throws. On failure
 * most methods log the text with a relative path through a private helper; each helper passes
 * logResponse a fixed base from HttpURLConfig's shared instance (user-op, api, reward or gift). A
 * few, such as the result-string and base-response parsers, drop the exception without logging.
 * Private overloads let several public methods share one response type and differ only in the path
 * they log.
 */
package com.zenneto.json;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.forum.forumsubscribe.ForumSubscribeResponse;
import com.zenneto.response.BaseResponse;
import com.zenneto.response.CommitTagResponse;
import com.zenneto.response.FavTagResponse;
import com.zenneto.response.FlowersCountResponse;
import com.zenneto.response.GiftCheckResponse;
import com.zenneto.response.GiftListResponse;
import com.zenneto.response.GiftPersonalListResponse;
import com.zenneto.response.GiftRecvListResponse;
import com.zenneto.response.GiftUserListResponse;
import com.zenneto.response.IsFavoritesExistResponse;
import com.zenneto.response.IsTagFavedResponse;
import com.zenneto.response.MsgChatAnnex;
import com.zenneto.response.MsgInfosResponse;
import com.zenneto.response.NearPersonResponse;
import com.zenneto.response.NewGiftCountResponse;
import com.zenneto.response.ResultStringResponse;
import com.zenneto.response.UpMeInfosResponse;
import com.zenneto.response.UserConfigsResponse;
import com.zenneto.response.UserOpResponse;

public class UserOpJson extends BaseJson {
	public MsgInfosResponse getMsgInfos(String json) {
		MsgInfosResponse rsp = null;
		try {
			rsp = gson.fromJson(json, MsgInfosResponse.class);
		} catch (Exception e) {
			logUserOpResponse("/API/AMsg/UserMsgInfos", json);
		}
		return rsp;
	}

	/**
	 * Shared parser for the ignore, favourite and cancel-favourite replies, which all map to
	 * UserOpResponse; only the path passed in for logging differs.
	 */
	private UserOpResponse getUserOpResponse(String json, String relativeUrl) {
		UserOpResponse rsp = null;
		try {
			rsp = gson.fromJson(json, UserOpResponse.class);
		} catch (Exception e) {
			logUserOpResponse(relativeUrl, json);
		}
		return rsp;
	}

	/**
	 * Logs under the api base instead of the user-op base that most of the neighbouring parsers
	 * use.
	 */
	public UpMeInfosResponse getUpInfosResponse(String json) {
		UpMeInfosResponse rsp = null;
		try {
			rsp = gson.fromJson(json, UpMeInfosResponse.class);
		} catch (Exception e) {
			logApiResponse("/userop/praise/UserPraiseInfos", json);
		}
		return rsp;
	}

	public UserOpResponse getIgnoreUserResponse(String json) {
		return getUserOpResponse(json, "/API/AMsg/IgnoreUser");
	}

	public IsFavoritesExistResponse getIsFavoritesExistResponse(String json) {
		IsFavoritesExistResponse rsp = null;
		try {
			rsp = gson.fromJson(json, IsFavoritesExistResponse.class);
		} catch (Exception e) {
			logUserOpResponse("/API/AFavorites/Exists", json);
		}
		return rsp;
	}

	public UserConfigsResponse getUserConfigsResponse(String json) {
		UserConfigsResponse rsp = null;
		try {
			rsp = gson.fromJson(json, UserConfigsResponse.class);
		} catch (Exception e) {
			logUserOpResponse("/API/AUserConfig/UserConfigInfos", json);
		}
		return rsp;
	}

	public UserOpResponse getFavResponse(String json) {
		return getUserOpResponse(json, "/API/AFavorites/PostFavorites");
	}

	public UserOpResponse getCancelFavResponse(String json) {
		return getUserOpResponse(json, "/API/AFavorites/DelFavoritesInfo");
	}

	/**
	 * The four log helpers differ only in the HttpURLConfig base they pass to logResponse, so the
	 * helper a parser calls decides which base is logged with its path.
	 */
	private void logUserOpResponse(String relativeUrl, String json) {
		logResponse(HttpURLConfig.getInstance().getUseOpUrl(), relativeUrl, json);
	}
	private void logApiResponse(String relativeUrl,String json){
		logResponse(HttpURLConfig.getInstance().getApiUrl(), relativeUrl, json);
	}
	private void logRewardOpResponse(String relativeUrl,String json){
		logResponse(HttpURLConfig.getInstance().getRewardUrl(), relativeUrl, json);
	}
	private void logGiftOpResponse(String relativeUrl,String json){
		logResponse(HttpURLConfig.getInstance().getGiftUrl(), relativeUrl, json);
	}
	/**
	 * Parses into MsgChatAnnex directly, not into a wrapping response type, and logs failures
	 * under the user-op base.
	 */
	public MsgChatAnnex getMsgChatAnnexResponse(String json){
		MsgChatAnnex rsp=null;
		try {
			rsp=gson.fromJson(json, MsgChatAnnex.class);
		} catch (Exception e) {
			logUserOpResponse("/API/AUserConfig/UserConfigSet", json);
		}
		return rsp;
	}
	
	/**
	 * Failures are swallowed without logging, so callers see only a null result.
	 */
	public ResultStringResponse getResultStringResponse(String json){
		ResultStringResponse response = null;
		try {
			response = gson.fromJson(json, ResultStringResponse.class);
		} catch (Exception e) {
		}
		return response;
	}

    public FlowersCountResponse getFlowersCountResponse(String json) {
        FlowersCountResponse response = null;
        try {
            response = gson.fromJson(json, FlowersCountResponse.class);
        } catch (Exception e) {
            logRewardOpResponse("/API/AFlower/AFlowerInfoCount", json);
        }
        return response;
    }
    
    /**
     * Generic parser for replies that need only the BaseResponse fields; like
     * getResultStringResponse, it logs nothing on failure.
     */
    public BaseResponse getBaseResponse(String json) {
        BaseResponse response = null;
        try {
            response = gson.fromJson(json, BaseResponse.class);
        } catch (Exception e) {
        }
        return response;
    }
    /**
     * Calls logResponse directly with the user-op base, which is the same base logUserOpResponse
     * would supply.
     */
    public ForumSubscribeResponse getForumSubscibeResponse(String json) {
        ForumSubscribeResponse response = null;
        try {
            response = gson.fromJson(json, ForumSubscribeResponse.class);
        } catch (Exception e) {
            logResponse(HttpURLConfig.getInstance().getUseOpUrl(), "/api/tag/GetSystemTags", json);
        }
        return response;
    }
    
    /**
     * Same direct logging pattern as the subscribe parser, with the geo query path.
     */
    public NearPersonResponse getNearPersonResponse(String json) {
        NearPersonResponse response = null;
        try {
            response = gson.fromJson(json, NearPersonResponse.class);
        } catch (Exception e) {
            logResponse(HttpURLConfig.getInstance().getUseOpUrl(), "/api/usergeo/Query", json);
        }
        return response;
    }
    
    public IsTagFavedResponse getIsTagFavedResponse(String json) {
        IsTagFavedResponse rsp = null;
        try {
            rsp = gson.fromJson(json, IsTagFavedResponse.class);
        } catch (Exception e) {
            logUserOpResponse("/API/ATag/Exists", json);
        }
        return rsp;
    }
    public FavTagResponse getFavTagResponse(String json) {
        FavTagResponse response = null;
        try {
            response = gson.fromJson(json, FavTagResponse.class);
        } catch (Exception e) {
            logResponse(HttpURLConfig.getInstance().getUseOpUrl(), "/API/ATag/favorites", json);
        }
        return response;
    }
    /**
     * Shares the direct user-op logging style of getFavTagResponse, but with the batch favourites
     * path.
     */
    public CommitTagResponse getCommitTagResponse(String json) {
        CommitTagResponse response = null;
        try {
            response = gson.fromJson(json, CommitTagResponse.class);
        } catch (Exception e) {
            logResponse(HttpURLConfig.getInstance().getUseOpUrl(), "/api/atag/BatchFavorites", json);
        }
        return response;
    }

	/**
	 * 获取礼物列表
	 * 
	 * @param data
	 * @return
	 */
	public GiftListResponse getGiftListResponse(String data) {
		// From here on, every failure is logged through logGiftOpResponse, so gift entries carry
		// the gift base.
		GiftListResponse rsp = null;
		try {
			rsp = gson.fromJson(data, GiftListResponse.class);
		} catch (Exception e) {
			logGiftOpResponse("/api/gift", data);
		}
		return rsp;
	}

	/**
	 * 获取用戶赠送、接收、收益总量
	 * 
	 * @param data
	 * @return
	 */
	public GiftUserListResponse getGiftUserListResponse(String data) {
		GiftUserListResponse rsp = null;
		try {
			rsp = gson.fromJson(data, GiftUserListResponse.class);
		} catch (Exception e) {
			logGiftOpResponse("/api/giftGive/statInfo", data);
		}
		return rsp;
	}

	/**
	 * 获取我的礼物排行
	 * 
	 * @param data
	 * @return
	 */
	public GiftPersonalListResponse getGiftPersonalListResponse(String data) {
		GiftPersonalListResponse rsp = null;
		try {
			rsp = gson.fromJson(data, GiftPersonalListResponse.class);
		} catch (Exception e) {
			logGiftOpResponse("/api/giftGive/myGiftTop", data);
		}
		return rsp;
	}

	/**
	 * Public entry for received gifts; it only fixes the log path before delegating to the private
	 * overload.
	 */
	public GiftRecvListResponse getGiftRecvListResponse(String data) {
		return getGiftRecvListResponse(data, "/api/giftGiveMsg/receive");
	}

	public GiftRecvListResponse getGiftSentListResponse(String data) {
		return getGiftRecvListResponse(data, "/api/giftGiveMsg/give");
	}

	/**
	 * Received and sent lists share GiftRecvListResponse, and the url argument only labels the log
	 * entry for whichever direction failed to parse.
	 */
	private GiftRecvListResponse getGiftRecvListResponse(String data, String url) {
		GiftRecvListResponse rsp = null;
		try {
			rsp = gson.fromJson(data, GiftRecvListResponse.class);
		} catch (Exception e) {
			logGiftOpResponse(url, data);
		}
		return rsp;
	}

	/**
	 * 获取用户礼物消息个数
	 * 
	 * @param data
	 * @return
	 */
	public NewGiftCountResponse getNewGiftCountResponse(String data) {
		NewGiftCountResponse rsp = null;
		try {
			rsp = gson.fromJson(data, NewGiftCountResponse.class);
		} catch (Exception e) {
			logGiftOpResponse("/api/giftGiveMsg/newMsgCount", data);
		}
		return rsp;
	}

	/**
	 * Parses the gift check reply and, on failure, logs it under the gift base with the check
	 * path, returning null.
	 */
	public GiftCheckResponse getGiftCheckResponse(String data) {
		GiftCheckResponse rsp = null;
		try {
			rsp = gson.fromJson(data, GiftCheckResponse.class);
		} catch (Exception e) {
			logGiftOpResponse("/api/giftGive/check", data);
		}
		return rsp;
	}
}
