/*
 * Gathers the fixed strings and numbers used to label log records: event names, page names,
 * argument values, record field keys and parameter keys, sorted into groups by the ALILOG_EVENT_,
 * ALILOG_PAGE_, ALILOG_VALUE_ and ALILOG_PARAM_ prefixes plus a set of plain lowercase keys. Every
 * member is a public static final field set from a literal, so there is no state, no method and no
 * call order to respect; code simply reads the fields. Nothing in the class ties a key to the
 * values it may carry, or an event to a page, so that pairing is decided wherever the constants
 * are used. Several groups reuse the same literal, so a bare string such as "Post" or "1" cannot
 * show which constant produced it.
 */
package com.zenneto.log.alilog;

/**
 * Has no instance state and declares no constructor, so members are read statically as
 * AliLogConst.NAME. Each field is a constant variable of type String or int, so javac copies the
 * literal into every class that reads it. After changing a value, every dependent class must be
 * recompiled, or it keeps emitting the old string.
 */
public class AliLogConst {
    /**
     * Event names start here, mostly as single PascalCase words. String.equals is case-sensitive,
     * so "Login" and "login" would count as different events. When a change must show up in the
     * emitted records, edit the literal, not just the constant name.
     */
    public static final String ALILOG_EVENT_BIZ_PHONE_CLICK = "BizPhoneClick";
    public static final String ALILOG_EVENT_SEARCH_WORD_CLICK = "SearchWordClick";
    public static final String ALILOG_EVENT_RE_WORD_CLICK = "ReWordClick";
    public static final String ALILOG_EVENT_MAP_CLICK = "MapClick";
    public static final String ALILOG_EVENT_INTEREST_CLICK = "InterestClick";
    public static final String ALILOG_EVENT_IM_FUNC_PANNEL = "ImFuncPannel";
    public static final String ALILOG_EVENT_SHOW_BOX = "ShowBox";
    public static final String ALILOG_EVENT_CLICK_BOX = "ClickBox";
    public static final String ALILOG_EVENT_CLICK_NAV = "ClickNav";
    public static final String ALILOG_EVENT_EDIT = "Edit";
    public static final String ALILOG_EVENT_NEW_FRIEND_CLOSE = "NewFriendClose";
    public static final String ALILOG_EVENT_NEW_FRIEND_MORE = "NewFriendMore";
    public static final String ALILOG_EVENT_NEW_FRIEND_HP = "NewFriendHp";
    public static final String ALILOG_EVENT_NEW_FRIEND_SHOW = "NewFriendShow";
    public static final String ALILOG_EVENT_CSC_CLICK = "CSCClick";
    public static final String ALILOG_EVENT_FORBIDDEN = "Forbidden";
    public static final String ALILOG_EVENT_NEVER = "Never";
    public static final String ALILOG_EVENT_AT_USER = "AtUser";
    public static final String ALILOG_EVENT_CUT = "Cut";
    public static final String ALILOG_EVENT_LV_UP_CLICK = "LvUpClick";
    public static final String ALILOG_EVENT_LV_PAY_CLICK = "LvPayClick";
    public static final String ALILOG_EVENT_DELETE_COLUMN = "DeleteColumn";
    public static final String ALILOG_EVENT_AWAKE = "Awake";
    public static final String ALILOG_EVENT_PAY_POST = "PayPost";
    public static final String ALILOG_EVENT_HOT_CLICK = "HotClick";
    public static final String ALILOG_EVENT_FORUM_CLICK = "ForumClick";
    public static final String ALILOG_EVENT_RT_CLICK = "RtClick";
    public static final String ALILOG_EVENT_INTEREST_SHOW = "InterestShow";
    public static final String ALILOG_EVENT_COIN_CLICK = "CoinClick";
    public static final String ALILOG_EVENT_CHANGE_NAV_FORUM = "ChangeNavForum";
    public static final String ALILOG_EVENT_ADD_COLUMN = "AddColumn";
    public static final String ALILOG_EVENT_USER_PAGE_CHAT = "UserPageChat";
    public static final String ALILOG_EVENT_IMPROVE_USER_INFO_CLICK = "ImproveUserInfoClick";
    public static final String ALILOG_EVENT_ONE_CLICK_LOGIN = "OneClickLogin";
    public static final String ALILOG_EVENT_COMMENT_INFO = "CommentInfo";
    public static final String ALILOG_EVENT_VIEW_INFO = "ViewInfo";
    public static final String ALILOG_EVENT_COIN_SIGN_CLICK = "CoinSignClick";
    public static final String ALILOG_EVENT_POP_UPS_CLICK = "PopUpsClick";
    public static final String ALILOG_EVENT_BLOW_UP = "BlowUp";
    public static final String ALILOG_EVENT_BIRTHDAY = "Birthday";
    public static final String ALILOG_EVENT_SOU_SOU = "SouSuo";
    /**
     * AdShow and AdClick are separate literals from the UnionAd, VideoAd, ImportAd and SusAd
     * families below, so each ad family produces its own distinct event string.
     */
    public static final String ALILOG_EVENT_AD_SHOW = "AdShow";
    public static final String ALILOG_EVENT_AD_CLICK = "AdClick";
    public static final String ALILOG_EVENT_SLIDE_CLICK = "SlideClick";
    public static final String ALILOG_EVENT_SLIDE_SHOW = "SlideShow";
    /**
     * The literal "ImLinkClick" is shorter than the constant name, so searching records for
     * "ImageLinkClick" finds nothing; use the literal when tracing.
     */
    public static final String ALILOG_EVENT_IMAGE_LINK_CLICK = "ImLinkClick";
    public static final String ALILOG_EVENT_SIGN_CLICK = "SignClick";
    public static final String ALILOG_EVENT_RED_ENVELOPE_CLICK = "RedEnvelopeClick";
    public static final String ALILOG_EVENT_DAILY_MISSION_CLICK = "DailyMissionClick";
    public static final String ALILOG_EVENT_MALL_CLICK = "MallClick";
    public static final String ALILOG_EVENT_GAME_CLICK = "GameClick";
    public static final String ALILOG_EVENT_GIFT_CLICK = "GiftClick";
    public static final String ALILOG_EVENT_GIFT_COMMENT = "GiftComment";
    public static final String ALILOG_EVENT_GIFT_SEND = "GiftSend";
    public static final String ALILOG_EVENT_HISTORY_CLICK = "HistoryClick";
    public static final String ALILOG_EVENT_CONTACT_CLICK = "ContactClick";
    public static final String ALILOG_EVENT_TYPE_CLICK = "TypeClick";
    public static final String ALILOG_EVENT_PERSONAL_INFO = "PersonalInfo";
    public static final String ALILOG_EVENT_REC_SHOW = "RecShow";
    public static final String ALILOG_EVENT_REC_CLICK = "RecClick";
    public static final String ALILOG_EVENT_LZ = "Lz";
    public static final String ALILOG_EVENT_POINTS = "Points";
    public static final String ALILOG_EVENT_NB_POST = "NbPost";
    public static final String ALILOG_EVENT_NB_PEOPLE = "NbPeople";
    public static final String ALILOG_EVENT_NB_BIZ = "NbBiz";
    public static final String ALILOG_EVENT_PUBLISH = "Publish";
    public static final String ALILOG_EVENT_ERROR = "Error";
    /**
     * "Follow", "Follower" and "Unfollow" are three distinct strings, and no one of them is a
     * prefix test for the others under equals: "Follower".equals("Follow") is false.
     */
    public static final String ALILOG_EVENT_FOLLOW = "Follow";
    public static final String ALILOG_EVENT_BAR_SHARE = "BarShare";
    public static final String ALILOG_EVENT_LOGIN = "Login";
    public static final String ALILOG_EVENT_ADD = "Add";
    public static final String ALILOG_EVENT_USER_NAME = "Username";
    public static final String ALILOG_EVENT_INFO = "Info";
    public static final String ALILOG_EVENT_FREE_LOGIN = "FreeLogin";
    public static final String ALILOG_EVENT_VERIFY = "Verify";
    public static final String ALILOG_EVENT_BLACKLIST = "BlackList";
    public static final String ALILOG_EVENT_CLEAR_HISTORY = "ClearHistory";
    public static final String ALILOG_EVENT_FAMALE_ONLY = "Famaleonly";
    public static final String ALILOG_EVENT_MALE_ONLY = "Maleonly";
    public static final String ALILOG_EVENT_USE_FILTER = "UseFilter";
    public static final String ALILOG_EVENT_AUTH_FAILED = "AuthFailed";
    /**
     * These four UnionAd strings form a load/show/close/click set for one kind of ad. The int
     * codes ALILOG_VALUE_UNION_AD_* further down are separate from these strings and are not part
     * of them.
     */
    public static final String ALILOG_EVENT_UNION_AD_LOAD = "UnionAdLoad";
    public static final String ALILOG_EVENT_UNION_AD_SHOW = "UnionAdShow";
    public static final String ALILOG_EVENT_UNION_AD_CLOSE = "UnionAdClose";
    public static final String ALILOG_EVENT_UNION_AD_CLICK = "UnionAdClick";
    public static final String ALILOG_EVENT_FORGET_PWD = "ForgetPwd";
    public static final String ALILOG_EVENT_THD_LOGIN_CLICK = "ThdLoginClick";
    public static final String ALILOG_EVENT_THD_LOGIN_SUSS = "ThdLoginSucc";
    public static final String ALILOG_EVENT_STAGE = "Stage";
    public static final String ALILOG_EVENT_ABOUT = "About";
    public static final String ALILOG_EVENT_HELP = "Help";
    public static final String ALILOG_EVENT_SHARE = "Share";
    public static final String ALILOG_EVENT_CLEAR_CACHE = "ClearCache";
    public static final String ALILOG_EVENT_VERSION_CHECK = "VersionCheck";
    public static final String ALILOG_EVENT_FOLLOWER = "Follower";
    public static final String ALILOG_EVENT_UNFOLLOW = "Unfollow";
    public static final String ALILOG_EVENT_VIDEO_CLICK = "VideoClick";
    /**
     * The literal carries an extra word, "VideoAdBarClick", so it does not follow the
     * VideoAd<Action> pattern of its neighbours; match on the literal, not on a name-derived
     * guess.
     */
    public static final String ALILOG_EVENT_VIDEO_AD_CLICK = "VideoAdBarClick";
    public static final String ALILOG_EVENT_VIDEO_AD_CLOSE = "VideoAdClose";
    public static final String ALILOG_EVENT_VIDEO_AD_COMPLETE = "VideoAdComplete";
    public static final String ALILOG_EVENT_VIDEO_AD_FAILED = "VideoAdFailed";
    public static final String ALILOG_EVENT_VIDEO_AD_SHOW = "VideoAdShow";
    public static final String ALILOG_EVENT_APP_LIST = "AppList";
    public static final String ALILOG_EVENT_SHOW_ALL = "ShowAll";
    public static final String ALILOG_EVENT_PUB_INFO = "PubInfo";
    public static final String ALILOG_EVENT_CONTACT = "Contact";
    public static final String ALILOG_EVENT_LOCATION = "Location";
    public static final String ALILOG_EVENT_COLLECT = "Collect";
    public static final String ALILOG_EVENT_UNINTEREST = "UnInterest";
    public static final String ALILOG_EVENT_TOP = "Top";
    public static final String ALILOG_EVENT_PUSH = "Push";
    public static final String ALILOG_EVENT_UNCOLLECT = "UnCollect";
    public static final String ALILOG_EVENT_PHOTO_GRAPH = "Photograph";
    /**
     * Single-word events such as "Comment", "Show", "Click" and "Close" share their literal with
     * constants in other groups: "Comment" is also ALILOG_PAGE_COMMENT and ALILOG_VALUE_COMMENT,
     * and "Show" is also ALILOG_PARAM_SHOW. Only the key or slot a string is stored under can tell
     * these apart.
     */
    public static final String ALILOG_EVENT_COMMENT = "Comment";
    public static final String ALILOG_EVENT_CANCEL = "Cancel";
    public static final String ALILOG_EVENT_SHOW = "Show";
    public static final String ALILOG_EVENT_CLICK = "Click";
    public static final String ALILOG_EVENT_CLOSE = "Close";
    public static final String ALILOG_EVENT_ADD_CONTENT = "AddContent";
    /**
     * "Post" equals both ALILOG_PAGE_POST and ALILOG_VALUE_POST, and "PostPack" and "PostShare"
     * both begin with it. A startsWith("Post") test would match all of them, while equals matches
     * only this one.
     */
    public static final String ALILOG_EVENT_POST = "Post";
    public static final String ALILOG_EVENT_POST_PACK = "PostPack";
    public static final String ALILOG_EVENT_POST_SHARE = "PostShare";
    public static final String ALILOG_EVENT_COMMENT_AT = "CommentAt";
    public static final String ALILOG_EVENT_OPEN_PUSH = "OpenPush";
    public static final String ALILOG_EVENT_PROFILE_PICTURE = "ProfilePicture";
    public static final String ALILOG_EVENT_COMMENT_CLICK = "CommentClick";
    public static final String ALILOG_EVENT_COMMENT_SHOW = "CommentShow";
    public static final String ALILOG_EVENT_VIDEO_PLAY = "VideoPlay";
    public static final String ALILOG_EVENT_VIDEO_SHOW = "VideoShow";
    public static final String ALILOG_EVENT_IMPORT_AD_SHOW = "ImportAdShow";
    public static final String ALILOG_EVENT_IMPORT_AD_CLICK = "ImportAdClick";
    /**
     * "OZ" and "OA" are also the literals of ALILOG_VALUE_OZ and ALILOG_VALUE_OA, so the same
     * two-letter string can show up as an event or as a value.
     */
    public static final String ALILOG_EVENT_OZ = "OZ";
    public static final String ALILOG_EVENT_OA = "OA";
    public static final String ALILOG_EVENT_RECEIVE_PUSH = "ReceivePush";
    public static final String ALILOG_EVENT_LOCVIEW = "Locview";
    public static final String ALILOG_EVENT_SEARCH_LOC = "Searchloc";
    public static final String ALILOG_EVENT_SCAN = "Scan";
    public static final String ALILOG_EVENT_SCAN_CLICK = "ScanClick";
    public static final String ALILOG_EVENT_LOC_DETAIL = "LocDetail";
    public static final String ALILOG_EVENT_REFRESH = "Refresh";
    public static final String ALILOG_EVENT_REGISTER = "Register";
    public static final String ALILOG_EVENT_PERMIT = "Permit";
    public static final String ALILOG_EVENT_SHARE_SUCCESS = "ShareSuccess";
    public static final String ALILOG_EVENT_COMPLETE = "Complete";
    public static final String ALILOG_EVENT_SUBMIT = "Submit";
    public static final String ALILOG_EVENT_SUCC = "Succ";
    public static final String ALILOG_EVENT_SHARE_CLICK = "ShareClick";
    /**
     * The literal shares no word with the constant name, so a record search must use the literal
     * itself rather than anything derived from WX_AUTH.
     */
    public static final String ALILOG_EVENT_WX_AUTH = "GetWeChatInfo";
    public static final String ALILOG_EVENT_USER_REGISTER = "UserRegister";
    public static final String ALILOG_EVENT_USER_LOGIN = "UserLogin";
    public static final String ALILOG_EVENT_USER_LOGOUT = "UserLogout";
    public static final String ALILOG_EVENT_CHANGE_CITY = "ChangeCity";
    public static final String ALILOG_EVENT_CLEAR_POS = "ClearPos";
    /**
     * Setmyloc1 and Setmyloc2 differ only in their last character and are lowercase after the
     * first letter, unlike most event names here.
     */
    public static final String ALILOG_EVENT_SET_MY_LOC1 = "Setmyloc1";
    public static final String ALILOG_EVENT_SET_MY_LOC2 = "Setmyloc2";
    public static final String ALILOG_EVENT_DIAN_PU = "DianPu";
    public static final String ALILOG_EVENT_ADD_CHAT = "AddChat";
    public static final String ALILOG_EVENT_GO_GROUP = "GoGroup";
    public static final String ALILOG_EVENT_GROUP_BLOCK = "GroupBlock";
    public static final String ALILOG_EVENT_UNTHUMBS_UP = "UnThumbsUp";
    public static final String ALILOG_EVENT_THUMBS_UP = "ThumbsUp";
    /**
     * Load, Take and Confirm are generic verbs with no object in the string, so the page or
     * parameters sent alongside them are what separate one load or confirm from another.
     */
    public static final String ALILOG_EVENT_LOAD = "Load";
    public static final String ALILOG_EVENT_TAKE = "Take";
    public static final String ALILOG_EVENT_CONFIRM = "Confirm";
    public static final String ALILOG_EVENT_USER_RIGHTS = "UserRights";
    public static final String ALILOG_EVENT_SEX = "Sex";
    public static final String ALILOG_EVENT_SEARCH_INFO = "SearchInfo";
    public static final String ALILOG_EVENT_SEARCH_RESULT = "SearhResult";
    public static final String ALILOG_EVENT_PUBLISH_INFO = "PublishInfo";
    public static final String ALILOG_EVENT_USE_MUSIC = "UseMusic";
    public static final String ALILOG_EVENT_RESET_PASSWORD = "ResetPassword";
    public static final String ALILOG_EVENT_LEAVE_GROUP = "LeaveGroup";
    public static final String ALILOG_EVENT_SUS_AD_LOAD = "SusAdLoad";
    public static final String ALILOG_EVENT_SUS_AD_CLICK = "SusAdClick";
    public static final String ALILOG_EVENT_INTERFACE_DELAY = "InterfaceDelay";
    public static final String ALILOG_EVENT_ACCOUNT_LOGIN = "AccountLogin";
    public static final String ALILOG_EVENT_RIGHTS_POP = "RightPop";

