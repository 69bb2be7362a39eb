/*
 * Shows a toast for a failed request: a network-request error shows the network_error string, and
 * any other type shows the given message or string resource.
 */
package com.zenneto.utils;

import android.text.TextUtils;

import com.zenneto.ui.R;
import com.cloud.nets.enums.ErrorType;
import com.cloud.objects.ObjectJudge;
import com.cloud.toasty.ToastUtils;

public class ToastErrorUtil {
	
	/***请求错误时，显示吐士*/
	public static void showRequestErrorToast(ErrorType errorType, String... requestMsg) {
		if(errorType == ErrorType.netRequest) {
			ToastUtils.show(R.string.network_error);
		} else {

			// Needs at least one non-empty message; only the first is shown, and none or an empty
			// one shows nothing.
			if (ObjectJudge.isNullOrEmpty(requestMsg)) {
				return;
			}

			String msg = requestMsg[0];
			if (TextUtils.isEmpty(msg)) {
				return;
			}

			ToastUtils.show(msg);
		}
	}
	
	public static void showRequestErrorToast(ErrorType errorType, int msgId) {
		if(errorType == ErrorType.netRequest) {
			ToastUtils.show(R.string.network_error);
		}else{
			ToastUtils.show(msgId);
		}
	}

}
