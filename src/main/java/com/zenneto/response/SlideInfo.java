/*
 * Describes one header slide by its integer type, identity string, title, image URL and numeric
 * ID, all read-only.
 */
package com.zenneto.response;

/**
 * 精彩推荐中的头部滑动广告
 *
 */
public class SlideInfo {
	private int Type;
	public int getType() {
		return Type;
	}
    private String InfoIdentity;
	public String getInfoIdentity() {
		return InfoIdentity;
	}
	
	private String Title;
	public String getTitle() {
		return Title;
	}
	
	private String NewImgUrl;
	/**
	 * Returns the NewImgUrl field, the only image field in this class.
	 */
	public String getImgUrl() {
		return NewImgUrl;
	}
	
	private long Id;
	public long getId() {
		return Id;		
	}
}
