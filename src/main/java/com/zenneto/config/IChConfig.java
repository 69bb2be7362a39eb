/*
 * Names the keys of the ch configuration table as string constants and declares one lookup,
 * getValue, that returns the value stored under a key. Code such as HttpURLConfig passes these
 * constants to Configure, which reads HTTPS_HOST as an int to choose the release scheme. The
 * string value, not the Java name, is what gets matched, so renaming a constant keeps lookups
 * working, while editing its value points them at a different entry.
 */
package com.zenneto.config;

/**
 * ch配置表参数
 */

public interface IChConfig {

    //站点版本号
    String SITE_VERSION = "site_version";

    //主域名
    String MAIN_DOMAIN = "main_domain";

    //分享域名
    String SHARE_DOMAIN = "share_domain";

    //内容分享链接的域名
    String CONTENT_SHARE_DOMAIN = "content_share_domain";

    // 启动广告显示时间
    String AD_SHOW_TIME = "ad_show_time";

    // 首页推荐标签内容显示样式的站点Id
    String RECOMMEND_STYLE_SITE = "recommend_style_site";

    //列表过滤配置
    String LIST_REGULAR_FILTER = "list_regular_filter";

    // 帖子详情-方便信息开关
    String CONVENIENCE_SERVICES_SITE = "convenience_services_site";

    // 帖子详情-周边生活开关
    String INFO_LAYOUT_SITE = "info_layout_site";

    // 不显示浏览数点site
    String BROWSER_COUNT_SITE = "browser_count_site";

    // 是否显示右上角海报图标
    String INFO_LAYOUT_TITLE_RIGHT = "info_layout_title_right";

    // 服务器修改昵称开关
    String MODIFY_NICKNAME_SWITCH = "modify_nickname_switch";

    /**
     * Like the other site keys in this table, this is only a key string; the interface fixes no
     * type or format for its value.
     */
    String PROFESSION_SITE = "profession_site";

    //七牛开关
    String QINIU_SWITCH = "qiniu_switch";

    // webview插件的版本号
    String WEB_VERSION = "web_version";

    //专题城市
    String SPECIAL_CITY = "special_city";

    //白名单域名
    String WHITE_LIST_DOMAIN = "white_list_domain";

    // 发帖、跟帖匿名开关
    String ANONYMOUS_POST = "anonymous_post";

    // 发帖、跟帖匿名用户提示信息
    String ANONYMOUS_POST_TIP = "anonymous_post_tip";

    // 是否停用阿里百川统计
    String STOP_ALBB_ANALYTICS = "stop_albb_analytics";

    /**
     * Shares the site naming of the other per-site keys; the format of its value is set by whoever
     * writes the table.
     */
    String SHOP_SITE = "shop_site";

    String NEW_RECOMMEND_SITE = "new_recommend_site";

    /**
     * HttpURLConfig reads this through Configure.getIntParamValue; only the value 1 moves the
     * release hosts that follow the switch to https, and any other value keeps them on http.
     */
    String HTTPS_HOST = "https_host";

    //分享推广文案开关
    String SHARE_PROMOTION_SWITCH = "share_promotion_switch";

    /**
     * 限制发帖版块加识别过滤
     */
    String LIMIT_CHECK_FORUMS = "limit_check_forums";

    /**
     * 热点信息开关
     */
    String HOT_INFO_ENABLED = "hot_info_enabled";

    /**
     * 默认热点信息文案
     */
    String HOT_INFO_DEFAULT = "hot_info_default";

    /**
     * 是否使用天地图
     */
    String ENABLE_TIANDITU = "enable_tianditu";
    /**
     * 天地图poi开关
     */
    String ENABLE_TIANDITU_POI = "enable_tianditu_poi";

    /**
     * 是否显示试用推广列表
     */
    String PROMOTION_SITE = "promotion_site";

    /**
     * 非运营站点
     */
    String NON_OPERATING_SITE = "non_operating_site";

    String TOKEN_TIME = "token_time";

    /**
     * 版块相关配置版本号
     */
    String FORUMS_VERSION = "forums_version";

    /**
     * 帖子标签版本号
     */
    String TAG_CATEGORY = "tag_category";

    /**
     * 分类标签版本号
     */
    String FORUM_CATEGORY_VERSION = "forum_category_version";

    /**
     * 推荐标签版本号
     */
    String RECOMMEND_TAGS_VERSION = "recommend_tags_version";

    /**
     * 版块图标版本号
     */
    String FORUMICON_VERSION = "forumicon_version";

    /**
     * 礼物列表版本号
     */
    String GIFT_LIST_VERSION = "gift_list_version";

    /**
     * 商铺图标版本号
     */
    String SHOP_ICON_VERSION = "shop_icon_version";

