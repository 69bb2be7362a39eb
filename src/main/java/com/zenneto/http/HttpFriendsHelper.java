/*
 * Static helpers for fan, follow, feed and chat-user requests against the API base URL from
 * HttpHelper. Each builds RequestParams and hands them, with the response handler, to
 * HttpManager.get, so every call here is a GET. All calls except getetOfficialUsers also pass the
 * access token read from the application at call time.
 */
package com.zenneto.http;

import android.content.Context;

import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.org.http.RequestParams;
import com.zenneto.request.DynamicLisRequest;
import com.zenneto.request.FollowRequest;
import com.zenneto.ui.activity.MyApplication;

public class HttpFriendsHelper extends HttpHelper {

	/**
	 * Shared by the fans and follow lists; the page index goes under "page", not "pageIndex" as in
	 * the dynamic list.
	 */
	private static RequestParams getFollowParams(FollowRequest followRequest) {
		RequestParams params = new RequestParams();
		params.put("UserID", String.valueOf(followRequest.getUserId()));
		params.put("page", String.valueOf(followRequest.getPageIndex()));
		params.put("pageSize", String.valueOf(followRequest.getPageSize()));
		return params;
	}

	/**
	 * 获取“粉丝”列表
	 * 
	 * @param context
	 * @param followRequest
	 * @param responseHandler
	 */
	public static void getFansList(Context context, FollowRequest followRequest, AsyncHttpResponseHandler responseHandler) {
		// Fresh parameters are built per call, so one request object can be changed and reused for
		// the next page.
		HttpManager.get(context, getApiAbsoluteUrl("/friend/fans"), getFollowParams(followRequest),
				responseHandler, MyApplication.getInstance().getAccessToken());
	}

	/**
	 * 获取“关注”列表
	 * 
	 * @param context
	 * @param followRequest
	 * @param responseHandler
	 */
	public static void getFollowList(Context context, FollowRequest followRequest, AsyncHttpResponseHandler responseHandler) {
		HttpManager.get(context, getApiAbsoluteUrl("/friend/Attentions"), getFollowParams(followRequest),
				responseHandler, MyApplication.getInstance().getAccessToken());
	}

	/**
	 * 添加关注
	 * 
	 * @param context
	 * @param userId
	 *            被“关注”的用户
	 * @param responseHandler
	 */
	public static void addFollow(Context context, long userId, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("UserID", String.valueOf(userId));

		// Following is a GET carrying the target UserID; cancelFollow has the same shape on
		// another path.
		HttpManager.get(context, getApiAbsoluteUrl("/friend/addAttention"), params,
				responseHandler, MyApplication.getInstance().getAccessToken());
	}

	/**
	 * 取消关注
	 * 
	 * @param context
	 * @param userId
	 *            被“关注”的用户
	 * @param responseHandler
	 */
	public static void cancelFollow(Context context, long userId, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("UserID", String.valueOf(userId));

		HttpManager.get(context, getApiAbsoluteUrl("/friend/cancelAttention"), params,
				responseHandler, MyApplication.getInstance().getAccessToken());
	}

	/**
	 * 获取“关注”状态
	 * 
	 * @param context
	 * @param userId
	 *            被“关注”的用户
	 * @param responseHandler
	 */
	public static void getFollowStatus(Context context, long userId, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// Here the id is put as a long instead of being converted with String.valueOf.
		params.put("UserID", userId);

		HttpManager.get(context, getApiAbsoluteUrl("/friend/attentionStatus"), params,
				responseHandler, MyApplication.getInstance().getAccessToken());
	}

	/**
	 * 获取粉丝通知（未读）个数
	 * 
	 * @param context
	 * @param responseHandler
	 */
	public static void getFansNotices(Context context, AsyncHttpResponseHandler responseHandler) {
		// Sends empty parameters; the user is identified only by the token.
		HttpManager.get(context, getApiAbsoluteUrl("/friend/FunsNotices"), new RequestParams(),
				responseHandler, MyApplication.getInstance().getAccessToken());
	}

