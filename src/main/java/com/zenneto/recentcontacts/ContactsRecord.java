/*
 * Keeps a list of at most 25 recent contacts for each host user, stored as a JSON array through
 * ContactsFile. Each single save reads the stored list, puts the new contact first, drops stored
 * entries with the same user ID, trims the list to the limit and rewrites the whole file. Single
 * saves for the host's own ID are ignored.
 */
package com.zenneto.recentcontacts;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近联系人,请确保在同个进程中单线程调用方法
 */
public class ContactsRecord {

	public static final int MAX_CONTACTS = 25;

	private ContactsFile contactsFile = new ContactsFile();
	private Gson gson = new Gson();

	/**
	 * Unlike the single-contact saves, this list is not checked for the host's own ID or for
	 * duplicate IDs within it.
	 */
	public void saveContacts(long hostUserId, ArrayList<ContactInfo> infolist) {
		insertContacts(hostUserId, infolist);
	}

	public void saveContact(long hostUserId, ContactInfo contact) {
		if (hostUserId == contact.getUserID()) {
			return;
		}

		ArrayList<ContactInfo> list = new ArrayList<ContactInfo>();
		list.add(contact);
		insertContacts(hostUserId, list);
	}

	/**
	 * 保存好友信息
	 */
	public void saveContact(long hostUserId, long userId, String userName) {
		// 判断是否为本人
		if (hostUserId == userId) {
			return;
		}

		ContactInfo contactInfo = getContactInfo(userId, userName);
		saveContact(hostUserId, contactInfo);
	}

	private ContactInfo getContactInfo(long userId, String userName) {
		ContactInfo contactInfo = new ContactInfo();

		contactInfo.setUserID(userId);
		contactInfo.setUserName(userName);

		return contactInfo;
	}

	/**
	 * 保存群聊天
	 */
	public void saveGroupContact(long hostUserId, long userId, String userName) {
		// 判断是否为本人
		if (hostUserId == userId) {
			return;
		}

		ContactInfo contactInfo = getContactInfo(userId, userName);
		contactInfo.setIsGroup(true);
		saveContact(hostUserId, contactInfo);
	}

	private void insertContacts(long hostUserId, ArrayList<ContactInfo> infolist) {
		// A list of 25 or more replaces the stored list as it is, without reading the old list or
		// trimming the new one.
		if (infolist.size() >= MAX_CONTACTS) {
			saveToFile(hostUserId, infolist);
			return;
		}

		if (infolist.size() < MAX_CONTACTS) {
			infolist = integrateContacts(getContacts(hostUserId), infolist);
		}
		saveToFile(hostUserId, infolist);
	}

	/**
	 * 判断指定list中是否存在userID相同的用户
	 */
	private boolean isExsit(ArrayList<ContactInfo> list, ContactInfo contact) {
		for (ContactInfo info : list) {
			if (contact.getUserID() == info.getUserID()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Example: stored [A, B, C] merged with new [B] gives [B, A, C]. With 25 stored contacts and
	 * one new contact, the result is the new contact plus the first 24 stored contacts that differ
	 * from it.
	 */
	private ArrayList<ContactInfo> integrateContacts(
			ArrayList<ContactInfo> base, ArrayList<ContactInfo> append) {
		ArrayList<ContactInfo> resultlist = new ArrayList<ContactInfo>();

		resultlist.addAll(append);

		for (int i = 0; i < base.size(); i++) {
			if (resultlist.size() >= MAX_CONTACTS) {
				break;
			}

			// Matching uses the user ID only, so the new entry replaces a stored one even when the
			// name or group flag differs.
			if (isExsit(append, base.get(i))) {
				continue;
			}

			resultlist.add(base.get(i));
		}

		return resultlist;
	}

	private void saveToFile(long hostUserId,
			ArrayList<ContactInfo> contactsInfoList) {
		String content = toJson(contactsInfoList);
		// toJson returns null only when serialization throws; nothing is written then and the old
		// file stays.
		if (content == null) {
			return;
		}

		contactsFile.write(hostUserId, content);
	}

	/**
	 * Never returns null: when the file is missing, unreadable or unparsable, the result is an
	 * empty list, and a following save then treats the user as having no stored contacts.
	 */
	public ArrayList<ContactInfo> getContacts(long hostUserId) {
		ArrayList<ContactInfo> infolist = fromJson(contactsFile
				.read(hostUserId));

		if (infolist == null) {
			infolist = new ArrayList<ContactInfo>();
		}

		return infolist;
	}

	private String toJson(ArrayList<ContactInfo> infolist) {
		String content = null;
		try {
			// 转化成json字符串
			content = gson.toJson(infolist);
		} catch (Exception e) {
			content = null;
		}
		return content;
	}

	private ArrayList<ContactInfo> fromJson(String contactInfoList) {
		try {
			return gson.fromJson(contactInfoList,
					new TypeToken<List<ContactInfo>>() {
					}.getType());
		} catch (Exception e) {
		}
		return null;
	}
}
