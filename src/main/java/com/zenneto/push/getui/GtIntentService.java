/*
 * Receives callbacks from the Getui push SDK and routes them. Pass-through messages are
 * acknowledged with a feedback call, logged, parsed from JSON into GtPushInfo and handed to
 * PushHandler. A new client id is cached and starts alias and tag setup through
 * GtPushNotification. Command results for set-tag, bind-alias and unbind-alias requests are turned
 * into readable resource strings and logged. File logging is queued on the ChExecutorService pool,
 * while console logging stays on the callback thread. Notification arrival and click callbacks
 * only write to the Android log.
 */
package com.zenneto.push.getui;

import android.content.Context;
import android.util.Log;

import com.zenneto.push.PushCacheUtil;
import com.zenneto.push.PushFileLog;
import com.zenneto.push.PushHandler;
import com.zenneto.push.PushLog;
import com.zenneto.push.R;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.JsonUtils;
import com.cloud.utils.ChExecutorService;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

/**
 * 继承 GTIntentService 接收来自个推消息
 */
public class GtIntentService extends GTIntentService {

	private static final String TAG = "GtIntentService";

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		PushLog.info(TAG, "onReceiveServicePid -> " + pid);
	}

	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		byte[] payload = msg.getPayload();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();
		// 第三方回执调用接口
		boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
		// The feedback call runs before the payload is checked, so receipt is acknowledged even
		// when the payload is null or cannot be parsed; its boolean result is only logged.
		PushLog.info(TAG, "call sendFeedbackMessage = " + ((result) ? "success" : "failed"));
		PushLog.info(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = "
				+ messageid + "\npkg = " + pkg + "\ncid = " + cid);
		PushFileLog.getInstatnce().info(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid
				+ "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid);
		// A null payload is only logged as an error, and nothing is dispatched.
		if (payload == null) {
			Logger.error(TAG, "receiver payload = null");
		} else {
			// Decodes the bytes with the platform default charset.
			String data = new String(payload);
			PushLog.info(TAG, "receiver payload = " + data);
			PushFileLog.getInstatnce().info(TAG, "receiver payload = " + data);
			GtPushInfo pushInfo = JsonUtils.fromJson(data, GtPushInfo.class);
			// A null result from JsonUtils ends handling here, after the raw text has already gone
			// to the console and file logs.
			if (pushInfo == null)
				return;
			PushHandler handler = new PushHandler();
			handler.receiveMessage(context, pushInfo);
		}
	}

	@Override
	public void onReceiveClientId(Context context, final String clientid) {
		final String message = "onReceiveClientId -> " + "clientid = " + clientid;
		PushLog.info(TAG, message);
		// Writing the file log and saving the client id run on the shared executor, so they may
		// finish after onRegisterSuccess below has started.
		ChExecutorService.getInstance().submit(new Runnable() {
			@Override
			public void run() {
				PushFileLog.getInstatnce().info(TAG, message);
				PushCacheUtil.saveGtClientId(clientid);
			}
		});
		// Alias and city tag registration starts right away on the callback thread;
		// GtPushNotification.onRegisterSuccess holds the conditions.
		GtPushNotification pushNotification = new GtPushNotification(context);
		pushNotification.onRegisterSuccess();
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		String message = "onReceiveOnlineState -> " + (online ? "online" : "offline");
		PushLog.info(TAG, message);
		writeFileLog(message);
	}

	/**
	 * Queues the PushFileLog write on the shared executor, so it does not run on the calling
	 * thread.
	 */
	private void writeFileLog(final String message) {
		ChExecutorService.getInstance().submit(new Runnable() {
			@Override
			public void run() {
				PushFileLog.getInstatnce().info(TAG, message);
			}
		});
	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		PushLog.info(TAG, "onReceiveCommandResult -> " + cmdMessage);
		// The action value selects the command type, and each branch casts the message to the
		// matching class; any other action is only logged above.
		int action = cmdMessage.getAction();
		if (action == 10009) {
			setTagResult((SetTagCmdMessage) cmdMessage);
		} else if (action == 10010) {
			bindAliasResult((BindAliasCmdMessage) cmdMessage);
		} else if (action == 10011) {
			unbindAliasResult((UnBindAliasCmdMessage) cmdMessage);
		}
	}

	@Override
	public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
		Log.d(TAG, "onNotificationMessageArrived -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId()
				+ "\nmessageid = " + msg.getMessageId() + "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId()
				+ "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
	}

	@Override
	public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {
		Log.d(TAG, "onNotificationMessageClicked -> " + "appid = " + msg.getAppid() + "\ntaskid = " + msg.getTaskId()
				+ "\nmessageid = " + msg.getMessageId() + "\npkg = " + msg.getPkgName() + "\ncid = " + msg.getClientId()
				+ "\ntitle = " + msg.getTitle() + "\ncontent = " + msg.getContent());
	}

	/**
	 * Maps the set-tag result code to a string resource and logs it to the console and the file. A
	 * code that is not listed, such as 20007, keeps the default unknown-exception text. A code
	 * that is not a decimal integer makes Integer.parseInt throw NumberFormatException.
	 */
	private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
		String sn = setTagCmdMsg.getSn();
		String code = setTagCmdMsg.getCode();

		int text = R.string.add_tag_unknown_exception;
		switch (Integer.parseInt(code)) {
		case 0:
			text = R.string.add_tag_success;
			break;
		case 20001:
			text = R.string.add_tag_error_count;
			break;
		case 20002:
			text = R.string.add_tag_error_frequency;
			break;
		case 20003:
			text = R.string.add_tag_error_repeat;
			break;
		case 20004:
			text = R.string.add_tag_error_unbind;
			break;
		case 20005:
			text = R.string.add_tag_unknown_exception;
			break;
		case 20006:
			text = R.string.add_tag_error_null;
			break;
		case 20008:
			text = R.string.add_tag_error_not_online;
			break;
		case 20009:
			text = R.string.add_tag_error_black_list;
			break;
		case 20010:
			text = R.string.add_tag_error_exceed;
			break;
		case 20011:
			text = R.string.add_tag_error_tagIllegal;
			break;
		}

		// getResources works here because the service is itself a Context.
		String message = "settag result sn = " + sn + ", code = " + code + ", text = " + getResources().getString(text);
		PushLog.info(TAG, message);
		writeFileLog(message);
	}

	/**
	 * Uses the same mapping scheme for alias binding, with its own code range; the result goes
	 * only to the file log.
	 */
	private void bindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
		String sn = bindAliasCmdMessage.getSn();
		String code = bindAliasCmdMessage.getCode();

		int text = R.string.bind_alias_unknown_exception;
		switch (Integer.parseInt(code)) {
		case 0:
			text = R.string.bind_alias_success;
			break;
		case 30001:
			text = R.string.bind_alias_error_frequency;
			break;
		case 30002:
			text = R.string.bind_alias_error_param_error;
			break;
		case 30003:
			text = R.string.bind_alias_error_request_filter;
			break;
		case 30004:
			text = R.string.bind_alias_unknown_exception;
			break;
		case 30005:
			text = R.string.bind_alias_error_cid_lost;
			break;
		case 30006:
			text = R.string.bind_alias_error_connect_lost;
			break;
		case 30007:
			text = R.string.bind_alias_error_alias_invalid;
			break;
		case 30008:
			text = R.string.bind_alias_error_sn_invalid;
			break;
		}

		String message = "bindAlias result sn = " + sn + ", code = " + code + ", text = "
				+ getResources().getString(text);
		writeFileLog(message);
	}

	/**
	 * Follows bindAliasResult with the unbind strings, but logs only to the console through
	 * PushLog.
	 */
	private void unbindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
		String sn = unBindAliasCmdMessage.getSn();
		String code = unBindAliasCmdMessage.getCode();

		int text = R.string.unbind_alias_unknown_exception;
		switch (Integer.parseInt(code)) {
		case 0:
			text = R.string.unbind_alias_success;
			break;
		case 30001:
			text = R.string.unbind_alias_error_frequency;
			break;
		case 30002:
			text = R.string.unbind_alias_error_param_error;
			break;
		case 30003:
			text = R.string.unbind_alias_error_request_filter;
			break;
		case 30004:
			text = R.string.unbind_alias_unknown_exception;
			break;
		case 30005:
			text = R.string.unbind_alias_error_cid_lost;
			break;
		case 30006:
			text = R.string.unbind_alias_error_connect_lost;
			break;
		case 30007:
			text = R.string.unbind_alias_error_alias_invalid;
			break;
		case 30008:
			text = R.string.unbind_alias_error_sn_invalid;
			break;
		}

		PushLog.info(TAG, "unbindAlias result sn = " + sn + ", code = " + code + ", text = "
				+ getResources().getString(text));
	}
}
