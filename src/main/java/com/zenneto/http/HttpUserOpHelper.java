/*
 * Provides static helpers that call the user-operation, reward, gift and general API services.
 * Each helper copies fields from its arguments or request object into RequestParams, picks a base
 * URL from getHttpConfig() or the inherited getApiAbsoluteUrl/getPhotoAbsoluteUrl, and hands the
 * request to HttpManager with the caller's handler. Most helpers attach the access token read from
 * the MyApplication singleton at call time. The class keeps no state of its own, so calls can be
 * made in any order; results arrive only through the supplied AsyncHttpResponseHandler.
 */
package com.zenneto.http;

import android.content.Context;

import com.zenneto.forum.forumsubscribe.ForumSubscribeRequest;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.org.http.RequestParams;
import com.zenneto.request.FavRequest;
import com.zenneto.request.GiftGiveRequest;
import com.zenneto.request.IgnoreUserRequest;
import com.zenneto.request.MaterialBoxRequest;
import com.zenneto.request.NearPersonRequest;
import com.zenneto.request.PageInfo;
import com.zenneto.request.RecommendInfoDelRequest;
import com.zenneto.request.TagFavRequest;
import com.zenneto.request.TagRequestBase;
import com.zenneto.request.TopRequest;
import com.zenneto.request.UserConfigRequest;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.StringUtils;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class HttpUserOpHelper extends HttpHelper {
	/**
	 * ajax请求的绝对路径
	 *
	 * @param relativeUrl
	 * @return
	 */
	public static String getUpAbsoluteURL(String relativeUrl) {
		// The base from the config and the path are joined as-is with no separator, so every
		// caller passes a path that begins with a slash.
		return getHttpConfig().getUseOpUrl() + relativeUrl;
	}

	/**
	 * Private; within this class only getBatchFlowerCount builds URLs on the reward base.
	 */
	private static String getUserRewardAbsoluteURL(String relativeUrl) {
		return getHttpConfig().getRewardUrl() + relativeUrl;
	}

	/**
	 * 会员积分WebAPI，Ajax请求路径
	 *
	 * @param relativeUrl
	 * @return
	 */
	public static String getUserIntegralRecord(String relativeUrl) {
		// Same joining as getUpAbsoluteURL, but on the integral base. It returns a URL string and
		// sends no request.
		return getHttpConfig().getIntegralUrl() + relativeUrl;
	}

	/**
	 * Base for all the gift helpers below (list, give, rankings, unread count, check).
	 */
	private static String getGiftAbsoluteUrl(String relativeUrl) {
		return getHttpConfig().getGiftUrl() + relativeUrl;
	}

	/**
	 * 获取UP/消息-信息
	 *
	 * @param context
	 * @param httpParam
	 * @param responseHandler
	 */
	public static void getMsgInfos(Context context, PageInfo httpParam, AsyncHttpResponseHandler responseHandler) {
		// Page index and size are converted to strings before being added; some gift list helpers
		// below put the raw ints instead.
		RequestParams params = new RequestParams();
		params.put("pageIndex", String.valueOf(httpParam.getPageIndex()));
		params.put("pageSize", String.valueOf(httpParam.getPageSize()));
		// The token is read again on every call rather than cached, so a login or logout between
		// calls takes effect on the next request.
		String access_token = MyApplication.getInstance().getAccessToken();
		HttpManager.get(context,getUpAbsoluteURL("/API/AMsg/UserMsgInfos"), params, responseHandler, access_token);
	}

	/**
	 * 获取UP消息列表
	 *
	 * @param context
	 * @param httpParam
	 * @param responseHandler
	 */
	public static void getUpMeList(Context context, PageInfo httpParam, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("pageIndex", String.valueOf(httpParam.getPageIndex()));
		params.put("pageSize", String.valueOf(httpParam.getPageSize()));
		String access_token = MyApplication.getInstance().getAccessToken();
		// Same paging parameters as getMsgInfos, but this goes to the general API base through the
		// inherited getApiAbsoluteUrl, not the UP base.
		HttpManager.get(context,getApiAbsoluteUrl("/userop/praise/UserPraiseInfos"), params, responseHandler, access_token);
	}

	/**
	 * 提交UP已读
	 *
	 * @param context
	 */
	public static void submitUpRead(Context context) {
		String access_token = MyApplication.getInstance().getAccessToken();
		// No parameters, and HttpManager's default handler is used, so the caller gets no callback
		// and cannot see whether marking as read succeeded.
		HttpManager.get(context,getApiAbsoluteUrl("/userop/praise/SetReadStatus"), null, HttpManager.getAsyncHttpResponseHandler(), access_token);
	}

	/**
	 *
	 * 忽略用户
	 *
	 * @param context
	 */
	public static void ignoreUser(Context context, IgnoreUserRequest request, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// Both the target user ID and the ignore flag are sent as their String.valueOf forms.
		params.put("ignoreUserID", String.valueOf(request.getIgnoreUserID()));
		params.put("isIgnoreUser", String.valueOf(request.getIsIgnoreUser()));
		String access_token = MyApplication.getInstance().getAccessToken();
		HttpManager.get(context,getUpAbsoluteURL("/API/AMsg/IgnoreUser"), params, responseHandler, access_token);
	}

	/**
	 * 获取用户头衔
	 *
	 * @param context
	 * @param medalType
	 * @param userIds
	 * @param medalMaxNum
	 * @param responseHandler
	 */
	public static void getUserMedals(Context context, int medalType, Set<Long> userIds,
			int medalMaxNum, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("MedalType", String.valueOf(medalType));
		// The set is copied into a list so it can be passed to StringUtils.join. The IDs are
		// joined with "|", e.g. {7, 12} becomes "7|12", in the set's iteration order.
		ArrayList<Long> userIdsList = new ArrayList<Long>();
		userIdsList.addAll(userIds);
		params.put("UserIDs", StringUtils.join(userIdsList, "|"));
		// Sent as an int, unlike MedalType, which is converted to a string above.
		params.put("MedalMaxNum", medalMaxNum);
		// No access token is passed here, so medals are requested without the user's identity.
		HttpManager.get(context,getUpAbsoluteURL("/API/AMedal/UserMedalInfos"), params, responseHandler);
	}

	/**
	 * 提交收藏信息
	 *
	 * @param context
	 * @param favoritesRequest
	 * @param responseHandler
	 */
	public static void postFavorites(Context context, TopRequest favoritesRequest, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("InfoID", favoritesRequest.getInfoID());
		params.put("infotype", favoritesRequest.getInfoType());
		params.put("InfoMemo", favoritesRequest.getInfoMemo());
		params.put("TopicUserName", favoritesRequest.getTopicUserName());
		// The constant 4 is sent as Source on every favorite post, whatever the request holds.
		params.put("Source", 4);

		// TopicUserID is added only for a positive user ID. With 0 or a negative ID the key is
		// left out entirely rather than sent.
		if (favoritesRequest.getUserID() > 0) {
			params.put("TopicUserID", String.valueOf(favoritesRequest.getUserID()));
		}
		String access_token = MyApplication.getInstance().getAccessToken();
		// Adding a favorite is a POST, while deleting one and checking for one below are GETs with
		// the same InfoID/infotype pair.
		HttpManager.post(context,getUpAbsoluteURL("/API/AFavorites/PostFavorites"), params, responseHandler, access_token);
	}

	/**
	 * 删除收藏
	 *
	 * @param context
	 * @param favoritesRequest
	 * @param responseHandler
	 */
	public static void cancelFavorites(Context context, FavRequest favoritesRequest, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("InfoID", favoritesRequest.getInfoID());
		params.put("infotype", favoritesRequest.getInfoType());
		String access_token = MyApplication.getInstance().getAccessToken();
		HttpManager.get(context,getUpAbsoluteURL("/API/AFavorites/DelFavoritesInfo"), params, responseHandler, access_token);
	}


	/**
	 * 收藏标签
	 *
	 * @param context
	 * @param favoritesRequest
	 * @param responseHandler
	 */
	public static void favTag(Context context, TagFavRequest favoritesRequest, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("SiteID", favoritesRequest.getSiteId());
		params.put("tagkey", favoritesRequest.getTagKey());
		// The same endpoint is used for every state value; the request's state is passed through
		// unchanged.
		params.put("state", favoritesRequest.getState());
		String access_token = MyApplication.getInstance().getAccessToken();
		HttpManager.get(context,getUpAbsoluteURL("/API/ATag/favorites"), params, responseHandler, access_token);
	}

	/**
	 * 是否收藏该标签
	 *
	 * @param context
	 * @param favoritesRequest
	 * @param responseHandler
	 */
	public static void isTagFaved(Context context, TagRequestBase favoritesRequest, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("SiteID", favoritesRequest.getSiteId());
		params.put("tagkey", favoritesRequest.getTagKey());
		String access_token = MyApplication.getInstance().getAccessToken();
		// Sends only SiteID and tagkey, the base fields of TagRequestBase, so any TagRequestBase
		// subclass such as TagFavRequest can be used for the check.
		HttpManager.get(context,getUpAbsoluteURL("/API/ATag/Exists"), params, responseHandler, access_token);
	}

	/**
	 * 收藏是否存在
	 *
	 * @param context
	 * @param favoritesRequest
	 * @param responseHandler
	 */
	public static void isFavoritesExsit(Context context, FavRequest favoritesRequest, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("InfoID", favoritesRequest.getInfoID());
		params.put("infotype", favoritesRequest.getInfoType());
		String access_token = MyApplication.getInstance().getAccessToken();
		HttpManager.get(context,getUpAbsoluteURL("/API/AFavorites/Exists"), params, responseHandler, access_token);
	}

	/**
	 * 设置用户配置
	 *
	 * @param context
	 * @param configRequest
	 * @param responseHandler
	 */
	public static void setUserConfig(Context context, UserConfigRequest configRequest, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// Setting a config is a POST of one type/value pair. Reading configs below is a GET that
		// takes the types as one string.
		params.put("configType", configRequest.getConfigType());
		params.put("configVal", configRequest.getConfigVal());
		String access_token = MyApplication.getInstance().getAccessToken();
		HttpManager.post(context,getUpAbsoluteURL("/API/AUserConfig/UserConfigSet"), params, responseHandler, access_token);
	}

	/**
	 * 获取用户配置
	 *
	 * @param context
	 * @param configTypes
	 * @param responseHandler
	 */
	public static void getUserConfigs(Context context, String configTypes, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("configTypes", configTypes);
		String access_token = MyApplication.getInstance().getAccessToken();
		HttpManager.get(context,getUpAbsoluteURL("/API/AUserConfig/UserConfigInfos"), params, responseHandler, access_token);
	}
	
	/**
	 * 上传消息图片
	 * 
	 * @param context
	 * @param buffer 图片
	 * @param fileName 文件名
	 * @param responseHandler
	 */
	public static void uploadMsgImage(Context context, byte[] buffer, String fileName, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// The fixed infotype "3010" goes with every message image upload.
		params.put("infotype", "3010");

		// 图片数据
		InputStream inputStream = new ByteArrayInputStream(buffer);
		params.put("MSG_PIC", inputStream, fileName);

		String access_token = MyApplication.getInstance().getAccessToken();
		// The upload goes to the photo base through the inherited getPhotoAbsoluteUrl, not the UP
		// base.
		HttpManager.post(context, getPhotoAbsoluteUrl("/Image/ajax/image_upload_mobile.aspx"), params, responseHandler, access_token);
	}
	
	/**
	 * 批量获取信息的送花数量
	 *
	 * @param context
	 */
	public static void getBatchFlowerCount(Context context, String infoIds, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("infoIDS", infoIds);

		String access_token = MyApplication.getInstance().getAccessToken();
		// Flower counts are fetched whether or not the user is logged in. A null token selects the
		// overload without a token, and otherwise the token is attached.
		if(access_token == null){
			HttpManager.get(context, getUserRewardAbsoluteURL("/API/AFlower/AFlowerInfoCount"), params, responseHandler);
		}
		else{
			HttpManager.get(context, getUserRewardAbsoluteURL("/API/AFlower/AFlowerInfoCount"), params, responseHandler, access_token);
		}
		
	}
	
	/**
	 * 上传论坛订阅列表
	 *
	 * @param context
	 */
	public static void postForumSubscribeList(Context context, ForumSubscribeRequest subscribeRequest, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("SiteID",subscribeRequest.getSiteId());
		params.put("taglist",subscribeRequest.getTaglist());
		params.put("time",subscribeRequest.getTime());

		String access_token = MyApplication.getInstance().getAccessToken();
		// With no token, nothing is sent and the handler is never called, so callers cannot tell a
		// skipped upload from one that is still pending.
		if(access_token != null){
			HttpManager.post(context,getUpAbsoluteURL("/api/atag/BatchFavorites"), params, responseHandler, access_token);
		}
	}
	
	/**
	 *离我最近的人入口状态查询
	 */
	public static void getIsShowNearPersonIcon(Context context, AsyncHttpResponseHandler responseHandler) {
		String access_token = MyApplication.getInstance().getAccessToken();
		// No parameters; the server decides from the token alone whether the nearby-person entry
		// is shown.
		HttpManager.get(context,getUpAbsoluteURL("/API/UserGeo/IsShow"), null, responseHandler, access_token);
	}
	
	/**
	 *获取附近的人列表
	 */
	public static void getNearPersonList(Context context, NearPersonRequest nearPersonRequest, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// Point, sex and paging come straight from the request object with no conversion or
		// checks.
		params.put("Point", nearPersonRequest.getPoint());
		params.put("sex", nearPersonRequest.getSex());
		params.put("pageIndex", nearPersonRequest.getPageIndex());
		params.put("pageSize", nearPersonRequest.getPageSize());
		String access_token = MyApplication.getInstance().getAccessToken();
		
		HttpManager.get(context, getUpAbsoluteURL("/api/usergeo/Query"), params, responseHandler, access_token);
	}
	
	/**
	 *清除位置信息
	 */
	public static void clearPositionMsg(Context context, AsyncHttpResponseHandler responseHandler) {
		String access_token = MyApplication.getInstance().getAccessToken();
		// As in postForumSubscribeList, a null token means no request is made and responseHandler
		// gets no callback.
		if(access_token != null){
			HttpManager.get(context,getUpAbsoluteURL("/api/usergeo/HidePoint"), null, responseHandler, access_token);
		}
	}

	/**
	 * 我的黑名单中是否存在该用户
	 */
	public static void getIsInMyBlacklist(Context context,long userID, AsyncHttpResponseHandler responseHandler) {
		// The existence check, add and delete helpers all send the same single ShieldUser
		// parameter, and all of them use GET with the token.
		String access_token = MyApplication.getInstance().getAccessToken();
		RequestParams params = new RequestParams();
		params.put("ShieldUser",userID);
		HttpManager.get(context,getUpAbsoluteURL("/API/AUserBlacklist/IsExist"), params, responseHandler, access_token);
	}
	/**
	 * 添加黑名单用户
	 */
	public static void addMyBlacklist(Context context,long userID, AsyncHttpResponseHandler responseHandler) {
		String access_token = MyApplication.getInstance().getAccessToken();
		RequestParams params = new RequestParams();
		params.put("ShieldUser",userID);
		HttpManager.get(context,getUpAbsoluteURL("/API/AUserBlacklist/Add"), params, responseHandler, access_token);
	}
	/**
	 * 删除黑名单用户
	 */
	public static void deleteMyBlacklist(Context context,long userID, AsyncHttpResponseHandler responseHandler) {
		String access_token = MyApplication.getInstance().getAccessToken();
		RequestParams params = new RequestParams();
		params.put("ShieldUser",userID);
		HttpManager.get(context,getUpAbsoluteURL("/API/AUserBlacklist/delete"), params, responseHandler, access_token);
	}
	
	/**
	 * 获取用户消息菜单
	 *
	 * @param context
	 * @param userId
	 * @param responseHandler
	 */
	public static void getMsgMenu(final Context context, long userId, final AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("UserID", userId);
		// The user is identified only by the UserID parameter; no access token is attached.
		HttpManager.get(context,getUpAbsoluteURL("/api/AUserConfig/MsgMenu"), params, responseHandler);
	}
	
	
	/**
	 * 获取礼物包列表
	 * 
	 * @param handler
	 */
	public static void getGiftList(AsyncHttpResponseHandler handler) {
		// Uses the HttpManager.get overload that takes no Context, with no parameters and no
		// token.
		HttpManager.get(getGiftAbsoluteUrl("/api/gift"), null, handler);
	}

	/**
	 * 送礼物
	 *
	 * @param context
	 * @param request 请求参数
	 * @param handler 回调
	 */
	public static void giveGift(Context context, GiftGiveRequest request, AsyncHttpResponseHandler handler) {
		RequestParams param = new RequestParams();
		// siteId and receiverId are converted to strings; the other fields are put as the getters
		// return them.
		param.put("siteId", String.valueOf(request.getSiteId()));
		param.put("topicId", request.getTopicId());
		param.put("topicType", request.getTopicType());
		param.put("giftPack", request.getGiftPack());
		param.put("receiverId", String.valueOf(request.getReceiverId()));
		param.put("shuoId", request.getShuoId());
		param.put("topicTitle", request.getTopicTitle());

		// The token is read inline at call time, as in the gift list helpers below that send one.
		HttpManager.post(context, getGiftAbsoluteUrl("/api/giftGive"), param, handler, MyApplication.getInstance().getAccessToken());
	}

	/**
	 * 拉取打赏用户列表
	 *
	 * @param context
	 * @param infoID  棉花朵ID
	 * @param handler 回调
	 */
	public static void getGiftUserList(Context context,String infoID, AsyncHttpResponseHandler handler) {
		RequestParams param = new RequestParams();
		param.put("topicId", infoID);
		// topicId is the caller's infoID, and the topic type is always the fixed string "2030".
		param.put("topicType", "2030");
		HttpManager.get(context, getGiftAbsoluteUrl("/api/giftGive/statInfo"), param, handler);
	}

	/**
	 * 拉取礼物榜首页数据信息
	 *
	 * @param context
	 * @param handler 回调
	 */
	public static void getGiftListPersonalInfo(Context context ,long userID,AsyncHttpResponseHandler handler) {
		RequestParams param = new RequestParams();
		param.put("receiverId", userID);
		// No token is sent; the receiver is given only by receiverId.
		HttpManager.get(context, getGiftAbsoluteUrl("/api/giftGive/myGiftTop"), param, handler);
	}

	/**
	 * 拉取受赠榜列表
	 *
	 * @param context
	 * @param httpParam pageIndex pageSize
	 * @param handler 回调
	 */
	public static void getGiftReceiveList(Context context, PageInfo httpParam, AsyncHttpResponseHandler handler) {
		RequestParams param = new RequestParams();
		// Paging values are put as ints here, while getMsgInfos and getUpMeList convert them to
		// strings.
		param.put("pageIndex", httpParam.getPageIndex());
		param.put("pageSize", httpParam.getPageSize());
		HttpManager.get(context, getGiftAbsoluteUrl("/api/giftGiveMsg/receive"), param, handler, MyApplication.getInstance().getAccessToken());
	}

	/**
	 * 拉取赠送榜列表
	 *
	 * @param context
	 * @param httpParam pageIndex pageSize
	 * @param handler 回调
	 */
	public static void getGiftSentList(Context context, PageInfo httpParam, AsyncHttpResponseHandler handler) {
		RequestParams param = new RequestParams();
		param.put("pageIndex", httpParam.getPageIndex());
		param.put("pageSize", httpParam.getPageSize());
		HttpManager.get(context, getGiftAbsoluteUrl("/api/giftGiveMsg/give"), param, handler, MyApplication.getInstance().getAccessToken());
	}

	/**
	 * 拉取收到未读礼的数量
	 *
	 * @param context
	 * @param handler 回调
	 */
	public static void getGiftUnreadCount(Context context, AsyncHttpResponseHandler handler) {
		// No parameters; the count is scoped by the access token alone.
		HttpManager.get(context, getGiftAbsoluteUrl("/api/giftGiveMsg/newMsgCount"), null, handler, MyApplication.getInstance().getAccessToken());
	}

	/**
	 * 查询是否可以收礼
	 *
	 * @param context
	 * @param handler 回调
	 */
	public static void giftCheck(Context context, long userID, AsyncHttpResponseHandler handler) {
		RequestParams param = new RequestParams();
		param.put("receiverId", userID);
		// The receiver is given explicitly, and the caller's token is attached as well.
		HttpManager.get(context, getGiftAbsoluteUrl("/api/giftGive/check"), param, handler, MyApplication.getInstance().getAccessToken());
	}

	/**
	 * 拉取已送出礼列表
	 *
	 * @param context
	 * @param handler 回调
	 */
	public static void getGiftSentTopList(Context context, AsyncHttpResponseHandler handler) {
		HttpManager.get(context, getGiftAbsoluteUrl("/api/giftGive/myGiveGiftTop"), null, handler, MyApplication.getInstance().getAccessToken());
	}
	
	public static void getTaskStatus(Context context, AsyncHttpResponseHandler handler) {
		// Task status uses the UP base with the token and no parameters.
		HttpManager.get(context,getUpAbsoluteURL("/api/atask/GetTask"), null, handler, MyApplication.getInstance().getAccessToken());
	}

	/**
	 * 推荐信息接口删除原因上报
	 */
	public static void postRecommendInfoDelReason(Context context, RecommendInfoDelRequest request,
                                                  AsyncHttpResponseHandler handler){
		try {
			// The whole request object is serialized by Gson into a JSON body and posted with
			// content type application/json. No access token is passed.
			Gson gson = new Gson();
			String jsonStr;
			jsonStr  = gson.toJson(request);
			// Any exception is swallowed. If serialization or posting throws, no request is made
			// and the handler is never called.
			HttpManager.postWithContentType(context, getApiAbsoluteUrl("/user_profile/dislike"), jsonStr, handler, "application/json");
		} catch (Exception e) {
		}
	}

	public static void getMaterialBoxInfo(Context context, MaterialBoxRequest request, AsyncHttpResponseHandler handler){
			RequestParams params = new RequestParams();
			params.put("UserID",request.getUserId());
			params.put("SiteID",request.getSiteId());
			params.put("OperationType",request.getOperationType());
			// This uses the HttpManager.get overload that takes a boolean flag instead of an
			// access token string; no token is passed.
			HttpManager.get(context, getApiAbsoluteUrl("/activity/material/1/getRandomMaterialBox"), params, handler,true);
	}
}
