/*
 * Static calls for the user profile, search, account, upload and config endpoints on the main-site
 * base URL. Each method fills RequestParams, or passes null, and calls HttpManager.get or post
 * with the caller's handler. The access token is read from MyApplication on every request. Several
 * reads and the search log work without a login. When the token is null they call the HttpManager
 * overload without one; otherwise they use the overload that takes it. The public overloads that
 * take a username or a numeric UserID only choose the field name and then delegate to a shared
 * private method.
 */
package com.zenneto.http;

import android.content.Context;

import com.zenneto.authlogin.AuthUserInfo;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.org.http.RequestParams;
import com.zenneto.request.SearchUserRequest;
import com.zenneto.request.UpdateBirthdayRequest;
import com.zenneto.ui.activity.MyApplication;

import java.io.File;

public class HttpMainHelper extends HttpHelper {
	private static String getBaseAbsoluteUrl(String subUrl) {
		return getHttpConfig().getMainNetUrl() + subUrl;
	}

	/**
	 * Shared by both public getUserInfo overloads. The URL is the same in both branches and only
	 * the HttpManager overload changes, so a profile can still be requested without a token.
	 */
	private static void getUserInfo(Context context, RequestParams params, AsyncHttpResponseHandler responseHandler){
		String token = MyApplication.getInstance().getAccessToken();
		if(token == null) {
			String url = getBaseAbsoluteUrl("/Api/AppUserInfo");

			HttpManager.get(context, url, params, responseHandler);
		} else {
			String url = getBaseAbsoluteUrl("/Api/AppUserInfo");
			HttpManager.get(context, url, params, responseHandler, token);
		}
	}
	
	public static void getUserInfo(Context context, String username, AsyncHttpResponseHandler responseHandler){
		RequestParams params = new RequestParams();
		params.put("username", username);
		
		getUserInfo(context, params, responseHandler);
	}
	
	public static void getUserInfo(Context context, long userID, AsyncHttpResponseHandler responseHandler){
		RequestParams params = new RequestParams();
		// UserID is put as a long, while the String overload sends "username", so callers pass
		// whichever identifier they hold.
		params.put("UserID", userID);

		getUserInfo(context, params, responseHandler);
	}

    public static void getBusinessInfo(Context context, long userID, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("UserID", userID);
        String url = getBaseAbsoluteUrl("/Business/BusinessInfo");
        // No token is passed here even when one exists, unlike the getUserInfo path.
        HttpManager.get(context, url, params, responseHandler);
    }
    
	public static void getWebSite(AsyncHttpResponseHandler responseHandler){
		// The params object is created empty rather than passed as null, and this call uses the
		// get overload with no Context.
		RequestParams params = new RequestParams();
        String url = getBaseAbsoluteUrl("/app/AppAllWebSite");

		HttpManager.get(url, params, responseHandler);
	}

	public static void updateUserSex(Context context, int sex, AsyncHttpResponseHandler responseHandler){
		RequestParams params = new RequestParams();
		// sex is sent as its decimal text, so 1 becomes "1".
		params.put("SexFlag", String.valueOf(sex));
		String url = getBaseAbsoluteUrl("/App/UpdateUserSex");

		HttpManager.get(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());
	}

	public static void uploadThirdPartyUserInfo(Context context, AuthUserInfo authUserInfo, AsyncHttpResponseHandler responseHandler){
		RequestParams params = new RequestParams();
		params.put("userHeadUrl", authUserInfo.getAvatarUrl());
		params.put("SexFlag", authUserInfo.getSex());

		String url = getBaseAbsoluteUrl("/App/ThirdPartyUserInfo");
		HttpManager.post(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());
	}
	
	public static void getSearchUserInfo(Context context, SearchUserRequest searchUserRequest, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// The keyword is sent under "username". pageIndex and pageSize are passed through without
		// any range check.
		params.put("username", searchUserRequest.getKeyWord());
		params.put("pageIndex", searchUserRequest.getPageIndex());
		params.put("pageSize", searchUserRequest.getPageSize());
		String url = getBaseAbsoluteUrl("/Api/SearchUserName");
		
		HttpManager.get(context, url, params, responseHandler);
	}
	
    public static void postShareIntegral(Context context, String InfoID, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("InfoID", InfoID);
        // infotype is fixed at "2030" for every call, so callers supply only InfoID.
        params.put("infotype", "2030");
        String url = getBaseAbsoluteUrl("/common/UserShareIntegralOp");
        HttpManager.post(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());
    }
    
	public static void getPerfectUserInfoStatus(Context context, AsyncHttpResponseHandler asyncHttpResponseHandler) {
		String url = getBaseAbsoluteUrl("/Api/PerfectUserInfo");
		// No params are sent, so the only per-user data in this request is the token.
		HttpManager.get(context, url, null, asyncHttpResponseHandler, MyApplication.getInstance().getAccessToken());
	}

	/**
	 * Uses the same token-or-no-token split as the private getUserInfo, but against
	 * "/Api/AppUserInfoForUpdate".
	 */
	private static void getAppUserInfoForUpdate(Context context, RequestParams params, AsyncHttpResponseHandler responseHandler){
		String token = MyApplication.getInstance().getAccessToken();
		if(token == null) {
			String url = getBaseAbsoluteUrl("/Api/AppUserInfoForUpdate");

			HttpManager.get(context, url, params, responseHandler);
		} else {
			String url = getBaseAbsoluteUrl("/Api/AppUserInfoForUpdate");
			HttpManager.get(context, url, params, responseHandler, token);
		}
	}

