/*
 * Forum deep-link handler: a matched forum code goes into the intent along with the SEO flag;
 * otherwise the main screen opens and this activity closes.
 */
package com.zenneto.scheme;

import android.app.Activity;
import android.content.Intent;

public class SchemeForum extends SchemeBase{

	public SchemeForum(Activity activity) {
		super(activity);
	}

	@Override
	protected boolean handleSchemeUrl(Intent intent) {
		IndentifyScheme mIndentifyScheme=new IndentifyScheme();
		String forumCode= mIndentifyScheme.getForumCode(schemeUrl);
		if(forumCode==null){
		   startMainActivity();
	       finish();
	       return true;
		}
		intent.putExtra("forum_code", forumCode);
		intent.putExtra("topic_is_seo",true);
		return false;
	}
}
