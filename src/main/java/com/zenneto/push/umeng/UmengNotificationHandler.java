/*
 * Takes over notification handling from the Umeng handler. Only messages whose display type is
 * "notification" are passed to PushHandler, and devices flagged by PushDeviceUtil.isSpecialModel
 * get nothing. Custom messages keep the library's default handling and are only logged.
 */
package com.zenneto.push.umeng;

import android.content.Context;
import android.util.Log;

import com.zenneto.push.PushDeviceUtil;
import com.zenneto.push.PushHandler;
import com.zenneto.push.PushLog;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

public class UmengNotificationHandler extends UmengMessageHandler {

	private final String TAG = "MyNotificationService";

	@Override
	public void dealWithNotificationMessage(Context context, UMessage msg) {
		PushLog.info(TAG, "dealWithNotificationMessage");
		if (PushDeviceUtil.isSpecialModel()) {
			return;
		}

		// The superclass is never called here, so this path replaces the library's default
		// notification display.
		showNotification(context, msg);
	}

	@Override
	public void dealWithCustomMessage(Context context, UMessage msg) {
		super.dealWithCustomMessage(context, msg);
		PushLog.info(TAG, "dealWithCustomMessage");
	}

	private void showNotification(Context context, UMessage msg) {
		Log.d(TAG, "the type is " + msg.display_type
				+ " the custom content is " + msg.custom);
		// Case is ignored; a null or any other display type drops the message silently.
		if (msg.display_type != null
				&& msg.display_type.equalsIgnoreCase("notification")) {
			new PushHandler().receiveMessage(context, msg);
		}
	}
}
