/*
 * Receives Xiaomi push callbacks: pass-through messages go to ReceiverHandler, notification events
 * and command results are only logged, and a successful register result binds the stored user and
 * city to the push channel. That binding happens in onRegisterSuccess, which builds a
 * MiPushNotification, sets the user account when a user id is stored, and subscribes the city tag
 * unless no city is set or the stored notify status is 1.
 */
package com.zenneto.push;

import android.content.Context;
import android.util.Log;

import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class MiMessageReceiver extends PushMessageReceiver {

	private final String TAG = "MiMessageReceiver";

	@Override
	public void onReceivePassThroughMessage(Context context,
			MiPushMessage message) {
		Log.i(TAG,
				"onReceivePassThroughMessage is called. "
						+ message.toString());
		String log = "Receive a passthrough message. Content is "
				+ message.toString();
		Log.i(TAG, log);
		// Each message gets a fresh handler, so no state carries over between messages.
		ReceiverHandler push = new ReceiverHandler();
		push.receiveMessage(context, message);
	}

	@Override
	public void onNotificationMessageClicked(Context context,
			MiPushMessage message) {
		Log.i(TAG,
				"onNotificationMessageClicked is called. "
						+ message.toString());
		String log = "Clicked a notification message. Content is "
				+ message.toString();
		Log.i(TAG, log);
	}

	@Override
	public void onNotificationMessageArrived(Context context,
			MiPushMessage message) {
		Log.i(TAG,
				"onNotificationMessageArrived is called. "
						+ message.toString());
		// Unlike the other callbacks, this second log shows only the message content, not the
		// whole message.
		String log = "Arrived a notification message. Content is "
				+ message.getContent();
		Log.i(TAG, log);
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		Log.i(TAG, "onCommandResult is called. " + message.toString());
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// First and second command arguments, or null when absent, in which case the success logs
		// below print "null".
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
				.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
				.get(1) : null);
		String log;
		if ("register".equals(command)) {
			// The code treats a result code of 0 as success; any other value logs the reason the
			// SDK supplies.
			if (message.getResultCode() == 0L) {
				log = "Register miPush success.";
			} else {
				log = "Register miPush fail:" + message.getReason();
			}
		} else if ("set-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
				log = "Set alias success:" + cmdArg1;
			} else {
				log = "Set alias fail:" + message.getReason();
			}
		} else if ("unset-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
				log = "Unset alias success:" + cmdArg1;
			} else {
				log = "Unset alias fail:" + message.getReason();
			}
		} else if ("set-account".equals(command)) {
			if (message.getResultCode() == 0L) {
				log = "Set account success:" + cmdArg1;
			} else {
				log = "Set account fail:" + message.getReason();
			}
		} else if ("unset-account".equals(command)) {
			if (message.getResultCode() == 0L) {
				log = "Unset account success:" + cmdArg1;
			} else {
				log = "Unset account fail:" + message.getReason();
			}
		} else if ("subscribe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
				log = "Subscribe topic success:" + cmdArg1;
			} else {
				log = "Subscribe topic fail:" + message.getReason();
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
				log = "UnSubscribe topic success:" + cmdArg1;
			} else {
				log = "UnSubscribe topic fail:" + message.getReason();
			}
		} else if ("accept-time".equals(command)) {
			if (message.getResultCode() == 0L) {
				log = "Set accept time success:" + "startTime=" + cmdArg1
						+ ",endTime=" + cmdArg2;
			} else {
				log = "Unset accept fail:" + message.getReason();
			}
		} else {
			// A command matching none of the branches logs only its reason text.
			log = message.getReason();
		}
		Log.i(TAG, "onCommandResult's result: " + log);
	}

	@Override
	public void onReceiveRegisterResult(Context context,
			MiPushCommandMessage message) {
		Log.i(TAG,
				"onReceiveRegisterResult is called. " + message.toString());
		String command = message.getCommand();
		String log;
		if ("register".equals(command)) {
			if (message.getResultCode() == 0L) {
				log = "Register miPush success.";
				// Only this callback triggers the account and city binding; onCommandResult's
				// register branch just logs.
				onRegisterSuccess(context);
			} else {
				log = "Register miPush fail.";
			}
		} else {
			log = message.getReason();
		}
		Log.i(TAG, "onReceiveRegisterResult's result: " + log);
	}

	/**
	 * Binds push routing after registration: the account only for a stored user id above 0, the
	 * city tag only for a nonzero city whose notify status is not 1. Example: uid 0, city 5 and
	 * status 0 set no account but subscribe city 5's tag.
	 */
	private void onRegisterSuccess(Context context) {
		MiPushNotification pushNotification = new MiPushNotification();

		UserInfo userInfo = new UserInfo(context);
		long uid = userInfo.getUserId();
		if (uid > 0) {
			pushNotification.setUserAccount(uid);
		}

		SettingInfo settingInfo = new SettingInfo(context);
		int city = settingInfo.getCitySite();
		if (1 != settingInfo.getNotifyStatus()
				&& city != 0) {
			pushNotification.setCityTag(city);
		}
	}

}