	public static void getAppUserInfoForUpdate(Context context, String username, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("username", username);

		getAppUserInfoForUpdate(context, params, responseHandler);
	}
	
	public static void getAppUserInfoForUpdate(Context context, long userID, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("UserID", userID);

		getAppUserInfoForUpdate(context, params, responseHandler);
	}

	public static void getUserPrestigeInfos(Context context, String userIDs, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // All ids travel in one "UserIDs" string, so several users are looked up in a single
        // request.
        params.put("UserIDs", userIDs);
        String token = MyApplication.getInstance().getAccessToken();
        if (token == null) {
            String url = getBaseAbsoluteUrl("/Api/UserPrestigeInfos");
            HttpManager.get(context, url, params, responseHandler);
        } else {
            String url = getBaseAbsoluteUrl("/Api/UserPrestigeInfos");
            HttpManager.get(context, url, params, responseHandler, token);
        }
	}
	
	/**
	 * No handler is taken from the caller. The post uses a null Context and the handler returned
	 * by HttpManager.getAsyncHttpResponseHandler, so the result is never passed back to the
	 * caller.
	 */
	public static void postSearchLog(String searchKey, int sum, int searchType) {
		RequestParams params = new RequestParams();
		params.put("key", searchKey);
		params.put("infoNum", sum);
		// sum and searchType are put as ints under "infoNum" and "Source", next to the search key.
		params.put("Source", searchType);

		String token = MyApplication.getInstance().getAccessToken();
		if(token == null) {
			String url = getBaseAbsoluteUrl("/common/AddSearchInfoLog");
			HttpManager.post(null, url, params, HttpManager.getAsyncHttpResponseHandler());
		} else {
			String url = getBaseAbsoluteUrl("/common/AddSearchInfoLog");
			HttpManager.post(null, url, params, HttpManager.getAsyncHttpResponseHandler(), token);
		}
	}
	
	public static void postUserIntroduction(Context context, String introduction, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("intro", introduction);

        String url = getBaseAbsoluteUrl("/api/PubIntroduction");
        HttpManager.post(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());		
	}
	
	public static void postUserLifeStage(Context context, int lifeStageValue, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		params.put("lifeStageValue", lifeStageValue);

        String url = getBaseAbsoluteUrl("/api/PubLifeStage");
        HttpManager.post(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());		
	}
	
	public static void postUserBirthday(Context context, UpdateBirthdayRequest updateBirthdayRequest, AsyncHttpResponseHandler responseHandler) {
		RequestParams params = new RequestParams();
		// Both birthType and birthDay are read from the request object, so updateBirthdayRequest
		// must be non-null.
		params.put("birthType", updateBirthdayRequest.getBirthType());
		params.put("birthDay", updateBirthdayRequest.getBirthDay());

        String url = getBaseAbsoluteUrl("/api/PubBirthDay");
        HttpManager.post(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());
    }
	
	public static void getUserAccountInfo(Context context, AsyncHttpResponseHandler responseHandler) {
		
		String token = MyApplication.getInstance().getAccessToken();
		// Only the token decides which overload is used, since this request carries no params
		// either way.
		if(token == null) {
			String url = getBaseAbsoluteUrl("/Api/AppUserAccountInfo");
			HttpManager.get(context, url, null, responseHandler);
		} else {
			String url = getBaseAbsoluteUrl("/Api/AppUserAccountInfo");
			HttpManager.get(context, url, null, responseHandler, token);
		}		
	}
	
	public static void getSearchHotKeyInfo(Context context, int webSiteId, AsyncHttpResponseHandler responseHandler){
		RequestParams params = new RequestParams();
		// The site id is sent as text, so 3 becomes "3".
		params.put("webId", String.valueOf(webSiteId));
		String token = MyApplication.getInstance().getAccessToken();
		if(token == null){
			String url = getBaseAbsoluteUrl("/Common/SearchHotKeyInfos");
			HttpManager.get(context, url, params, responseHandler);
		}else {
		    String url = getBaseAbsoluteUrl("/Common/SearchHotKeyInfos");
		    HttpManager.get(context, url, params, responseHandler, token);
		}
	}
	
    public static void uploadFile(Context context, File file, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // The File object is added under the field name "UploadFile" and posted to the
        // background-image endpoint with the token.
        params.put("UploadFile", file);
        String url = getBaseAbsoluteUrl("/Api/UploadBackgroundImage");
        HttpManager.post(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());
    }
    
    public static void getMyConfigInfo(Context context, AsyncHttpResponseHandler responseHandler) {
        String url = getBaseAbsoluteUrl("/Common/MyConfigInfo");
        HttpManager.get(context, url, null, responseHandler, MyApplication.getInstance().getAccessToken());
    }
    
    public static void getUserBindMobileState(Context context, AsyncHttpResponseHandler responseHandler) {
    	String url = getBaseAbsoluteUrl("/api/userbindmobileinfo");
    	// Passes true instead of a token string, which selects the boolean overload of
    	// HttpManager.get.
    	HttpManager.get(context, url, null, responseHandler, true);
    }
}
