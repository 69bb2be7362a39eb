/*
 * Loads the bundled forum list from the asset named forumsubscribeconfig, parses it with Gson into
 * a ForumSubscribeResponse and splits it into subscribed and unsubscribed entries. Each public
 * call reads and parses the asset again.
 */
package com.zenneto.forum.forumsubscribe;

import android.support.annotation.Nullable;

import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.Utility;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ForumSubscribeFile {

	private ForumSubscribeFile() {

	}

	private static final String FILENAME = "forumsubscribeconfig";

	public static List<ForumSubscribeInfo> getSubscribeForums() throws Exception {
		return filterSubscribe(getForums());
	}

	/**
	 * Returns null when the parsed response or its result is null; a missing asset or malformed
	 * JSON makes the call throw to the caller.
	 */
	@Nullable
	private static List<ForumSubscribeInfo> getForums() throws Exception {
		InputStream assetins = MyApplication.getInstance().getBaseContext()
				.getAssets().open(FILENAME);
		String defautForums = Utility.inputStreamToString(assetins);
		ForumSubscribeResponse response = new Gson().fromJson(defautForums,
				ForumSubscribeResponse.class);
		return response != null   && response.getResult() != null?response.getResult()
				.getForumList() : null;
	}

	/**
	 * A null list yields an empty list, never null.
	 */
	private static List<ForumSubscribeInfo> filterSubscribe(List<ForumSubscribeInfo> forums) {
		List<ForumSubscribeInfo> list = new ArrayList<ForumSubscribeInfo>();
		if (forums != null) {
			for (ForumSubscribeInfo info : forums) {
				if (info.isSubscribe()) {
					list.add(info);
				}
			}
		}
		return list;
	}

	public static List<ForumSubscribeInfo> getUnSubscribeForums()
			throws Exception {
		return filterUnSubscribe(getForums());
	}

	/**
	 * Works like filterSubscribe but keeps only entries whose subscribe flag is false.
	 */
	private static List<ForumSubscribeInfo> filterUnSubscribe(
			List<ForumSubscribeInfo> forums) {
		List<ForumSubscribeInfo> list = new ArrayList<ForumSubscribeInfo>();
		if (forums != null) {
			for (ForumSubscribeInfo info : forums) {
				if (!info.isSubscribe()) {
					list.add(info);
				}
			}
		}
		return list;
	}
}