    /**
     * "Up" is also ALILOG_VALUE_UP, so this string can appear in either role.
     */
    public static final String ALILOG_EVENT_UP = "Up";

    /**
     * Unlike the PascalCase events above, this one is lowercase with underscores. It matches the
     * style of ALILOG_PAGE_TIME_REWARD ("time_reward") and of the two click events placed among
     * the page names.
     */
    public static final String ALILOG_EVENT_TIME_REWARD_CLICK = "time_reward_click";

    /**
     * Page names start here. Several repeat event literals: "Login", "LocDetail", "Scan",
     * "FreeLogin", "OneClickLogin" and "NbBiz" each exist as both an ALILOG_EVENT_ and an
     * ALILOG_PAGE_ constant with identical strings.
     */
    public static final String ALILOG_PAGE_HAO_DIAN_WEB = "HaodianWeb";
    public static final String ALILOG_PAGE_JOB_SEARCH = "JobSearch";
    public static final String ALILOG_PAGE_SECOND_HAND_SEARCH = "SecHandSearch";
    public static final String ALILOG_PAGE_TALK = "Talk";
    public static final String ALILOG_PAGE_LOCAL_VIDEO_POST = "LocalVideoPost";
    public static final String ALILOG_PAGE_QN_VIDEO_POST = "QNVideoPost";

