/*
 * Picker for @-mentioning users. Recent contacts are put ahead of friends from a mention-specific
 * request, and group entries are left out. A user can therefore appear twice, once in a recent row
 * and once in a friend row. Toggling one row flips the other row with the same id, and at most 50
 * rows outside the recent section can be selected. "Finish" gathers the selected users once each
 * by id, stores up to 25 as recent contacts, and returns "@"-joined names through the "user_name"
 * result extra. Blacklisted ids from the mention response are removed from the recent contacts.
 */
package com.zenneto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zenneto.data.ContactUserInfo;
import com.zenneto.netdata.beans.friend.FriendUserResponse;
import com.zenneto.netdata.beans.friend.MentionUserResponse;
import com.zenneto.recentcontacts.ContactInfo;
import com.zenneto.recentcontacts.ContactsRecord;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.adapter.ContactsAdapter;
import com.zenneto.ui.adapter.ContactsMatchedAdapter;
import com.zenneto.ui.adapter.MentionContactsAdapter;
import com.zenneto.ui.adapter.MentionContactsMatchedAdapter;
import com.zenneto.ui.baseactivity.BaseContactsActivity;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ContactsMentionActivity extends BaseContactsActivity {

	private static final int MAX_MENTION_NUM = 50;

	/**
	 * Created before super.onCreate; getRecentUserInfos and saveToRecentContacts both use it.
	 */
	private ContactsRecord contactsRecord;

	/**
	 * Filled from every mention response and never cleared, so ids pile up across reloads;
	 * duplicates are harmless for contains.
	 */
	private List<Long> blackUserIds = new LinkedList<Long>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contactsRecord = new ContactsRecord();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected SimpleUserInfo getSearchedUserInfo(Intent data) {
		SimpleUserInfo searchedInfo = super.getSearchedUserInfo(data);
		// A trailing space keeps a single picked name in the same form complete produces, e.g.
		// "Ann" becomes "Ann ".
		searchedInfo.userName += " ";
		return searchedInfo;
	}

	@Override
	protected void hanldeSearchResult(SimpleUserInfo searchedInfo) {
		Intent data = new Intent();
		data.putExtra("user_name", searchedInfo.userName);
		// The caller receives the names through the result intent; this screen does not insert
		// them anywhere itself.
		setResult(RESULT_OK, data);
		onlyFinish();
		overridePendingTransition(R.anim.enter_no_anim, R.anim.exit_no_anim);
	}
	
	/**
	 * Compares by user id rather than by reference, because a recent row and a friend row are
	 * different objects for the same user.
	 */
	private boolean isContactExsit(LinkedList<ContactUserInfo> mentionList, ContactUserInfo contactsInfo){
		for (ContactUserInfo contactUserInfo : mentionList) {
			if (contactUserInfo.getUserId() == contactsInfo.getUserId()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Walks the list in order, so when a user is selected twice the earlier, recent row is the one
	 * kept.
	 */
	private LinkedList<ContactUserInfo> getMentionList() {
		LinkedList<ContactUserInfo> mentionList = new LinkedList<ContactUserInfo>();
		if (contactsList == null || contactsList.size() < 1) {
			return mentionList;
		}

		for (ContactUserInfo contactsInfo : contactsList) {
			if (isContactExsit(mentionList, contactsInfo) // 列表中存在
					|| !contactsInfo.getIsSelected()) { // 没在选中状态
				continue;
			}
			
			mentionList.add(contactsInfo);
		}

		return mentionList;
	}

	@Override
	protected void setRightTitleTxt() {
		okTv.setVisibility(View.VISIBLE);
		okTv.setText(R.string.finish);
		okTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				complete();
			}
		});
	}

	private void complete() {
		LinkedList<ContactUserInfo> mentionList = getMentionList();
		if (mentionList.size() == 0) {
			finish();
			return;
		}

		saveToRecentContacts(mentionList);

		StringBuilder sBuilder = new StringBuilder();
		for (ContactUserInfo contactsInfo : mentionList) {
			sBuilder.append("@").append(contactsInfo.getUserName())
					.append(" ");
		}
		sBuilder.delete(0, 1);

		SimpleUserInfo userInfo = new SimpleUserInfo();
		userInfo.userName = sBuilder.toString();
		hanldeSearchResult(userInfo);
		
		ActivityJump.exitActivityFromTop(this);
	}

	@Override
	protected ContactsAdapter getContactsAdapter(ListView listView) {
		return new MentionContactsAdapter(this, listView);
	}

	@Override
	protected ContactsMatchedAdapter getContactsMatchedAdapter(ListView listView) {
		return new MentionContactsMatchedAdapter(this, listView);
	}

	/**
	 * Finds the first other row with the same user id and flips its selection, so both rows for a
	 * user keep matching state; a user listed only once is left unchanged.
	 */
	private void setRepeatContactStatus(ContactUserInfo contact) {
		ContactUserInfo repeatContact = null;
		for (ContactUserInfo contactUserInfo : contactsList) {
			if (contactUserInfo == contact) {
				continue;
			}
			if (contactUserInfo.getUserId() == contact.getUserId()) {
				repeatContact = contactUserInfo;
				break;
			}
		}

		if (repeatContact != null) {
			repeatContact.setIsSelected(!repeatContact.getIsSelected());
		}
	}

	@Override
	protected void contactsItemSelected(ContactUserInfo contact) {
		// Checked before the toggle, so an unselected contact cannot become selected once the
		// limit is reached.
		if (isOutRange(contact)) {
			return;
		}

		contact.setIsSelected(!contact.getIsSelected());
		setRepeatContactStatus(contact);
		contactsAdapter.notifyDataSetChanged();
	}

	@Override
	protected void searchItemSelected(ContactUserInfo contact) {
		if (isOutRange(contact)) {
			return;
		}

		contact.setIsSelected(!contact.getIsSelected());
		setRepeatContactStatus(contact);
		searchAdapter.notifyDataSetChanged();
		contactsAdapter.notifyDataSetChanged();
	}

	/**
	 * Deselecting is always allowed; selecting is refused with a toast once 50 or more rows are
	 * counted.
	 */
	private boolean isOutRange(ContactUserInfo contact) {
		// 取消选中
		if (contact.getIsSelected()) {
			return false;
		}

		// 选中@提到人达到上限 时，不再能选中
		if (getMentionedNum() >= MAX_MENTION_NUM) {
			showToast(R.string.contacts_selected_max);
			return true;
		}

		return false;
	}

	/**
	 * Rows sorted "★" are not counted, so a user selected in both a recent row and a friend row
	 * counts once.
	 */
	private int getMentionedNum() {
		int mentionedNum = 0;

		for (ContactUserInfo contactsInfo : contactsList) {
			if (contactsInfo.getSort().equals("★")
					|| !contactsInfo.getIsSelected()) {
				continue;
			}

			mentionedNum++;
		}

		return mentionedNum;
	}

	@Override
	protected LinkedList<ContactUserInfo> toContactsUserInfos(
			List<ContactInfo> lists) {
		LinkedList<ContactUserInfo> userInfos = new LinkedList<ContactUserInfo>();
		for (ContactInfo contactInfo : lists) {
			// Any group entry is dropped before conversion, so groups never reach the list or the
			// search results.
			if (contactInfo.getIsGroup()) { // @时，不显示群
				continue;
			}

			ContactUserInfo userInfo = toContactsUserInfo(contactInfo);
			userInfos.add(userInfo);
		}
		return userInfos;
	}

	@Override
	protected void setContactsList(LinkedList<ContactUserInfo> userInfos) {
		// Changes the passed list in place, putting the recent contacts at index 0 before the base
		// class stores it.
		userInfos.addAll(0, getRecentUserInfos());
		super.setContactsList(userInfos);
	}

	@Override
	protected LinkedList<ContactUserInfo> getMatchedList(String keyword) {
		// The match is a case-insensitive substring test on the trimmed keyword, e.g. "  AN"
		// becomes "an" and matches "Ann"; a blank keyword matches every non-recent row.
		keyword = keyword.trim().toLowerCase();
		LinkedList<ContactUserInfo> matchedList = new LinkedList<ContactUserInfo>();
		if (contactsList == null || contactsList.size() < 1) {
			return matchedList;
		}

		for (ContactUserInfo contactsInfo : contactsList) {
			if (contactsInfo.getSort().equals("★")) { // @时，不显示最近联系人
				continue;
			}

			if (contactsInfo.getUserName().toLowerCase().contains(keyword)) {
				matchedList.add(contactsInfo);
			}
		}

		return matchedList;
	}
	
	private static final int REC_CONTACT_SIZE = 25;

	private void saveToRecentContacts(LinkedList<ContactUserInfo> mentionList) {
		UserInfo userInfo = new UserInfo(this);
		ArrayList<ContactInfo> recentContactInfos = new ArrayList<ContactInfo>();
		// Only the first 25 selected users in list order are saved, e.g. 30 selections store 25.
		for (int i = 0; i < mentionList.size() && i < REC_CONTACT_SIZE; i++) {
			ContactInfo contactInfo = new ContactInfo();
			ContactUserInfo contactUserInfo = mentionList.get(i);
			contactInfo.setUserID(contactUserInfo.getUserId());
			contactInfo.setUserName(contactUserInfo.getUserName());
			recentContactInfos.add(contactInfo);
		}

		contactsRecord.saveContacts(userInfo.getUserId(), recentContactInfos);
	}

	@Override
	protected void loadFriendUsers(boolean isFirst,
			final ContactsResponseHandler responseHandler) {
		friendsService.requestMentionUsers(new OnSuccessfulListener<MentionUserResponse>() {
			@Override
			public void onSuccessful(MentionUserResponse response,
					DataType dataType, Object... t) {
				// Converts the mention response into a FriendUserResponse so the base success path
				// can parse it with isMention true.
				FriendUserResponse friendResponse = new FriendUserResponse();
				friendResponse.setState(response.getState());
				friendResponse.setResult(response.getResult().getFriends());
				
				// Added before the success call, so any recent-contact lookup made during that
				// call can already filter on these ids.
				blackUserIds.addAll(response.getResult().getBlackUserIds());
				loadFriendUsersOnSuccess(friendResponse, dataType, isFirst,
						true, responseHandler);
			}

			@Override
			public void onError(ErrorType errorType, Object... t) {
				loadFriendUsersOnFailure(responseHandler);
			}
		});
	}
	
	@Override
	protected LinkedList<ContactUserInfo> getRecentUserInfos() {
		UserInfo userInfo = new UserInfo(this);
		ArrayList<ContactInfo> contactInfos =  contactsRecord.getContacts(userInfo.getUserId());
		
		// Uses the iterator's remove, since removing from the list directly during iteration would
		// throw a ConcurrentModificationException.
		for (Iterator<ContactInfo> iterator = contactInfos.iterator(); iterator.hasNext();) {
			ContactInfo contactInfo = iterator.next();
			if(blackUserIds.contains(contactInfo.getUserID())){
				iterator.remove();
			}
		}
		
		
		return toContactsUserInfos(contactInfos);
	}

	@Override
	protected int getTitleRes() {
		return R.string.contacts_title_mention;
	}
}
