/*
 * Parses the forum category XML with an Android pull parser into a ForumCategoryInfo. A Forums
 * start tag creates the result, and Sorted and Orders start tags create the two lists. Each Item
 * or Order start tag opens an entry, and its child element texts fill the entry's fields until the
 * matching end tag adds it to its list. The end tags of Sorted and Orders attach the finished
 * lists to the result, which stays null until a Forums tag is seen.
 */
package com.zenneto.forumcategory;

import android.util.Xml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class ForumCategoryXml {
    private static final String TAG_FORUMS = "Forums";
    private static final String TAG_SORTED = "Sorted";
    private static final String TAG_ITEM = "Item";
    private static final String TAG_TITLE = "Title";
    private static final String TAG_TAB = "Tab";
    private static final String TAG_PARENTFORUMCODE = "ParentForumCode";
    private static final String TAG_CODES = "Codes";
    private static final String TAG_ORDERS = "Orders";
    private static final String TAG_ORDER = "Order";
    private static final String TAG_CODE = "Code";
    private static final String TAG_OPERATE = "Operate";

    private ForumCategoryXml() {
    }

    /**
     * Expects Sorted and Orders to sit inside Forums, because their end tags write into the result
     * that Forums creates; number parse errors propagate to the caller.
     */
    public static ForumCategoryInfo getFromXml(InputStream ins, String encoding) throws Exception {
        ForumCategoryInfo categoryInfo = null;

        List<ForumCategorySort> sorts = null;
        List<ForumCategoryOrder> orders = null;

        ForumCategorySort sort = null;
        ForumCategoryOrder order = null;

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(ins, encoding);
        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    if (TAG_FORUMS.equals(parser.getName())) {
                        categoryInfo = new ForumCategoryInfo();
                    } else if (TAG_SORTED.equals(parser.getName())) {
                        sorts = new ArrayList<ForumCategorySort>();
                    } else if (TAG_ITEM.equals(parser.getName())) {
                        // Example: for an Item holding Title A and Tab 2, this sort gets title A
                        // and tab 2 and is added when the Item end tag arrives.
                        sort = new ForumCategorySort();
                    } else if (sort != null && TAG_TITLE.equals(parser.getName())) {
                        // nextText consumes the element up to its end tag, so END_TAG events for
                        // child fields never reach the switch.
                        sort.setTitle(parser.nextText());
                    } else if (sort != null && TAG_TAB.equals(parser.getName())) {
                        // Tab text must be an integer; any other text throws
                        // NumberFormatException.
                        sort.setTab(Integer.valueOf(parser.nextText()));
                    } else if (sort != null && TAG_PARENTFORUMCODE.equals(parser.getName())) {
                        sort.setParentForumCode(parser.nextText());
                    } else if (sort != null && TAG_CODES.equals(parser.getName())) {
                        sort.setCodes(parser.nextText());
                    } else if (TAG_ORDERS.equals(parser.getName())) {
                        orders = new ArrayList<ForumCategoryOrder>();
                    } else if (TAG_ORDER.equals(parser.getName())) {
                        order = new ForumCategoryOrder();
                    } else if (order != null) {
                        if (TAG_CODE.equals(parser.getName())) {
                            order.setCode(parser.nextText());
                        } else if (TAG_OPERATE.equals(parser.getName())) {
                            order.setOperate(Integer.valueOf(parser.nextText()));
                        }
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (TAG_SORTED.equals(parser.getName())) {
                        categoryInfo.setSorts(sorts);
                    } else if (TAG_ORDERS.equals(parser.getName())) {
                        categoryInfo.setOrders(orders);
                    } else if (TAG_ITEM.equals(parser.getName())) {
                        sorts.add(sort);
                        // Cleared so that field tags outside any Item are not applied to the
                        // finished sort.
                        sort = null;
                    } else if (TAG_ORDER.equals(parser.getName())) {
                        orders.add(order);
                        // Cleared so that Code or Operate tags after this Order are ignored.
                        order = null;
                    }
                    break;
            }
            // Moves one event forward; after nextText this steps past the consumed end tag.
            event = parser.next();
        }

        return categoryInfo;
    }
}
