/*
 * Stores and reads the current user's private chat messages in a local SQLite database, converting
 * between the app's chat objects and database rows. Each public operation opens a fresh database
 * through a new DBMsgHelper, hands it to a new DBMsgAccessor, performs one call and closes it, so
 * no connection is kept between calls. On the way in, the annex and image path are packed into one
 * JSON string with Gson. On the way out, that string is unpacked and the sender fields are filled
 * from either the contact or the current user read from UserInfo. Insert methods write the row
 * index the accessor returns back into the caller's MsgChatInfo objects.
 */
package com.zenneto.msgdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.MsgChatInfo;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.response.MsgChatAnnex;
import com.zenneto.sharedpreferences.UserInfo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DBMsgManager {

	/**
	 * Used both to open the database and to look up the logged-in user through UserInfo.
	 */
	private Context mContext;

	public DBMsgManager(Context context) {
		mContext = context;
	}

	private DBMsgAccessor getDBAccessor(Context context, SQLiteDatabase database) {
		return new DBMsgAccessor(context, database);
	}

	/**
	 * A new helper is built on every call, and the handle it returns is also used for the inserts,
	 * updates and deletes below.
	 */
	private SQLiteDatabase openDB(Context context) {
		return new DBMsgHelper(context).getReadableDatabase();
	}

	/**
	 * Any Gson failure yields null, so the annex column is stored as null instead of the insert
	 * failing.
	 */
	private String annexToString(DBMsgAnnex dbMsgAnnex) {

		String annexString;
		try {
			Gson gson = new Gson();
			annexString = gson.toJson(dbMsgAnnex);
		} catch (Exception e) {
			return null;
		}

		return annexString;
	}

	/**
	 * A null or malformed string gives null, and the caller then copies no annex fields.
	 */
	private DBMsgAnnex stringToAnnex(String annexString) {

		DBMsgAnnex dbMsgAnnex;
		try {
			Gson gson = new Gson();
			dbMsgAnnex = gson.fromJson(annexString, DBMsgAnnex.class);
		} catch (Exception e) {
			return null;
		}

		return dbMsgAnnex;
	}

	/**
	 * Returns null only when both parts are absent. If just one is given, it is serialized alone
	 * and the other stays null in the object.
	 */
	private String getAnnex(MsgChatAnnex msgChatAnnex, String ImagePath) {
		
		if (msgChatAnnex==null&&ImagePath==null) {			
			return null;
		}

		DBMsgAnnex dbMsgAnnex = new DBMsgAnnex();
		dbMsgAnnex.setMsgChatAnnex(msgChatAnnex);
		dbMsgAnnex.setImagePath(ImagePath);
		return annexToString(dbMsgAnnex);
	}

	/**
	 * Rebuilds a chat item from a row; the sender is decided by message type, while the current
	 * user's id and name are passed in so UserInfo is read once per list.
	 */
	private MsgChatInfo dBMsgInfoToChatInfo(long userId, String userName, DBMsgInfo dbMsgInfo) {

		MsgChatInfo msgChatInfo = new MsgChatInfo();
		msgChatInfo.setMsgIndex(dbMsgInfo.getMsgIndex());
		msgChatInfo.setMsgID(dbMsgInfo.getMsgId());
		msgChatInfo.setSendStatus(dbMsgInfo.getSendStatus());
		msgChatInfo.setSendTime(dbMsgInfo.getSendTime());
		msgChatInfo.setContent(dbMsgInfo.getContent());
		
		DBMsgAnnex dbMsgAnnex = stringToAnnex(dbMsgInfo.getAnnex());
		
		if (dbMsgAnnex != null) {			
			msgChatInfo.setMsgChatAnnex(dbMsgAnnex.getMsgChatAnnex());
			msgChatInfo.setImagePath(dbMsgAnnex.getImagePath());
		}
		
		msgChatInfo.setMsgType(dbMsgInfo.getMsgType());
		
		// message types 1 and 3 are sent by the contact, the others by the current user
		if (1 == msgChatInfo.getMsgType() || 3 == msgChatInfo.getMsgType()) {
			// Sender type is set only for contact-sent messages; for the user's own messages it
			// keeps the default of MsgChatInfo.
			msgChatInfo.setSendUserID(dbMsgInfo.getContactId());
			msgChatInfo.setSendUserName(dbMsgInfo.getContactName());
			msgChatInfo.setSendUserType(dbMsgInfo.getContactType());
		} else {
			msgChatInfo.setSendUserID(userId);
			msgChatInfo.setSendUserName(userName);
		}
		
		// A stored contact avatar is applied whatever the message type; only when it is null is a
		// URL built from the chosen sender id via HttpURLConfig.
		if (dbMsgInfo.getContactAvatar()!=null) {
			msgChatInfo.setSendUserImageUrl(dbMsgInfo.getContactAvatar());
		}else {
			msgChatInfo.setSendUserImageUrl(HttpURLConfig.getInstance().getHeaderUrl(msgChatInfo.getSendUserID()));
		}

		return msgChatInfo;
	}

	/**
	 * Output keeps the input order, one chat item per row, and an empty row list gives an empty
	 * result.
	 */
	private List<MsgChatInfo> dBMsgInfosToChatInfos(ArrayList<DBMsgInfo> dbMsgInfos) {

		List<MsgChatInfo> msgChatInfos = new ArrayList<MsgChatInfo>();

		UserInfo userInfo = new UserInfo(mContext);
		long userId = userInfo.getUserId();
		String userName = userInfo.getName();

		for (DBMsgInfo dbMsgInfo : dbMsgInfos) {
			msgChatInfos.add(dBMsgInfoToChatInfo(userId, userName, dbMsgInfo));
		}

		return msgChatInfos;
	}

	/**
	 * Builds a contact record with no message, used by addMessages to register a conversation
	 * whose message list is empty.
	 */
	private DBContactInfo getContactInfo(long userId, PrivateMsgInfo privateMsgInfo) {

		DBContactInfo contactInfo = new DBContactInfo();
		contactInfo.setUserId(userId);
		contactInfo.setContactId(privateMsgInfo.getRelationUserID());
		contactInfo.setContactName(privateMsgInfo.getRelationUserName());
		contactInfo.setContactType(privateMsgInfo.getRelationUserType());

		return contactInfo;
	}

	/**
	 * Contact fields come from the conversation, not from the message. The row index is left unset
	 * here, and the accessor assigns it on insert.
	 */
	private DBMsgInfo chatInfoToDBMsgInfo(long userId, PrivateMsgInfo privateMsgInfo, MsgChatInfo msgChatInfo) {

		DBMsgInfo dbMsgInfo = new DBMsgInfo();
		dbMsgInfo.setUserId(userId);
		dbMsgInfo.setContactId(privateMsgInfo.getRelationUserID());
		dbMsgInfo.setContactName(privateMsgInfo.getRelationUserName());
		dbMsgInfo.setContactType(privateMsgInfo.getRelationUserType());
		dbMsgInfo.setMsgId(msgChatInfo.getMsgID());
		dbMsgInfo.setMsgType(msgChatInfo.getMsgType());
		dbMsgInfo.setSendTime(msgChatInfo.getSendTime());
		dbMsgInfo.setSendStatus(msgChatInfo.getSendStatus());
		dbMsgInfo.setContent(msgChatInfo.getContent());
		dbMsgInfo.setAnnex(getAnnex(msgChatInfo.getMsgChatAnnex(),msgChatInfo.getImagePath()));
		dbMsgInfo.setContactAvatar(privateMsgInfo.getRelationUserImageUrl());

		return dbMsgInfo;
	}

	/**
	 * Keeps the input order, which addMessages relies on to copy indexes back by position.
	 */
	private ArrayList<DBMsgInfo> chatInfosToDBMsgInfos(PrivateMsgInfo privateMsgInfo, List<MsgChatInfo> msgChatInfos) {

		ArrayList<DBMsgInfo> dbMsgInfos = new ArrayList<DBMsgInfo>();

		long userId = new UserInfo(mContext).getUserId();

		for (MsgChatInfo msgChatInfo : msgChatInfos) {
			dbMsgInfos.add(chatInfoToDBMsgInfo(userId, privateMsgInfo, msgChatInfo));
		}

		return dbMsgInfos;
	}

	public void addMessage(PrivateMsgInfo msgInfo, MsgChatInfo msgChatInfo) {
		SQLiteDatabase database = openDB(mContext);
		DBMsgAccessor dbAccessor = getDBAccessor(mContext, database);
		long userId = new UserInfo(mContext).getUserId();
		DBMsgInfo dbMsgInfo = chatInfoToDBMsgInfo(userId, msgInfo, msgChatInfo);		
		// The returned index is stored on the caller's object so later updateSendStatus,
		// updateAnnex or deleteMessage calls can address this row.
		long msgIndex = dbAccessor.addMessage(dbMsgInfo);
		msgChatInfo.setMsgIndex(msgIndex);
		database.close();
	}

	public void addMessages(PrivateMsgInfo privateMsgInfo, List<MsgChatInfo> msgChatInfos) {
		SQLiteDatabase database = openDB(mContext);
		DBMsgAccessor dbAccessor = getDBAccessor(mContext, database);
		ArrayList<DBMsgInfo> msgInfos;
		// An empty list still records the contact so the conversation exists locally.
		if (msgChatInfos.size() == 0) {
			long userId = new UserInfo(mContext).getUserId();
			DBContactInfo contactInfo = getContactInfo(userId, privateMsgInfo);
			dbAccessor.addContact(contactInfo);
		} else {
			msgInfos = chatInfosToDBMsgInfos(privateMsgInfo, msgChatInfos);
			dbAccessor.addMessages(msgInfos);	
			
			// Pairs the two lists by position and expects the accessor to have set each
			// DBMsgInfo's index; for example, the third chat item receives the index of the third
			// inserted row.
			for (int i = 0; i < msgChatInfos.size(); i++) {
				msgChatInfos.get(i).setMsgIndex(msgInfos.get(i).getMsgIndex());
			}
			
		}
		database.close();
	}

	public void deleteMessage(long msgIndex) {
		SQLiteDatabase database = openDB(mContext);
		DBMsgAccessor dbAccessor = getDBAccessor(mContext, database);
		dbAccessor.deleteMessage(msgIndex);
		database.close();
	}

	public void deleteMessages(long contactUserId, long msgId) {
		SQLiteDatabase database = openDB(mContext);
		DBMsgAccessor dbAccessor = getDBAccessor(mContext, database);
		dbAccessor.deleteMessages(contactUserId, msgId);
		database.close();
	}

	public List<MsgChatInfo> getUnsentMessages(long contactUserId, long toUserId) {

		SQLiteDatabase database = openDB(mContext);
		DBMsgAccessor dbAccessor = getDBAccessor(mContext, database);
		ArrayList<DBMsgInfo> dbMsgInfos = dbAccessor.getUnsentMessages(contactUserId, toUserId);
		// The database is closed before conversion, which only reads UserInfo and the rows already
		// loaded.
		database.close();

		return dBMsgInfosToChatInfos(dbMsgInfos);
	}

	public List<MsgChatInfo> getMessages(long contactUserId, long indexId, long toUserId, int size) {

		SQLiteDatabase database = openDB(mContext);
		DBMsgAccessor dbAccessor = getDBAccessor(mContext, database);
		ArrayList<DBMsgInfo> dbMsgInfos = dbAccessor.getMessages(contactUserId, indexId, toUserId, size);
		database.close();

		return dBMsgInfosToChatInfos(dbMsgInfos);
	}

	/**
	 * Same conversion as the other overload; this one also forwards size and refreshSort to the
	 * accessor unchanged.
	 */
	public List<MsgChatInfo> getMessages(long fromUserId, long toUserId, long msgId, int size, int refreshSort) {

		SQLiteDatabase database = openDB(mContext);
		DBMsgAccessor dbAccessor = getDBAccessor(mContext, database);
		ArrayList<DBMsgInfo> dbMsgInfos = dbAccessor.getMessages(fromUserId, toUserId, msgId, size, refreshSort);
		database.close();

		return dBMsgInfosToChatInfos(dbMsgInfos);
	}

	public void updateSendStatus(long msgIndex, int status) {

		SQLiteDatabase database = openDB(mContext);
		DBMsgAccessor dbAccessor = getDBAccessor(mContext, database);
		dbAccessor.updateSendStatus(msgIndex, status);
		database.close();
	}

	public void updateSendStatus(long msgIndex, int oldStatus, int newStatus) {

		SQLiteDatabase database = openDB(mContext);
		DBMsgAccessor dbAccessor = getDBAccessor(mContext, database);
		// Hands both the expected old status and the new status to the accessor for the row at
		// msgIndex.
		dbAccessor.updateSendStatus(msgIndex, oldStatus, newStatus);
		database.close();
	}

	public void updateAnnex(long msgIndex, MsgChatAnnex msgChatAnnex, String ImagePath) {
		SQLiteDatabase database = openDB(mContext);
		DBMsgAccessor dbAccessor = getDBAccessor(mContext, database);
		// Passing null for both the annex and the image path stores a null annex.
		dbAccessor.updateAnnex(msgIndex, getAnnex(msgChatAnnex,ImagePath));
		database.close();
	}

	public void updateOldestStatus(long fromUserId, long toUserId, int hasOldest) {
		SQLiteDatabase database = openDB(mContext);
		DBMsgAccessor dbAccessor = getDBAccessor(mContext, database);
		dbAccessor.updateOldestStatus(fromUserId, toUserId, hasOldest);
		database.close();
	}

	public int getOldestStatus(long fromUserId, long utoUserId) {

		int result;
		SQLiteDatabase database = openDB(mContext);
		DBMsgAccessor dbAccessor = getDBAccessor(mContext, database);
		// The value is read before the database is closed and then returned.
		result = dbAccessor.getOldestStatus(fromUserId, utoUserId);
		database.close();
		return result;
	}

	public boolean isMsgExist(long userId, long contactId, long msgId) {

		boolean result;
		long msgIndex;

		SQLiteDatabase database = openDB(mContext);
		DBMsgAccessor dbAccessor = getDBAccessor(mContext, database);
		msgIndex = dbAccessor.getMsgIndex(userId, contactId, msgId);
		// Any index above zero counts as existing; zero or a negative index means no matching row.
		if (msgIndex > 0) {
			result = true;
		} else {
			result = false;
		}

		database.close();
		return result;
	}

	public boolean isContactExist(long userId, long otherUserId) {

		boolean result;
		long contactIndex;

		SQLiteDatabase database = openDB(mContext);
		DBMsgAccessor dbAccessor = getDBAccessor(mContext, database);
		contactIndex = dbAccessor.queryContactIndex(userId, otherUserId);
		// Same rule as isMsgExist: a positive contact index means the contact is stored.
		if (contactIndex > 0) {
			result = true;
		} else {
			result = false;
		}

		database.close();
		return result;
	}

	public long getMaxMsgId(long fromUserId, long toUserId) {
		long maxMsgId;

		SQLiteDatabase database = openDB(mContext);
		DBMsgAccessor dbAccessor = getDBAccessor(mContext, database);
		// The value from the accessor is returned unchanged after the database is closed.
		maxMsgId = dbAccessor.getMaxMsgId(fromUserId, toUserId);
		database.close();

		return maxMsgId;
	}

	public boolean isMessageExist(long toUserId) {
		boolean result = false;
		
		SQLiteDatabase database = openDB(mContext);
		DBMsgAccessor dbAccessor = getDBAccessor(mContext, database);
		// The answer comes from the one-argument contact index query, not from the message table;
		// any positive value gives true.
		long num = dbAccessor.queryContactIndex(toUserId);
		database.close();
		if (num > 0) {
			result = true;
		}
		
		return result;
	}
	

}
