/*
 * Holds string constants for web pages and API endpoints. Most values start with "/" and carry no
 * scheme or host, so they are joined to a base address elsewhere. A few are full absolute
 * addresses that stand on their own. Values ending in "=", "?" or "/" expect an id or query to be
 * appended directly. The "key=value" constants are query fragments rather than paths.
 * JUMP_EMPTY_URL and TIANDITU_POI_PARAM are format templates with placeholders.
 */
package com.zenneto.netdata;

public class HttpURL {
    public static final String MOBILE_DETAIL = "/front/MobileDetailV250";

    /**
     * Static HTML pages; the daily sign-in page path includes a version directory.
     */
    public static final String DYNAMIC_GUA = "/FrontEnd/widget/daily_sign_in/3.0.0.1/index.html";
    public static final String MY_MEDAL_DETAIL = "/ZT/uerInfo/prestige.html";

    /**
     * Static pages under the downloads widget tree; WEB_PUB_USED_IDLE and WEB_PUB_FIND_JOB share
     * the special_pub directory.
     */
    public static final String WEB_GET_INTEGRAL = "/Downloads/widget/online/integral_shop/integral.html";
    public static final String WEB_PUB_USED_IDLE = "/downloads/widget/online/special_pub/usedIdle.html";
    public static final String WEB_PUB_FIND_JOB = "/downloads/widget/online/special_pub/findJob.html";
    public static final String WEB_SELECT_INTEREST_TAG = "/ZT/pop_activity/interest/interest.html";

    /**
     * These path prefixes end in "/", so an identifier is appended directly after them.
     */
    public static final String WAP_DETAIL = "/shuo/detail/";
    public static final String WAP_TOPIC = "/shuo/topic/detail/";
    public static final String WAP_FORUM = "/shuo/forum/";
    public static final String WEB_USER = "/wo/";
    /**
     * Both queries end open so that a value can be appended; GIFT_FANS_LIST_WEB already fixes
     * page=3 before its target parameter.
     */
    public static final String GIFT_USER_LIST_WEB = "/ZT/cooperStar/giftRank.html?infoId=";
    public static final String GIFT_FANS_LIST_WEB = "/ZT/cooperStar/newindex.html?page=3&&target=";

    /**
     * Ends with key= so that the key value follows directly.
     */
    public static final String WEB_FORUM_DETAIL_INFO = "/ZT/forumInfo/index.html?key=";

    public static final String WEB_FIND = "/Downloads/widget/online/exploration/index.html";
    public static final String WEB_FORUM_WEB = "/Downloads/widget/online/forum/index.html";
    public static final String COMMUNITY_FIND = "/community/find-circle";
    /**
     * Takes an id appended after id=, unlike its siblings COMMUNITY_FIND and
     * COMMUNITY_PROTOCOL_URL.
     */
    public static final String COMMUNITY_MAIN = "/community/circle-share?id=";
    public static final String COMMUNITY_PROTOCOL_URL = "/community/protocol";

    /**
     * A key=value query fragment rather than a path; the same webtype key takes the values 4, 2
     * and 1 in EXTERNAL_URL_NEED_LOGIN, EXTERNAL_URL and GAME_URL below.
     */
    public static final String EXTERNAL_URL_WITH_LOGIN = "webtype=3";

    public static final String DISCOVERY_URL = "/FrontEnd/Widget/discovery/3.0.0/index.html";

    /**
     * SHOP_BONUS and ADD_LOVE_INFO hold the same path string.
     */
    public static final String SHOP_BONUS = "/frontEnd/page/index.html";
    public static final String MY_COMMODITY = "/frontEnd/page/my.html";
    /**
     * Template for String.format taking a base string, an integer site id and a site name; for
     * example "B", 7 and "n" give B/404/404.html?siteid=7&sitename=n.
     */
    public static final String JUMP_EMPTY_URL = "%s/404/404.html?siteid=%d&sitename=%s";

    public static final String INTEGRAL_RECORD = "/frontEnd/integralList/index.html";
    public static final String ADD_LOVE_INFO = "/frontEnd/page/index.html";
    /**
     * A full absolute address used as is, with a fixed tofull=1 query.
     */
    public static final String VIEW_BASE_CONTENT_URL = "https://m.community.example/www/shuo/?tofull=1";

    /**
     * 用户手册
     */
    public static final String USER_HELPER = "/ZT/user_help/index.html";
    public static final String CONTACT_EDITOR = "/ZT/wap/contactAdmin/index.html";
    /**
     * Carries a fixed page parameter that selects one question page under the user help directory.
     */
    public static final String SEND_RULE = "/ZT/user_help/qst_detail.html?page=5_16";

    /**
     * Both take an id appended after id= and differ only in getheadpic versus getheadbigpic.
     */
    public static final String HEADER_IMAGE = "/info/getheadpic?id=";
    public static final String HEADER_BIG_IMAGE = "/info/getheadbigpic?id=";

