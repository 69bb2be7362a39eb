/*
 * Handles Tencent XG push broadcasts: each result callback builds a status text, logs it and
 * passes it to show, pass-through text messages are also forwarded to ReceiverHandler, and a
 * successful registration subscribes the stored city tag. Custom content on clicked and text
 * messages is parsed as JSON only to log its "key" field.
 */
package com.zenneto.push;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zenneto.sharedpreferences.SettingInfo;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class XgMessageReceiver extends XGPushBaseReceiver {
	// 广播接收Receiver
	public static final String LogTag = "TPushReceiver";
	private Intent intent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

	private void show(Context context, String text) {
	}

	// 通知展示
	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult notifiShowedRlt) {
	}

	// 反注册的回调
	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		// A null context ends the callback with nothing logged.
		if (context == null) {
			return;
		}
		String text = "";
		// Error code 0 is taken as success; any other code is appended to the failure text.
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Log.d(LogTag, text);
		show(context, text);
	}

	// 设置标签的回调
	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		Log.d(LogTag, text);
		show(context, text);
	}

	// 删除标签的回调
	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Log.d(LogTag, text);
		show(context, text);
	}

	// 通知点击回调
	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// Any action type other than 0 or 2 leaves the text empty, though the toast below still
		// shows.
		if (message.getActionType() == 0L) {
			// 通知在通知栏被点击
			text = "通知被打开 :" + message;
		} else if (message.getActionType() == 2L) {
			// 通知被清除
			text = "通知被清除 :" + message;
		}
		// The toast appears for every non-null clicked message, whatever its action type, before
		// the custom content is read.
		Toast.makeText(context, "广播接收到通知被点击:" + message.toString(), Toast.LENGTH_SHORT)
				.show();
		// 获取自定义key-value
		String customContent = message.getCustomContent();
		// Null or empty custom content is skipped; malformed JSON only prints a stack trace, and
		// the callback still reaches show.
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				// key为前台配置的key
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d(LogTag, "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		show(context, text);
	}

	// 注册回调
	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = message + "注册成功";
			message.getToken();
			// 在这里拿token
			addCityTag(context);
		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		Log.d(LogTag, text);
		show(context, text);
	}

	// 消息透传回调
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		String text = "收到消息:" + message.toString();
		// 获取自定义key-value
		String customContent = message.getCustomContent();
		if (customContent != null && customContent.length() != 0) {
			try {
				JSONObject obj = new JSONObject(customContent);
				// key为前台配置的key
				if (!obj.isNull("key")) {
					String value = obj.getString("key");
					Log.d(LogTag, "get custom value:" + value);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		Log.d(LogTag, text);
		show(context, text);

		// Forwarding happens after logging, with a fresh handler for each message.
		ReceiverHandler push = new ReceiverHandler();
		push.receiveMessage(context, message);
	}
	
	/**
	 * Builds a new XgPushNotification and subscribes the stored city unless the city is 0 or the
	 * notify status is 1. Example: city 12 with status 0 sets city 12's tag, while city 0 sets
	 * nothing.
	 */
	public void addCityTag(Context context) {
		XgPushNotification pushNotification = new XgPushNotification();
		SettingInfo settingInfo = new SettingInfo(context);
		int city = settingInfo.getCitySite();
		if (1 != settingInfo.getNotifyStatus()
				&& city != 0) {
			pushNotification.setCityTag(city);
		}
	}

}
