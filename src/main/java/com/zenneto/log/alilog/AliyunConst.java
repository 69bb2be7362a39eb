/*
 * Declares string constants that name pages, events, property keys and property values, plus two
 * int codes for push opening. The existing comments tag them as event namespaces, variable names
 * or variable contents, and section banners group them. Every member is a public static final
 * compile-time constant, so Java copies each value into the classes that read it, and an edited
 * value reaches a caller only when that caller is recompiled. Values match only as exact,
 * case-sensitive strings. Several constants share one string, so a value seen on its own cannot
 * always be traced back to a single constant.
 */
package com.zenneto.log.alilog;

/**
 * 阿里日志分析常量类
 */
public class AliyunConst {

	/**
	 * Most values here are PascalCase words, and a string that differs only in letter case is a
	 * different value to String.equals, so copy each value exactly.
	 */
	public static final String ALIYUN_PAGE_PAGE_FOLD = "PageFold";
    /** 事件命名空间 */
	public static final String ALIYUN_PAGE_DETAIL = "Detail";
	/** 变量命名空间 */
	public static final String ALIYUN_IMPROVE_USER_INFO_CLICK = "ImproveUserInfoClick";
    public static final String ALIYUN_TOUTIAO_CLICK = "ToutiaoClick";
	public static final String ALIYUN_AT = "At";
	public static final String ALIYUN_AT_USER = "AtUser";
	public static final String ALIYUN_POST = "Post";
	public static final String ALIYUN_FORUM_CODE = "ForumCode";
	public static final String ALIYUN_MUSIC = "Music";
	/** 事件命名空间 */
	public static final String ALIYUN_PAGE_VIDEO_POST= "QNVideoPost";
	public static final String ALIYUN_PAGE_VIDEO_LIST_FRAGMENT= "VideoListFragment";
	/** 事件命名空间 */
	public static final String ALIYUN_SEARCH_WORD_CLICK = "SearchWordClick";
	/** 事件命名空间 */
	public static final String ALIYUN_ADD_CONTENT = "AddContent";
	/** 事件命名空间 */
	public static final String ALIYUN_CALL_NAME = "CallName";
	public static final String ALIYUN_FILTER = "Filter";
	/** 事件命名空间 */
	public static final String ALIYUN_SECTION = "Section";
    /**
     * The value "VideoSection" does not follow this constant's name and equals
     * ALIYUN_FROM_VIDEO_SECTION, so the two log the same string.
     */
    public static final String ALIYUN_PAGE_TOPIC_VIDEO_FRAGMENT= "VideoSection";


	/** 变量命名空间 */
	public static final String ALIYUN_CLOSE = "Close";
	/**
	 * "step" is all lowercase, unlike the keys around it; "Step" would be a different key.
	 */
	public static final String ALIYUN_STEP = "step";
	
	/** 变量命名空间 */
	public static final String ALIYUN_URL = "Url";
	/**
	 * These three keys are camelCase ("eventName", "pageName", "realTimeFlag") rather than
	 * PascalCase, and only this exact casing matches them.
	 */
	public static final String ALIYUN_WEB_EVENT_NAME = "eventName";
	public static final String ALIYUN_WEB_PAGE_NAME = "pageName";
	public static final String ALIYUN_WEB_REALTIME_FLAG = "realTimeFlag";
	/** 事件命名空间 */
	public static final String ALIYUN_PAGE_MESSAGE_CHAT= "MessageChat";
	/** 变量命名空间 */
	public static final String ALIYUN_USE_FILTER = "UseFilter";
	public static final String ALIYUN_USE_MUSIC = "UseMusic";

    /*事件命名空间*/
    public static final String ALIYUN_PAGE_TAG= "Tag";
    public static final String ALIYUN_TYPE= "Type";


	public static final String ALIYUN_INFO_ID = "InfoId";
	/**
	 * ALIYUN_INFO_HOT holds "Rec", a value not built from its name, so code matching on the string
	 * must look for "Rec".
	 */
	public static final String ALIYUN_INFO_HOT = "Rec";
	public static final String ALIYUN_INFO_NEW = "New";

