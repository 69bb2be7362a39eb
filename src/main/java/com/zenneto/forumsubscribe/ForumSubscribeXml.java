/*
 * Reads the default subscription configuration from the bundled asset forumsubscribeconfig.xml
 * with a pull parser and returns it as ForumSubscribeInfo objects. The class is a static-only
 * holder with a private constructor.
 */
package com.zenneto.forumsubscribe;

import android.util.Xml;

import com.zenneto.ui.activity.MyApplication;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ForumSubscribeXml {

	private static final String FILENAME = "forumsubscribeconfig.xml";

	private static final String TAG_FORUMS = "forums";
	private static final String TAG_FORUM = "forum";

	private static final String TAG_FORUM_CODE = "forumsCode";
	private static final String TAG_FORUM_NAME = "forumsName";

	private static final String TAG_BANNER_ORDER = "bannerOrder";
	private static final String TAG_IS_SUBSCRIBE = "isSubscribe";
	private static final String TAG_IS_STATIC = "isStatic";

	private ForumSubscribeXml() {
	}

	/**
	 * 用Pull解析器解析订阅配置
	 */
	public static List<ForumSubscribeInfo> getFromXml() throws Exception {
		// The asset is opened through the application's base context, so callers need no Context.
		// The finally block closes the stream on return and on exception.
		InputStream assetins = MyApplication.getInstance().getBaseContext().getAssets().open(FILENAME);
		try {
		List<ForumSubscribeInfo> forumInfos = null;
		ForumSubscribeInfo forum = null;
		// 获取XmlPullParser的实例
		XmlPullParser parser = Xml.newPullParser();
		// 设置输入流 并指明编码方式
		parser.setInput(assetins, "UTF-8");
		int event = parser.getEventType();
		// <forums> creates the result list and <forum> starts a new entry. Child tags fill fields
		// only while an entry is open. </forum> appends the entry. Example:
		// <forum><forumsCode>x</forumsCode><bannerOrder>3</bannerOrder></forum> yields one entry
		// with code "x" and order 3.
		while (event != XmlPullParser.END_DOCUMENT) {
			switch (event) {
			case XmlPullParser.START_TAG:
				if (TAG_FORUMS.equals(parser.getName())) {
					forumInfos = new ArrayList<ForumSubscribeInfo>();
					break;
				} else if (TAG_FORUM.equals(parser.getName())) {
					forum = new ForumSubscribeInfo();
					break;
				} else if (forum != null) {
					if (TAG_FORUM_CODE.equals(parser.getName())) {
						// nextText reads the element's text and stops on its end tag.
						// parser.next() then moves past that tag, so the END_TAG case never sees
						// child closing tags.
						forum.setForumsCode(parser.nextText());
						break;
					} else if (TAG_FORUM_NAME.equals(parser.getName())) {
						forum.setName(parser.nextText());
						break;
					} else if (TAG_BANNER_ORDER.equals(parser.getName())) {
						// Non-numeric text throws NumberFormatException out of getFromXml.
						// Boolean.valueOf gives true only for "true", ignoring case, and false for
						// anything else.
						forum.setBannerOrder(Integer.valueOf(parser.nextText()));
						break;
					} else if (TAG_IS_SUBSCRIBE.equals(parser.getName())) {
						forum.setIsSubscribe(Boolean.valueOf(parser.nextText()));
						break;
					} else if (TAG_IS_STATIC.equals(parser.getName())) {
						forum.setIsStatic(Boolean.valueOf(parser.nextText()));
						break;
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if (TAG_FORUM.equals(parser.getName())) {
					// Clearing forum makes later child tags outside a <forum> be ignored.
					forumInfos.add(forum);
					forum = null;
				}
				break;
			}
			event = parser.next();
		}
		// Null when the document has no <forums> tag.
		return forumInfos;
		} finally {
			assetins.close();
		}
	}

}
