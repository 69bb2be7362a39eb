/*
 * News deep-link handler: stores the matched id as info_id on the intent, or opens the main screen
 * and closes when the id is missing or empty.
 */
package com.zenneto.scheme;

import android.app.Activity;
import android.content.Intent;

/**
 * 处理com108sq://News?id=处理内容
 */
public class SchemeNews extends SchemeBase {

	public SchemeNews(Activity activity) {
		super(activity);
	}

	@Override
	protected boolean handleSchemeUrl(Intent intent) {
		IndentifyScheme mIndentifyScheme = new IndentifyScheme();
		String infoId = mIndentifyScheme.getInfoId(this.schemeUrl);
		if (infoId == null || infoId.length() < 1) {
			this.startMainActivity();
			this.finish();
			return true;
		}

		intent.putExtra("info_id", infoId);
		return false;
	}
}
