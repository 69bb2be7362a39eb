/*
 * Builds lists of OptionMenuItemInfo pairing an integer option code with a localized label, for
 * the options menu of a discussion comment. Admin-only entries are added only when the SqAdmin's
 * roles contain the given role string. transformToArray then pulls out the labels in list order.
 */
package com.zenneto.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zenneto.data.DiscussInfo;
import com.zenneto.data.OptionMenuItemInfo;
import com.zenneto.netdata.beans.user.SqAdmin;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.objects.ObjectJudge;

import java.util.ArrayList;
import java.util.List;

public class OptionMenuUtils {
	/**
	 * Returns without adding when admin is null, has no roles, or the role string is empty, so
	 * non-admins simply get a shorter list.
	 */
	public static void addAdminMenu(ArrayList<OptionMenuItemInfo> optionItemList, int OptionCode, int msgResId,
			SqAdmin admin, String role) {
		if (admin == null || ObjectJudge.isNullOrEmpty(admin.getRoles()) || TextUtils.isEmpty(role)) {
			return;
		}

		if (!admin.getRoles().contains(role)) {
			return;
		}

		addMenu(optionItemList, OptionCode, msgResId);
	}

	public static void addMenu(ArrayList<OptionMenuItemInfo> optionItemList, int OptionCode, int msgResId) {
		// Labels are resolved through the application context. This needs MyApplication to be
		// initialised before any menu is built.
		Context curActivityContext = MyApplication.getInstance().getApplicationContext();
		String strMenu = curActivityContext.getResources().getString(msgResId);

		OptionMenuItemInfo info = new OptionMenuItemInfo();
		info.setItemOption(OptionCode);
		info.setItemContent(strMenu);
		optionItemList.add(info);
	}

	/**
	 * The codes are fixed at 1 to 6, while list positions shift when admin entries are missing.
	 * Callers should therefore dispatch on getItemOption, not on the index. For example, a user
	 * without either role gets codes 1, 2, 3 and 5.
	 */
	public static List<OptionMenuItemInfo> getCommentMenuList(DiscussInfo discussInfo, SqAdmin admin) {
		ArrayList<OptionMenuItemInfo> optionItemList = new ArrayList<OptionMenuItemInfo>();

		if (discussInfo.getIsToped()) {
			addMenu(optionItemList, 1, R.string.top_cancel);
		} else {
			addMenu(optionItemList, 1, R.string.top);
		}

		addMenu(optionItemList, 2, R.string.comment_list_reply);
		addMenu(optionItemList, 3, R.string.copy);

		// Role strings are matched by exact membership in admin.getRoles() using contains.
		addAdminMenu(optionItemList, 4, R.string.comment_admin_delete, admin, "1006");

		addMenu(optionItemList, 5, R.string.msg_menu_report);

		addAdminMenu(optionItemList, 6, R.string.manager_op, admin, "1007");

		return optionItemList;
	}

	public static String[] transformToArray(List<OptionMenuItemInfo> list) {
		int size = list.size();
		String[] array = new String[size];
		for (int i = 0; i < size; i++) {
			array[i] = list.get(i).getItemContent();
		}
		return array;
	}	
}
