/*
 * Fetches a site's forum subscription list, merges it with the list kept in
 * ForumSubscribeDBHelper, and posts changes back to the server. The fetch callback parses the
 * response and branches on the stored user id: an id of zero or below merges into the logged-out
 * slot 0, while a logged-in user's merge compares the local last-change time with the server time
 * to pick a winner. Forums offered in DsTags are inserted at most once per user, because their
 * keys are recorded in the DB and filtered out on later fetches. Branches that save a merged list
 * post a "subscribe_change" event, and an optional listener learns whether the fetch succeeded.
 */
package com.zenneto.forum.forumsubscribe;

import android.content.Context;
import android.util.Log;

import com.zenneto.event.MessageEvent;
import com.zenneto.http.HttpTalkHelper;
import com.zenneto.http.HttpUserOpHelper;
import com.zenneto.json.UserOpJson;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.response.CommitTagResponse;
import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;

public class ForumSubscribeServer {
	
	/**
	 * Process-wide single instance; the Context passed to the first getInstance call is kept for
	 * every later call.
	 */
	private static ForumSubscribeServer forumSubscribeServer = null;
	private Context context;
	private UserInfo userInfo;
	private UserOpJson userOpJson;
	private ForumSubscribeDBHelper dbHelper;

	private ForumSubscribeServer(Context context) {
		this.context = context;
		userInfo = new UserInfo(context);
		userOpJson = new UserOpJson();
		dbHelper = new ForumSubscribeDBHelper(context);
	}
	
	public static ForumSubscribeServer getInstance(Context context) {
		if (forumSubscribeServer == null) {
			forumSubscribeServer = new ForumSubscribeServer(context);
		}
		
		return forumSubscribeServer;
	}
	
	/**
	 * onSuccess follows a completed merge; onFailure follows an HTTP failure or a response that is
	 * unparsed, lacks a forum list or has a state other than 1.
	 */
	public interface UpdateTagsListener {
		public void onSuccess();
		public void onFailure();
	}

	public void getForumSubscribeFromServer(int siteID) {
		getForumSubscribeFromServer(siteID, userInfo.getUserId(), null);
	}

	public void getForumSubscribeFromServer(int siteID, UpdateTagsListener listener) {
		getForumSubscribeFromServer(siteID, userInfo.getUserId(), listener);
	}


