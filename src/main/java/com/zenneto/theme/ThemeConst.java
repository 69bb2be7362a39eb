/*
 * Names of theme image files, without the extension, that ThemeFactory passes to getThemeBitmap;
 * ThemeFile.getThemeImagePath appends ".png", so NAVBAR_SEARCH_BG resolves to
 * "navbar_search_bg.9.png", a nine-patch that setBackground stretches after finding its chunk.
 * showWriteImageView uses TAB_POST directly, and callers of showImage and setBackground pass the
 * others. The "_selected" variants pair with a tab's normal icon, and the "_audio" pair are the
 * myinfo icons for the old shell.
 */
package com.zenneto.theme;

/**
 * Holds only static final strings, so it is never instantiated; adding a key here needs a matching
 * PNG inside the downloaded theme archive.
 */
public class ThemeConst {
	// 导航默认背景图
	public final static String NAVBAR_BG = "navbar_bg";
	// 导航有缓存背景图
	public final static String NAVBAR_BG_X = "navbar_bg_x";
	// 默认导航logo图
	public final static String NAVBAR_LOGO = "navbar_logo";
	// 消息Icon
	public final static String NAVBAR_MESSAGE = "navbar_message";
	// 扫码Icon
	public final static String NAVBAR_SCAN_CODE = "navbar_scan_code";
	// 搜索Icon
	public final static String NAVBAR_SEARCH = "navbar_search";
	// 搜索背景图
	public final static String NAVBAR_SEARCH_BG = "navbar_search_bg.9";
	// 搜索框的放大镜icon
	public final static String NAVBAR_SEARCH_ICON = "navbar_search_icon";
	// 更多Icon
	public final static String NAVBAR_SMALLTOOL = "navbar_smalltool";
	// 底部bar背景图
	public final static String TAB_BG = "tab_bg";
	// 底部bar发现Icon
	public final static String TAB_FIND = "tab_find";
	// 底部bar发现Icon（选中状态）
	public final static String TAB_FIND_SELECTED = "tab_find_selected";
	// 底部bar消息Icon
	public final static String TAB_MESSAGES = "tab_messages";
	// 底部bar消息Icon（选中状态）
	public final static String TAB_MESSAGES_SELECTED = "tab_messages_selected";
	// 底部bar个人Icon
	public final static String TAB_MYINFO = "tab_myinfo";
	// 底部bar个人Icon（老壳子）
	public final static String TAB_MYINFO_AUDIO = "tab_myinfo_audio";
	// 底部bar个人Icon（选中状态）
	public final static String TAB_MYINFO_SELECTED = "tab_myinfo_selected";
	// 底部bar个人Icon（选中状态，老壳子）
	public final static String TAB_MYINFO_AUDIO_SELECTED = "tab_myinfo_audio_selected";
	// 底部bar新闻Icon
	public final static String TAB_NEWS = "tab_news";
	// 底部bar新闻Icon（选中状态）
	public final static String TAB_NEWS_SELECTED = "tab_news_selected";
	// 底部bar发帖Icon
	public final static String TAB_POST = "tab_post";
	// 底部bar任务Icon
	public final static String TAB_TASK = "tab_task";
	// 底部bar任务Icon（选中状态）
	public final static String TAB_TASK_SELECTED = "tab_task_selected";
	// 底部bar动态Icon
	public final static String TAB_TWEET = "tab_tweet";
	// 底部bar动态Icon（选中状态）
	public final static String TAB_TWEET_SELECTED = "tab_tweet_selected";
}