    /**
     * 勋章图片版本号
     */
    String MEDAL_IMAGE_VERSION = "medal_image_version";

    /**
     * dplus dns解析开关
     */
    String DNS_DPLUS_SWITCH = "dns_dplus_switch";

    /**
     * 删除首页第一页缓存
     */
    String DELETE_FIRST_PAGE_CACHE = "delete_first_page_cache";

    /**
     * apk最大版本号
     */
    String ANDROID_VERSION_VERSION_CODE = "android_version_version_code";

    /**
     * apk打包名称
     */
    String ANDROID_VERSION_APK_NAME = "android_version_apk_name";

    /**
     * apk最大版本号 测试版的版本名称
     */
    String ANDROID_VERSION_BETA_VERSION_NAME = "android_version_beta_version_name";

    /**
     * apk最大版本号 测试版的描述
     */
    String ANDROID_VERSION_BETA_DESCRIPTION = "android_version_beta_description";

    /**
     * apk最大版本号 测试版的url
     */
    String ANDROID_VERSION_BETA_APK_URL = "android_version_beta_apk_url";

    /**
     * apk最大版本号 正式版的版本名称
     */
    String ANDROID_VERSION_RELEASE_VERSION_NAME = "android_version_release_version_name";

    /**
     * apk最大版本号 正式版的描述
     */
    String ANDROID_VERSION_RELEASE_DESCRIPTION = "android_version_release_description";

    /**
     * apk最大版本号 正式版的url
     */
    String ANDROID_VERSION_RELEASE_APK_URL = "android_version_release_apk_url";

    /**
     * 隐私保护URL
     */
    String ARTICLE_URL = "article_url";

    /**
     * 隐私保护版本号
     */
    String ARTICLE_VERSION = "article_version";

    /**
     * 隐私保护请求开关
     */
    String ARTICLE_SWITCH = "article_switch";

    /**
     * 腾讯隐私开关
     */
    String TENCENT_PRIVACY_SWITCH = "tencent_privacy_switch";

    /**
     * 是否使用第三方dns解析
     */
    String DNS_CUSTOM_DNS_SWITCH = "dns_custom_dns_switch";

    /**
     * 第三方dns解析版本号
     */
    String DNS_CUSTOM_VERSION = "dns_custom_version";

    /**
     * VIDEO_BITRATE and VIDEO_QINIU_BITRATE are separate keys, so the two bitrates are stored and
     * changed independently.
     */
    String VIDEO_BITRATE = "video_bitrate";

    String VIDEO_FPS = "video_fps";

    String VIDEO_QINIU_BITRATE = "video_qiniu_bitrate";

    String ENABLE_FILTER = "enable_filter";

    /**
     * The maximum and minimum durations are two independent entries; nothing in this interface
     * keeps the minimum below the maximum.
     */
    String VIDEO_DURATION_MAX = "video_duration_max";

    String VIDEO_DURATION_MIN = "video_duration_min";

    /**
     * Begin and end times are separate entries, and this interface fixes no format for either.
     */
    String THEME_BEGIN_TIME = "theme_begin_time";

    String THEME_END_TIME = "theme_end_time";

    /**
     * THEME_DIR, with the begin, end and color keys around it, forms one theme group; the v4_8_0
     * set further down repeats this group under its own names and adds two search-box keys.
     */
    String THEME_DIR = "theme_dir";

    String THEME_NAVBAR_TEXT_COLOR = "theme_navbar_text_color";

    String THEME_TEXT_COLOR = "theme_text_color";

    /**
     * The spelling selecetd is part of the key string, so editing it changes which entry is read.
     */
    String THEME_TEXT_COLOR_SELECETD = "theme_text_color_selecetd";

    /**
     * No unit for this cache time is given in the table.
     */
    String VIDEO_LIST_CACHE_TIME = "video_list_cache_time";
    /**
     * sdk权限配置描述
     */
    String PERMISSIONS_GET_ADDRESS_BOOK_DESCRIBE = "permissions_get_address_book_describe";

    /**
     * Like the address-book key under the comment above, each PERMISSIONS_*_DESCRIBE key names one
     * description entry; the keys are distinct strings and are read one by one.
     */
    String PERMISSIONS_RECORD_VIDEO_DESCRIBE = "permissions_record_video_describe";

    String PERMISSIONS_FUNENG_DESCRIBE = "permissions_funeng_describe";

    String PERMISSIONS_DRAFT_SEND_POSTS_DESCRIBE = "permissions_draft_send_posts_describe";

    String PERMISSIONS_MODIFY_PORTRAIT_DESCRIBE = "permissions_modify_portrait_describe";

    String PERMISSIONS_POSTING_LOCATION_DESCRIBE = "permissions_posting_location_describe";

