/*
 * Receives XG push SDK callbacks through XGPushBaseReceiver, builds a status text for each result,
 * logs it and passes it to show. Text messages are the only callbacks handed on, to
 * ReceiverHandler. A successful registration also subscribes the stored city tag via addCityTag
 * and a new XgPushNotification. Custom content on text messages and clicks is parsed as JSON and
 * its "key" value is logged.
 */
package com.zenneto.push.xg;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.zenneto.push.ReceiverHandler;
import com.zenneto.sharedpreferences.SettingInfo;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承信鸽SDK提供的广播基类，分别重写父类方法，进行相应的业务处理.
 * 
 */
public class XgMessageReceiver extends XGPushBaseReceiver {
	public static final String LogTag = "TPushReceiver";

	private Intent intent = new Intent("com.qq.xgdemo.activity.UPDATE_LISTVIEW");

	private void show(Context context, String text) {
		
	}

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult notifiShowedRlt) {
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		// Callbacks without a context return before building or logging any text.
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "反注册成功";
		} else {
			text = "反注册失败" + errorCode;
		}
		Log.d(LogTag, text);
		show(context, text);

	}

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

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// Action type 0 is treated as opened and 2 as cleared; any other type leaves the text
		// empty, yet the toast below is still shown.
		if (message.getActionType() == 0L) {
			// 通知在通知栏被点击
			text = "通知被打开 :" + message;
		} else if (message.getActionType() == 2L) {
			// 通知被清除
			text = "通知被清除 :" + message;
		}
		Toast.makeText(context, "广播接收到通知被点击:" + message.toString(),
				Toast.LENGTH_SHORT).show();
		// 获取自定义key-value
		String customContent = message.getCustomContent();
		// Null or empty custom content is skipped; malformed JSON only prints a stack trace, so
		// the rest of the callback still runs.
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

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		// Error code 0 counts as success and adds the city tag right away, so tag subscription
		// follows each successful registration.
		if (errorCode == 0) {
			text = message + "注册成功";
			// 在这里拿token
			message.getToken();
			
			addCityTag(context);

		} else {
			text = message + "注册失败，错误码：" + errorCode;
		}
		Log.d(LogTag, text);
		show(context, text);

	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// 获取自定义key-value
		String text = "收到消息:" + message.toString();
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
		
		// The message is handed to ReceiverHandler after logging, even when its custom content
		// failed to parse.
		new ReceiverHandler().receiveMessage(context, message);
	}
	
	/**
	 * Same rule as the Xiaomi receiver: no tag when the notify status is 1 or the city site is 0,
	 * and XgPushNotification.setCityTag then applies its own brand check.
	 */
	public void addCityTag(Context context) {
		XgPushNotification pushNotification = new XgPushNotification();
		
		SettingInfo settingInfo = new SettingInfo(context);
		int citysite = settingInfo.getCitySite();
		int notificationStatus = settingInfo.getNotifyStatus();
		// 1 表示通知全部关闭
		if (1 != notificationStatus && 0 != citysite) {
			pushNotification.setCityTag(citysite);
		}
	}

}
