/*
 * Sends three kinds of post (info, comment and video) through one shared holder of the three
 * posters, which is created on the first getInstance call. isBusy reports true while any of the
 * three is busy. Posting a comment also logs a "Comment" custom event with the info id and, for a
 * reply, the parent comment id.
 */
package com.zenneto.post;

import android.content.Context;

import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.bean.AliLogParams;

public class PostFactory {

	private InfoPost infoPost;
	private CommentPost commentPost;
	private VideoPost videoPost;
	private static PostFactory mObj;

	private PostFactory(Context context) {
		this.commentPost = new CommentPost(context);
		this.infoPost = new InfoPost(context);
		this.videoPost = new VideoPost(context);
	}

	public static PostFactory getInstance(Context context) {
		if (mObj == null) {
			// Only the application context is kept, so the shared instance can outlive the
			// caller's activity.
			mObj = new PostFactory(context.getApplicationContext());
		}
		return mObj;
	}

	public boolean isBusy() {
		return infoPost.isBusy() || commentPost.isBusy() || videoPost.isBusy();
	}

	public void postInfo(InfoPostInfo postinfo) {
		infoPost.post(postinfo);
	}

	public void postComment(CommentPostInfo postinfo) {
		commentPost.post(postinfo);
		aliLogPostComment(postinfo);
	}

	public void postVideoInfo(VideoPostInfo postinfo) {
		videoPost.post(postinfo);
	}
	
	
	private void aliLogPostComment(CommentPostInfo info) {
		
		// A post without content has nothing to log, so no event is sent.
		if ((null == info) || (null == info.getContent())) {
			return;
		}
		
		CommentPostContent content = info.getContent();
		AliLogParams params = new AliLogParams();
		
		params.put("InfoId", content.getInfoId());
		
		// Type 2 marks a reply to an existing comment, type 1 a direct comment
		if (content.getPreCommentId() > 0) {
			params.put("CommentId", content.getPreCommentId());
			params.put("Type", "2");
		} else {
			params.put("Type", "1");
		}
		
		AliLogHelper.getInstance().customEvent("APP", "Comment", params);
		
	}

}