    /**
     * An endpoint path ending in .aspx, unlike the .html page paths around it.
     */
    public static final String IMAGE_UPLOAD = "/Image/ajax/image_upload_mobile.aspx";

    /**
     * 营业执照
     */
    public static final String LICENSES_URL = "/permit/index.html";
    /**
     * 信息举报
     */
    public static final String USER_REPORT_INFO = "/FrontEnd/report.html";

    /**
     * 基本资料数据变更项
     */
    public static final String UPDATE_USER_NAME = "/login/frontEnd/special/rename/index.html";
    /**
     * REGISTER_BIND_PHONE is this same path with from=register added.
     */
    public static final String UPDATE_BIND_PHONE = "/login/frontEnd/special/newBindPhone/bindphone.html";
    public static final String UPDATE_PASSWORD = "/login/frontEnd/special/changePassword/changePassword.html";
    public static final String REGISTER_BIND_PHONE = "/login/frontEnd/special/newBindPhone/bindphone.html?from=register";
    public static final String REGISTER = "/login/client/register.html";
    /**
     * These four login-host pages are absolute addresses; two use http and two use https.
     */
    public static final String PERSONAL_INFO_LIST = "http://login.community.example/login/frontEnd/special/newPhoneRegister/personal-info-collect.html";

    public static final String USER_SERVICE_TERMS = "https://login.community.example/login/frontEnd/special/newPhoneRegister/serviceitem.html";
    public static final String PRIVACY_PROTOCOL_URL = "https://login.community.example/login/frontEnd/special/newPhoneRegister/privacyPolicy.html";
    public static final String THIRD_PARTY_AGREE = "http://login.community.example/login/frontEnd/special/newPhoneRegister/privacyPolicy-1.html"; // 与第三方分享使用协议

    /**
     * 找回密码
     */
    public static final String RESET = "/login/frontEnd/special/resetJump/resetJump.html";

    /**
     * 相亲
     */
    public static final String URL_DATING_MAIN = "/blinddate/main";
    /**
     * URL_DATING_LIKE_ME is the like-list path of URL_DATING_I_LIKE with type=1 added.
     */
    public static final String URL_DATING_HOMEPAGE = "/blinddate/homepage";
    public static final String URL_DATING_I_LIKE = "/blinddate/like-list";
    public static final String URL_DATING_JOIN = "/blinddate/step1";
    public static final String URL_DATING_LIKE_ME = "/blinddate/like-list?type=1";

    public static final String EXTERNAL_URL_NEED_LOGIN = "webtype=4";
    public static final String EXTERNAL_URL = "webtype=2";
    public static final String GAME_URL = "webtype=1";
    /**
     * The externaltype, jump_type and internaltype fragments use the same key=value form as the
     * webtype ones.
     */
    public static final String EXTERNAL_TYPE_TT_VIDEO = "externaltype=ttvideo";
    public static final String EXTERNAL_TYPE_TT_NOVEL = "externaltype=ttnovel";
    public static final String EXTERNAL_TYPE_WX_MINI_PROGRAM = "externaltype=wxminiprogram";
    public static final String JUMP_TYPE_GIFT_LIST_URL = "jump_type=gift_list";
    public static final String INTERNAL_TYPE_MAP_URL = "internaltype=map";
    /**
     * An absolute search endpoint whose tk query parameter carries an access key;
     * TIANDITU_POI_PARAM supplies the JSON for the request.
     */
    public static final String TIANDITU_POI_URL = "http://api.tianditu.gov.cn/v2/search?type=query&tk=YOUR_TIANDITU_KEY";
    /**
     * A JSON template for String.format: %s keyword, %d query radius, %s point as lon/lat text, %d
     * result count; level, queryType, start and show are fixed.
     */
    public static final String TIANDITU_POI_PARAM = "{\"keyWord\":\"%s\",\"level\":12,\"queryRadius\":%d,\"pointLonlat\":\"%s\",\"queryType\":3,\"start\":0,\"count\":%d,\"show\":2}";

    /**
     * A full absolute address, with a "#" fragment route.
     */
    public final static String BACK_UP_NUM_URL = "https://beian.miit.gov.cn/#/home";

    /**
     * 首次登陆提示
     */
    public static final String PERFECT_USER_INFO_TIP_IMAGE = "/Files/App/Perfectinfo.jpg"; // 需要完善资料的提示图片
    /**
     * An absolute address with no path.
     */
    public static final String DEFAULT_SHARE_URL = "https://m.community.example";

    public static final String MANAGER_OP_INFO = "/FrontEnd/manage/index.html";
    public static final String MANAGER_OP_TAG_MANAGER = "/FrontEnd/manage/tagManage.html";