    //举报
    public static final String ALIYUN_PAGE_INFORM_PRE_PERMIT= "InformPrepermit";

    public static final String ALIYUN_ORDER_INTERACT = "OrderInteract";
    public static final String ALIYUN_ORDER_ESSENCE = "OrderEssence";
    public static final String ALIYUN_ORDER_COMMENT_DESC = "OrderCommentDesc";
    public static final String ALIYUN_ORDER_PUBLISH = "OrderPublish";


    //主页ViewPager
        public static final String ALIYUN_PAGE_SQUARE_FRAGMENT= "SquareFragment";
        public static final String ALIYUN_PAGE_LOCAL_FRAGMENT= "LocalFragment";
        public static final String ALIYUN_PAGE_FINDFRAGMENT= "FindFragment";

    //广场分页
	public static final String ALIYUN_PAGE_NEWS ="News";
	/**
	 * ALIYUN_PAGE_COMMENT, ALIYUN_COMMENT and ALIYUN_SQUARE_INFO_COMMENT all hold "Comment", so a
	 * logged "Comment" cannot be tied to one of them by value alone.
	 */
	public static final String ALIYUN_PAGE_COMMENT ="Comment";

	//本地分页
    public static final String ALIYUN_PAGE_NBPOST="Nbpost";
    public static final String ALIYUN_PAGE_NBPEOPLE="Nbpeople";
    public static final String ALIYUN_PAGE_LOCDETAIL="Locdetail";
    /**
     * "Nbpostview", "Nbpeoview" and "Locdtlview" are not formed from the page values above by one
     * rule, so each must be spelled exactly as written.
     */
    public static final String ALIYUN_NBPOSTVIEW="Nbpostview";
    public static final String ALIYUN_NBPEOVIEW="Nbpeoview";
    public static final String ALIYUN_LOCDTLVIEW="Locdtlview";

	//热门话题
	public static final String ALIYUN_PAGE_HOT_TOPIC_LIST="HotTopicList";
	//我的话题页面
	public static final String ALIYUN_PAGE_MY_TOPIC_LIST = "MyTopicList";
	public static final String ALIYUN_PAGE_TOPIC = "Topic";
	public static final String ALIYUN_PAGE_UT = "UT";

    //用户页-聊天
    public static final String ALIYUN_USER_PAGE_CHAT = "UserPageChat";

    /**
     * ALIYUN_PAGE_GROUP_CHAT and ALIYUN_GROUP_CHAT both hold "GroupChat", so using one in place of
     * the other changes nothing that is logged.
     */
    public static final String ALIYUN_PAGE_GROUP_CHAT = "GroupChat";
    public static final String ALIYUN_GROUP_CHAT = "GroupChat";
    public static final String ALIYUN_GROUP_AD_INFO = "GroupAdInfo";
    public static final String ALIYUN_GROUP_AD_SECTION = "GroupAdSection";
    public static final String ALIYUN_GROUP_AD_TAG = "GroupAdTag";




  //信息流打广告按钮
	public static final String ALIYUN_PAGE_AD_HOME= "AdHome";
	//广告详情页
	public static final String ALIYUN_PAGE_AD= "Ad";
	public static final String ALIYUN_AD_CLICK = "AdClick";
	public static final String ALIYUN_AD_VIEW = "AdView";
	public static final String ALIYUN_AD_ID = "AdId";
	/**
	 * The three ad position values are short lowercase codes that differ only in their last
	 * character, so compare them as whole strings.
	 */
	public static final String ALIYUN_AD_POSITION_LOCAL = "a1";
	public static final String ALIYUN_AD_POSITION_SQUARE = "a2";
	public static final String ALIYUN_AD_POSITION_FORUM = "a3";



	/*SlideClick*/
	public static final String ALIYUN_SLIDE_CLICK= "SlideClick";
	/*热门推送列表*/
	public static final String ALIYUN_PAGE_HOT_PUSH= "HotPush";
	//分享
	public static final String ALIYUN_SHARE = "Share";


