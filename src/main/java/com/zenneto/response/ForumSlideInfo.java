/*
 * Serializable holder for one forum slide entry with getters only. InfoIdentity has to be split at
 * "|" to get its two parts.
 */
package com.zenneto.response;

import java.io.Serializable;

public class ForumSlideInfo implements Serializable {
	private long Id; // 广告位Id
	private String InfoIdentity; // InfoType + "|" + InfoId
	private String Title; // 标题
	private String ImgUrl; // 图片

	public long getId() {
		return Id;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public String getInfoIdentity() {
		return InfoIdentity;
	}

	public String getTitle() {
		return Title;
	}
}