    /**
     * A key=value fragment in the same form as the webtype constants.
     */
    public static final String URL_GAN_GO_BACK = "cangoback=true";
    public static final String POST_COMMENT = "/API/AComment/PostComment";//发表评论
    public static final String WEB_BUG_PERSONAL_BACKGROUND = "/Downloads/widget/online/integral_shop/covers.html";//选择背景
    /**
     * Already carries from=msg, so any extra parameter must be joined with "&".
     */
    public static final String RESUME_URL = "/resume/update?from=msg";
    public static final String USER_MEDAL_DETAIL = "/ZT/uerInfo/medal.html";

    /**
     * Each spread page sits in its own directory under /zt/spread.
     */
    public static final String SPREAD_INVITE = "/zt/spread/invite/invite.html";
    public static final String SPREAD_MY_REWARD = "/zt/spread/myReward/myReward.html";
    public static final String SPREAD_DIRECT_INVITE = "/zt/spread/directInvite/directInvite.html";
    public static final String SPREAD_INTRODUCTION = "/zt/spread/introduction/introduction.html";

    public static final String SETTING_BLACKLIST_MANAGER = "/zt/blacklist/index.html";

    public static final String PERSON_CERTIFICATION = "/career/my";

    public static final String PROFESSIONAL_EXPERT_URL = "/career/talent-pool";

    public static final String CITY_SERVICE_URL = "/citysvc/main";

    public static final String FIND_PAGE_URL = "/explore/";
    public static final String TRANSFER_PAGE = "/shift_app/";
    /**
     * Ends with "?" so that the query parameters follow directly.
     */
    public static final String COUPON_URL = "/coupon_system/my_discount/discount_detail/look?";
    /**
     * All three chat pages take the chat id appended after chatId=.
     */
    public static final String JOIN_GROUP = "/ZT/chat/join.html?chatId=";
    public static final String IM_GROUP_INVITE = "/ZT/chat/invite.html?chatId=";
    public static final String IM_GROUP_NOTICE = "/ZT/chat/notice.html?chatId=";
    public static final String PAY_SUCCESS_WEB_URL = "/coupon_system/pay_success";
    public static final String CATE_GOOD_SHOP = "/coupon_system/cate_good_shop";
    public static final String GOOD_SHOP_APPLY = "/business/haodian/apply.html";
    public static final String GOOD_SHOP_SEARCH = "/business/haodian/search.html";
    public static final String GOOD_SHOP_NEARBY = "/business/haodian/nearbyshop.html";
    public static final String GOOD_SHOP_MAIN = "/business/haodian/index.html";
    public static final String GOOD_SHOP_MY = "/business/haodian/my.html";
    public static final String GOOD_SHOP_LIST = "/business/haodian/shop.html";
    /**
     * Contains "#", so the part after it is a client-side fragment route and is not sent to the
     * server.
     */
    public static final String GOOD_SHOP_BUY_POST = "/business/haodian/v2/#/buyPost";
    public static final String GOOD_SHOP_JOIN = "/business/apply/index.html";


    public static final String GOOD_SHOPKEEPER_INFO = "/business/haodian/home/homepage.html";
    /**
     * AD_TOP, BUY_POST and REFRESH_ORDER take a post id appended after postId=.
     */
    public static final String AD_TOP = "/adtop/adtop?postId=";
    public static final String BUY_POST = "/buy_posts/buy_posts?postId=";
    public static final String BUY_POST_PACKAGE = "/buy_posts/buy_bag";
    public static final String REFRESH_ORDER = "/refresh/refresh?postId=";

    public static final String BUSINESS_COOPERATION_URL = "/business_cooperation/index.html";

    /**
     * 推广中心
     */
    public static final String PROMOTION_TASK_CENTER_URL = "/promotion/task-center";
    public static final String SIGN_IN_PAGE_URL = "/promotion/daily-sign-in";
    public static final String PROMOTION_INVITE = "/promotion/invite-friend";
    public static final String PROMOTION_GOLD_NUM_LIST = "/promotion/bill";
    public static final String PROMOTION_READ_AWARD_WEB = "/promotion/read-earn-detail";

    /**
     * API paths rather than pages, grouped under one openBox prefix.
     */
    public static final String COMPLETE_VIDEO = "/generalize/app/openBox/completeVideo";
    public static final String CREATE_INTERVAL_VIDEO = "/generalize/app/openBox/createIntervalVideo";
    public static final String RECEIVE_VIDEO_COINS = "/generalize/app/openBox/receiveVideoCoins";

    /**
     * API paths for mini-game timing and rate calls, sharing a gameaccess prefix.
     */
    public static final String MINI_GAME_TIME = "/gameaccess/wowan/callback/time";
    public static final String MINI_GAME_RATE = "/gameaccess/wowan/timegame/rate";
}
