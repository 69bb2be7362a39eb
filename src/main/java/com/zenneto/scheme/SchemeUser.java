/*
 * User deep-link handler: passes the parsed id as user_id, or returns to the main screen when
 * getId reports no match with -1. An id of 0 still passes.
 */
package com.zenneto.scheme;

import android.app.Activity;
import android.content.Intent;

/**
 * 处理com108sq://User?id=处理内容
 */
public class SchemeUser extends SchemeBase {

	public SchemeUser(Activity activity) {
		super(activity);
	}

	@Override
	protected boolean handleSchemeUrl(Intent intent) {
		IndentifyScheme mIndentifyScheme = new IndentifyScheme();
		long userId = mIndentifyScheme.getUserId(this.schemeUrl);
		if (userId < 0){
			this.startMainActivity();
			this.finish();
			return true;
		}

		intent.putExtra("user_id", userId);
		return false;
	}
}
