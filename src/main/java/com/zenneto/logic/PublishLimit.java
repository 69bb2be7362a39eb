/*
 * Decides whether a forum tag is limited for publishing. isSpecialTag matches a tag against a
 * pipe-separated list read from the configuration parameter limit_check_forums. check passes the
 * tag to the registered CheckListener straight away. getPublishLimitState shows a progress dialog
 * and queries TalkService. When the query reports limit state 1, it shows a membership dialog
 * instead of notifying.
 */
package com.zenneto.logic;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.text.TextUtils;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.Configure;
import com.zenneto.netdata.beans.talk.PublishLimitResponse;
import com.zenneto.netdata.beans.talk.PublishLimitResult;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.ui.R;
import com.zenneto.ui.view.MemberPermissionsDialog;
import com.zenneto.ui.view.MemberUpdateDialog;
import com.zenneto.ui.view.RotateProgressDialog;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.RunnableParamsN;
import com.cloud.objects.handler.HandlerManager;
import com.cloud.objects.utils.ConvertUtils;
import com.cloud.toasty.ToastUtils;

import java.util.List;

public class PublishLimit {
	private Activity activity;
	private TalkService talkService = new TalkService();

	public PublishLimit(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Caches the configured tag list; it is re-read from Configure on each call while it is still
	 * empty.
	 */
	private String tags;

	public boolean isSpecialTag(String tagKey) {
		if (TextUtils.isEmpty(tags)) {
			tags = Configure.getInstance().getStringParamValue("limit_check_forums");
		}
		if (TextUtils.isEmpty(tags)) {
			return false;
		}
		// The tag must equal one whole entry of the split list to count, because List.contains
		// compares entire strings.
		List<String> list = ConvertUtils.toList(tags, "\\|");
		return list.contains(tagKey);
	}
	public void getPublishLimitState(final String tagKey) {
		final RotateProgressDialog dialog = new RotateProgressDialog(activity);
		dialog.show();
		// The dialog and the calling thread's Looper are passed as extra arguments so onCompleted
		// can get them back by position.
		talkService.requestPublishLimitState(SettingCacheUtils.getSiteId(), tagKey, new OnSuccessfulListener<PublishLimitResponse>() {
			@Override
			public void onSuccessful(PublishLimitResponse result, DataType dataType, Object... tags) {
				getPublishLimitStateOnSuccess(activity, tagKey, result);
			}

			@Override
			public void onError(ErrorType errorType, Object... tags) {
				showNetError(activity);
			}

			@Override
			public void onCompleted(Object... args) {
				// Indices 0 and 1 depend on the order of the trailing arguments in
				// requestPublishLimitState; changing that order breaks these casts.
				final RotateProgressDialog dialog = (RotateProgressDialog)args[0];
				final Looper looper = (Looper)args[1];
				dismissDialog(dialog);
				// Besides the direct dismiss, posts a second dismiss to the looper of the thread
				// that started the request, skipping it when the dialog argument is null.
				HandlerManager.getBuilder(looper).post(new RunnableParamsN<RotateProgressDialog>() {
					@Override
					public void run(RotateProgressDialog... args0) {
						if(args0[0] == null){
							return;
						}
						args0[0].dismiss();
					}
				}, dialog);
			}
		}, dialog,Looper.myLooper());
	}

	private void getPublishLimitStateOnSuccess(Activity activity, String tagKey, PublishLimitResponse result) {
		if (result == null || result.getResult() == null) {
			showNetError(activity);
			return;
		}
		// Only limit state 1 blocks with a dialog; every other value, including 0, lets the
		// listener go ahead.
		if (1 == result.getResult().getLimitState()) {
			showDialog(activity,result.getResult(),tagKey);
		} else {
			notifyComplete(tagKey);
		}
	}

	private void showNetError(Activity activity) {
		ToastUtils.show(R.string.network_error_pls_check);
	}
	/**
	 * Performs no limit lookup; it only notifies the listener with the tag.
	 */
	public void check(String tagKey) {
		notifyComplete(tagKey);
	}

	public interface CheckListener {
		void onComplete(String tagKey);
	}

	private CheckListener listener;

	public void setCheckListener(CheckListener listener) {
		this.listener = listener;
	}

	/**
	 * Any exception from dismiss is caught and ignored, so a dialog that cannot be dismissed does
	 * not stop the completion callback.
	 */
	private void dismissDialog(RotateProgressDialog dialog) {
		try {
			dialog.dismiss();
		} catch (Exception e) {

		}

	}

	private void notifyComplete(String tagKey) {
		if (listener != null) {
			listener.onComplete(tagKey);
		}
	}

	private void showDialog(Activity activity,PublishLimitResult result,String tagKey) {
		Dialog dialog = null;
		// Business members get the upgrade dialog and others the permissions dialog; both receive
		// the tag and the purchase-upper-limit flag.
		if (result.getIsBusiMember()) {
			dialog = new MemberUpdateDialog(activity, tagKey,result.CanPurchaseUpperLimit());
		} else {
			dialog = new MemberPermissionsDialog(activity, tagKey,result.CanPurchaseUpperLimit());
		}
		dialog.show();
	}

}
