/*
 * Topic deep-link handler: puts the md5 value returned by getTopic into topic_title with the SEO
 * flag, or opens the main screen and closes when nothing matches.
 */
package com.zenneto.scheme;

import android.app.Activity;
import android.content.Intent;

/**
 * 话题
 */
public class SchemeTopic extends SchemeBase {


	public SchemeTopic(Activity activity) {
		super(activity);
	}

	@Override
	protected boolean handleSchemeUrl(Intent intent) {
		IndentifyScheme mIndentifyScheme = new IndentifyScheme();
		String topicTitle = mIndentifyScheme.getTopic(schemeUrl);
		if (topicTitle == null) {
			this.startMainActivity();
			this.finish();
			return true;
		}

		intent.putExtra("topic_title", topicTitle);
		intent.putExtra("topic_is_seo",true);
		return false;
	}
}