    public static final String ALILOG_PAGE_VIDEO_TOPIC = "VideoTopic";
    public static final String ALILOG_PAGE_WEB_VIEW = "WebView";
    /**
     * PayPostPop, PayPostPop2 further down and the PayPost event are three different strings. A
     * prefix test on "PayPost" would catch all three; equals catches one.
     */
    public static final String ALILOG_PAGE_PAY_POST_POP = "PayPostPop";

    public static final String ALILOG_PAGE_NEWS_MODULE = "NewsModule";

    /**
     * These two are event constants by their prefix even though they sit among page names.
     * Placement in the class has no effect; only the literal reaches a record.
     */
    public static final String ALILOG_EVENT_WW_CLICK = "wowan_click";
    public static final String ALILOG_EVENT_XW_CLICK = "xianwan_click";
    public static final String ALILOG_PAGE_TIME_REWARD = "time_reward";

    /**
     * ALILOG_PAGE_WELCOM further down holds a different literal, so "Welcome".equals of that value
     * is false and the two count as separate pages.
     */
    public static final String ALILOG_PAGE_WELCOME = "Welcome";

    public static final String ALILOG_PAGE_APP = "APP";
    public static final String ALILOG_PAGE_NEWS = "News";
    public static final String ALILOG_PAGE_TOP_SELECT = "TopicSelect";
    public static final String ALILOG_PAGE_TOPIC = "Topic";
    public static final String ALILOG_PAGE_HOT_PUSH = "HotPush";
    public static final String ALILOG_PAGE_PROFILE = "Profile";
    public static final String ALILOG_PAGE_MESSAGE = "Message";
    public static final String ALILOG_PAGE_MY_INFO = "MyInfo";
    public static final String ALILOG_PAGE_EDIT_NICK_NAME = "EditNickName";
    public static final String ALILOG_PAGE_SIGN = "Sign";
    public static final String ALILOG_PAGE_PROMOTION_TASKS = "PromotionTasks";
    public static final String ALILOG_PAGE_MY_TOPIC = "MyTopic";
    public static final String ALILOG_PAGE_MY_COMMENT = "MyComment";
    public static final String ALILOG_PAGE_MY_COLLECT = "MyCollect";
    public static final String ALILOG_PAGE_MY_GIFT = "MyGift";
    public static final String ALILOG_PAGE_CSC = "CSC";
    public static final String ALILOG_PAGE_SETTING = "Setting";
    public static final String ALILOG_PAGE_CONTENT_DETAIL = "ContentDetail";
    public static final String ALILOG_PAGE_COMMENT_DETAIL = "CommentDetail";
    public static final String ALILOG_PAGE_VIDEO_PLAYER = "VideoPlayer";
    public static final String ALILOG_PAGE_WELCOM = "Welcom";
    public static final String ALILOG_PAGE_POST_SELECT = "PostSelect";
    public static final String ALILOG_PAGE_DRAFT = "Draft";
    public static final String ALILOG_PAGE_BIZ_PROFILE = "BizProfile";
    public static final String ALILOG_PAGE_POST = "Post";
    public static final String ALILOG_PAGE_VIEW_PIC = "ViewPic";
    /**
     * This literal is lowercase "history", while ALILOG_VALUE_HISTORY is "History". equals treats
     * them as different, and only equalsIgnoreCase would join them.
     */
    public static final String ALILOG_PAGE_HISTORY = "history";
    public static final String ALILOG_PAGE_COMMENT = "Comment";
    public static final String ALILOG_PAGE_IM = "Im";
    public static final String ALILOG_PAGE_REC_FOR_YOU = "RecForYou";
    public static final String ALILOG_PAGE_SHARE_CONTENT_SHOW="ShareContentShow";
    public static final String ALILOG_PAGE_MY_STUFF = "MyStuff";
    public static final String ALILOG_PAGE_MY_THUMBS_UP = "MyThumbsUp";
    public static final String ALILOG_PAGE_FRIEND_DYNAMICS = "FriendDynamics";
    public static final String ALILOG_PAGE_FAV_SETTING = "FavSetting";
    public static final String ALILOG_PAGE_ADD_COMMENT = "AddComment";
    public static final String ALILOG_PAGE_DISCOVER = "Discover";
    public static final String ALILOG_PAGE_NB_INFO = "NbInfo";
    public static final String ALILOG_PAGE_PHOTOS = "Photos";
    public static final String ALILOG_PAGE_USER_SEARCH = "UserSearch";
    public static final String ALILOG_PAGE_NB_BIZ = "NbBiz";
    public static final String ALILOG_PAGE_NB_PEOPLE = "NbPeople";
    public static final String ALILOG_PAGE_NB_POST = "NbPost";
    public static final String ALILOG_PAGE_TAKE_PHOTO = "TakePhoto";
    public static final String ALILOG_PAGE_LOCATION = "Location";
    public static final String ALILOG_PAGE_MENTION_ME = "MentionMe";
    public static final String ALILOG_PAGE_LOGIN = "Login";
    public static final String ALILOG_PAGE_LOC_DETAIL = "LocDetail";
    public static final String ALILOG_PAGE_GROUP_CHAT = "GroupChat";
    public static final String ALILOG_PAGE_GROUP_SETTING = "GroupSetting";
    public static final String ALILOG_PAGE_SEARCH = "Search";
    public static final String ALILOG_PAGE_FORUM = "Forum";
    /**
     * PostSharePannel and PostSharePannel2 differ only by the trailing digit and are separate page
     * strings.
     */
    public static final String ALILOG_PAGE_POST_SHARE_PANNEL = "PostSharePannel";
    public static final String ALILOG_PAGE_POST_SHARE_PANNEL2 = "PostSharePannel2";
    public static final String ALILOG_PAGE_REGISTER = "Register";
    public static final String ALILOG_PAGE_REGISTER_DONE = "RegisterDone";
    public static final String ALILOG_PAGE_FREE_LOGIN = "FreeLogin";
    public static final String ALILOG_PAGE_ACCOUNT_AND_PWD = "AccountAndPwd";
    public static final String ALILOG_PAGE_SCAN = "Scan";
    public static final String ALILOG_PAGE_POST_LIMIT = "PostLimit";
    public static final String ALILOG_PAGE_SELECT_CONTACT = "SelectContact";
    public static final String ALILOG_PAGE_PAY_POST_POP2 = "PayPostPop2";
    public static final String ALILOG_PAGE_ONE_CLICK_LOGIN = "OneClickLogin";
    public static final String ALILOG_PAGE_PROMOTION_LOGIN = "PromotionLogin";
    public static final String ALILOG_PAGE_INFORM_PREPERMIT = "InformPrepermit";
    public static final String ALILOG_PAGE_USER_PHOTOS = "UserPhotos";
    public static final String ALILOG_PAGE_VIDEO_FORUM = "VideoForum";


