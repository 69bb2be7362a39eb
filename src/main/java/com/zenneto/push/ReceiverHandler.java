/*
 * Handles push messages from three push channels by passing them all into one synchronized
 * receiveMessage. That method parses the custom JSON into a PushInfo and fills in content, title
 * and channel. It drops duplicates by last timestamp and the local push database. It then filters
 * by target user or city before choosing among a broadcast, an in-app overlay and a system
 * notification. Pushes that pass the filters, and duplicates, are reported in two statistics
 * events whose show value is "1" when a notification was posted, null when none was, and "2" for a
 * duplicate.
 */
package com.zenneto.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenneto.event.MessageEvent;
import com.zenneto.log.Debug;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.push.pushdb.DBPushManager;
import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.activity.MyApplication;
import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushTextMessage;
import com.umeng.message.entity.UMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ReceiverHandler {
	
	/**
	 * Static, so the time of the last shown push is shared by every instance; a push with that
	 * same time counts as a duplicate.
	 */
	private static long lastTime;

	private boolean isUidEqualLoginedUser(Context context, long uidTag) {
		UserInfo userInfo = new UserInfo(context);
		if (userInfo.hasLogined() && userInfo.getUserId() == uidTag) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns null when the JSON cannot be parsed, and receiveMessage then ignores the push.
	 */
	private PushInfo getPushInfo(String customContent) {
		PushInfo pushInfo = null;
		try {
			Gson gson = new Gson();
			pushInfo = gson.fromJson(customContent, PushInfo.class);
		} catch (Exception e) {
			Debug.e("handle push message error");
		}
		return pushInfo;
	}
	
	private String getMessage(MiPushMessage message) {
		Map<String, String> exras = message.getExtra();
		return exras == null ? null : exras.get("customContent");
	}
	
	private void showNotification(Context context, PushInfo pushInfo) {
		
		// 消息过滤
		SettingInfo settingInfo = new SettingInfo(context);
		/**
		 * 如果是针对账号 判断当前登陆账号是否一致 不一致丢弃
		 */
		PushNotificationManager pushManager = PushNotificationManager.getInstance();
		String groupTag = pushInfo.getGroupTag();
		// A tag such as "UID_42" is shown only when user 42 is logged in.
		if(pushManager.isUidTag(groupTag)) {
			long uid = pushManager.getUserId(groupTag);
			if(!isUidEqualLoginedUser(context, uid)) {
				return ;
			}
		}
		
		/**
		 * 如果是针对城市，如果城市不匹配　丢弃
		 */
		if(pushManager.isCityTag(groupTag)) {
			// A City tag is shown only when its number equals the city site in the settings.
			int city = pushManager.getCitySite(groupTag);
			if(settingInfo.getCitySite() != city) {
				return;
			}
		}
		
		// Tip events broadcast an action built from the type, so "Reply" becomes "new_reply", with
		// the relation id attached. In the foreground the overlay replaces the system
		// notification, and the statistics get a null show value.
		if (pushInfo.getEventsType() != null && pushManager.isTipType(pushInfo.getEventsType())) {
			sendBroadCast(context, "new_" + pushInfo.getEventsType().toLowerCase(), pushInfo.getRelationID());
			if (MyApplication.getInstance().isAppOnForeground()) {
				PushNotificationManager.getInstance().showStatusBarNotification(pushInfo);
				aLiYunStatisticsReceivePush(pushInfo, null);
				aliLogReceivePush(pushInfo, null);
				return;
			}
		}
		
		String show = null;
		
		if (pushInfo.getEventsType() != null && pushManager.isContentType(pushInfo.getEventsType())) {
			// A notify status of 1 suppresses content-type notifications, and show then stays
			// null.
			if (settingInfo.getNotifyStatus() != 1) {
				pushManager.showNotification(context, pushInfo);
				show = "1";
			}
		} else {
			// Any type that is not a content type posts a system notification here, including tip
			// types while in the background and a null type.
			pushManager.showNotification(context, pushInfo);
				
			if ("Message".equals(pushInfo.getEventsType())) {
				notifyReceiveMessagePush();
			}	
			show = "1";
		}
		
		aLiYunStatisticsReceivePush(pushInfo, show);
		aliLogReceivePush(pushInfo, show);
	}
	
	/**
	 * Synchronized so that, on the same instance, the duplicate check and database insert for one
	 * push finish before the next push is checked.
	 */
	private synchronized void receiveMessage(Context context, String customContent, String content ,String title, String channel) {
		PushInfo pushInfo = getPushInfo(customContent);
		if (pushInfo == null) {
			return ;
		}
		Log.e("push", "收到通知来自" + channel +" and time =" + pushInfo.getTime());
		pushInfo.setContent(content);
		pushInfo.setTitle(title);
		pushInfo.setChannel(channel);
		DBPushManager dbPushManager = new DBPushManager(context); // 本地已经执行过的消息
		// A push is new only if its time differs from the last shown one and it is not yet in the
		// database. It is stored before display, so a later repeat can be found there.
		if (lastTime != pushInfo.getTime() && !dbPushManager.isMessageExsit(pushInfo)) {
			dbPushManager.addMessage(pushInfo);
			showNotification(context, pushInfo);
			lastTime = pushInfo.getTime();
		} else {
			aLiYunStatisticsReceivePush(pushInfo, "2");
			aliLogReceivePush(pushInfo, "2");
		}

	}
	
  /**
   * 接收到信鸽推送的消息
   * @param context
   * @param message
   */
 	public void receiveMessage(Context context, XGPushTextMessage message) {
		receiveMessage(context, message.getCustomContent(), message.getContent(), message.getTitle(), "Xinge");
	}

	/**
	 * 接收到小米厂商推送的消息。
	 *
	 * @param context
	 * @param message
	 */
	public void receiveMessage(Context context, MiPushMessage message) {
		receiveMessage(context, getMessage(message), message.getContent(), message.getTitle(), "Xiaomi");
	}
	
	/**
	 * 接收到友盟推送的消息
	 * 
	 * @param context
	 * @param message
	 */
	public void receiveMessage(Context context, UMessage message) {
		receiveMessage(context, message.custom, message.text, message.title, "Umeng");
	}

	/**
	 * 发送消息推送广播
	 * @param context
	 * @param action
	 * @param relationId
	 */
	private void sendBroadCast(Context context, String action, String relationId) {
		// Broadcasts are sent only once the app reports that it has started.
		if (MyApplication.getInstance().isAppStarted()) {
			Intent intent = new Intent();
			intent.setAction(action);
			intent.putExtra("push_relation", relationId);
			context.sendBroadcast(intent);
		}
	}
	
	private void notifyReceiveMessagePush() {
		MessageEvent messageEvent = new MessageEvent("receive_message_push");
		EventBus.getDefault().post(messageEvent);
	}
	
	private void aLiYunStatisticsReceivePush(PushInfo pushInfo, String show) {
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("GroupTag", pushInfo.getGroupTag());
		map.put("EventsType", pushInfo.getEventsType());
		map.put("RelationId", pushInfo.getRelationID());
		if (show != null) {
			map.put("show", show);
		}
		map.put("Channel", pushInfo.getChannel());
		AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("ReceivePush", "UT", map);
	}

	private void aliLogReceivePush(PushInfo pushInfo, String show) {
		Log.d("aliLogReceivePush", "the show type is " + show);
		AliLogParams params = new AliLogParams();
		if (pushInfo.getGroupTag() != null) {
			params.put("GroupTag", pushInfo.getGroupTag());
		}
		if (pushInfo.getEventsType() != null) {
			params.put("EventsType", pushInfo.getEventsType());
		}
		if (pushInfo.getRelationID() != null) {
			params.put("RelationId", pushInfo.getRelationID());
		}
		if (show == null) {
			// A missing show value is logged as 0 here, while the other statistics event leaves
			// the key out.
			params.put("Show", 0);
		} else {
			params.put("Show", show);
		}
		params.put("Channel", pushInfo.getChannel());
		AliLogHelper.getInstance().customEvent("APP", "ReceivePush", params);
	}
}
