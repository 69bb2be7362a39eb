/*
 * Receives callbacks from the Xiaomi push SDK through its PushMessageReceiver base class and
 * mostly logs them. Pass-through messages are the only ones handed on, to ReceiverHandler;
 * notification arrivals and clicks are only logged. Command results are matched by command name
 * and turned into a single log line. When the register result reports success, onRegisterSuccess
 * reads the stored user id and settings and binds the user account and city topic through a new
 * MiPushNotification, so these bindings are redone after each successful registration.
 */
package com.zenneto.push.mi;

import android.content.Context;
import android.util.Log;

import com.zenneto.push.ReceiverHandler;
import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 小米推送SDK的广播接收者。重写父类方法，进行相应的业务处理.
 * 
 */
public class MiMessageReceiver extends PushMessageReceiver {

	private final String TAG = "MiMessageReceiver";

	/**
	 * 该方法在应用收到push透传消息时被回调，消息交给ReceiverHandler处理.
	 * 
	 * @param context
	 *            - 应用的上下文
	 * @param message
	 *            - 透传消息
	 */
	@Override
	public void onReceivePassThroughMessage(Context context,
			MiPushMessage message) {

		Log.i(TAG, "onReceivePassThroughMessage is called. " + message.toString());

		String pushMsg = "Receive a passthrough message. Content is "
				+ message.toString();

		Log.i(TAG, pushMsg);
		
		// A new ReceiverHandler is built for each message; this class keeps no handler state
		// between callbacks.
		new ReceiverHandler().receiveMessage(context, message);
	}

	/**
	 * 该方法在应用通知被点击时被调用。
	 * 
	 * @param context
	 *            - 应用的上下文
	 * @param message
	 *            - 通知消息
	 */
	@Override
	public void onNotificationMessageClicked(Context context,
			MiPushMessage message) {
		Log.i(TAG, "onNotificationMessageClicked is called. " + message.toString());

		String pushMsg = "Clicked a notification message. Content is "
				+ message.toString();

		Log.i(TAG, pushMsg);
	}

	/**
	 * 该方法在通知消息到达时被回调。
	 * 
	 * @param context
	 *            - 应用的上下文
	 * @param message
	 *            - 通知消息
	 */
	@Override
	public void onNotificationMessageArrived(Context context,
			MiPushMessage message) {
		Log.i(TAG, "onNotificationMessageArrived is called. " + message.toString());

		// Unlike the other callbacks, this text uses only the message content rather than its full
		// toString.
		String pushMsg = "Arrived a notification message. Content is "
				+ message.getContent();

		Log.i(TAG, pushMsg);

	}

	/**
	 * 该方法在应用向云推送平台发送命令后，响应结果通过此方法回调。
	 * 
	 * @param context
	 *            - 应用的上下文
	 * @param message
	 *            - 命令消息
	 */
	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		Log.i(TAG, "onCommandResult is called. " + message.toString());

		// The first two command arguments are read defensively: a null list or one that is too
		// short gives null, and string concatenation then prints it as "null" instead of throwing.
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
				.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
				.get(1) : null);

		String log;
		// Each branch treats result code 0 as success and logs the argument; any other code logs
		// the SDK reason instead.
		if ("register".equals(command)) {
			if (message.getResultCode() == 0L) {
				log = "Register miPush success." ;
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
				// Accept-time is the only command whose log uses both arguments, the first as the
				// start time and the second as the end time.
				log = "Set accept time success:startTime=" + cmdArg1
						+ ",endTime=" + cmdArg2;
			} else {
				log = "Unset accept fail:" + message.getReason();
			}
		} else {
			// A command not matched above logs only the SDK reason.
			log = message.getReason();
		}

		Log.i(TAG, "onCommandResult's result: " + log);
	}

	/**
	 * Only a "register" command with result code 0 triggers onRegisterSuccess; a failure logs
	 * fixed text without the reason, unlike onCommandResult.
	 */
	@Override
	public void onReceiveRegisterResult(Context context,
			MiPushCommandMessage message) {

		Log.i(TAG, "onReceiveRegisterResult is called. " + message.toString());

		String command = message.getCommand();
		String log;

		if ("register".equals(command)) {
			if (message.getResultCode() == 0L) {
				log = "Register miPush success.";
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
	 * Binds the stored user and city to the push client after registration. The account is set
	 * only for a positive user id, so 0 or -1 skips it. The city topic is subscribed unless the
	 * notify status is 1 or the city site is 0, e.g. status 0 with city 12 subscribes the tag for
	 * 12.
	 */
	private void onRegisterSuccess(Context context) {
		MiPushNotification pushNotification = new MiPushNotification();
		
		UserInfo userInfo = new UserInfo(context);
		long userId = userInfo.getUserId();
		if (userId > 0) {
			pushNotification.setUserAccount(userId);
		}
		
		SettingInfo settingInfo = new SettingInfo(context);
		int citysite = settingInfo.getCitySite();
		int notificationStatus = settingInfo.getNotifyStatus();
		// 1 表示通知全部关闭
		if (1 != notificationStatus && 0 != citysite) {
			pushNotification.setCityTag(citysite);
		}
	}
}
