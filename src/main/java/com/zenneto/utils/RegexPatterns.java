/*
 * Holds the patterns and scheme prefixes used to find web links, topics, mentions, emoticons and
 * image placeholders in text, plus a pattern for nickname input.
 */
package com.zenneto.utils;

import java.util.regex.Pattern;

public class RegexPatterns {

	/** 网页URL正则，包含HTTP和HTTPS */
	public static final Pattern WEB_URL = Pattern.compile("http(s)?://[a-zA-Z0-9+&@#/%?=~_\\-|!:,\\.;]*[a-zA-Z0-9+&@#/%=~_|]");

	/** Web网页类型URL */
	public static final String WEB_SCHEME = "http://";
	public static final String WEB_SCHEME_HTTPS = "https://";

	/**
	 * Between two # signs, 1 to 28 printable or CJK characters, none of them #.
	 */
	public static final Pattern TOPIC_URL = Pattern.compile("#([\\p{Print}\\p{InCJKUnifiedIdeographs}&&[^#]]){1,28}#");
	public static final String TOPIC_SCHEME = "com.zenneto.topic://";

	/**
	 * @ followed by 1 to 16 letters, digits, CJK characters or the listed punctuation.
	 */
	public static final Pattern MENTION_URL = Pattern.compile("@[\\da-zA-Z\\u4E00-\\u9FA5\\-_\\(\\)\uff08\uff09\\/~]{1,16}");
	public static final String MENTION_SCHEME = "com.zenneto.mention://";

	/**
	 * Either Chinese characters, 666 or OK between slashes, for example /OK/.
	 */
	public static final Pattern EMOTION_URL = Pattern.compile("(\\/([\u4e00-\u9fa5]+|666|OK)\\/)");
	public static final String EMOTION_SCHEME = "com.zenneto.emotion://";

	public static final Pattern IMAGE_URL = Pattern.compile("\\[图片\\d+\\]");
	
	//用户备注名和群备注名正则验证
	public static final Pattern GROUP_NICK_NAME = Pattern.compile("[a-zA-Z0-9_\\(\\)\\（\\）/\\-\\u4e00-\\u9fa5]+");
}
