/*
 * String names that tag event messages. The class only holds public static final String constants,
 * so senders and receivers match on the literal text. Changing a value breaks every listener that
 * still compares against the old text. Each value must also stay distinct from every other key
 * here, or two events would be confused.
 */
package com.zenneto.event;

/**
 * 事件消息类型
 */
public class MessageConst {

    /** 置顶回复 */
    public static final String EVENT_TOP_COMMENT = "top_comment";

    /** 取消置顶回复 */
    public static final String EVENT_CANCEL_TOP_COMMENT = "cancel_top_comment";

    /** 更新数据 */
    public static final String EVENT_UPDATE_DATA = "update_data";

    /** 登录 */
    public static final String EVENT_LOGIN = "login";

    /** 回到前台 */
    public static final String EVENT_BACK_TO_FOREGROUND = "back_to_foregroud";

    /** 我tab icon更新 */
    public static final String EVENT_UPDATE_MY_TAB_ICON = "update_my_tab_icon";

    /** 显示首页消息提醒 */
    public static final String EVENT_UPDATE_MAIN_MSG_TIP = "update_main_msg_tip";

    /** 用户信息更新 */
    public static final String EVENT_UPDATE_USER_INFO = "update_user_info";

    /** 显示礼物列表刷新提示 */
    public static final String EVENT_UPDATE_GIFT_INTEGRAL_TIP = "update_list_show_gift_integral_tip";

    /**
     * 关闭关联网页
     */
    public static final String EVENT_CLOSE_ASSOCIATED_WEB = "close_associated_web";

    /**
     * Forum events. Their values carry no forum prefix, so they are more likely to clash with keys
     * defined elsewhere.
     */
    public static final String EVENT_FORUM_SUBSCRIBE_CHANGE = "subscribe_change";

    public static final String EVENT_FORUM_PUBLISH_MSG = "publish_msg";

    /**
     * Info list deletion and web view closing; both values are bare snake_case names like the
     * rest.
     */
    public static final String EVENT_INFO_LIST_DEL = "info_list_del";
    public static final String EVENT_CLOSE_WEBVIEW = "close_webview";

    /**
     * Instant messaging events. Only the login and offline values start with im_; the group
     * values, such as quit_group, do not.
     */
    public static final String EVENT_IM_QUIT_GROUP = "quit_group";
    public static final String EVENT_IM_DELETE_GROUP_MEMBER = "delete_group_member";
    public static final String EVENT_IM_ADD_GROUP_MEMBER = "add_group_member";
    public static final String EVENT_IM_GET_GROUP_MEMBER_LIST = "get_group_member_list";
    public static final String EVENT_IM_UPDATE_GROUP_NICK_NAME = "update_group_nick_name";
    public static final String EVENT_IM_LOGIN = "im_login";
    public static final String EVENT_IM_OFFLINE = "im_offline";

    /**
     * Push receipt and city change keys.
     */
    public static final String EVENT_RECEIVE_MESSAGE_PUSH = "receive_message_push";
    public static final String EVENT_CITY_CHANGE = "city_change";

    /**
     * The popup ad keys form a show and close pair that differ only in their verb; the last key
     * toggles the local web view entrance image.
     */
    public static final String EVENT_SHOW_POPUP_AD = "show_popup_ad";
    public static final String EVENT_CLOSE_POPUP_AD = "close_popup_ad";
    public static final String EVENT_SHOW_LOCAL_WEBVIEW_ENTRANCE_IV = "show_local_webview_entrance_iv";
}