	/**
	 * userId is captured when the request is sent, so the callback merges for that user even if
	 * the stored id changes before the reply arrives.
	 */
	private void getForumSubscribeFromServer(final int siteID, final long userId, final UpdateTagsListener listener) {
		HttpTalkHelper.getForumSubscribeList(context,
				siteID, new AsyncHttpResponseHandler() {
					
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] response) {
						getForumSubscribeFromServerSuccess(
			    				StringUtils.byteToString(response), userId, listener);
					}
					
					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						Log.e("ForumSubscribeServer", StringUtils.byteToString(responseBody));
						notifyFailed(listener);
					}
				});
	}

	/**
	 * Linear scan that returns the name of the first entry whose key equals key, or null when
	 * nothing matches.
	 */
	private String getForumName(String key, List<ForumSubscribeInfo> forumInfoList) {

		for (ForumSubscribeInfo tempForumInfo : forumInfoList) {
			if (key.equals(tempForumInfo.getKey())) {
				return tempForumInfo.getName();
			}
		}
		return null;
	}

	/**
	 * Refreshes local names from the server list while keeping local order and subscribe flags;
	 * local entries missing from the server keep their old name.
	 */
	private void updateForumInfo(List<ForumSubscribeInfo> oldForumInfoList, List<ForumSubscribeInfo> newForumInfoList) {
		String name;
		for (ForumSubscribeInfo tempForumInfo : oldForumInfoList) {
			name = getForumName(tempForumInfo.getKey(), newForumInfoList);
			if (name != null) {
				tempForumInfo.setName(name);
			}
		}
	}


	private boolean isForumProcessed(String key, List<String> forumList) {
		for (String tempKey : forumList) {
			if (key.equals(tempKey)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds a new list of server-offered forums that have a key not yet recorded for the user;
	 * the input lists are left unchanged.
	 */
	private List<ForumSubscribeInfo> filterProcessedForums(List<String> list, List<ForumSubscribeInfo> newForumInfoList) {
		List<ForumSubscribeInfo> filterForumList = new ArrayList<ForumSubscribeInfo>();
		for (ForumSubscribeInfo tempForumInfo : newForumInfoList) {
			if (tempForumInfo.getKey() == null || isForumProcessed(tempForumInfo.getKey(), list)) {
				continue;
			}
			filterForumList.add(tempForumInfo);
		}
		return filterForumList;
	}

	/**
	 * Mutates both lists: local entries are dropped and matching new entries are removed, so the
	 * caller's new list ends up holding only the forums actually inserted. Returns false when
	 * nothing is left to insert.
	 */
	private boolean insertNewForums(List<ForumSubscribeInfo> oldForumInfoList, List<ForumSubscribeInfo> newForumInfoList) {
		// Drop keyless or unsubscribed local forums; forums already subscribed are not inserted again
		for (int i = 0; i < oldForumInfoList.size(); i++) {
			if (oldForumInfoList.get(i).getKey() == null) {
				oldForumInfoList.remove(i);
				// After a removal at i, stepping back keeps the loop on the element that shifted
				// into slot i.
				i--;
				continue;
			}
			for (int j = 0; j < newForumInfoList.size(); j++) {
				if (oldForumInfoList.get(i).getKey().equals(newForumInfoList.get(j).getKey())) {
					if (!oldForumInfoList.get(i).isSubscribe())
					{
						oldForumInfoList.remove(i);
						i--;
					}
					else
					{
						newForumInfoList.remove(j);
					}
					break;
				}
			}
		}

		if (newForumInfoList.size() < 1)
			return false;

		int position;
		for (ForumSubscribeInfo tempForum : newForumInfoList) {
			// A new forum goes to its banner order minus 2, clamped to the list bounds: order 5
			// with 3 local entries gives 3 (append), and order 1 gives -1, which becomes 0
			// (front). Inserts run in list order, so a later insert can shift an earlier one.
			position = tempForum.getBannerOrder() - 2;
			if (position < 0)
				position = 0;
			if (position > oldForumInfoList.size())
				position = oldForumInfoList.size();
			oldForumInfoList.add(position, tempForum);
		}

		// Renumber the banner order after insertion
		int position2 = 0;
		for (ForumSubscribeInfo tempForum : oldForumInfoList) {
			// Orders are renumbered from zero in final list order.
			tempForum.setBannerOrder(position2);
			position2++;
		}

		return true;
	}

	/**
	 * Inserts unprocessed new forums into localForumList and returns their keys so the caller can
	 * record them. Returns null when there are no new forums, when every key is already recorded,
	 * or when insertNewForums had nothing left to insert.
	 */
	private List<String> processNewForums(long userID, List<ForumSubscribeInfo> localForumList, List<ForumSubscribeInfo> newForumList) {
		List<String> list;

		if (newForumList == null || newForumList.size() < 1)
			return null;

		list = dbHelper.getNewForumList(userID);
		List<ForumSubscribeInfo> filterForumList = filterProcessedForums(list, newForumList);

		// list is reused for the result, so it is reset here to make the early return give null.
		list = null;
		if (filterForumList.size() < 1)
			return list;

		boolean ret = insertNewForums(localForumList, filterForumList);

		list = new ArrayList<String>();
		for (ForumSubscribeInfo tempForum : filterForumList) {
			list.add(tempForum.getKey());
		}

		if (ret) {
			return list;
		}

		// Reached only when insertNewForums returned false, which means the filtered list was
		// emptied and list is empty here.
		dbHelper.addNewForumList(userID, list);
		return null;
	}

	/**
	 * Logged-out merge under user id 0. An empty local list is replaced wholesale by the server
	 * list; otherwise only names are refreshed. New forum keys are recorded at once, since nothing
	 * is committed to the server here.
	 */
	private void processUnloginForums(ForumSubscribeResult result) {
		List<ForumSubscribeInfo> localForumList = dbHelper.getForumList(0L);
		if (localForumList == null || localForumList.size() < 1) {
			localForumList = result.getForumList();
		}
		else
		{
			updateForumInfo(localForumList, result.getForumList());
		}

		List<String> list = processNewForums(0L, localForumList, result.getDsTags());
		if (list != null)
			dbHelper.addNewForumList(0L, list);

		dbHelper.setForumList(0L, localForumList);
		sendEventBus();
	}


	private List<ForumSubscribeInfo> getSubscribeList(List<ForumSubscribeInfo> forumInfoList) {
		List<ForumSubscribeInfo> subscribeList = new ArrayList<ForumSubscribeInfo>();
		for (ForumSubscribeInfo tempForum : forumInfoList) {
			if (tempForum.isSubscribe())
				subscribeList.add(tempForum);
		}
		return subscribeList;
	}
	
	/**
	 * Reads the logged-out list (user 0) as the local candidate. If that list is non-empty and the
	 * server reports a default list, it becomes the user's list and is committed. If the local
	 * time is newer (local 200 against server 150), the user's stored list is re-sent. Otherwise,
	 * equal times included, the server list wins.
	 */
	private void processLoginedForums(long userID, ForumSubscribeResult result) {
		
		List<ForumSubscribeInfo> localForumList = dbHelper.getForumList(0L);
		long localTime = ForumSubscribeFactory.getInstance(context).getLastTime(userID);
		boolean isLocalTimeNewer = (localTime > result.getTime());
		List<ForumSubscribeInfo> forumList;

		if (localForumList.size() > 0 && result.isDefault()) {
			List<String> list = processNewForums(userID, localForumList, result.getDsTags());
			dbHelper.setForumList(userID, localForumList);
			long currentTime = Utility.getCurrentTime();
			dbHelper.updateForumStatus(userID, false, currentTime);
			// New keys travel as tags and are recorded only after the commit succeeds.
			commitForumSubscribeToServer(getSubscribeList(localForumList), currentTime, list);
			sendEventBus();
		} 
		else if (isLocalTimeNewer) {
			forumList = dbHelper.getForumSubscribeList(userID);
			commitForumSubscribeToServer(forumList, localTime);
		} 
		else {
				// Copied so that the insertions and removals in processNewForums change only the
				// copy, not the result's own list.
				forumList = new ArrayList<ForumSubscribeInfo>();
				forumList.addAll(result.getForumList());
				List<String> list = processNewForums(userID, forumList, result.getDsTags());
				dbHelper.setForumList(userID, forumList);
				dbHelper.updateForumStatus(userID, result.isDefault(), result.getTime());
				// The merged server list is sent back only when new forums were inserted into it.
				if (list != null && list.size() > 0)
					commitForumSubscribeToServer(getSubscribeList(forumList), Utility.getCurrentTime(), list);
				sendEventBus();
		}
	}

	private void getForumSubscribeFromServerSuccess(String result, long userId, UpdateTagsListener listener) {
		
		ForumSubscribeResponse response = userOpJson.getForumSubscibeResponse(result);
		
		boolean isForumListIsNull = response == null || response.getResult() == null
				|| response.getResult().getForumList() == null;
		// A response counts as successful only if it parsed, carries a non-null forum list and has
		// state 1.
		boolean isSuccess = !isForumListIsNull && response.getState() == 1;

		if (isSuccess) {
			// A user id of zero or below is treated as logged out.
			if(userId > 0) {
				processLoginedForums(userId, response.getResult());
			}else {
				processUnloginForums(response.getResult());
			}
			notifySuccess(listener);
		} else {
			notifyFailed(listener);
		}
	}
	
	public void commitForumSubscribeToServer(List<ForumSubscribeInfo> forumList,
			long time, final List<String> tags) {
		// A null JSON string means serialization failed, and nothing is sent.
		String tagList = forumListToJson(forumList);
		if (tagList != null) {
			ForumSubscribeRequest request = new ForumSubscribeRequest();
			SettingInfo settingInfo = new SettingInfo(context);
			request.setSiteId(settingInfo.getCitySite());
			request.setTaglist(tagList);
			request.setTime(time);
			// The user id is read at send time, and the success handler records tags for that id.
			final long userID = userInfo.getUserId();
			
			HttpUserOpHelper.postForumSubscribeList(context,
					request, new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers, byte[] response) {
							Log.e("postSuccess", StringUtils.byteToString(response));
				    		commitForumSubscribeToServerSuccess(StringUtils.byteToString(response),
				    				userID, tags);
						}
						
						@Override
						public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
							// On failure the tags stay unrecorded, so processNewForums treats them
							// as new again on a later fetch.
							Log.e("postFailure", StringUtils.byteToString(responseBody));
						}
					});
		}
	}
	
	private void commitForumSubscribeToServerSuccess(
			String result, long userID, List<String> tags) {

		// A commit without new forum tags needs no bookkeeping.
		if (tags == null || tags.size() < 1)
			return;

		CommitTagResponse response = userOpJson
				.getCommitTagResponse(result);
		if (response != null && response.getState() == 1) {
			dbHelper.addNewForumList(userID, tags);
		}
	}

	public void commitForumSubscribeToServer(List<ForumSubscribeInfo> forumList,
											long time) {
		commitForumSubscribeToServer(forumList, time, null);
	}

	/**
	 * Any exception thrown by Gson is swallowed and null is returned, which the commit method
	 * treats as nothing to send.
	 */
	private String forumListToJson(List<ForumSubscribeInfo> forumList) {
		Gson gson = null;
		String result = null;
		
		try {
			gson = new Gson();
			result = gson.toJson(forumList);
	    }
	    catch(Exception e) {}
		
		return result;
	}

	private void sendEventBus() {
		MessageEvent messageEvent = new MessageEvent("subscribe_change");
		EventBus.getDefault().post(messageEvent);
	}

	/**
	 * A null listener is ignored, as it is in notifyFailed.
	 */
	private void notifySuccess(UpdateTagsListener listener) {
		if(listener != null) {
			listener.onSuccess();
		}
	}

	private void notifyFailed(UpdateTagsListener listener) {
		if(listener != null) {
			listener.onFailure();
		}
	}
}