    /*我的评论页面*/
	public static final String ALIYUN_PAGE_MY_COMMENT= "MyComment";
	/*TAGVideo页面*/
	public static final String ALIYUN_PAGE_VIDEO_TAG = "VideoTag";


	//评论页面
    public static final String ALIYUN_PAGE_INFO_COMMENT = "InfoComment";
    //评论页面
    public static final String ALIYUN_PAGE_INFO_LIST_COMMENT = "InfoListComment";
    //分享成功
     public static final String ALIYUN_SHARE_SUCCESS="ShareSucc";
    public static final String ALIYUN_COMMENT = "Comment";
    public static final String ALIYUN_COMMENT_All = "All";
    public static final String ALIYUN_COMMENT_LANDLOR = "Lz";
    public static final String ALIYUN_COMMENT_TOP = "Top";
    /**
     * "CommentInfo" reverses the word order of "InfoComment", which is shared by
     * ALIYUN_PAGE_INFO_COMMENT and ALIYUN_INFO_COMMENT; the two orders are distinct values.
     */
    public static final String ALIYUN_COMMENT_INFO = "CommentInfo";
    public static final String ALIYUN_COMMENT_ID = "CommentId";
    public static final String ALIYUN_INFO_DETAIL_INTEREST = "InfoDetailInterest";
    public static final String ALIYUN_UNINTEREST = "UnInterest";
    public static final String ALIYUN_FROM_DATA = "FromData";

    //进入分享界面
    public static final String ALIYUN_PAGE_SENT_SHARE="ShareWindow";
    public static final String ALIYUN_FROM = "From";
    /**
     * "fromshare108sq" is all lowercase with its digits inline, unlike the PascalCase "From" above
     * it, and matches only in exactly this form.
     */
    public static final String ALIYUN_FROM_SHARE_108 = "fromshare108sq";

    /**
     * ***************************************************************************************************
     * ************************************** 公共部分 *****************************************************
     * ***************************************************************************************************
     */
	/** 变量名 */
	public static final String ALIYUN_SUCC ="Succ";
	public static final String ALIYUN_CHANNEL = "Channel";
	public static final String ALIYUN_SITE_ID = "SiteId";
	public static final String ALIYUN_DEVICE_ID = "DeviceId";
	public static final String ALIYUN_USER_ID = "UserId";
	public static final String ALIYUN_LNG = "Lng";
	public static final String ALIYUN_LAT = "Lat";
	/** 变量内容 */
	public static final int ALIYUN_VALUE_OPEN_PUSH_TYPE_OFFLINE = 1;
	/**
	 * These two push-open codes are ints, unlike the String values everywhere else here. Putting
	 * one into a Map<String, String> needs a conversion: String.valueOf(2) gives "2".
	 */
	public static final int ALIYUN_VALUE_OPEN_PUSH_TYPE_ONLINE = 2;
    public static final String  ALIYUN_REASON ="Reason";
    /**
     * ***************************************************************************************************
     * ************************************** 打开 PUSH *****************************************************
     * ***************************************************************************************************
     */
	/** 事件命名空间 */
	public static final String ALIYUN_OPEN_PUSH = "OpenPush";
	/** 变量名 */
	public static final String ALIYUN_EVENTS_TYPE = "EventsType";
	/** 变量内容 */
	public static final String ALIYUN_PUSH_FILTER = "2";



	/**
	 * ALIYUN_SHOW_UPPER_CASE is "Show" while ALIYUN_SHOW below is "show". They differ only in
	 * case, so equals treats them as two values.
	 */
	public static final String ALIYUN_SHOW_UPPER_CASE = "Show";
	public static final String ALIYUN_PAGE_DETAIL_FRAGMENT= "DetailFragment";

	public static final String ALIYUN_PAGE_NAV_FORUM = "NavForum";
	public static final String ALIYUN_LIST = "List";

	/**
	 * ***************************************************************************************************
	 * ************************************** 看mp4 *****************************************************
	 * ***************************************************************************************************
	 */
	public static final String ALIYUN_VIDEO_SHOW = "VideoShow";
	public static final String ALIYUN_TAG_NAME = "TagName";
	public static final String ALIYUN_VIDEO = "Video";

