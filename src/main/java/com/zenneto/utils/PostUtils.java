/*
 * Builds a short text preview of a post: the title in corner brackets, then the cleaned body text,
 * or a placeholder string when the body is empty.
 */
package com.zenneto.utils;

import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;

public class PostUtils {
	
	/** 
	 * 获取帖子的记忆文字 
	 */
	public static String getPostMemo(BasePostItem postItem) {
		
		String title = postItem.getTitle();
		StringBuilder contentSb = new StringBuilder();
		
		// 标题
		if (title != null && title.length() > 0) {
			contentSb.append("【").append(title).append("】");
		}
		// 正文
		String postContent = postItem.getContent() != null ? 
				StringUtils.replaceWhiteSpaceAndTrim(StringUtils.fliterInfoContent(postItem.getContent(), postItem.getImages()))
				.trim() : "";
		
		// Null content, or content that is empty after filtering and trimming, gets the
		// placeholder string instead.
		if (postContent.length() < 1) {
			contentSb.append(MyApplication.getInstance().getApplicationContext().getResources()
       				.getString(R.string.comment_info_only_img));
		} else {
			contentSb.append(postContent);
		}
		
		String resultContent = contentSb.toString();
		
		// Caps the preview at 110 chars; a 10-char title takes 12 with its brackets, leaving 98
		// for the body.
		if (resultContent.length() > 110) {
			resultContent = resultContent.substring(0, 110);
		}
		
		return resultContent;
	}
}
