/*
 * When contacts permission is enabled, reads the device contacts with "," as the separator, using
 * the application context. requests() is the only public entry point.
 */
package com.zenneto.livedata;

import android.content.Context;

import com.zenneto.ui.activity.MyApplication;
import com.cloud.objects.manager.ContactsManager;

public class PreloadDataEntries {

	public void requests() {
		// 获取通讯录好友
		requestContacts(MyApplication.getInstance().getApplicationContext());
	}

	/**
	 * 抓取联系人以“,”符号分隔
	 */
	private void requestContacts(Context context) {
		ContactsManager contactsManager = new ContactsManager();
		if (contactsManager.isEnableContactsPermission(context)) {
			contactsManager.getContacts(context, ",", false, null);
		}
	}
}
