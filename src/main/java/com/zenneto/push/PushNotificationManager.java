/*
 * Classifies incoming push data and turns it into alerts the user can see. Events fall into tip
 * types (reply, mention, fans, gift) and content types (news, topic, web page). Group tags with a
 * "UID" or "City" prefix carry a user id or a city site after the first underscore.
 * showNotification posts a system notification whose click goes to PushNotifyClickReceiver with
 * the push attached, and it records the ids of message-type notifications for
 * clearMsgNotification. showStatusBarNotification instead shows the text in an overlay at the top
 * of the screen for two seconds, and plays a sound for "Message" events. The single instance keeps
 * the window manager, the ringtone and the recorded ids across calls.
 */
package com.zenneto.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.demo.R;

import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.LongUtils;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PushNotificationManager {
	private static PushNotificationManager mObj;
	private WindowManager windowManager;
	private Handler handler = new Handler(Looper.getMainLooper());
	private Ringtone ringtone;
	// Ids posted by showNotification for message-type pushes, cancelled by clearMsgNotification.
	private final List<Integer> msgNotifyIds = new ArrayList<Integer>();
	
	private PushNotificationManager() {
		
	}

	public static PushNotificationManager getInstance() {
		if (mObj == null) {
			mObj = new PushNotificationManager();
		}
		return mObj;
	}

	/**
	 * Throws on a null type, so callers check for null first.
	 */
	public boolean isTipType(String eventsType) {
		return eventsType.equals("Reply") 
				|| eventsType.equals("Mention") 
				|| eventsType.equals("Fans") 
				|| eventsType.equals("Gift");
	}

	public boolean isContentType(String eventsType) {
		 return eventsType.equals("News") 
				 || eventsType.equals("Topic")
				 || eventsType.equals("WebPage");
	}
	
	public boolean isUidTag(String groupTag) {
		return groupTag != null && groupTag.startsWith("UID");
	}
	
	public boolean isCityTag(String groupTag) {
		return groupTag != null && groupTag.startsWith("City");
	}
	
	public long getUserId(String groupTag) {
		String userId = getTag(groupTag);
		return LongUtils.valueOf(userId);
	}

	public int getCitySite(String groupTag) {
		String city = getTag(groupTag);
		return (int) LongUtils.valueOf(city);
	}

	// Returns the part of the tag after the first "_", or null if there is none
	private String getTag(String groupTag) {
		// For example, "UID_123" has its underscore at 3, so the copy starts at 4 and takes 7 - 4
		// = 3 units, giving "123". The offsets come from the String but are applied to its bytes,
		// so they line up when the tag is single-byte text such as ASCII.
		int index = groupTag.indexOf("_");
		String userId = null;
		if (index >= 0) {
			userId = new String(groupTag.getBytes(), ++index,
					groupTag.length() - index);
		}
		return userId;
	}

	/**
	 * Maps each event type to a category id. News, topic and web page share 1005, and any other
	 * type, including "Gift", gives 0. In this class the id only decides which notifications are
	 * recorded for clearing.
	 */
	private int getNotifyId(String eventsType) {
		return eventsType.equals("Reply") ? 1001 : eventsType.equals("Mention") ? 1002 : eventsType
				.equals("Fans") ? 1003: eventsType
						.equals("Message") ? 1006 : eventsType
						.equals("MyReward") ? 1004 : eventsType.equals("News") ? 1005 :  eventsType
								.equals("Topic") ? 1005 :  eventsType
										.equals("WebPage") ? 1005: 0;
	}

	private String getContent(String content) {
		return StringUtils.filterHtml(content);
	}

	public void showNotification(Context context, PushInfo pushInfo) {
		String eventsType = pushInfo.getEventsType();
		// A random id gives each push its own entry instead of replacing the previous one; if the
		// draw is zero, the push is dropped without being shown.
		@SuppressWarnings("static-access")
		int notifyId = new Random(System.nanoTime()).nextInt();
                        
        if (notifyId == 0) {
            return;
        }

		String content = getContent(pushInfo.getContent());
		String title = pushInfo.getTitle();
		if (title == null || title.length() < 1) {
			@SuppressWarnings("deprecation")
			String defaultTitle = context.getResources().getString(R.string.app_name);
			title = defaultTitle;
		}
		
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder mNotifyBuilder = new Notification.Builder(context);
		mNotifyBuilder.setAutoCancel(true);
		mNotifyBuilder.setContentTitle(title);
		mNotifyBuilder.setContentText(content);
		mNotifyBuilder.setDefaults(Notification.DEFAULT_SOUND
				| Notification.DEFAULT_VIBRATE);
                        
		mNotifyBuilder.setSmallIcon(com.zenneto.ui.R.drawable.ic_launcher_small);
		
		// The notification is built here, before the content intent exists, so the intent is later
		// set on the built object directly; setting it on the builder afterwards does not reach
		// this instance.
		Notification mNotification = mNotifyBuilder.getNotification();
		
		Intent intent = new Intent(context, PushNotifyClickReceiver.class);
		intent.putExtra("push_info", pushInfo);

		// The request code comes from the current time, and FLAG_CANCEL_CURRENT replaces any
		// matching pending intent, so each notification carries the push_info extra it was created
		// with.
		int requestCode = (int) System.currentTimeMillis();
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT);

		mNotifyBuilder.setContentIntent(contentIntent);

		mNotification.contentIntent = contentIntent;

		// Only reply, mention, fans and message pushes have their random id recorded. The list is
		// shared with clearMsgNotification, hence the lock.
		int typeId = eventsType == null ? 0 : getNotifyId(eventsType);
		if (typeId == 1001 || typeId == 1002 || typeId == 1003 || typeId == 1006) {
			synchronized (msgNotifyIds) {
				msgNotifyIds.add(notifyId);
			}
		}
                        
        mNotificationManager.notify(notifyId, mNotification);    
	}
	
	/**
	 * Cancels the fixed ids 1001, 1002, 1003 and 1006 and the ids recorded for message-type
	 * notifications.
	 */
	public void clearMsgNotification(Context context) {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(1001);
		mNotificationManager.cancel(1002);
		mNotificationManager.cancel(1003);
		mNotificationManager.cancel(1006);
		synchronized (msgNotifyIds) {
			for (Integer id : msgNotifyIds) {
				mNotificationManager.cancel(id);
			}
			msgNotifyIds.clear();
		}
	}
	
	public void clearAllNotification(Context context) {
		try {
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			mNotificationManager.cancelAll();
		} catch (Exception e) {
		}
	}

	public void showStatusBarNotification(PushInfo pushInfo) {
		// Nothing is shown while the app reports its forced-update screen.
		MyApplication app = MyApplication.getInstance();
		if(app.isShowAppForceUpdateActivity()){
			return;
		}
		final Context context = app.getApplicationContext();
		String content = getContent(pushInfo.getContent());
		int statusHeight = Utility.getStatusBarHeight();
		final View statusBarView = LayoutInflater.from(context).inflate(
				com.zenneto.ui.R.layout.view_status_bar_notification, null);
		statusBarView.setPadding(0, statusHeight, 0, 0);
		TextView contentTv = (TextView) statusBarView
				.findViewById(com.zenneto.ui.R.id.contentTv);
		contentTv.setText(content);
		// The add step and the two-second removal are both posted to the main-looper handler, so
		// the view is added before its removal runs.
		addStatusBarNotificationView(statusHeight, context, statusBarView);
		delayedDismissNotification(statusBarView);
		String eventsType = pushInfo.getEventsType();
		if(eventsType.equals("Message")) {
			playNotificationSound(context);
		}
	}

	/**
	 * Uses the windowManager field set by the add step; if the view was never attached, removeView
	 * throws and the exception is ignored.
	 */
	private void delayedDismissNotification(final View statusBarView) {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				try {
					if (windowManager != null) {
						windowManager.removeView(statusBarView);
					}
				} catch (Exception e) {
				}
			}
		}, 2000);
	}

	private void addStatusBarNotificationView(final int statusHeight,
			final Context context, final View statusBarView) {
		handler.post(new Runnable() {

			@Override
			public void run() {
				try {
					// Stored in the field so the delayed removal can reach the same window
					// manager.
					windowManager = (WindowManager) context
							.getSystemService(Context.WINDOW_SERVICE);
					WindowManager.LayoutParams windowManagerParams = new WindowManager.LayoutParams();
					windowManagerParams.type = WindowManager.LayoutParams.TYPE_TOAST;
					windowManagerParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
							| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
							| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
					windowManagerParams.format = PixelFormat.TRANSLUCENT;
					windowManagerParams.width = WindowManager.LayoutParams.MATCH_PARENT;
					windowManagerParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
					windowManagerParams.gravity = Gravity.TOP;

					windowManager.addView(statusBarView, windowManagerParams);
				} catch (Exception e) {
				}

			}
		});
	}
	
	private void playNotificationSound(Context context) {
		try {
			if(ringtone == null){
				// The ringtone is built once from the app's raw sound and then reused; if it is
				// still playing, it is stopped so the new alert starts it from the beginning.
				String path = "android.resource://" + context.getPackageName() + "/" + R.raw.notification_new_msg;  
		        Uri defaultRingtoneUri = Uri.parse(path);
		        ringtone = RingtoneManager.getRingtone(context, defaultRingtoneUri);
			}
			if(ringtone.isPlaying()){
				ringtone.stop();
			}
			ringtone.play();
		} catch (Exception e) {
		}
	}
}