	public static final String ALIYUN_PAGE_VIDEO_PLAYER = "VideoPlayer";

	/**
	 * ***************************************************************************************************
	 *  **********看小叭MP4  **/
	public static final String ALIYUN_PAGE_SMALL_VIDEO_PLAYER = "SVideoPlayer";

    /**
     * "HaoDian.Page" is the only value in this class that contains a dot.
     */
    public static final String ALIYUN_PAGE_HAO_DIAN_PAGE = "HaoDian.Page";


    public static final String ALIYUN_WO_DE = "WoDe";
	/**
	 * ***************************************************************************************************
	 * ************************************** 个推部分 *****************************************************
	 * ***************************************************************************************************
	 */
// 个推收到推送
	public static final String ALIYUN_RECEIVE_PUSH = "ReceivePush";

	/**
	 * ***************************************************************************************************
	 * ************************************** 其他部分 *****************************************************
	 * ***************************************************************************************************
	 */

	/** 事件命名空间 */
	public static final String ALIYUN_TYPE_CLICK = "TypeClick";

	/** 事件命名空间 */
	public static final String ALIYUN_POSITION = "Position";

	/** 事件命名空间 */
	public static final String ALIYUN_ADD_CHAT = "AddChat";
	/**
	 * ALIYUN_PAGE_ADD_CHAT holds "MsgFragment", not a string derived from AddChat, so look it up
	 * by this value.
	 */
	public static final String ALIYUN_PAGE_ADD_CHAT= "MsgFragment";

	/** 事件命名空间 */
	public static final String ALIYUN_SHOW = "show";

	/** 事件命名空间 */
	public static final String ALIYUN_FEMALE_ONLY = "Famaleonly";
	public static final String ALIYUN_MALE_ONLY = "Maleonly";

	/** 事件命名空间 */
	public static final String ALIYUN_SLIDE_SHOW = "SlideShow";

	/** 事件命名空间 */
	public static final String ALIYUN_RTC_CLICK = "RTClick";

	/** 事件命名空间 */
	public static final String ALIYUN_MTL_VIEW = "MTLview";
	/**
	 * These four values mix upper and lower case inside each word ("MTLview", "MTclick"), and
	 * matching is exact, so "MTLView" would not match.
	 */
	public static final String ALIYUN_MT_CLICK = "MTclick";
	public static final String ALIYUN_HTL_VIEW = "HTLview";
	public static final String ALIYUN_HT_CLICK = "HTclick";

	/** 事件命名空间 */
	public static final String ALIYUN_HOT_LIST = "HotList";

	/** 事件命名空间 */
	public static final String ALIYUN_NEW_LIST = "NewList";


	/** 事件命名空间 */
	public static final String ALIYUN_SECONDHAND = "SecondHand";


	/** 事件命名空间 */
	public static final String ALIYUN_DIAN_PU = "DianPu";
	public static final String ALIYUN_RU_ZHU = "RuZhu";

	public static final String ALIYUN_SEND = "Send";
	public static final String ALIYUN_CLICK = "Click";
	public static final String ALIYUN_APPRECIATE = "Appreciate";
	public static final String ALIYUN_BIZ_ID = "BizId";
	public static final String ALIYUN_BIZ_PHONE_CLICK = "BizPhoneClick";
	public static final String ALIYUN_CONTENT = "Content";
	public static final String ALIYUN_CONTENT_TYPE = "ContentType";
	public static final String ALIYUN_MANAGE_CLICK = "ManageClick";
	public static final String ALIYUN_RELATION_ID = "RelationId";
	public static final String ALIYUN_RECIPIENT_USER_ID = "RecipientUserId";

    /**
     * ***************************************************************************************************
     * ************************************** 其他部分2 *****************************************************
     * ***************************************************************************************************
     */
	/** 事件命名空间 */
	public static final String ALIYUN_ADD_FRIEND = "AddFriend";
	/** 变量命名空间 */
	public static final String ALIYUN_FRIEND_USER_ID = "FriendUserId";