	/**
	 * 清除粉丝通知（未读）个数
	 * 
	 * @param context
	 * @param responseHandler
	 */
	public static void clearFansNotices(Context context, AsyncHttpResponseHandler responseHandler) {
		// The clear operation is carried in the path's query string, with empty parameters, while
		// getFansNotices calls the same path without it.
		HttpManager.get(context, getApiAbsoluteUrl("/friend/FunsNotices?opr=clear"),
				new RequestParams(), responseHandler, MyApplication.getInstance().getAccessToken());
	}

	/**
	 * 获取（舌尖）多个用户关注状态
	 * @param context
	 * @param userIds : 用逗号分隔的用户id
	 * @param responseHandler
	 */
	public static void getBatchFollowStatus(Context context, String userIds, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// Example: "12,35" goes out as one UserIDs value; it is not split or checked here.
		params.put("UserIDs", userIds);

		HttpManager.get(context, getApiAbsoluteUrl("/friend/BatchAttentionStatus"), params,
				responseHandler, MyApplication.getInstance().getAccessToken());
	}

	/**
	 * 获取动态列表
	 * @param context
	 * @param dynamicListRequest
	 * @param responseHandler
	 */
	public static void getDynamicList(Context context, DynamicLisRequest dynamicListRequest, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		
		// Three paging values are sent together; friendPageIndex is taken from the request object
		// next to the main page index.
		params.put("pageIndex", dynamicListRequest.getPageIndex());
		params.put("pageSize", dynamicListRequest.getPageSize());
		params.put("friendPageIndex", dynamicListRequest.getFriendPageIndex());

		HttpManager.get(context, getApiAbsoluteUrl("/dynamic/DynamicList"), params,
				responseHandler, MyApplication.getInstance().getAccessToken());
	}

	/**
	 * 小秘书用户列表
	 * 
	 * @param context
	 * @param siteId
	 * 
	 * @param responseHandler
	 */
	public static void getetOfficialUsers(Context context, int siteId, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// The site id is sent as cityId, and this is the one call here that passes no access
		// token.
		params.put("cityId", siteId);
		HttpManager.get(context, getApiAbsoluteUrl("/friend/GetOfficialUserForChatting"), params,
				responseHandler);
	}

	/**
	 * 获取当前用户关注列表
	 * 
	 * @param context
	 * @param responseHandler
	 */
	public static void getGetFriendUsers(Context context, AsyncHttpResponseHandler responseHandler) {
		// Passes null rather than an empty RequestParams, unlike getFansNotices.
		HttpManager.get(context, getApiAbsoluteUrl("/friend/GetFriendUserForChatting"), null,
				responseHandler, MyApplication.getInstance().getAccessToken());
	}

	/**
	 * 获取推荐用户列表
	 * 
	 * @param context
	 * @param siteId
	 * @param responseHandler
	 */
	public static void getRecommendFollowUsers(Context context, int siteId, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// Same cityId parameter as getetOfficialUsers, but this call passes the token.
		params.put("cityId", siteId);
		HttpManager.get(context, getApiAbsoluteUrl("/friend/GetRecommendUser"), params,
				responseHandler, MyApplication.getInstance().getAccessToken());
	}

	/**
	 * 批量关注推荐用户
	 * 
	 * @param context
	 * @param userIDs  : 用逗号分隔的用户id
	 * @param responseHandler
	 */
	public static void batchRecommendFollowUsers(Context context, String userIDs, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// Takes comma-separated ids like getBatchFollowStatus, but sends them to the batch follow
		// endpoint.
		params.put("UserIDs", userIDs);
		HttpManager.get(context, getApiAbsoluteUrl("/friend/batchAttention"), params,
				responseHandler, MyApplication.getInstance().getAccessToken());
	}
	
	/**
	 * 获取好友发现列表
	 * 
	 * @param context
	 * @param cityId
	 * @param responseHandler
	 */
	public static void getFindRecommendList(Context context, int cityId, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// The city id is passed as an int under cityId, with the token.
		params.put("cityId", cityId);
		HttpManager.get(context, getApiAbsoluteUrl("/friend/recommend/getWeekInteract"), params,
				responseHandler, MyApplication.getInstance().getAccessToken());
	}
	
}
