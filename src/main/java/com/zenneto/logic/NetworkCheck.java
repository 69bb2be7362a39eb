/*
 * Decides whether to offer a one-time dialog that suggests small-picture mode. check shows the
 * dialog only when the tip was never recorded, picture status is not 2, and Utility.isGprs is
 * true. Every way of closing the dialog records the tip as shown. Only the positive button also
 * saves picture status 2 and calls the listener's onStart.
 */
package com.zenneto.logic;

import android.app.Activity;
import android.content.DialogInterface;

import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.view.MyAlertDialog;
import com.zenneto.utils.Utility;

public class NetworkCheck {

	public static interface NetworkListener {
		public void onStart();
	}

	/**
	 * May be null. The positive button then still saves the setting but skips onStart.
	 */
	private NetworkListener listener;

	public void setNetworkListener(NetworkListener listener) {
		this.listener = listener;
	}

	// 图片状态 2 为小图模式
	private boolean isShowNetworkTip(Activity activity) {
		SettingInfo settingInfo = new SettingInfo(activity);
		return !settingInfo.getNetworkTip()
				&& 2 != settingInfo.getPicStatus() 
				&& Utility.isGprs(activity);
	}

	private void setSmallPicModeOn(Activity activity, boolean isSaveMode) {
		SettingInfo settingInfo = new SettingInfo(activity);
		// The tip flag is saved whichever choice was made, so isShowNetworkTip returns false from
		// then on.
		settingInfo.saveNetworkTip(true);
		if (isSaveMode) {
			settingInfo.savePicStatus(2);
		}
	}

	private void showNetworkDialog(final Activity activity) {
		MyAlertDialog.Builder builder = new MyAlertDialog.Builder(activity);
		builder.setMessage(activity.getResources().getString(R.string.small_pic_mode_tip));
		builder.setPositiveButton(R.string.small_pic_mode_on,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						setSmallPicModeOn(activity, true);
						if (listener != null) {
							listener.onStart();
						}
					}
				});

		builder.setNegativeButton(R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						setSmallPicModeOn(activity, false);
					}
				});

		// Cancelling without a button is handled the same as the negative button.
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				setSmallPicModeOn(activity, false);
			}
		});
		builder.create().show();
	}

	/**
	 * Returns true when the dialog was shown and false when nothing was done.
	 */
	public boolean check(Activity activity) {
		if (!isShowNetworkTip(activity)) {
			return false;
		}
		showNetworkDialog(activity);
		return true;
	}
}