    /**
     * Comment action codes are digit strings, not ints, from "1" to "4". The same digits are
     * reused by ALILOG_VALUE_ONE, ALILOG_VALUE_SUCCESS, the share, reply and red packet codes
     * below, so "2" means reply only where this group is the one being read.
     */
    public static final String ALILOG_VALUE_COMMENT_TOP = "1";
    public static final String ALILOG_VALUE_COMMENT_REPLY = "2";
    public static final String ALILOG_VALUE_COMMENT_COPY = "3";
    public static final String ALILOG_VALUE_COMMENT_REPORT = "4";



    /**
     * Argument values start here. Most are PascalCase, but "phone", "account", "shield" and
     * "delete" are lowercase, so they never equal the similarly named PascalCase keys such as
     * ALILOG_PARAM_PHONE ("Phone").
     */
    public static final String ALILOG_VALUE_SMALL_IMAGE = "SImg";
    public static final String ALILOG_VALUE_BIG_IMAGE = "BImg";
    public static final String ALILOG_VALUE_TAG = "Tag";
    public static final String ALILOG_VALUE_SQUARE = "Square";
    public static final String ALILOG_VALUE_TOPIC = "Topic";
    public static final String ALILOG_VALUE_MALE = "Male";
    public static final String ALILOG_VALUE_FEMALE = "Female";
    public static final String ALILOG_VALUE_PHONE = "phone";
    public static final String ALILOG_VALUE_ACCOUNT = "account";
    public static final String ALILOG_VALUE_WEB = "Web";
    public static final String ALILOG_VALUE_MY_CAREER = "MyCareer";
    public static final String ALILOG_VALUE_MY_RESUME = "MyResume";
    public static final String ALILOG_VALUE_POST_SELECT = "PostSelect";
    /**
     * ALILOG_VALUE_SUCCESS is also "1", the same as ALILOG_VALUE_ONE.
     * "1".equals(ALILOG_VALUE_SUCCESS) and "1".equals(ALILOG_VALUE_ONE) are both true, so a
     * receiver cannot tell them apart from the value alone.
     */
    public static final String ALILOG_VALUE_ONE = "1";
    public static final String ALILOG_VALUE_TWO = "2";
    public static final String ALILOG_VALUE_SUCCESS = "1";
    public static final String ALILOG_VALUE_SEND = "Send";
    public static final String ALILOG_VALUE_RECEIVE = "Receive";
    public static final String ALILOG_VALUE_SHIELD = "shield";
    public static final String ALILOG_VALUE_DELETE = "delete";
    public static final String ALILOG_VALUE_BUSINESS = "Business";
    public static final String ALILOG_VALUE_SECTION = "Section";
    public static final String ALILOG_VALUE_MY = "My";
    public static final String ALILOG_VALUE_LOGIN = "Login";
    public static final String ALILOG_VALUE_REGISTRATION = "Registration";
    public static final String ALILOG_VALUE_HOT = "Hot";
    public static final String ALILOG_VALUE_VIDEO = "Video";
    public static final String ALILOG_VALUE_NEW = "New";
    public static final String ALILOG_VALUE_REC = "Rec";
    /**
     * "Nbpeople" differs in case from ALILOG_EVENT_NB_PEOPLE and ALILOG_PAGE_NB_PEOPLE
     * ("NbPeople"), so equals between them is false while equalsIgnoreCase is true.
     */
    public static final String ALILOG_VALUE_NBPEOPLE = "Nbpeople";
    public static final String ALILOG_VALUE_SEARCH = "Search";
    public static final String ALILOG_VALUE_IM = "IM";
    public static final String ALILOG_VALUE_HISTORY = "History";
    public static final String ALILOG_VALUE_LZ = "Lz";
    public static final String ALILOG_VALUE_NEWS = "News";
    public static final String ALILOG_VALUE_OA = "OA";
    public static final String ALILOG_VALUE_PROFILE = "Profile";
    public static final String ALILOG_VALUE_COMMENT = "Comment";
    public static final String ALILOG_VALUE_NAV_FORUM = "NavForum";
    public static final String ALILOG_VALUE_UP = "Up";

