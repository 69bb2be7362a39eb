/*
 * Contact picker for starting a chat, built from two lists that load at the same time: official
 * accounts for the cached city site and the user's friends. Each list stays null until its request
 * succeeds or returns empty, and a failed request resets it to null. A later loadContacts call
 * then re-requests only the list that is missing. Once both lists exist they are merged, official
 * accounts first, and shown. Picking a search result opens a chat with that user, logs the event
 * to two statistics services, and closes this screen.
 */
package com.zenneto.ui.activity;

import android.view.View;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.ContactUserInfo;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.netdata.beans.friend.FriendUserResponse;
import com.zenneto.ui.R;
import com.zenneto.ui.baseactivity.BaseContactsActivity;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class ContactsChatActivity extends BaseContactsActivity {

	/**
	 * Set just before a request starts and cleared in its success or failure path before the
	 * response handler runs, so loadAllContactsSuccess sees the finished state.
	 */
	private boolean isFriendLoading;

	private boolean isOfficialLoading;

	/**
	 * Null means not loaded yet or failed; an empty list means loaded with no entries.
	 */
	private LinkedList<ContactUserInfo> officialUsers;

	private LinkedList<ContactUserInfo> friendUsers;

	/**
	 * A positive value is cached; 0 or less is read again from settings on each official request.
	 */
	private int citySite;

	/**
	 * Stays visible until the merged list contains at least one friend.
	 */
	private View contactsFooter;

	private void getCitySite() {
		if (citySite > 0) {
			return;
		}

		citySite = SettingCacheUtils.getSiteId();
	}

	@Override
	protected void addContactsFooter() {
		contactsFooter = getLayoutInflater().inflate(
				R.layout.contacts_list_footer, null);
		listView.addFooterView(contactsFooter);
	}

	@Override
	protected void loadContacts(boolean isFirst) {
		// Each source is requested only if it is not in flight and not already held, which keeps
		// repeated calls from sending duplicate requests.
		if (!isOfficialLoading && officialUsers == null) {
			loadOfficialUsers(isFirst, new ContactsResponseHandler() {
				@Override
				public void onSuccess(LinkedList<ContactUserInfo> userInfos,
						boolean isFirst) {
					officialUsers = userInfos;
					loadAllContactsSuccess(isFirst);
				}

				@Override
				public void onEmpty() {
					officialUsers = new LinkedList<ContactUserInfo>();
					// Empty results pass false, so the merge waits if the other request is still
					// running.
					loadAllContactsSuccess(false);
				}

				@Override
				public void onFailure() {
					officialUsers = null;
					showErrorTipView();
				}
			});
		}

		if (!isFriendLoading && friendUsers == null) {
			loadFriendUsers(isFirst, new ContactsResponseHandler() {
				@Override
				public void onSuccess(LinkedList<ContactUserInfo> userInfos,
						boolean isFirst) {
					friendUsers = userInfos;
					loadAllContactsSuccess(isFirst);
				}

				@Override
				public void onEmpty() {
					friendUsers = new LinkedList<ContactUserInfo>();
					loadAllContactsSuccess(false);
				}

				@Override
				public void onFailure() {
					friendUsers = null;
					showErrorTipView();
				}
			});
		}
	}

	/**
	 * When isFirst is false, the merge waits while either request is running, and the last one to
	 * finish performs it. Both lists must be non-null, e.g. 2 official and 3 friends give 5 rows
	 * with the officials first.
	 */
	private void loadAllContactsSuccess(boolean isFirst) {
		if (!isFirst && (isOfficialLoading || isFriendLoading)) {
			return;
		}

		if (officialUsers != null && friendUsers != null) {
			LinkedList<ContactUserInfo> userInfos = new LinkedList<ContactUserInfo>();
			userInfos.addAll(officialUsers);
			userInfos.addAll(friendUsers);
			showContacts(userInfos);

			if (friendUsers.size() > 0) {
				listView.removeFooterView(contactsFooter);
			}
		}
	}

	@Override
	protected void loadFriendUsersOnSuccess(FriendUserResponse friendResponse,
			DataType dataType, boolean isFirst, boolean isMention,
			ContactsResponseHandler responseHandler) {
		// Cleared before super so the handler's merge no longer counts the friend request as
		// running.
		isFriendLoading = false;
		super.loadFriendUsersOnSuccess(friendResponse, dataType, isFirst,
				isMention, responseHandler);
	}

	@Override
	protected void loadFriendUsersOnFailure(
			ContactsResponseHandler responseHandler) {
		isFriendLoading = false;
		super.loadFriendUsersOnFailure(responseHandler);
	}

	@Override
	protected void loadFriendUsers(boolean isFirst,
			ContactsResponseHandler responseHandler) {
		isFriendLoading = true;
		super.loadFriendUsers(isFirst, responseHandler);
	}

	private void loadOfficialUsers(boolean isFirst,
			final ContactsResponseHandler responseHandler) {
		isOfficialLoading = true;
		getCitySite();

		// The super-qualified calls below skip this class's overrides, so official responses never
		// touch isFriendLoading, yet they still go through the base friend parsing with isMention
		// false.
		friendsService.requestOfficialUsers(citySite,
				new OnSuccessfulListener<FriendUserResponse>() {
					@Override
					public void onSuccessful(FriendUserResponse response,
							DataType dataType, Object... t) {
						isOfficialLoading = false;
						ContactsChatActivity.super
								.loadFriendUsersOnSuccess(response, dataType,
										isFirst, false, responseHandler);
					}

					@Override
					public void onError(ErrorType errorType, Object... t) {
						isOfficialLoading = false;
						ContactsChatActivity.super
								.loadFriendUsersOnFailure(responseHandler);
					}
				});
	}

	@Override
	protected void hanldeSearchResult(SimpleUserInfo searchedInfo) {
		PrivateMsgInfo contact = new PrivateMsgInfo();
		contact.setRelationUserID(searchedInfo.userId);
		contact.setRelationUserName(searchedInfo.userName);
		// The avatar URL is derived from the user id alone, so the chat screen opens without any
		// further lookup.
		contact.setRelationUserImageUrl(HttpURLConfig.getInstance().getHeaderUrl(searchedInfo.userId));
		aLiYunStatisticsAddChatSuccess(searchedInfo.userId);
		aLiLogAddChatSuccess(searchedInfo.userId);
		ActivityJump.startMessageChatActivity(this, contact);
		onlyFinish();
		overridePendingTransition(R.anim.enter_right, R.anim.exit_no_anim);
	}

	/** 点击发起聊天列表中好友，发送 添加聊天成功的统计数据 到阿里云统计 */
	private void aLiYunStatisticsAddChatSuccess(long userId) {
		Map<String, String> maps = new HashMap<String, String>();
		maps.put("FriendUserId", String.valueOf(userId));
		maps.put("Success", "1");
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("AddChat", "MsgFragment", maps);
	}

	/** 点击发起聊天列表中好友，发送 添加聊天成功的统计数据 到阿里Log日志服务 */
	private void aLiLogAddChatSuccess(long userId) {
		AliLogParams aliLogParams = new AliLogParams();
		aliLogParams.put("FriendUserId", userId);
		aliLogParams.put("Success", "1");
		AliLogHelper.getInstance().customEvent("Message", "AddChat", aliLogParams);
	}

	@Override
	protected int getTitleRes() {
		return R.string.contacts_title_chat;
	}
}
