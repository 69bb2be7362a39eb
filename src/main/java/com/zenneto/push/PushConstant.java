/*
 * Shared keys and codes for the push package: channel names, the event type strings
 * PushActivityJump matches, notification ids, the parts tags are built from, and cache keys.
 */
package com.zenneto.push;

public class PushConstant {
    /**
     * PushHandler sets OFFLINE on a clicked message and ONLINE on a message that arrives through
     * receiveMessage.
     */
    public final static int OPEN_PUSH_TYPE_OFFLINE = 1;// 点击推送触发
    public final static int OPEN_PUSH_TYPE_ONLINE = 2;// 应用内部触发

    // 推送渠道
    public final static String PUSH_CHANNEL_UMENG = "Umeng";
    /**
     * PushHandler passes "Umeng" and "Getui" as literals equal to these values, and
     * PUSH_CHANNEL_OPPO for OPPO clicks.
     */
    public final static String PUSH_CHANNEL_GETUI = "Getui";
    public final static String PUSH_CHANNEL_XINGE = "Xinge";
    public static final String PUSH_CHANNEL_XIAOMI = "Xiaomi";
    public static final String PUSH_CHANNEL_VIVO = "Vivo";
    public static final String PUSH_CHANNEL_OPPO = "Oppo";
    
 // 推送类型
    public static final String PUSH_TYPE_NEWS       = "News"; // 有新动态
    /**
     * Matched by case-sensitive equals in PushActivityJump. Topic and Reply carry the same comment
     * but open different screens: the topic screen and the comment list.
     */
    public static final String PUSH_TYPE_TOPIC      = "Topic"; // 回复了你的吐槽
    public static final String PUSH_TYPE_WEBPAGE    = "WebPage"; // 跳转网页
    public static final String PUSH_TYPE_FANS       = "Fans"; // 加粉
    public static final String PUSH_TYPE_MYREWARD   = "MyReward"; // 我的打赏
    public static final String PUSH_TYPE_REPLY      = "Reply"; // 回复了你的吐槽
    public static final String PUSH_TYPE_GIFT       = "Gift"; // 我的礼包
    public static final String PUSH_TYPE_MESSAGE    = "Message"; // 私信
    public final static String PUSH_TYPE_MENTION    = "Mention"; // 向我的

    // notification id
    public final static int REPLY_NOTIFICATION_ID = 1001;
    public final static int MENTION_NOTIFICATION_ID = 1002;
    public final static int FANS_NOTIFICATION_ID = 1003;
    public final static int MYREWARD_NOTIFICATION_ID = 1004;
    public final static int NEWS_NOTIFICATION_ID = 1005;
    public final static int MESSAGE_NOTIFICATION_ID = 1006;

    // 推送tags
    public static final String TAG_UID = "UID";
    public static final String TAG_CITY = "City";
    public static final String TAG_LINE = "_";

    public final static int MUTE_TIME = 20 * 1000;

    // 推送服务器设置标签的时间间隔
    public static final String GT_SET_TAG_TIME = "gt_set_tag_time";
    // 上次发送给个推的标签
    public static final String GT_LAST_TAG = "gt_last_tag";
    // 个推返回的ClientId
    public static final String GT_CLIENT_ID = "gt_client_id";

    public static final String MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
    public static final String MIPUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";
    
    public static final String MIPUSH_APP_ID_DEBUG = "YOUR_MIPUSH_APP_ID_DEBUG";
    public static final String MIPUSH_APP_KEY_DEBUG = "YOUR_MIPUSH_APP_KEY_DEBUG";

    // 推送到通知栏的消息内容
    public static final String EXTRA_PUSH_INFO = "push_info";
}