	/** 事件命名空间 */
	public static final String ALIYUN_CANCEL_FRIEND = "CancelFriend";

	public static final String ALIYUN_FOLLOW = "Follow";
	public static final String ALIYUN_UNFOLLOW = "UnFollow";
	/**
	 * ALIYUN_UNFOLLOW is "UnFollow" and ALIYUN_UNFOLLOW_TOPIC is "Unfollow". Only the case of one
	 * letter keeps them apart as distinct values.
	 */
	public static final String ALIYUN_UNFOLLOW_TOPIC = "Unfollow";

	/** 事件命名空间 */
	public static final String ALIYUN_ACTIVE_USER_CLICK = "ActiveUserClick";
	/** 变量命名空间 */
	public static final String ALIYUN_ACTIVE_USER_ID = "ActiveUserId";

    /** 事件命名空间 */
    public static final String ALIYUN_PAGE_LOGIN = "LogIn";
    public static final String ALIYUN_FORGOT_PASSWORD = "ForgotPassword";
    public static final String ALIYUN_RESET_PASSWORD = "ResetPassword";
    /** 变量命名空间 */
    public static final String ALIYUN_PAGE_FORUM = "forum";
    /**
     * ALIYUN_PAGE_FORUM is lowercase "forum", while this "Forum" equals ALIYUN_FROM_FORUM. The
     * first differs from the other two only by case.
     */
    public static final String ALIYUN_PAGE_FORUM2 = "Forum";
    public static final String ALIYUN_FORUM_CLICK = "ForumClick";

    /** 分享 */
    public static final String ALIYUN_SHARE_CLICK = "ShareClick";
    public static final String ALIYUN_SHARE_CHANNEL = "ShareChannel";
    /**
     * The share channel values are short lowercase codes, unlike the PascalCase key "ShareChannel"
     * they are declared beside.
     */
    public static final String ALIYUN_SHARE_CHANNEL_MSG = "msg";
    public static final String ALIYUN_SHARE_CHANNEL_WX_CIRCLE = "wxcircle";
    public static final String ALIYUN_SHARE_CHANNEL_WX = "wx";
    public static final String ALIYUN_SHARE_CHANNEL_QQ = "qq";
    public static final String ALIYUN_SHARE_CHANNEL_QQ_ZONE = "qzone";
    public static final String ALIYUN_SHARE_CHANNEL_COPY = "copy";

    /** 启动app */
    public static final String ALIYUN_PAGE_WELCOM = "Welcom";
    /** 新手引导 */
    public static final String ALIYUN_GROUP_TAG = "GroupTag";
    public static final String ALIYUN_MORE_VIDEO_TAG = "MoreVideoTag";
    public static final String ALIYUN_TAGS = "Tags";
    public static final String ALIYUN_TOPIC_TAG = "TopicTag";
    public static final String ALIYUN_PAGE_MY_STAR="MyStar";
    public static final String ALIYUN_START_INFO = "StarInfo";
    public static final String ALIYUN_UNSTART_INFO = "UnStarInfo";

    /** 分类页*/
    public static final String ALIYUN_PAGE_MY_GIFT= "MyGift";
    public static final String ALIYUN_GIFT = "Gift";
    public static final String ALIYUN_GIFT_INFO = "GiftInfo";
    public static final String ALIYUN_GIFT_COMMENT = "GiftComment";

    /** 资讯 */
    public final static String ALIYUN_PAGE_INFO_PAI = "Pai";

    /** 粉丝头条 */
    public final static String ALIYUN_PAGE_INFO_LIST = "InfoList";

    /** Rec For You */
    public final static String ALIYUN_PAGE_REC_FOR_YOU = "RecForYou";
    public final static String ALIYUN_REC_CLICK = "RecClick";
    public final static String ALIYUN_REC_SHOW = "RecShow";

    /** 附近的新闻（详情）； 查看评论 */
    public final static String ALIYUN_INFO_COMMENT = "InfoComment";

