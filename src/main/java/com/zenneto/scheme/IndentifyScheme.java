/*
 * Parses com108sq deep links and routes them to app screens. Each public getter applies one
 * case-insensitive pattern through getSchemeInfo, which accepts a value only when the match covers
 * the whole url. getId also turns the user id into a long, or -1 on no match. identifyAndJump
 * tries news, forum, topic, web page and then user, stops at the first non-empty value, and opens
 * that screen through ActivityJump.
 */
package com.zenneto.scheme;

import android.app.Activity;
import android.text.TextUtils;

import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.utils.LongUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IndentifyScheme {

	/**
	 * 资讯类型
	 */
	private static final String REGEX_NEWS_SCHEME = "com108sq://News\\?id=(\\w+)";

	/**
	 * 用户类型
	 */
	private static final String REGEX_USER_SCHEME = "com108sq://User\\?id=(\\d+)";

	/**
	 * 网页类型
	 */
	private static final String REGEX_WEBPAGE_SCHEME = "com108sq://WebPage\\?url=(\\S+)";

	/**
	 * 论坛类型
	 */
	private static final String REGEX_FORUM_SCHEME = "com108sq://Forum\\?code=(\\w+)";

	/**
	 * 主题类型
	 */
	private static final String REGEX_TOPIC_SCHEME = "com108sq://Topic\\?(\\S+)?md5=(\\w+)";
	
    /**
     * Talk
     */
	private static final String REGEX_TALK_SCHEME="com108sq://Talk";

	/**
	 * Returns the requested capture group, or null when nothing matches or the match does not span
	 * the entire url; the pattern is compiled again on every call.
	 */
	private String getSchemeInfo(String url, String regex, int group) {
		String scheme = null;
		String schemeValue = null;

		Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		if (m.find()) {
			scheme = m.group(0);
			schemeValue = m.group(group);
		}

		if (scheme == null || scheme.length() != url.length()) {
			schemeValue = null;
		} else if (schemeValue == null) {
			schemeValue = null;
		}
		return schemeValue;
	}

	private String getSchemeInfo(String url, String regex) {
		return this.getSchemeInfo(url, regex, 1);
	}

	/**
	 * Returns -1 when the url is not a complete user link; otherwise the captured digits are
	 * converted by LongUtils.valueOf.
	 */
	private long getId(String url, String regex) {
		String schemeInfo = this.getSchemeInfo(url, regex);
		if (schemeInfo == null) {
			return -1;
		}

		return LongUtils.valueOf(schemeInfo);
	}

	public String getInfoId(String url) {
		return this.getSchemeInfo(url, REGEX_NEWS_SCHEME);
	}

	public long getUserId(String url) {
		return this.getId(url, REGEX_USER_SCHEME);
	}

	public String getWebPageUrl(String url) {
		return this.getSchemeInfo(url, REGEX_WEBPAGE_SCHEME);
	}

	public String getForumCode(String url) {
		return this.getSchemeInfo(url, REGEX_FORUM_SCHEME);
	}

	public String getTopic(String url) {
		return this.getSchemeInfo(url, REGEX_TOPIC_SCHEME, 2);
	}

	/**
	 * A user id of 0 or less, including the -1 no-match value, opens nothing, and a url that fits
	 * no pattern returns without any action.
	 */
	public void identifyAndJump(Activity activity, String url) {
		String infoId = this.getInfoId(url);
		if (!TextUtils.isEmpty(infoId)) {
			ActivityJump.startDetailActivity(activity, infoId);
			return;
		}

		String forumCode = this.getForumCode(url);
		if (!TextUtils.isEmpty(forumCode)) {
			ActivityJump.startForumActivity(activity, forumCode, true, null,
					null);
			return;
		}

		String topic = this.getTopic(url);
		if (!TextUtils.isEmpty(topic)) {
			ActivityJump.startTopicActivity(activity, topic, true);
			return;
		}

		String webPageUrl = this.getWebPageUrl(url);
		if (!TextUtils.isEmpty(webPageUrl)) {
			ActivityJump.startWebViewActivity(activity, webPageUrl);
			return;
		}

		long userId = this.getUserId(url);
		if (userId > 0) {
			ActivityJump.startPersonalInfoActivity(activity, userId, null);
			return;
		}
	}
	
	/**
	 * Unlike the getters, this accepts the Talk prefix anywhere in the url, with any text before
	 * or after it.
	 */
	public boolean isTalk(String url){
		Pattern p = Pattern.compile(REGEX_TALK_SCHEME, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		if (m.find()) {
		   return true;
		}
		else
		{
		   return false;
		}
	}
	
}
