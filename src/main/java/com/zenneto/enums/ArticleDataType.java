package com.zenneto.enums;

/**
 * 文章类型
 *
 */
public interface ArticleDataType {
	/**
	 * 文章内容类型
	 * */
	public static final int text = 1;
	/**
	 * 文章图片类型
	 * */
	public static final int image =2;
	/**
	 * 分割类型
	 * */
	public static final  int delimiter = 3;
}
