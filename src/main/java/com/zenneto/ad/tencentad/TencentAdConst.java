/*
 * Holds the GDT app id that SDK initialization uses, plus ad position ids for the forum, topic and
 * detail placements, with a parallel set suffixed _DEBUG.
 */
package com.zenneto.ad.tencentad;

public class TencentAdConst {

    // 腾讯广告参数
    public static final String APP_ID = "YOUR_GDT_APP_ID";
    public static final String FORUM_POS_ID = "YOUR_FORUM_POS_ID";
    public static final String TOPIC_POS_ID = "YOUR_TOPIC_POS_ID";
    public static final String DETAIL_POS_ID = "YOUR_DETAIL_POS_ID";

    public static final String FORUM_POS_ID_DEBUG = "YOUR_FORUM_POS_ID_DEBUG";
    public static final String TOPIC_POS_ID_DEBUG = "YOUR_TOPIC_POS_ID_DEBUG";
    public static final String DETAIL_POS_ID_DEBUG = "YOUR_DETAIL_POS_ID_DEBUG";
}