    String PERMISSIONS_SELECT_CITY_LOCATION_DESCRIBE = "permissions_select_city_location_describe";

    String PERMISSIONS_MERCHANT_CALL_PHONE_DESCRIBE = "permissions_merchant_call_phone_describe";

    String PERMISSIONS_MERCHANT_SAVE_QRCODE_DESCRIBE = "permissions_merchant_save_qrcode_describe";

    String PERMISSIONS_SHARE_STORAGE_DESCRIBE = "permissions_share_storage_describe";

    String PERMISSIONS_SCHEME_CALL_PHONE_DESCRIBE = "permissions_scheme_call_phone_describe";

    String PERMISSIONS_SCHEME_SMS_DESCRIBE = "permissions_scheme_sms_describe";

    String PERMISSIONS_SCAN_DESCRIBE = "permissions_scan_describe";

    String PERMISSIONS_SELECT_IMAGES_DESCRIBE = "permissions_select_images_describe";

    String PERMISSIONS_TAKING_PICTURES_DESCRIBE = "permissions_taking_pictures_describe";

    String PERMISSIONS_SPLASH_STORAGE_DESCRIBE = "permissions_splash_storage_describe";

    String PERMISSIONS_WEB_LOCATION_DESCRIBE = "permissions_web_location_describe";

    String PERMISSIONS_SAVE_IMAGE_DESCRIBE = "permissions_save_image_describe";

    String PERMISSIONS_SEND_VOICE_DESCRIBE = "permissions_send_voice_describe";

    /** 权限授权状态，用户点击不再提示过后，启动页检测周期 */
    String PERMISSIONS_SPLASH_STORAGE_DETECTION_CYCLE = "permissions_splash_storage_detection_cycle";

    /** 离开或后台进入时间，大于该时间影响启动广告的播放 **/
    String APP_HOTSTART_TIMEINTERVAL = "app_hotstart_timeinterval";

    /** 运营发帖的视频高亮开关、和提示语 **/
    String POST_DIALOG_VIDEO_HIGHLIGHT = "post_dialog_video_highlight";
    /**
     * Pairs with POST_DIALOG_VIDEO_HIGHLIGHT; the comment above covers both keys.
     */
    String POST_DIALOG_VIDEO_TEXT = "post_dialog_video_text";

    /** 关注提示界面关闭时间 **/
    String FOLLOW_NOTIFY_TIP_DISAPPEAR_TIME = "follow_notify_tip_disappear_time";
    /**
     * Second key for the follow tip, kept separate from the disappear time above it so the two
     * values can differ.
     */
    String FOLLOW_NOTIFY_TIP_CLOSE_TIME = "follow_notify_tip_close_time";

    String FIND_POSITION = "find_position";

    String MESSAGE_NOTIFY_TIP_TIME = "message_notify_tip_time";

    String NOTIFY_TIP_TIME = "notify_tip_time";

    /**
     * Another per-site key; its value format is not defined by this interface.
     */
    String SHOW_COMMUNITY_SITE = "show_community_site";

    /** AdScope广告开关 */
    String ENABLE_ADSCOPE = "enable_adscope";
    // 主题开始时间
    String THEME_V4_8_0_BEGIN_TIME_V4_8_0 = "theme_v4_8_0_begin_time_v4_8_0";
    // 主题结束时间
    String THEME_V4_8_0_END_TIME_V4_8_0 = "theme_v4_8_0_end_time_v4_8_0";
    // 导航栏文字颜色
    String THEME_V4_8_0_NAVBAR_TEXT_COLOR_V4_8_0 = "theme_v4_8_0_navbar_text_color_v4_8_0";
    // 文字颜色
    String THEME_V4_8_0_TEXT_COLOR_V4_8_0 = "theme_v4_8_0_text_color_v4_8_0";
    // 搜索框文字颜色
    String THEME_V4_8_0_SEARCH_TEXT_COLOR_V4_8_0 = "theme_v4_8_0_search_text_color_v4_8_0";
    // 搜索框背景
    String THEME_V4_8_0_SEARCH_BACKGROUNDCOLOR_V4_8_0 = "theme_v4_8_0_search_backgroundColor_v4_8_0";
    // 选中文案颜色
    String THEME_V4_8_0_TEXT_COLOR_SELECETD_V4_8_0 = "theme_v4_8_0_text_color_selecetd_v4_8_0";
    // 主题资源路径
    String THEME_V4_8_0_DIR_V4_8_0 ="theme_v4_8_0_dir_v4_8_0";

    /**
     * Returns the value stored under one of the keys above; the interface leaves the result for an
     * unknown key to the implementer.
     */
    String getValue(String key);
}
