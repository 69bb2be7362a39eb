/*
 * Static wrappers for messaging and group endpoints. Each method packs its arguments into
 * RequestParams, builds the URL and hands it to HttpManager together with the caller's handler.
 * The validate, user and msg paths go to the IM base URL through getIMUrl, while the "/im/group"
 * paths use the API base through getApiAbsoluteUrl. Most calls send the access token, which is
 * read from MyApplication at call time. postReportMsg, postGroupNickName and postGroupShutUpTime
 * instead call the HttpManager overload that takes a boolean. That overload decides how the
 * request is sent.
 */
package com.zenneto.http;

import android.content.Context;

import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.org.http.RequestParams;
import com.zenneto.request.IgnoreUserRequest;
import com.zenneto.ui.activity.MyApplication;

public class HttpIMHelper extends HttpHelper {
	/**
	 * The path is joined to the base by plain concatenation with no separator added, so every path
	 * passed here starts with "/". For example, "/UserSig" is appended directly to the configured
	 * IM base.
	 */
	private static String getIMUrl(String subUrl) {
		return getHttpConfig().getImUrl() + subUrl;
	}
	
    public static void getUserSig(Context context, AsyncHttpResponseHandler responseHandler) {
        String url = getIMUrl("/UserSig");
        // Null params means the request carries no fields. The token is fetched on every call, so
        // a token that MyApplication has replaced is picked up by the next request.
        HttpManager.get(context, url, null, responseHandler, MyApplication.getInstance().getAccessToken());
    }
    
    public static void checkSendLimit(Context context, long recipientUser, String recipientum, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // recipientUser is put as a long, whereas checkUserState converts its id to a String
        // first. Both become a request field, but through different RequestParams overloads.
        params.put("recipientUser", recipientUser);
        params.put("recipientum", recipientum);
        String url = getIMUrl("/validate/Check");
        HttpManager.get(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());
    }
    
    public static void checkGroupSendLimit(Context context, long groupID, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("groupId", groupID);
        String url = getIMUrl("/validate/GroupCheck");
        HttpManager.get(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());
    }
    
    public static void getUsers(Context context, String users, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("userids", users);
        String url = getIMUrl("/user");
        HttpManager.get(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());
    }
    
    /**
     * This is a GET to "/msg/read" that sends lastMsgID under the field "fromuser" and lastMsgHead
     * under "fromtype".
     */
    public static void postUnread(Context context, long lastMsgID, int lastMsgHead, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("fromuser", lastMsgID);
        params.put("fromtype", lastMsgHead);
        String url = getIMUrl("/msg/read");
        HttpManager.get(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());
    }
    
    public static void getErrorMsg(Context context, long recipientUser, int code, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("recipientUser", recipientUser);
        params.put("code", code);
        String url = getIMUrl("/validate/GetError");
        HttpManager.get(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());
    }
    
    public static void postReportMsg(Context context, String request, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // The caller's string is sent unchanged as msgList, so any serialisation of the message
        // list must be done before this call.
        params.put("msgList", request);
        String url = getIMUrl("/msg/reportv2");;
        // Passes true instead of a token string, which selects the boolean overload of
        // HttpManager.post.
        HttpManager.post(context, url, params, responseHandler, true);
    }
    
    public static void canOnline(Context context, AsyncHttpResponseHandler responseHandler) {
        String url = getIMUrl("/Validate/CanOnline");
        HttpManager.get(context, url, null, responseHandler, MyApplication.getInstance().getAccessToken());
    }
    
    public static void checkUserState(Context context, long contactID, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // The id is converted with String.valueOf, so a value such as 42 is sent as the text "42".
        params.put("recipientUser", String.valueOf(contactID));
        String url = getIMUrl("/validate/CheckState");
        HttpManager.get(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());
    }
    
    public static void ignoreUser(Context context, IgnoreUserRequest request, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // request must be non-null, because both getters are called on it before any network work
        // starts.
        params.put("fromuser", request.getIgnoreUserID());
        params.put("ignoreUser", request.getIsIgnoreUser());
        String url = getIMUrl("/user/IgnoreUser");
        HttpManager.get(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());
    }
    
    public static void addGroupMember(Context context, String GroupId, String MemberList, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("GroupId", GroupId);
        // MemberList is one string sent as given, so formatting the list of members is left to the
        // caller.
        params.put("MemberList", MemberList);
        String url = getApiAbsoluteUrl("/im/group/addMembers");
        HttpManager.post(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());
    }
    
    public static void quitGroup(Context context, String groupId, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        // isSilence is always sent as true, and callers of quitGroup cannot change it.
        params.put("isSilence", true);
        String url = getApiAbsoluteUrl("/im/group/quitGroup");
        HttpManager.post(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());
    }
    
    public static void clearAtMe(Context context, String groupId, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        String url = getApiAbsoluteUrl("/im/group/clearAtMe");
        HttpManager.get(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());
    }

    public static void getAtMeGroups(Context context, String atmeGroupIds ,AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        // All ids travel in one "groupIds" string, so the server's answer for every group comes
        // back to the single handler.
        params.put("groupIds", atmeGroupIds);
        String url = getApiAbsoluteUrl("/im/group/isAtMe");
        HttpManager.get(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());
    }
    
    public static void postGroupNickName(Context context, String groupId, String memberNick, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        params.put("memberNick", memberNick);
        String url = getApiAbsoluteUrl("/im/group/updateMemberNick");
        HttpManager.post(context, url, params, responseHandler, true);
    }
    
    public static void getGroupShutUpMember(Context context, String groupId, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("groupId", groupId);
        String url = getApiAbsoluteUrl("/im/group/getShuttedUinMemberList");
        HttpManager.get(context, url, params, responseHandler, MyApplication.getInstance().getAccessToken());
    }
    
    /**
     * Takes no Context and sends shutTime as a long under "shutUpTime".
     */
    public static void postGroupShutUpTime(String groupID, String memberID, long shutTime, AsyncHttpResponseHandler responseHandler) {
        RequestParams params = new RequestParams();
        params.put("groupId", groupID);
        params.put("userId", memberID);
        params.put("shutUpTime", shutTime);
        String url = getApiAbsoluteUrl("/im/group/forbidSendMsg");
        // Passes null as the Context and uses the boolean overload rather than a token string.
        HttpManager.post(null, url, params, responseHandler, true);
    }
}