    /**
     * Share position codes reuse "1" and "2". They are strings, so an int 1 must be turned into
     * "1" before it can match.
     */
    public static final String ALILOG_VALUE_DETAIL_RIGHT_SHARE = "1";
    public static final String ALILOG_VALUE_DETAIL_BOTTOM_SHARE = "2";

    /**
     * Share channel codes are short all-lowercase strings, unlike most values in this class. Any
     * comparison against them must use exactly this case.
     */
    public static final String ALILOG_VALUE_CHANNEL_WX = "wx";
    public static final String ALILOG_VALUE_CHANNEL_WX_CIRCLE = "wxcircle";
    public static final String ALILOG_VALUE_CHANNEL_QQ = "qq";
    public static final String ALILOG_VALUE_CHANNEL_QQ_ZONE = "qzone";
    public static final String ALILOG_VALUE_CHANNEL_WEI_BO = "weibo";
    public static final String ALILOG_VALUE_CHANNEL_MSG = "msg";
    public static final String ALILOG_VALUE_CHANNEL_COPY = "copy";

    public static final String ALILOG_VALUE_TALK_FORUM = "TalkForum";

    public static final String ALILOG_VALUE_SETTING = "Setting";

    public static final String ALILOG_VALUE_POST = "Post";
    public static final String ALILOG_VALUE_OZ = "OZ";