    /** 前往报名 */
    public final static String ALIYUN_CLICK_PAY = "ClickPay";

    /**
     * "Mapclick" has a lowercase c, unlike click values such as "AdClick", and only this casing
     * matches it.
     */
    public final static String ALIYUN_MAP_CLICK = "Mapclick";

    /**公共点击发布处的发布*/
    public final static String ALIYUN_PUBLISH = "Publish";
    /**发布附近资讯*/
    public final static String ALIYUN_PUBLISH_INFO = "PublishInfo";
    public final static String ALIYUN_PUB_INFO = "PubInfo";
    public final static String ALIYUN_MORE_PUB_INFO = "MorePubInfo";

    public final static String ALIYUN_PAGE_LOCATION = "Location";
    public final static String ALIYUN_LOCVIEW = "Locview";
    public final static String ALIYUN_SET_MY_LOC2 = "Setmyloc2";
    /**
     * ALIYUN_SET_MY_LOC1 and ALIYUN_SET_MY_LOC2 differ only in their final digit, and their
     * declaration order has no bearing on their values.
     */
    public final static String ALIYUN_SET_MY_LOC1 = "Setmyloc1";
    public final static String ALIYUN_PAGE_SCAN = "Scan";

    public final static String ALIYUN_SIGN = "Sign";

    public final static String ALIYUN_MIX_GRA_TEXT = "MixGraText";

    /**
     * 点击“转”按钮
     */
    public final static String ALIYUN_POST_SHARE = "PostShare";

    public static final String ALIYUN_AWAKE = "Awake";
    public static final String ALIYUN_VIEW = "View";
    public static final String ALIYUN_SUCCESS = "Success";
    /**
     * This is the String "1", not an int, so it equals only a String "1"; an Integer 1 or "true"
     * will not match it.
     */
    public static final String ALIYUN_SUCCESS_VALUE = "1";

    public static final String ALIYUN_THD_LOG_SUCC = "ThdLogSucc";
    public static final String ALIYUN_THD_LOG_CLICK = "ThdLogClick";
    public static final String ALIYUN_PHONE_NUMBER = "PhoneNumber";

    public static final String ALIYUN_RELATED_VIDEO = "RelatedVideo";
    public static final String ALIYUN_PLAY = "Play";
    public static final String ALIYUN_PLAY_DURATION = "PlayDuration";
    public static final String ALIYUN_TOTAL_TIME = "TotalTime";
    public static final String ALIYUN_VIDEO_PLAY = "VideoPlay";
    public static final String ALIYUN_VIDEO_SHARE = "VideoShare";

    public static final String ALIYUN_CONFIRM = "Confirm";
    public static final String ALIYUN_CANCEL = "Cancel";


    public static final String ALIYUN_RECEIVE = "Receive";


    public static final String ALIYUN_QRCODE_CLICK = "QrcodeClick"; //启动二维码扫描事件

    public static final String ALIYUN_PAGE_SEARCH = "Search"; //搜索
    public static final String ALIYUN_SEARCH_INFO = "SearchInfo"; //搜索
    public static final String ALIYUN_SEARCH_HOT = "Hot";
    /**
     * ALIYUN_SEARCH_HISTORY is "History" while ALIYUN_FROM_HISTORY is lowercase "history", so they
     * are distinct strings.
     */
    public static final String ALIYUN_SEARCH_HISTORY = "History";
    public static final String ALIYUN_SEARCH_LOC = "Searchloc";
    public static final String ALIYUN_SOU_SUO = "SouSuo";
    public static final String ALIYUN_WORD = "Word";


