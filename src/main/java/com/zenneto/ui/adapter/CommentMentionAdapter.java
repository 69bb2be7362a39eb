/*
 * Comment list that labels every row with the mention description, whatever the comment replies
 * to; everything else comes from CommentAdapter.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.widget.ListView;

import com.zenneto.data.DiscussInfo;
import com.zenneto.ui.R;

public class CommentMentionAdapter extends CommentAdapter {

	public CommentMentionAdapter(Activity activity, ListView listView) {
		super(activity, listView);
	}

	protected int getDescriptionRes(DiscussInfo comment) {
		return R.string.comment_topic_mention;
	}
	
}