    /**
     * "Tip-offUser" is the only literal in the class with a hyphen, so any code that splits or
     * validates values on '-' would treat it differently from every other value.
     */
    public static final String ALILOG_VALUE_TIP_OFF_USER = "Tip-offUser";


    /**
     * Reply target codes are "1" and "2", the same digits used by the comment and share codes, so
     * the meaning comes only from the event these values travel with.
     */
    public static final String ALILOG_VALUE_REPLY_INFO = "1";
    public static final String ALILOG_VALUE_REPLY_COMMENT = "2";

    public static final String ALILOG_VALUE_INFO_FROM = "InfoFrom";

    /**
     * Red packet codes again reuse "1" and "2" as strings, which follows the same digit scheme as
     * the comment action, share position and reply target codes above.
     */
    public static final String ALILOG_VALUE_RED_PACKET = "1";
    public static final String ALILOG_VALUE_RED_PACKET_LOGIN = "2";

    public static final String ALILOG_VALUE_SLIDE = "Slide";
    public static final String ALILOG_VALUE_WO_DE = "WoDe";
    public static final String ALILOG_VALUE_RU_ZHU = "RuZhu";

    public static final String ALILOG_VALUE_JOB_SEARCH = "JobSearch";
    public static final String ALILOG_VALUE_SECONDHAND = "SecondHand";
    public static final String ALILOG_VALUE_THD_LOGIN = "ThdLogin";
    /**
     * "freelogin" is all lowercase, while ALILOG_EVENT_FREE_LOGIN and ALILOG_PAGE_FREE_LOGIN are
     * "FreeLogin". A value compared against either of those with equals never matches.
     */
    public static final String ALILOG_VALUE_FREE_LOGIN = "freelogin";
    public static final String ALILOG_VALUE_ONE_CLICK_LOGIN = "OneClickLogin";
    public static final String ALILOG_VALUE_RESET_PWD = "ResetPwd";
    /**
     * Permission names are single PascalCase words, apart from "SMS". "Location" is also the
     * literal of ALILOG_EVENT_LOCATION and ALILOG_PAGE_LOCATION.
     */
    public static final String ALILOG_VALUE_PERMISSION_CALL = "Call";
    public static final String ALILOG_VALUE_PERMISSION_CAMERA = "Camera";
    public static final String ALILOG_VALUE_PERMISSION_STORAGE = "Storage";
    public static final String ALILOG_VALUE_PERMISSION_LOCATION = "Location";
    public static final String ALILOG_VALUE_PERMISSION_CONTACTS = "Contacts";
    public static final String ALILOG_VALUE_PERMISSION_AUDIO = "Audio";
    public static final String ALILOG_VALUE_PERMISSION_SMS = "SMS";

