/*
 * Holds the app's shared fixed values: string keys for bundle extras, event names, URL parameters,
 * JSON response fields and the web bridge, and integer codes for edit modes, list item types, sort
 * orders, message types, statuses and limits. The class has no methods and no instance state, and
 * every field is public static final. A field whose initializer is a constant expression is copied
 * into each class that reads it when that class is compiled, so changing its value means
 * recompiling those readers. The two fields built from android.os.Build are not constant
 * expressions; they are read once, when Constant is first initialized. Two member-free,
 * source-retention annotations tag the video-source strings and the rule-state ints.
 */
package com.zenneto.utils;

import android.os.Build;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Constant {

	/**
	 * DOWNLOAD_PIC is built from this value, but PATH_USER further down repeats the same text
	 * literally, so renaming the root changes only the first of them.
	 */
	public final static String ROOT_DIR = "108sq";
	/**
	 * Joining two constants is still a constant expression, giving "108sq_files"; there is no path
	 * separator, so this names a sibling of ROOT_DIR rather than a folder inside it.
	 */
	public final static String DOWNLOAD_PIC = ROOT_DIR + "_files";

	public final static String OPERATING_SYSTEM_VALUE = "Android";
	public final static String OPERATING_SYSTEM_SHOW = "Android客户端";
	/**
	 * Holds Build.BRAND, the device brand, not a browser name; it is captured at class
	 * initialization and stays fixed for the life of the process.
	 */
	public final static String BROWSER_VALUE = Build.BRAND;
	/**
	 * Joins brand, model and OS release with '&'; for example, brand Acme, model X1 and release 13
	 * give "Acme&X1&13". If any part itself contains '&', splitting the result on '&' no longer
	 * gives back three parts.
	 */
	public final static String BROWSER_VERSION_VALUE = Build.BRAND + "&" + Build.MODEL + "&" + Build.VERSION.RELEASE;

	// 通知
	public static final String NOTIFICATION_CHANNEL_ID = "com.zenneto.ui.channel";
	/**
	 * Name and description hold identical text but are kept as separate fields, so one can change
	 * without the other.
	 */
	public static final String NOTIFICATION_CHANNEL_NAME = "畅说108通知";
	public static final String NOTIFICATION_CHANNEL_DESCRIPTION = "畅说108通知";

	// 支付密码加密key
	public static final String PAY_PASSWORD_ENCRYPT = "YOUR_KEY";

	// ERROR_TYPE
	public final static int FAILURE = 0;
	/**
	 * Plain int result codes: 0 for failure and 1 for success, compared by value.
	 */
	public final static int SUCCESS = 1;
	/**
	 * NULL is an ordinary int field written in capitals, not Java's null literal; its value 100 is
	 * distinct from both 0 and 1.
	 */
	public final static int NULL = 100;

	public final static int NET_MAX_WAITING_LIMIT = 15000;

	// bundleNameKey
	public final static String EXTRA_BUNDLE_NAME = "bundle_name";
	/**
	 * Keys in this and the following groups are matched as exact, case-sensitive strings, so the
	 * writer and the reader of an entry must use the same constant. Two constants holding equal
	 * text would address the same entry.
	 */
	public final static String EXTRA_EBUS_EVENT_NAME = "ebus_event_name";
	public final static String EXTRA_UPDATE_WEB_EVENT_NAME = "update_web_event_name";
	public final static String EXTRA_USER_NAME = "user_name";
	public final static String EXTRA_USER_PASSWORD = "user_password";
	public final static String EXTRA_USER_ID = "user_id";
	public final static String EXTRA_URL = "url";
	public final static String EXTRA_IMAGE_PATH = "image_path";
	public final static String EXTRA_CONTENT = "content";
	public final static String EXTRA_FROM = "from";
	public final static String EXTRA_FROM_MSG_CHAT = "from_msg_chat";
	public final static String EXTRA_NAV_TAB_ID = "nav_tab_id";
	public final static String EXTRA_LOGINED_ACTION = "logined_action";
	public final static String EXTRA_LOGINED_URL = "logined_url";
	/**
	 * Holds the same text as URL_KEY_GIFT_SHOW_ID further down; the two are separate constants, so
	 * editing one does not change the other.
	 */
	public final static String EXTRA_GIFT_SHOW_ID = "gift_show_id";
	/**
	 * Same text as URL_KEY_GIFT_GIVE_ID; the two are kept in step only by hand.
	 */
	public final static String EXTRA_GIFT_GIVE_ID = "gift_give_id";

	/**
	 * These location keys are short, generic words, so they must not share one bundle with another
	 * key that has the same text.
	 */
	public final static String EXTRA_LOCATION_POINT = "point";
	public final static String EXTRA_LOCATION_ADDRESS = "address";
	public final static String EXTRA_LOCATION_ADDRESS_NAME = "address_name";

	// from
	public final static String OPEN_FLAG_FIRST = "first_open";
	public final static String OPEN_FLAG_LINK = "from_link";
	public final static String OPEN_FLAG_REGSITER = "from_register";
	public final static String OPEN_FLAG_RESIDENT_SITE = "from_resident_site";

	/**
	 * Request codes are only compared for equality; the six values in this group (7, 9, 101, 200,
	 * 201, 202) are all different, so a returned result can be told apart by its code alone.
	 */
	public final static int REQUEST_CODE_LOCATION = 7;
	public final static int REQUEST_CODE_ADD_MEMBER = 9;
	public final static int REQUEST_CODE_IMAGE_SEL = 101;
	public final static int REQUEST_MENU_SEL_CONTACTS = 200;
	public final static int REQUEST_INPUT_SEL_CONTACTS = 201;
	public final static int REQUEST_RELOAD_CREATE_ORDER = 202;

	// for json key
	public final static String PIC_TYPE_AVATAR = "avatar";
	/**
	 * These are values that identify a picture category, not bundle keys; comparison is exact
	 * string equality.
	 */
	public final static String PIC_TYPE_MSG = "msg";
	public final static String PIC_TYPE_SHOP = "shop";
	public final static String PIC_TYPE_WEB = "web";

	// for param key
	public final static String EXTRA_PIC_TYPE = "pic_type";
	public final static String EXTRA_PIC_ARRAY = "pic_array";
	public final static String EXTRA_MOBILE_VALID_CODE = "mobile_valid_code";
	public final static String EXTRA_PHONE_NUMBER = "phone_number";
    public final static String EXTRA_OLD_PASSWORD_NUMBER = "old_password_number";
    public final static String EXTRA_PASSWORD_NUMBER = "password_number";
	public final static String EXTRA_IS_SET_PAY_PASSWORD = "is_set_pay_password";
	public final static String EXTRA_IS_FROM_PAY_PASSWORD_SETTING = "is_from_pay_password_setting";
	public final static String EXTRA_BANK_CARD_NUM = "bank_card_num";
	public final static String EXTRA_SHOW_PWD = "show_pwd";
	public final static String EXTRA_OPEN_FLAG = "open_flag";
	public final static String EXTRA_IMAGE_LIMIT = "image_limit";
	public final static String EXTRA_SELECTED_IMAGE_NUM = "selected_image_num";
	public final static String EXTRA_TAG_DETAIL = "tag_detail";
	public final static String EXTRA_KEYWORD = "keyword";

	public final static String EXTRA_POI_ITEM = "poi_item";

	public final static String EXTRA_IMAGE_INDEX = "image_index";
	public final static String EXTRA_IS_SHOW_SELECTED_ICON = "is_show_selected_icon";
	// 是否是评论详情传入的info
	public final static String EXTRA_COMMENT_DETAIL_IS_REPLY = "comment_detail_is_reply";
    public final static String EXTRA_PAGE_LINK_URL = "page_link_url";
	public final static String EXTRA_COMMENT_ID = "comment_id";

	public final static String EXTRA_ENTER_EDIT_TYPE = "enter_edit_type";
	public final static String EXTRA_IS_FROM_SWITCH_ACCOUNT = "is_from_switch_account";

	// 编辑页面
	public final static int EDIT_TYPE_GENERAL = 0;
	/**
	 * Edit types run from 0 to 9 with no gaps and no repeats, so a switch over them compiles and
	 * each value selects one mode; the next unused value is 10.
	 */
	public final static int EDIT_TYPE_PIC = 1;
	public final static int EDIT_TYPE_FORUM = 2;
	public final static int EDIT_TYPE_TOPIC = 3;
	public final static int EDIT_TYPE_DRAFT = 4;
	public final static int EDIT_TYPE_GENERAL_WITH_FORUM = 5;
	public final static int EDIT_TYPE_WEB = 6;
	public final static int EDIT_TYPE_MAIN_PAGE_HELP_FORUM = 7;
	public final static int EDIT_TYPE_NEARBY = 8;
	public final static int EDIT_TYPE_ANONYMOUS = 9;

	/**
	 * Info type codes here are ints, unlike the string INFO_TYPE fields further down in this
	 * group.
	 */
	public final static int INFO_TYPE_ALL = 0;
	public final static int INFO_TYPE_VIDEO = 3;
	public final static int INFO_TYPE_FOLLOW_NEW_MEMBERS = 6725; // 关注页新用户推荐虚拟类型
	public final static int INFO_TYPE_WEBVIEW = 6726; // web自定义模块虚拟类型
    public final static int INFO_TYPE_RECOMMEND_REFRESH = 10; // 推荐页面刷新
	public final static int INFO_TYPE_STYLE_MINE_CIRCLE = 60;
	public final static int INFO_TYPE_STYLE_CIRCLE = 70;
	/**
	 * Unlike the int INFO_TYPE_* fields above, this is a String, so it must be compared with
	 * equals(); to match an int, convert first: Integer.parseInt("2030") gives 2030.
	 */
	public final static String INFO_TYPE = "2030";
	public final static String INFO_USER_TYPE = "1";
	public final static String INFO_COMMENT_TYPE = "2031";
    public final static String INFO_TYPE_IM = "4001";

	// 环境
	public final static String EVN_PROD = "prod";
	/**
	 * Four distinct environment names; code that picks an environment by comparing strings must
	 * use equals(), because a string built at run time is not necessarily the same object as these
	 * literals.
	 */
	public final static String EVN_PRE = "pre";
	public final static String EVN_DEV = "dev";
	public final static String EVN_TEST = "test";

	// info
	public static final int INFO_LIST_INSERT_RECOMMEND = 1;
	/**
	 * Top items use 1 and common items use 0 here; the separate INFO_VIDEO_LIST_ITEM_TOP_TYPE also
	 * holds 1.
	 */
	public static final int INFO_LIST_ITEM_TOP_TYPE = 1;
	public static final int INFO_VIDEO_LIST_ITEM_TOP_TYPE = 1;
	public static final int INFO_LIST_ITEM_COMMOM_TYPE = 0;
	public static final int INFO_LIST_LOAD_SUCCESS_DELAYED_TIME = 500; // 500毫秒
	/**
	 * Country list items use 3 for the partial view and 4 for the full view, next to
	 * FORUM_COUNTRY_LIST_PART_NUM at the end of the class.
	 */
	public static final int INFO_LIST_ITEM_COUNTRY_TYPE_PART = 3;
	public static final int INFO_LIST_ITEM_COUNTRY_TYPE_ALL = 4;

	// 广告
	public static final int AD_APP_START = 5;
	public static final int AD_POSITION_GOLD_COIN_DURATION_TASK = 127;
	/**
	 * Ad style codes run from 1 to 9, then skip to 11 and 50; no field in this group uses 10.
	 */
	public static final int INFO_TYPE_AD_STYLE_1 = 1;
	public static final int INFO_TYPE_AD_STYLE_2 = 2;
	public static final int INFO_TYPE_AD_STYLE_3 = 3;
	public static final int INFO_TYPE_AD_STYLE_4 = 4;
	public static final int INFO_TYPE_AD_STYLE_TENCENT_AD = 5;
	public static final int INFO_TYPE_AD_STYLE_TT_AD = 6;
	public static final int INFO_TYPE_AD_STYLE_TT_NATIVE_EXPRESS_AD = 7;
	public static final int INFO_TYPE_AD_STYLE_AMPS_AD = 8;
	public static final int INFO_TYPE_AD_STYLE_CUSTOM_AD = 9;
	public static final int INFO_TYPE_AD_STYLE_BEIZI_AD = 11;
	public static final int INFO_TYPE_AD_STYLE_RECOMMEND = 50;
	public static final int INFO_TYPE_TTFEED_AD_LARGE_IMAGE = 8;
	public static final int INFO_TYPE_TTFEED_AD_SMALL_IMAGE = 7;
	public static final int INFO_TYPE_TTFEED_GROUP_IMAGE = 9;
	/**
	 * Comment lists use 0 for the normal list and 1 for the praise list.
	 */
	public static final int COMMENT_LIST_TYPE_NORMAL = 0;
	public static final int COMMENT_LIST_TYPE_PRAISE = 1;

	// 视频来源
	@VideoSource
	public final static String VIDEO_SOURCE_TT = "1";
	@VideoSource
	public final static String VIDEO_SOURCE_TENCENT = "2";

	// 默认视频广告位
	public static final String DEFAULT_VIDEO_AD_FOR_TT_CS = "YOUR_TT_CS_VIDEO_AD_ID";
	public static final String DEFAULT_VIDEO_AD_FOR_TENCENT_CS = "YOUR_TENCENT_CS_VIDEO_AD_ID";

	public static final String DEFAULT_VIDEO_AD_FOR_TT_SQ = "YOUR_TT_SQ_VIDEO_AD_ID";
	public static final String DEFAULT_VIDEO_AD_FOR_TENCENT_SQ = "YOUR_TENCENT_SQ_VIDEO_AD_ID";
	public static final int DEFAULT_VIDEO_AD_ID = 10037;

	public static final String APP_TYPE_KEY = "AppName";

	public static final String APP_TYPE_CS = "cs";
	public static final String APP_TYPE_SQ = "sq";

	/**
	 * Has no members, and with SOURCE retention the compiler drops it, so at run time the two
	 * VIDEO_SOURCE fields carry no trace of it. Because those values are the strings "1" and "2",
	 * a value read from parsed data must be compared with equals(), not ==.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface VideoSource {
	}

	// type 排序类型
	public final static int SORT_TYPE_TIME = 0;
	/**
	 * Sort types run from 0 to 4 with no gaps.
	 */
	public final static int SORT_TYPE_COMMENT = 1;
	public final static int SORT_TYPE_ESSENCE = 2;
	public final static int SORT_TYPE_COUNTRY_INFO = 3;
	public final static int SORT_TYPE_REFRESH = 4;

	/**
	 * Order types are 0, 1 and 6; the numbers in between are not defined in this group.
	 */
	public final static int ORDERTYPE_BY_OPERATE_TIME = 0;
	public final static int ORDERTYPE_BY_PUBLISH_TIME = 1;
	public final static int ORDERTYPE_BY_TOP_NUM = 6;

	public final static int SELECT_BY_NOT_ESSENCE = 0;
	public final static int SELECT_BY_ESSENCE = 1;

	/**
	 * These keys use camelCase text, unlike the snake_case extras, and the match is
	 * case-sensitive: "listtype" would not find "listType".
	 */
	public final static String INTENT_KEY_LIST_TYPE = "listType";
	public final static String INTENT_KEY_TAB_POSITION = "tabPosition";

	@RuleState
	public final static int RULE_STATE_ON = 1;
	@RuleState
	public final static int RULE_STATE_COMPLETE = 2;
	@RuleState
	public final static int RULE_STATE_TIMING = 3;

	public final static String SP_NEW_TIPS = "sp_new_tips";

	// intent key
	public static final String EXTRA_CONTACT_LIST_FROM = "contact_list_from";
	/**
	 * The selected-user list and the list source travel under separate keys, and each must be read
	 * back with the same constant it was written with.
	 */
	public static final String EXTRA_CONTACT_SELECTED_USER_LIST = "contact_selected_user_list";
	public static final int CONTACT_LIST_FROM_EDIT_PAGE = 1;
	public static final String EXTRA_POST_INFO = "post_info";
	public static final String EXTRA_INFO_ID = "info_id";
	public static final String EXTRA_PUSH_INFO = "push_info";
	public static final String EXTRA_REPORT_INFO = "report_info";
	public static final String EXTRA_COMMENT_INFO = "comment_info";
	public static final String EXTRA_SHARE_INFO = "share_info";
	public static final String EXTRA_WECHAT_INFO = "wechat_info";
	public static final String EXTRA_MANAGER_OP_INFO = "manager_op_info";
	public static final String EXTRA_PRIVACY_TIME_RANGE = "privacy_time_range";
	public static final String EXTRA_IS_FROM_AUTH = "is_from_auth";
	public static final String EXTRA_IS_DEFAULT_SHOW_COMMENT_LIST = "is_default_show_comment_list";

	public static final String EXTRA_MSG_INFO = "msg_info";
	public static final String EXTRA_PRIVATE_MSG_INFO = "private_msg_info";

	public static final String EXTRA_IS_CLOSE_PRE_ACTIVITY = "is_close_pre_activity";
	public static final String EXTRA_IS_ANONYMOUS_POST = "is_anonymous_post";
	public final static String EXTRA_FROM_AD_ID = "ad_id";
	public final static String EXTRA_IS_HIDE_WEB_MORE_BUTTON = "is_hide_web_more_button";
	public final static String EXTRA_VIDEO_FROM_PAGE = "video_from_page";
	public final static String EXTRA_VIDEO_INFO = "video_info";
	public final static String EXTRA_PHOTOS_LIST = "video_current_state";
	public final static String EXTRA_FROM_INFO = "from_info";
	public final static String EXTRA_IS_SINGLE = "is_single";

	public final static String EXTRA_SITE_ID = "site_id";
	public final static String EXTRA_SITE_NAME = "site_name";
	public final static String EXTRA_MAIN_ACTIVITY_INDEX = "main_activity_index";
	public static final String EXTRA_IS_WARN_BOOT = "is_warn_boot";
	/**
	 * Order keys use PascalCase text ("OrderId", "OrderNo", and so on), unlike the snake_case
	 * extras around them; keys must match case exactly.
	 */
	public final static String EXTRA_ORDER_ID = "OrderId";
	public final static String EXTRA_ORDER_NO = "OrderNo";
	public final static String EXTRA_PAY_ORDER_ID = "PayOrderId";
	public final static String EXTRA_ORDER_TYPE = "OrderType";
	public final static String EXTRA_PAY_NOW = "pay_now";

	public final static String EXTRA_FORUM_CODE = "forum_code";
	public final static String EXTRA_FORUM_NAME = "forum_name";
	public final static String EXTRA_IMAGE_LIST = "image_list";
	public final static String EXTRA_IMAGE_DIR = "image_dir";
	public final static String EXTRA_PARAM = "param";
    public static final String EXTRA_ORDER_DETAIL_CALLBACK_INFO = "order_detail_callback_info";
    public static final String EXTRA_IMAGE_POSITION = "image_position";
    public static final String EXTRA_VIDEO_PUB_INFO = "video_pub_info";
    public static final String EXTRA_WEB_PUB_INFO = "web_pub_info";
    public static final String EXTRA_FILTERS = "filters";
    public static final String EXTRA_PREVIEW_IMAGES = "preview_images";
    /**
     * The field name and its text differ ("topic_is_seo"), so code that writes the literal instead
     * of the constant must use that exact text.
     */
    public static final String EXTRA_IS_SEO = "topic_is_seo";
    public static final String EXTRA_SELECTED_IMAGES = "selected_images";
    public static final String EXTRA_WX_EXT_INFO = "wx_ext_info";
    public static final String EXTRA_IS_HEADER_TAB_STYLE = "is_header_tab_style";
    public static final String EXTRA_IS_FORCE_VIDEO_STYLE = "is_force_video_style";
	public static final String EXTRA_REFRESH_GAME = "refresh_game";
	public static final String EXTRA_FROM_ONE_KEY_LOGIN_FAILED = "from_one_key_login_failed";
    public static final String EXTRA_BUSINESS_INFO = "business_info";
    public static final String EXTRA_PAY_PARAMS = "pay_params";
    public static final String EXTRA_DRAW_AD_INFO = "draw_ad_info";
	public static final String EXTRA_IS_COMMUNITY = "is_community";
	public static final String EXTRA_COMMUNITY_ID = "community_id";
    public static final String EXTRA_TOPIC_TITLE = "topic_title";
    public static final String EXTRA_FORUM_WEB_PAGE_TYPE = "forum_web_page_type";
    public static final String EXTRA_INTRODUCTION = "introduction";
    public static final String EXTRA_TREASURE_BOX_TASK_COMPLETE = "treasure_box_task_complete";
    public static final String EXTRA_TREASURE_BOX_TASK_ID = "treasure_box_task_id";
    /**
     * Another PascalCase key; a lookup with "cancel_on_back" would not find it.
     */
    public static final String EXTRA_CANCEL_ON_BACK = "CancelOnBack";

    public static final String EXTRA_PUSH_TYPE = "push_type";
	public static final String EXTRA_GROUP_ID = "group_id";
    public static final String EXTRA_GROUP_NICK_NAME = "group_nick_name";
    public static final String EXTRA_GROUP_MEMBER_LIST = "group_member_list";
	public static final String EXTRA_IMAGE_URL = "image_url";
	public static final String EXTRA_CLIP_IMAGE_PATH = "clip_path";
	public static final String EXTRA_CLIP_IMAGE_ORIGIN_PATH = "origin_path";
	public static final String EXTRA_NEAR_TYPE = "near_type";
	public static final String EXTRA_DRAFT_ID = "draft_id";
    public static final String EXTRA_SHOP_LIST_TYPE = "shop_list_type";
	public static final String EXTRA_COMMUNITY_NAME = "community_name";
	/**
	 * FOLLOW_TYPE_FOLLOW and FOLLOW_TYPE_FANS hold plain values, not keys; EXTRA_FOLLOW_TYPE below
	 * is the key, with its own different text.
	 */
	public static final String FOLLOW_TYPE_FOLLOW = "follow";
    public static final String FOLLOW_TYPE_FANS = "fans";
    public static final String EXTRA_FOLLOW_TYPE = "follow_type";
	public static final String EXTRA_COMMUNITY_AVATAR_URL = "community_avatar_url";
	public static final String EXTRA_COMMUNITY_MASTER_NAME = "community_master_name";
	public static final String EXTRA_COMMUNITY_IS_MASTER = "is_community_master";
	public static final String EXTRA_COMMUNITY_TYPE_ID = "community_type_id";
	public static final String EXTRA_COMMUNITY_MEMBER_COUNT = "community_member_count";
	public static final String EXTRA_COMMUNITY_INTRODUCTION = "community_introduction";
    public static final String EXTRA_AUTH_LOGIN_INFO = "auth_login_info";
    public static final String EXTRA_APP_FORCE_UPDATE_INFO = "app_force_update_info";
    public static final String EXTRA_MY_ACTIVE_MODULE_STATE = "my_active_module_state";

    public static final String KEY_ACTIVITY_TITLE = "activity_title";

    // EventBus 事件名
    public static final String EBUS_LOGIN_SUCCESS = "ebus_login_success";
    /**
     * Event names are distinct strings matched by exact text; any sender and receiver of an event
     * must use the same constant.
     */
    public static final String EBUS_LOGIN_SUCCESS_WITH_ACTION = "ebus_login_success_with_action";
    public static final String EBUS_AUTH_REGISTER_SUCCESS = "ebus_auth_register_success";
    public static final String EBUS_PAY_PASSWORD_SET_SUCCESS = "ebus_pay_password_set_success";
    /**
     * The text of this event name has no "ebus_" prefix, unlike its neighbours, so a search for
     * that prefix will not find it.
     */
    public static final String EBUS_UPDATE_BINDING_PHONE = "update_binding_phone";
    public static final String EBUS_UPDATE_LOCAL_SLIDE_HIDDEN_STATUS = "ebus_update_local_slide_hidden_status";
    public static final String EBUS_UPDATE_PAY_ORDER_STATUS = "ebus_update_pay_order_status";
    public static final String EBUS_WECHAT_PAY_ACCOUNT_REFRESH = "ebus_wechat_pay_account_refresh";
    public static final String EBUS_WECHAT_PAY_FAILED = "ebus_wechat_pay_failed";
    public static final String EBUS_WECHAT_PAY_OTHER_CALLBACK = "ebus_wechat_pay_other_callback";
    public static final String EBUS_WECHAT_PAY_SUCCESS = "ebus_wechat_pay_success";

    // url 参数key
    public static final String URL_KEY_FROM = "fromapp108sq";
    /**
     * URL parameter names are case-sensitive: "fromAdId" and "Uid" match only with that exact
     * capitalization. URL_KEY_FROM and URL_KEY_FROM_108SQ hold different text ("fromapp108sq" and
     * "from108sq").
     */
    public static final String URL_KEY_FROMDATA = "fromapp108sqdata";
    public static final String URL_KEY_FROM_108SQ = "from108sq";
    public static final String URL_KEY_FROM_108SQ_DATA = "from108sqdata";
    public static final String URL_KEY_FROMADID = "fromAdId";
    /**
     * Same text as EXTRA_GIFT_GIVE_ID and EXTRA_GIFT_SHOW_ID above; they are independent
     * constants.
     */
    public static final String URL_KEY_GIFT_GIVE_ID = "gift_give_id";
    public static final String URL_KEY_GIFT_SHOW_ID = "gift_show_id";
    public static final String URL_KEY_UID = "Uid";

	// 好店
	public static final String GOOD_SHOP_ID = "good_shop";
	public static final String GOOD_SHOP_NAME = "好店";

	// 性别
	public static final String GENDER_MALE = "男";
	/**
	 * Gender is held as display text, so a match needs that exact text; an English or numeric
	 * gender value would equal neither field.
	 */
	public static final String GENDER_FEMALE = "女";

	public static final String OUTSIDE_CITY = "城外";

	public static final int TEXT_SIZE_LARGE = 2;

	// 最大字数
	public static final int CONTENT_MAX_LENGHT = 4000;

	/**
	 * A comment allows up to 1000 units of text and 4 images; posts allow 4000, shares 140, and
	 * memos 110.
	 */
	public static final int COMMENT_MAX_LENGTH = 1000;
	public static final int COMMENT_IMAGE_MAX_NUM = 4;

	public static final int SHARE_MAX_LENGHT = 140;

	public static final int COMMENT_INFO_MEMO_LIMIT = 110;

	// Cookie
	public static final String COOKIE_DEFAULT = "TC108INFO=UINFO=";

	// 自动刷新提示时间
	public static final int REFRESH_INFO_TIP_TIME = 2000;

	// 间隔时间
	public static final long INTERVAL_TIME = 4 * 1000;

	/**
	 * List paging values: 25 items per page and a pre-load threshold of 4. MSG_MAX_NUM caps a
	 * shown count at 99.
	 */
	public static final int MSG_LIST_PRE_LOAD_NUM = 4;
	public static final int MSG_LIST_NUM = 25;
	public static final int MSG_MAX_NUM = 99;

	// 消息类型
	public static final int MSG_TYPE_COMMENT = 0;
	/**
	 * Message type codes run from 0 to 7 with no gaps.
	 */
	public static final int MSG_TYPE_TOP = 1;
	public static final int MSG_TYPE_MENTION = 2;
	public static final int MSG_TYPE_GIFT = 3;
	public static final int MSG_TYPE_PRIVATE = 4;
	public static final int MSG_TYPE_MENTION_INFO = 5;
	public static final int MSG_TYPE_MENTION_COMMENT = 6;
	public static final int MSG_TYPE_DATING = 7;
	/**
	 * Equals 4, the number of codes from 0 to 3 (comment, top, mention, gift), and shares its
	 * value with MSG_TYPE_PRIVATE; it is a separate literal and does not follow changes to the
	 * list above.
	 */
	public static final int MSG_TYPE_NUM = 4;

	public static final int PUBLISH_TYPE_USE_JOB = 1;
	public static final int PUBLISH_TYPE_FIND_JOB = 1;
	public static final int PUBLISH_TYPE_VIDEO = 1;
	public static final int PUBLISH_TYPE_TAG = 3;

	public static final int VIDEO_LONG_TIME_LIMIT = 15;
	public static final int VIDEO_NEW_LIST_NUM = 24;

	// 推荐列表的拉去类型
	public static final int RECOMMEND_PULL_TYPE_AD = 0;
	/**
	 * Pull types 0 to 2 are distinct; the two follow types below reuse 0 and 1 in a separate
	 * group.
	 */
	public static final int RECOMMEND_PULL_TYPE_DOWN = 1;
	public static final int RECOMMEND_PULL_TYPE_UP = 2;
    public static final int RECOMMEND_FOLLOW_TYPE_ACTIVE = 0;
    public static final int RECOMMEND_FOLLOW_TYPE_HOT = 1;

	// TAG
	public static final String TAG_SOUND_DOWNLOAD_FAILED = "download_failed_tag_";
	/**
	 * Each tag ends in an underscore so a suffix can follow; for example, TAG_RESEND + 3 gives
	 * "resend_tag_3". Two prefixes joined with the same suffix stay distinct because the prefixes
	 * differ.
	 */
	public static final String TAG_SOUND_UNREAD = "sound_unread_tag_";
	public static final String TAG_IMAGE_VIEW = "image_view_tag_";
	public static final String TAG_RESEND = "resend_tag_";
	public static final String TAG_CONTENT = "content_tag_";
	public static final String TAG_SHADE = "shade_tag_";
	public static final String TAG_PROGRESS_ICON = "progress_icon_tag_";
	public static final String TAG_PROGRESS_TEXT = "progress_text_tag_";
	public static final String TAG_PROGRESS_LY = "progress_ly_tag_";

	public static final String TITULAR_TYPE = "titular_type";
	/**
	 * Game types are the digit strings "0", "1" and "2", not ints, so compare them with equals().
	 */
	public static final String MINI_GAME_TYPE_TIMING = "0";
	public static final String MINI_GAME_TYPE_RANK = "1";
	public static final String MINI_GAME_TYPE_REWARD = "2";

	public static final String MINI_GAME_RESULT_SUCCESS = "success";
	public static final String MINI_GAME_RESULT_FAIL = "fail";

    public static final int PAY_TYPE_WECHAT = 0;


    /**
     * Pay states start at 1, so an int left at its default of 0 matches none of them.
     */
    public static final int PAY_STATUS_TOBE = 1;
    public static final int PAY_STATUS_COMPLETE = 2;
    public static final int PAY_STATUS_CANCEL = 3;

    // 推荐广告Banner宽高比
    public static final float BANNER_IMG_RATIO = 2.2058823F;

    //日期格式
    public static final String DATE_FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";

    // 网页和native通信
	public static final String WEBVIEW_JS_BRIDGE_NAME = "ZenneToJSBridge";
	/**
	 * These names are shared with script running in the page, so they must match the page's names
	 * character for character; renaming one on this side alone breaks that link.
	 */
	public static final String WEBVIEW_JS_BRIDGE_READY_EVENT_NAME = "ChangJSBridgeReady";
	public static final String WEBVIEW_JS_BRIDGE_REFRESH_EVENT_NAME = "ChangJSBridgeRefresh";
    public static final String WEBVIEW_JS_BRIDGE_FOR_FORUM_WEB = "ChangJSBridgeRefreshForForum";
	public static final String WEBVIEW_JS_BRIDGE_LOGIN_EVENT_NAME = "onLoginComplete";
	public static final String WEBVIEW_JS_BRIDGE_TO_BACKGROUND = "appIntoBackground";
    public static final String WEBVIEW_JS_SHARE_SUCCESS = "shareSuccess";

	//渠道id
	public static final String META_NAME_UMENG = "UMENG_CHANNEL";
	public static final String META_CS_CHANNEL = "CS_CHANNEL";

	public static final String ORDER_TYPE_EFFECT = "effect";

    public static final String SET_DECORATION = "set";
    public static final String BUY_CUSTOMIZE_BG = "buy";

    public static final String LOGINED_ACTION_TO_FIND = "to_find";

    // 接口返回数据中key名称
	public static final String RESTFUL_API_KEY_STATE = "State";
	/**
	 * JSON keys are case-sensitive: a response field named "state" would not match "State".
	 */
	public static final String RESTFUL_API_KEY_MESSAGE = "Message";
	public static final String RESTFUL_API_KEY_RESULT = "Result";

	//交易方向
	public static final String PAY_DIRECTION_IN = "in"; // 收入
	public static final String PAY_DIRECTION_OUT = "out"; // 支出

    public static final int MENU_TYPE_PARENT                        = 0;   // 父菜单
    public static final int MENU_TYPE_LINK                          = 1;     //  文字链接菜单
    public static final int MENU_TYPE_COMMAND                       = 2;      // 带动作指令菜单

    public static final int AUTH_LOGIN_WECHAT = 11;
    public static final int AUTH_LOGIN_QQ = 1;

    public static final int REGISTER_TYPE_ONE_KEY = 3;

    public static final int SOURCE_TYPE_ANDROID = 4;

    public static final int SHOW = 1;
    public static final int TIME_UP = 1;

    public static final String WIDELY_AD = "广而告之";

    /**
     * Like VideoSource, it has no members and source retention, so it only tags the three
     * RULE_STATE fields for readers and source tools.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RuleState {
    }

    // 引导阅读
    public static final int TASK_GUIDE_TYPE_READ_NEWS = 1;
    // 引导分享
    public static final int TASK_GUIDE_TYPE_TO_SHARE = 2;
    // 引导参加活动（消费、购物）
    public static final int TASK_GUIDE_TYPE_TO_CONSUME = 3;

	/**
	 * 5 × 24 × 60 × 60 × 1000 = 432,000,000, computed in int arithmetic and within int range (max
	 * 2,147,483,647). At 25 days the product (2,160,000,000) would overflow int and wrap negative,
	 * so larger spans need a long literal such as 1000L.
	 */
	public static final int GUIDE_POST_TIP_MAX_TIME_RELEASE = 5 * 24 * 60 * 60 * 1000;
    /**
     * 2 × 60 × 1000 = 120,000.
     */
    public static final int GUIDE_POST_TIP_MAX_TIME_DEBUG = 2 * 60 * 1000;

    /**
     * Off is 1 and on is 2, so the default int value 0 means neither state.
     */
    public static final int NOTIFY_STATUS_OFF = 1;
    public static final int NOTIFY_STATUS_ON = 2;

    /**
     * Despite the KEY prefix these are int codes, 1 through 4 and all distinct, not string keys.
     */
    public static final int KEY_CONFIG_DURATION_TASK = 1;
    public static final int KEY_CONFIG_DURATION_TASK_AD_INFO_LOAD_SUCCESS = 2;
    public static final int KEY_CONFIG_XW_GAME = 3;
    public static final int KEY_CONFIG_WW_GAME = 4;

    // 宝箱状态
    public static final int TREASURE_BOX_STATE_BE_OPEN = 1;
    /**
     * Box states are 1 and 2; 0 matches neither.
     */
    public static final int TREASURE_BOX_STATE_WAITING = 2;

    // 客服id
    public static final long CUSTOMER_SERVICE_ID_RELEASE = 130618784L;
    /**
     * Both IDs are long literals with the L suffix; the release and debug values are separate
     * fields, and nothing in this class chooses between them.
     */
    public static final long CUSTOMER_SERVICE_ID_DEBUG = 14261L;

    /**
     * Ends in an underscore so an identifier can be appended; FORUM_CACHE, RECENT_CONTACTS and
     * MSG_LAST_CACHE below have no such underscore.
     */
    public static final String FORUM_LIST_CACHE = "forumlistcache_";
    public static final String LOVE_TAG = "找对象";
    public static final String RENT_HOUSE = "租房";
    public static final String HOME_IMPROVEMENT = "家装网";
    public static final String JIAZHENG_TAG = "家政";
    public static final String LOCAL_TAG = "头条";
    public static final String VIDEO_TAG = "视频";
    /**
     * The forum IDs are strings, so the leading zeros in "019" and "00B002" are kept; parsing
     * "019" as an int would give 19, and "00B002" is not numeric at all.
     */
    public static final String LOVE_FORUMID_DEBUG = "019";
    public static final String LOVE_FORUMID_RELEASE = "00B002";
    public static final String FORUM_HELP = "同城互助";
    public static final String FORUM_SECONDHAND = "二手闲置";
    public static final String FORUM_JOB = "找工作";
    public static final int FORUM_LIST_ALL_INFO = 0;
    public static final int FORUM_LIST_SITE_INFO = 1;
    public static final String FORUM_CACHE = "forumcache";
    public static final String RECENT_CONTACTS = "recentcontacts";
    /**
     * Starts with ROOT_DIR's text but is written literally, with a '/' separator, unlike
     * DOWNLOAD_PIC.
     */
    public static final String PATH_USER = "108sq/user";
    public static final String MSG_LAST_CACHE = "msgcache";
    /**
     * 0 means the forum web page was opened from the local entry, 1 from the common entry;
     * FORUM_LIST_ALL_INFO and FORUM_LIST_SITE_INFO above reuse 0 and 1 in a separate group.
     */
    public static final int FORUM_WEB_FROM_LOCAL = 0;
    public static final int FORUM_WEB_FROM_COMMON = 1;

    public static final String CONFIG_DATA = "config_data";
    public static final String PERMISSIONS_SPLASH_STORAGE_DETECTION_TIME = "permissions_splash_storage_detection_time";

    //分页加载默认分区个数
    public static final int FORUM_COUNTRY_LIST_PART_NUM = 5;

	//删除的原因传值
    public static final String DELETE_REASON = "del_reason";
}