    public static final String ALIYUN_WINDOW_TOOL_CLICK = "WindowToolClick";//发布输入的ICON事件
    public static final String ALIYUN_TAKE = "Take"; //拍摄照片
    public static final String ALIYUN_GO_GROUP = "GoGroup";
    public static final String ALIYUN_EDIT = "Edit"; //编辑文字
    public static final String ALIYUN_CUT = "Cut"; //裁掉照片
    public static final String ALIYUN_INFO_TOP = "InfoTop"; //玩友汤圈页
    public static final String ALIYUN_INFO_TOP_CLICK = "InfoTopClick"; //玩友汤圈页中玩友汤圈列表点击
    public static final String ALIYUN_TAG = "Tag"; //Tag标签点击
    public static final String ALIYUN_MESSAGE = "Message"; //消息中心推送、评论点击事件
    public static final String ALIYUN_INFO_VIEW = "InfoView";
    public static final String ALIYUN_LOCAL_BANNER_GO = "Go";
    public static final String ALIYUN_LOCAL_BANNER_INDEX = "Index";
    public static final String ALIYUN_LOCAL_BANNER_SLIDE_ID = "SlideId";
    /**
     * ALIYUN_SQUARE_INFO_TOP holds "Star", which is not the "InfoTop" held by ALIYUN_INFO_TOP
     * above.
     */
    public static final String ALIYUN_SQUARE_INFO_TOP = "Star"; //infoTop点击
    public static final String ALIYUN_SQUARE_INFO_COMMENT = "Comment"; //资讯点击
    public static final String ALIYUN_POST_SELECT = "PostSelect";
    /**
     * Many ALIYUN_FROM_* values reuse a string held by another constant: "NavForum", "News",
     * "Search", "Forum", "Section", "Topic", "VideoTag", "Tag" and "PostSelect" each appear under
     * a second name elsewhere in this class.
     */
    public static final String ALIYUN_FROM_NAVFORUM = "NavForum";
    public static final String ALIYUN_FROM_SQUARE = "Square";
    public static final String ALIYUN_FROM_LOCAL_LIST = "News";
    public static final String ALIYUN_FROM_LOCAL_BANNER = "Slide";
    public static final String ALIYUN_FROM_HISTORY = "history";
    public static final String ALIYUN_FROM_SEARCH = "Search";
    public static final String ALIYUN_FROM_PUSH = "Push";
    public static final String ALIYUN_FROM_WEB = "Web";
    public static final String ALIYUN_FROM_FORUM = "Forum";

    public static final String ALIYUN_FROM_DETAIL_INTEREST = "Interest";
    public static final String ALIYUN_FROM_SECTION = "Section";
    public static final String ALIYUN_FROM_TOPIC = "Topic";

    public static final String ALIYUN_PAGE_POST_LIMIT = "PostLimit";

    public static final String ALIYUN_FROM_TOOLS = "Tools";
    public static final String ALIYUN_FROM_VIDEO_TAG = "VideoTag";
    public static final String ALIYUN_FROM_VIDEO_SECTION = "VideoSection";
    public static final String ALIYUN_FROM_TAG = "Tag";
    public static final String ALIYUN_FROM_POST_SELECT = "PostSelect";




    public static final String ALIYUN_WEATHER_CLICK = "WeatherClick";

    public static final String ALIYUN_PAGE_MENTION_ME = "MentionMe";

    public static final String ALIYUN_CLICK_LV_UP = "ClickLvUp"; //升级项目按钮点点击事件

    /**
     * ALIYUN_JOB_SEARCH and ALIYUN_PAGE_JOB_SEARCH both hold "JobSearch", so either constant logs
     * the same value.
     */
    public static final String ALIYUN_JOB_SEARCH = "JobSearch";

    //工具模块子页面模块统计
    public static final String ALIYUN_PAGE_JOB_SEARCH ="JobSearch";
    public static final String ALIYUN_NAV_FORUM_VIEW = "NavForumView";
    /**
     * "SecHandSearch" is not spelled the way ALIYUN_SECONDHAND's "SecondHand" is, so it must be
     * matched as written.
     */
    public static final String ALIYUN_PAGE_SECONDHAND_SEARCH = "SecHandSearch";
    public static final String ALIYUN_PAGE_LOCAL_VIDEO_POST = "LocalVideoPost";
    public static final String ALIYUN_PAGE_FUNC_PANNEL = "FuncPannel";
    public static final String ALIYUN_PAGE_SELECT_CONTACT = "SelectContact";


}