    /**
     * Ad position codes are the strings "a1" to "a3". They are not numbers, so they cannot be
     * compared or sorted as ints without parsing.
     */
    public static final String ALILOG_VALUE_AD_POSITION_LOCAL = "a1";
    public static final String ALILOG_VALUE_AD_POSITION_SQUARE = "a2";
    public static final String ALILOG_VALUE_AD_POSITION_FORUM = "a3";

    /**
     * Union ad codes are ints 1 to 5, each distinct. None of them is 0, so an int field left at
     * Java's default 0 matches no code.
     */
    public static final int ALILOG_VALUE_UNION_AD_TENCENT = 1;
    public static final int ALILOG_VALUE_UNION_AD_TT = 2;
    public static final int ALILOG_VALUE_UNION_AD_KS = 3;
    public static final int ALILOG_VALUE_UNION_AD_BEIZI = 4;
    public static final int ALILOG_VALUE_UNION_AD_AMPS = 5;

    /**
     * Push type codes 1 and 2 reuse the numbers of ALILOG_VALUE_UNION_AD_TENCENT and
     * ALILOG_VALUE_UNION_AD_TT, so an int alone cannot show which group it belongs to.
     */
    public static final int ALILOG_VALUE_OPEN_PUSH_TYPE_OFFLINE = 1;
    public static final int ALILOG_VALUE_OPEN_PUSH_TYPE_ONLINE = 2;

    /**
     * Record field keys start here and are lowercase with underscores. They differ from the
     * PascalCase ALILOG_PARAM_ keys: "arg1" is not "Param1", and "channel" is not "Channel". In a
     * case-sensitive map, each of these is a separate entry.
     */
    public static final String ARG1 = "arg1";
    public static final String ARG2 = "arg2";
    public static final String ARG3 = "arg3";
    public static final String ARGS = "args";
    public static final String PAGE = "page";
    public static final String OS = "os";
    public static final String OS_VERSION = "os_version";
    public static final String SESSION_ID = "session_id";
    public static final String EVENT_ID = "event_id";
    /**
     * "deviceid" and "siteid" have no underscore, while "session_id" and "user_id" do. A key
     * written by hand as "device_id" would not match this one.
     */
    public static final String DEVICE_ID = "deviceid";
    public static final String SITE_ID = "siteid";
    public static final String APP_VERSION = "app_version";
    /**
     * "channel" here, ALILOG_PARAM_CHANNEL ("Channel") and ALILOG_PARAM_SHARE_CHANNEL
     * ("ShareChannel") are three distinct keys. Putting a value under one leaves the other two
     * unset.
     */
    public static final String CHANNEL = "channel";
    /**
     * user_id and user_nick each have a short_ counterpart under separate keys.
     * ALILOG_PARAM_USER_ID ("UserId") is yet another distinct key.
     */
    public static final String USER_ID = "user_id";
    public static final String USER_NICK = "user_nick";
    public static final String SHORT_USER_ID = "short_user_id";
    public static final String SHORT_USER_NICK = "short_user_nick";
    /**************event中其它Key*******************/
    public static final String RESOLUTION = "resolution";
    /**
     * "utdid" follows the no-underscore style of "deviceid" and "siteid", unlike most keys in this
     * block.
     */
    public static final String UTD_ID = "utdid";
    public static final String DEVICE_MODEL = "device_model";
    public static final String CLIENT_IP = "client_ip";
    public static final String COUNTRY = "country";
    public static final String PROVINCE = "province";
    public static final String CITY = "city";
    public static final String DISTRICT = "district";
    public static final String BRAND = "brand";
    public static final String CARRIER = "carrier";
    public static final String ACCESS = "access";
    public static final String LOCAl_TIMESTAMP = "local_timestamp";
    public static final String IMEI = "imei";
    public static final String IMSI = "imsi";
    /**
     * "props" is a key like the others in this block, and nothing in this class defines what it
     * holds or how the ALILOG_PARAM_ keys relate to it.
     */
    public static final String PROPS = "props";


