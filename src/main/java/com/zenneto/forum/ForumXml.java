/*
 * Parses a forums XML stream with a pull parser into ForumInfo objects, one per forum element,
 * taking the key from its id child and the name from its name child.
 */
package com.zenneto.forum;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ForumXml {
	private static final String TAG_FORUMS = "forums";
	private static final String TAG_FORUM = "forum";
	private static final String TAG_ID = "id";
	private static final String TAG_NAME = "name";

	private ForumXml() {};
	
	public static List<ForumInfo> getFromXml(InputStream ins, String encoding) throws Exception
	{
		// Stays null, and is returned as null, unless a forums start tag is seen.
		List<ForumInfo> forumInfos = null;
		ForumInfo forum = null;
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(ins, encoding);
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			switch (event) {
			case XmlPullParser.START_TAG:
				if (TAG_FORUMS.equals(parser.getName())) {
					forumInfos = new ArrayList<>();
				} 
				else if (TAG_FORUM.equals(parser.getName())) {
					forum = new ForumInfo();
				}
				else if(forum != null)
				{
					if(TAG_ID.equals(parser.getName()))
					{
						// nextText leaves the parser on the child's end tag, so the loop's next()
						// resumes after it; id or name elements outside a forum are ignored
						// because forum is null there.
						forum.setKey(parser.nextText());
					}
					else if(TAG_NAME.equals(parser.getName())){
						forum.setName(parser.nextText());
					}
				}
				break;
			case XmlPullParser.END_TAG:
				if (TAG_FORUM.equals(parser.getName())) {
					forumInfos.add(forum);
					forum = null;
				}
				break;
			default:
				break;
			}
			event = parser.next();
		}
		return forumInfos;
	}
}
