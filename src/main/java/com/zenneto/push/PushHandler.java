/*
 * Turns push payloads from several channels into PushInfo objects and hands them to the listener
 * registered on PushNotification. A clicked notification is parsed, marked with its channel and
 * the offline open type, and passed to onNotificationClicked. A received message is parsed and
 * filtered by its UID or City group tag against the current user and site. It is then filled with
 * text, title and channel, checked for duplicates against the last received time and the push
 * database, and passed to onReceiveMessage whether or not it was a duplicate. Unparseable JSON and
 * a missing listener both end handling silently.
 */
package com.zenneto.push;

import android.content.Context;

import com.zenneto.push.getui.GtPushInfo;
import com.zenneto.push.pushdb.DBPushManager;
import com.cloud.objects.utils.JsonUtils;
import com.umeng.message.entity.UMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.Map;

/**
 * 处理接收的消息，更新数据库 并在接收的消息内容，调用notification来显示通知
 */
public class PushHandler {
	private static String TAG = "PushHandler";

	public void handleClickedMessage(Context context, String message, String channel) {
		PushLog.info(TAG, String.format("click notification from %s, the message is %s", channel, message));
		// A null parse result ends handling with no listener call.
		PushInfo pushInfo = JsonUtils.fromJson(message, PushInfo.class);
		if (pushInfo == null) {
			return;
		}
		pushInfo.setChannel(channel);
		pushInfo.setType(PushConstant.OPEN_PUSH_TYPE_OFFLINE);
		handleClickedMessage(context, pushInfo);
	}

	/** An OPPO notification click (OppoPushActivity): its payload as a clicked message. */
	public void handleMessage(Context context, String message) {
		handleClickedMessage(context, message, PushConstant.PUSH_CHANNEL_OPPO);
	}

	public void handleClickedMessage(Context context, PushInfo pushInfo) {
		PushLog.info(TAG, "click notification");
		PushNotificationListener listener = PushNotification.getInstance(context).getNotificationListener();
		if (listener == null) {
			return;
		}
		listener.onNotificationClicked(pushInfo);
	}

	public void receiveMessage(Context context, UMessage msg) {
		receiveMessage(context, msg.custom, msg.text, msg.title, "Umeng");
	}

	public void receiveMessage(Context context, GtPushInfo info) {
		receiveMessage(context, info.getCustom(), info.getContent(), info.getTitle(), "Getui");
	}

	/**
	 * synchronized, so within one PushHandler two deliveries of the same message cannot both pass
	 * the duplicate check and both be inserted.
	 */
	private synchronized void receiveMessage(Context context, String jsonStr, String text, String title, String channel) {
		PushLog.info(TAG, "收到通知来自" + jsonStr + text + title + channel);

		PushInfo pushInfo = JsonUtils.fromJson(jsonStr, PushInfo.class);
		if (pushInfo == null) {
			return;
		}

		PushLog.info(TAG, "收到通知来自" + channel + " and time =" + pushInfo.getTime());
		// The filter runs before any fields are set; a rejected message is neither stored nor
		// reported.
		if (!isMessageValid(context, pushInfo.getGroupTag())) {
			return;
		}

		pushInfo.setContent(text);
		pushInfo.setTitle(title);
		pushInfo.setChannel(channel);
		pushInfo.setType(PushConstant.OPEN_PUSH_TYPE_ONLINE);

		DBPushManager dbManager = new DBPushManager(context);
		PushNotification notification = PushNotification.getInstance(context);

		// A duplicate has the same time as the last stored message or is already in the database.
		// It is flagged hasReceived but still reported; only a new message is stored and advances
		// the last received time.
		if (notification.getLastReceivedTime() == pushInfo.getTime() || dbManager.isMessageExsit(pushInfo)) {
			pushInfo.setHasReceived(true);
		} else {
			dbManager.addMessage(pushInfo);
			notification.setLastReceivedTime(pushInfo.getTime());
		}
		notifyReceiveMessage(context, pushInfo);
	}

	private void notifyReceiveMessage(Context context, PushInfo pushInfo) {
		PushNotificationListener listener = PushNotification.getInstance(context).getNotificationListener();
		if (listener == null) {
			return;
		}
		listener.onReceiveMessage(pushInfo);
	}

	// 判断是否符合启用推送标准
	private boolean isMessageValid(Context context, String groupTag) {
		PushConfig deviceConfig = new PushConfig(context);
		// 判断Uid
		if (isUidTag(groupTag)) {
			long tagUid = getUserId(groupTag);
			long curUid = deviceConfig.getUserID();
			if (curUid <= 0 || tagUid != curUid) {
				return false;
			}
		}

		// 判断过City
		if (isCityTag(groupTag)) {
			int tagSiteID = getCitySite(groupTag);
			int curSiteId = deviceConfig.getCitySite();
			// A city tag needs an exact site match; a value that cannot be parsed gives 0, which
			// matches only site 0.
			if (curSiteId != tagSiteID) {
				return false;
			}
		}

		return true;
	}

	/**
	 * 获取推送消息内容
	 *
	 * @return 返回自定义的消息内容
	 */
	private String getMessage(MiPushMessage message) {
		Map<String, String> extra = message.getExtra();
		if (extra == null) {
			return null;
		}
		return extra.get("customContent");
	}

	// 判断是否为用户Uid的Tag
	public boolean isUidTag(String tag) {
		// A prefix test only, so "UIDX" also counts as a UID tag.
		return tag != null && tag.startsWith(PushConstant.TAG_UID);
	}

	// 判断是否为城市的Tag
	public boolean isCityTag(String tag) {
		return tag != null && tag.startsWith(PushConstant.TAG_CITY);
	}

	/**
	 * 返回0为错误 操作UID取得用户ID
	 */
	public long getUserId(String tag) {
		// A tag without "_" yields null, which fails to parse just as a non-numeric value does;
		// both end in 0.
		String uid = getTag(tag);
		long uid1 = 0;
		try {
			uid1 = Long.valueOf(uid);
		} catch (Exception e) {

		}
		return uid1;
	}

	/**
	 * 返回0为错误 操作CITY取得城市站点ID
	 */
	public int getCitySite(String tag) {
		String siteId = getTag(tag);
		int siteId1 = 0;
		try {
			siteId1 = Integer.valueOf(siteId);
		} catch (Exception e) {

		}
		return siteId1;
	}

	private String getTag(String tag) {
		// Splits at the first "_": for "City_7" the index is 4, so the value starts at 5 and runs
		// 6 - 5 = 1 character, giving "7".
		int KeyIndex = tag.indexOf(PushConstant.TAG_LINE);
		if (KeyIndex < 0) {
			return null;
		}
		String value = new String(tag.getBytes(), KeyIndex + PushConstant.TAG_LINE.length(), tag.length()
				- (KeyIndex + PushConstant.TAG_LINE.length()));
		return value;
	}
}