    /**
     * Parameter keys start here, in PascalCase. Exceptions are the three auth failure keys in
     * lower camelCase and "ID" and "AdID", which end in capital letters.
     */
    public static final String ALILOG_PARAM_BIZ_ID = "BizId";
    public static final String ALILOG_PARAM_CANCEL = "Cancel";
    /**
     * "Id" and ALILOG_PARAM_ID_UPPER_CASE ("ID") are distinct keys under equals, so the two cannot
     * be swapped for each other.
     */
    public static final String ALILOG_PARAM_ID = "Id";
    public static final String ALILOG_PARAM_TYPE = "Type";
    public static final String ALILOG_PARAM_TITLE = "Title";
    public static final String ALILOG_PARAM_URL = "Url";
    public static final String ALILOG_PARAM_POSITION = "Position";
    public static final String ALILOG_PARAM_CODE = "Code";
    public static final String ALILOG_PARAM_INFO_ID = "InfoId";
    public static final String ALILOG_PARAM_WORD = "Word";
    public static final String ALILOG_PARAM_SHOW = "Show";
    public static final String ALILOG_PARAM_SIGN = "Sign";
    public static final String ALILOG_PARAM_CHANNEL = "Channel";
    public static final String ALILOG_PARAM_RECIPIENT_USER_ID = "RecipientUserId";
    public static final String ALILOG_PARAM_UUID = "Uuid";
    public static final String ALILOG_PARAM_COMMENT_ID = "CommentId";
    public static final String ALILOG_PARAM_MESSAGE_ID = "MessageId";
    public static final String ALILOG_PARAM_TOPIC_NAME = "TopicName";
    public static final String ALILOG_PARAM_TAG = "Tag";
    public static final String ALILOG_PARAM_TAGS = "Tags";
    public static final String ALILOG_PARAM_IMG_URL = "ImgUrl";
    public static final String ALILOG_PARAM_MUSIC = "Music";
    public static final String ALILOG_PARAM_REFRESH_TYPE = "RefreshType";
    public static final String ALILOG_PARAM_DURATION = "Duration";
    public static final String ALILOG_PARAM_COLUMN = "Column";
    public static final String ALILOG_PARAM_TAB = "Tab";
    public static final String ALILOG_PARAM_GIFT = "Gift";
    public static final String ALILOG_PARAM_RELATION_ID = "RelationId";
    public static final String ALILOG_PARAM_REPLY_ID = "ReplyId";
    public static final String ALILOG_PARAM_UNION_ID = "UnionId";
    /**
     * The WX-prefixed keys all begin with uppercase "WX", while ALILOG_PARAM_UNION_ID has no
     * prefix. That makes "UnionId" and "WXUnionId" two separate keys.
     */
    public static final String ALILOG_PARAM_WX_UNION_ID = "WXUnionId";
    public static final String ALILOG_PARAM_WX_HEAD_IMG = "WXHeadImgUrl";
    public static final String ALILOG_PARAM_WX_OPEN_ID = "WXOpenId";
    public static final String ALILOG_PARAM_WX_NICKNAME = "WXNickname";
    public static final String ALILOG_PARAM_TOPIC = "Topic";
    public static final String ALILOG_PARAM_EVENTS_TYPE = "EventsType";
    public static final String ALILOG_PARAM_SEX = "Sex";
    public static final String ALILOG_PARAM_BIRTH = "Birth";
    public static final String ALILOG_PARAM_CHAT_ID = "ChatId";
    public static final String ALILOG_PARAM_CHAT_NAME = "ChatName";
    public static final String ALILOG_PARAM_GROUP_ID = "GroupId";
    public static final String ALILOG_PARAM_GROUP_TAG = "GroupTag";
    public static final String ALILOG_PARAM_FOLLOW_USER_ID = "FollowUserId";
    public static final String ALILOG_PARAM_STAGE = "Stage";
    public static final String ALILOG_PARAM_REASON = "Reason";
    public static final String ALILOG_PARAM_PHONE = "Phone";
    public static final String ALILOG_PARAM_FORUM_CHOOSE = "ForumChoose";
    public static final String ALILOG_PARAM_MY_NAV = "MyNav";
    public static final String ALILOG_PARAM_INFO = "Info";
    public static final String ALILOG_PARAM_FRIEND_USER_ID = "FriendUserId";
    public static final String ALILOG_PARAM_PARAMS = "Params";
    public static final String ALILOG_PARAM_VALUE = "Value";
    public static final String ALILOG_PARAM_USER_ID = "UserId";
    /**
     * These three keys are lower camelCase, unlike the PascalCase keys around them. "errorType" is
     * not "ErrorType" under equals.
     */
    public static final String ALILOG_PARAM_AUTH_FAIL_PLATFORM = "platform";
    public static final String ALILOG_PARAM_AUTH_FAIL_TYPE = "errorType";
    public static final String ALILOG_PARAM_AUTH_FAIL_MSG = "errorMsg";
    public static final String ALILOG_PARAM_FILTER = "Filter";
    public static final String ALILOG_PARAM_SHARE_CHANNEL = "ShareChannel";
    public static final String ALILOG_PARAM_FROM = "From";
    public static final String ALILOG_PARAM_SUCCESS = "Success";
    public static final String ALILOG_PARAM_FROM_DATA = "FromData";
    public static final String ALILOG_PARAM_LIST = "List";
    /**
     * "AdID" ends in capital ID, but ALILOG_PARAM_FROM_ADID is "FromAdId". Prefixing "From" to
     * this key gives "FromAdID", which does not equal ALILOG_PARAM_FROM_ADID.
     */
    public static final String ALILOG_PARAM_ADID = "AdID";
    public static final String ALILOG_PARAM_REC_USER_ID = "RecUserId";
    public static final String ALILOG_PARAM_APP_NAME = "AppName";
    public static final String ALILOG_PARAM_STYLE = "Style";
    public static final String ALILOG_PARAM_SEND_USER_ID = "SendUserId";
    public static final String ALILOG_PARAM_FROM_ADID = "FromAdId";
    /**
     * "Param1" and "Param2" are distinct from the lowercase ARG1 and ARG2 keys ("arg1", "arg2")
     * and from the wrapper key ALILOG_PARAM_PARAMS ("Params").
     */
    public static final String ALILOG_PARAM_PARAM1 = "Param1";
    public static final String ALILOG_PARAM_PARAM2 = "Param2";
    public static final String ALILOG_PARAM_TOTAL_TIME = "TotalTime";
    public static final String ALILOG_PARAM_PLAY_DURATION = "PlayDuration";
    public static final String ALILOG_PARAM_FORUM_NAME = "ForumName";
    public static final String ALILOG_PARAM_MIX_GRA_TEXT = "MixGraText";
    public static final String ALILOG_PARAM_CONTENT_TYPE = "ContentType";
    public static final String ALILOG_PARAM_CONTENT = "Content";
    /**
     * The literal is just "Rights", shorter than the constant name, and differs from the event
     * string "UserRights", so key and event cannot be told apart by substring alone.
     */
    public static final String ALILOG_PARAM_PERMISSION_RIGHTS = "Rights";
    public static final String ALILOG_PARAM_ID_UPPER_CASE = "ID";
    /**
     * "ClickType" is separate from ALILOG_PARAM_TYPE ("Type") and ALILOG_PARAM_CONTENT_TYPE
     * ("ContentType"). Each is its own key, and none is derived from another.
     */
    public static final String ALILOG_PARAM_CLICK_TYPE = "ClickType";
}
