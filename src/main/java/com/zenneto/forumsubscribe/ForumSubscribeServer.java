/*
 * Keeps the forum subscription list in step between the server and the local store in
 * ForumSubscribeFactory. getForumSubscribeFromServer fetches a site's list asynchronously. On
 * success the JSON is parsed and compared with the stored lists for the current user and for user
 * ID 0, the not-logged-in list. Then either the local list is uploaded through
 * commitForumSubscribeToServer, or the server's list is saved and a "subscribe_change" event is
 * posted. A single instance, created by the first getInstance call, keeps that call's Context, and
 * HTTP failures are only logged.
 */
package com.zenneto.forumsubscribe;

import android.content.Context;
import android.util.Log;

import com.zenneto.event.MessageEvent;
import com.zenneto.http.HttpTalkHelper;
import com.zenneto.http.HttpUserOpHelper;
import com.zenneto.json.UserOpJson;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.utils.StringUtils;
import com.google.gson.Gson;

import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class ForumSubscribeServer {

	private Context context;
	private UserInfo userInfo;
	private static ForumSubscribeServer forumSubscribeServer = null;
	private UserOpJson userOpJson;

	/**
	 * Not synchronized. Any Context passed after the first call is ignored.
	 */
	public static ForumSubscribeServer getInstance(Context context) {
		if (forumSubscribeServer == null) {
			forumSubscribeServer = new ForumSubscribeServer(context);
		}
		return forumSubscribeServer;
	}

	private ForumSubscribeServer(Context context) {
		this.context = context;
		userInfo = new UserInfo(context);
		userOpJson = new UserOpJson();
	}

	public void getForumSubscribeFromServer(int siteID) {
		HttpTalkHelper.getForumSubscribeList(context, siteID, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				getForumSubscribeFromServerSuccess(StringUtils.byteToString(responseBody));
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Log.e("ForumSubscribeServer", StringUtils.byteToString(responseBody));
			}
		});
	}

	/**
	 * Logged in: when a guest list exists and the server marks the user's list as default, the
	 * guest list is copied to the user, stamped with the current time and uploaded. Otherwise a
	 * local time newer than the server's wins and the stored user list is uploaded. Otherwise the
	 * server list is saved locally. Example: local lastTime 2000, server time 1500, not default,
	 * so the local list is uploaded with time 2000.
	 */
	private void getForumSubscribeFromServerSuccess(String forumInfo) {
		ForumSubscribeResponse rsp = userOpJson.getForumSubscibeResponse(forumInfo);
		boolean isForumListNull = (rsp == null || rsp.getResult() == null || rsp.getResult()
				.getForumList() == null) ? true : false;
		// A parse failure, a missing list or any state other than 1 leaves local data untouched
		// and posts no event.
		if (!isForumListNull && rsp.getState() == 1) {
			long userID = userInfo.getUserId();
			boolean isLogin = userInfo.hasLogined();

			// 0 是未登录用户的订阅列表
			List<ForumSubscribeInfo> unLoginForumList = ForumSubscribeFactory.getInstance(context)
					.getForumSubscribeListFromDB(0L);
			if (isLogin) {
				boolean isDefaultForUser = rsp.getResult().isDefault();
				long lastTime = ForumSubscribeFactory.getInstance(context).getLastTime(userID);
				boolean isLastTimeChange = lastTime > rsp.getResult().getTime() ? true : false;

				if (unLoginForumList.size() > 0 && isDefaultForUser) {
					ForumSubscribeFactory.getInstance(context).setForumList(userID, unLoginForumList);
					long time = System.currentTimeMillis();
					// The same timestamp goes to the local status and to the upload, so both sides
					// record one time. false clears the default flag for this user.
					ForumSubscribeFactory.getInstance(context).updateForumStatus(userID, false, time);
					commitForumSubscribeToServer(unLoginForumList, time);
				} else if (isLastTimeChange) {
					List<ForumSubscribeInfo> forumList = ForumSubscribeFactory.getInstance(context)
							.getForumSubscribeListFromDB(userID);
					commitForumSubscribeToServer(forumList, lastTime);
				} else {
					ForumSubscribeFactory.getInstance(context).setForumList(userID, rsp.getResult().getForumList());
					ForumSubscribeFactory.getInstance(context).updateForumStatus(userID,
							rsp.getResult().isDefault(), rsp.getResult().getTime());
					sendEventBus();
				}
			} else {
				// Not logged in: the server list is taken only when no guest list is stored, so
				// local guest choices are never overwritten.
				if (unLoginForumList == null || unLoginForumList.size() < 1) {
					ForumSubscribeFactory.getInstance(context).setForumList(userID, rsp.getResult().getForumList());
					ForumSubscribeFactory.getInstance(context).updateForumStatus(userID,
							rsp.getResult().isDefault(), rsp.getResult().getTime());
					sendEventBus();
				}
			}
		}
	}

	/**
	 * Serializes the list with Gson and posts it with the given time. When serialization fails
	 * nothing is sent. The response is only logged either way, so local state stays as it is after
	 * both success and failure.
	 */
	public void commitForumSubscribeToServer(List<ForumSubscribeInfo> forumList, long time) {
		String forumListString = forumListToJson(forumList);
		if (forumListString != null) {
			HttpUserOpHelper.postForumSubscribeList(context, forumListString, time,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
							Log.e("postSuccess", StringUtils.byteToString(responseBody));
						}

						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
							Log.e("postFailure", StringUtils.byteToString(responseBody));
						}
					});
		}
	}

	/**
	 * Returns null if Gson throws, which the caller treats as a reason to skip the post.
	 */
	private String forumListToJson(List<ForumSubscribeInfo> forumList) {
		String forumListString = null;
		try {
			Gson gson = new Gson();
			forumListString = gson.toJson(forumList);
		} catch (Exception e) {
		}
		return forumListString;
	}

	/**
	 * Tells EventBus subscribers of MessageEvent that the stored subscription list was replaced
	 * with the server's.
	 */
	private void sendEventBus() {
		MessageEvent event = new MessageEvent("subscribe_change");
		EventBus.getDefault().post(event);
	}

}
