/*
 * Shows system notifications for the progress of a post: a "sending" notice at once, and a success
 * or failure notice 500 ms after the call. showSendRet starts a Timer whose task, 1500 ms later,
 * sends TIME_UP to mHandler, and the handler removes the result notice on its own thread. Both
 * notices use id 1100, so each replaces the other. sending() stops any pending timer, so the
 * countdown from an earlier result cannot cancel the new sending notice.
 */
package com.zenneto.post;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.zenneto.push.PushNotifyClickReceiver;
import com.zenneto.ui.R;

import java.util.Timer;
import java.util.TimerTask;

public class PostNotification {

	public static final int POST_RET_ID = 1100;
	public static final int POST_SENDING_ID = 1100;
	private Context mContext;

	private Timer mTimer;
	private static final int TIME_UP = 100;
	private static final int INTERVAL_TIME = 1500;
	private static PostNotification mObj;
	/**
	 * Bound to the looper of the thread that constructs the instance; TIME_UP is the only message
	 * it acts on.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIME_UP:
				cancleNotification(POST_RET_ID);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	private PostNotification(Context context) {
		this.mContext = context;
	}

	public static PostNotification getInstance(Context context) {
		if (mObj == null) {
			mObj = new PostNotification(context);
		}
		return mObj;
	}

	public void sendSuccess() {
		delayShowSendRet(R.string.edit_send_success);
	}

	public void sending() {
		stopTimer();
		showNotification(R.string.edit_sending, POST_SENDING_ID);
	}

	public void sendFailed() {
		delayShowSendRet(R.string.edit_send_failed);
	}

	/**
	 * This 500 ms delay runs on mHandler, and sending() does not cancel it.
	 */
	private void delayShowSendRet(final int text) {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showSendRet(text);
			}
		}, 500);
	}

	private void showSendRet(int messageId) {
		showNotification(messageId, POST_RET_ID);
		startTimer();
	}

	public void showNotification(int message, int id) {
		try {
			// Any failure while building or posting, such as a missing resource, is swallowed and
			// no notice appears.
			String text = mContext.getResources().getString(message);

			@SuppressWarnings("deprecation")
			String title = mContext.getResources().getString(cn.sharesdk.demo.R.string.app_name);
			NotificationManager mNotificationManager = (NotificationManager) mContext
					.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(
					mContext);
			mNotifyBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
			mNotifyBuilder.setTicker(text);
			mNotifyBuilder.setAutoCancel(true);
			mNotifyBuilder.setSmallIcon(R.drawable.ic_launcher_small);
			mNotifyBuilder.setContentTitle(title);
			mNotifyBuilder.setContentText(text);

			Intent intent = new Intent(mContext, PushNotifyClickReceiver.class);
			// The request code equals the notification id, and FLAG_UPDATE_CURRENT is used, so
			// notices with the same id reuse one PendingIntent for the click receiver.
			PendingIntent contentIntent = PendingIntent.getBroadcast(mContext,
					id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			mNotifyBuilder.setContentIntent(contentIntent);

			mNotificationManager.notify(id, mNotifyBuilder.build());
		} catch (Exception e) {
		}

	}

	private void cancleNotification(int id) {
		NotificationManager mNotificationManager = (NotificationManager) mContext
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(id);
	}

	private void startTimer() {
		initTimer();
		mTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				sendMessage(TIME_UP);
			}
		}, INTERVAL_TIME);
	}

	/**
	 * Each start gets a fresh Timer because a cancelled Timer cannot schedule again.
	 */
	private void initTimer() {
		if (mTimer != null) {
			stopTimer();
		}
		mTimer = new Timer();
	}

	private void stopTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	private void sendMessage(int message) {
		Message msg = Message.obtain();
		msg.what = message;
		mHandler.sendMessage(msg);
	}

}
