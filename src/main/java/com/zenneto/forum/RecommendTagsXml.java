/*
 * Parses the tags XML format, such as the bundled recommendtags.xml asset, into TagChildren
 * objects, one per tag element, with key and name read from its children.
 */
package com.zenneto.forum;

import android.util.Xml;

import com.zenneto.response.TagChildren;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class RecommendTagsXml
{
    private static final String TAGS = "tags";
    private static final String TAG = "tag";
    private static final String TAG_KEY = "key";
    private static final String TAG_NAME = "name";

    public static List<TagChildren> getRecommendTagsXml(InputStream ins, String encoding) throws Exception
    {
        // Null is returned when the stream has no tags element; otherwise tags keep document
        // order.
        List<TagChildren> tags = null;
        TagChildren tag = null;
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(ins, encoding);
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT)
        {
            switch (event)
            {
            case XmlPullParser.START_TAG:
                if (TAGS.equals(parser.getName()))
                {
                    tags = new ArrayList<TagChildren>();
                }
                else if (TAG.equals(parser.getName()))
                {
                    tag = new TagChildren();
                }
                else if (tag != null)
                {
                    if (TAG_KEY.equals(parser.getName()))
                    {
                        // nextText consumes the text and stops on the child's end tag, which the
                        // following next() moves past; key or name elements outside a tag are
                        // skipped because tag is null.
                        tag.setKey(parser.nextText());
                    }
                    else if (TAG_NAME.equals(parser.getName()))
                    {
                        tag.setName(parser.nextText());
                    }
                }
                break;
            case XmlPullParser.END_TAG:
                if (TAG.equals(parser.getName()))
                {
                    // Example: <tag><key>a</key><name>b</name></tag> adds one entry with key a and
                    // name b, then clears tag so stray children after it are ignored.
                    tags.add(tag);
                    tag = null;
                }
                break;
            default:
                break;
            }
            event = parser.next();
        }
        return tags;
    }
}
