/*
 * Comment list that only swaps in the sent-comment description strings. It picks the comment one
 * when preCommentID is above 0 and the topic one otherwise.
 */
package com.zenneto.ui.adapter;

import android.app.Activity;
import android.widget.ListView;

import com.zenneto.data.DiscussInfo;
import com.zenneto.ui.R;

public class CommentSentAdapter extends CommentAdapter {

	public CommentSentAdapter(Activity activity, ListView listView) {
		super(activity, listView);
	}

	@Override
	protected int getDescriptionRes(DiscussInfo comment) {
		if (comment.getPreCommentID() > 0) {
			return R.string.comment_sent_topic_comment;
		} else {
			return R.string.comment_sent_topic_info;
		}
	}
	
}
