/*
 * Holds, as public static final String constants, the exact keys under which request values are
 * sent to the server, so callers such as the shop helper put parameters by constant (for example
 * USER_ITEM_ID in a refund request) rather than by typed-in text. The server matches these keys by
 * exact spelling and case, which is why several concepts appear more than once in different
 * casings. The class has no state or methods, and every member is a compile-time constant, so a
 * change here reaches only code that is recompiled.
 */
package com.zenneto.http;

/**
 * 对应SERVER API中的HTTPPARAM的名字.
 */
public class HttpParam {

	/**
	 * Paging by pageIndex and pageSize; PAGE and ROWS further down name a second paging pair, and
	 * which pair applies depends on the endpoint being called.
	 */
	public static final String PAGE_INDEX = "pageIndex";

	public static final String PAGE_SIZE = "pageSize";

	/**
	 * Sent as "UserID"; USER_ID_CAMEL_CASE below sends the same idea as "userId", and an endpoint
	 * accepts only the spelling it expects.
	 */
	public static final String USER_ID = "UserID";

	/**
	 * Capitalised "ShuoId"; SHUO_ID_LOWER_CASE carries the same name with a lower-case first
	 * letter, and the two are not interchangeable keys.
	 */
	public static final String SHUO_ID = "ShuoId";

	public static final String SHUO_ID_LOWER_CASE = "shuoId";

	public static final String NICK_NAME = "Nickname";

	public static final String USER_NAME = "username";

	public static final String USER_NAMES = "usernames";
	
	public static final String COM_TXT = "ComTxt";
	
	public static final String IMSI_ID = "ImsiID";
	
	public static final String IMEI_ID = "ImeiID";
	
	public static final String WIFI_ID = "WifiID";
	
	public static final String OS_NAME = "OSName";
	
	public static final String OPERATING_SYSTEM = "OperatingSystem";
	
	public static final String ACCESS_TOKEN = "AccessToken";
	
	public static final String CHANNEL_ID = "channelId";
	
	public static final String SIM_SERIAL_NO = "SimSerialNO";
	
	public static final String KEY = "key";
	
	public static final String TIME = "time";
	
	public static final String ZONE_ID = "zoneId";
	
	public static final String UTD_ID = "utdid";
	
	public static final String READ_IDS = "ReadIds";
	
	public static final String IS_IGNORE_USER = "isIgnoreUser";
	
	public static final String FROM_TYPE = "fromtype";
	
	public static final String HEIGHT = "Height";
	
	public static final String WIDTH = "Width";
	
	/**
	 * Sent as the bare key "Type"; OPERATION_TYPE further down is a separate key, "OperationType".
	 */
	public static final String OPERATE_TYPE = "Type";
	
	public static final String REPORT_USER_ID = "BeReportedUser";
	
	public static final String SHIELD_USER_ID = "ShieldUser";
	
	public static final String USER_IDS = "UserIDs";
	
	public static final String RECOMMEND_IDS = "recommendIds";
	
	public static final String USER_ID_CAMEL_CASE = "userId";
	
	public static final String IM_MEMBER_NICK = "memberNick";
	
	public static final String IM_GROUP_ID = "GroupId";
	
	public static final String IM_IS_SILENCE = "isSilence";
	
	public static final String IM_SHUT_UP_TIME = "shutUpTime";
	
	public static final String IM_MEMBER_LIST = "MemberList";
	
	public static final String BIRTH_TYPE = "birthType";
	
	public static final String BIRTH_DAY = "birthDay";
	
	public static final String CITY_ID = "cityId";
	
	public static final String SEX = "sex";
	
	public static final String INTRODUCTION = "intro";
	
	public static final String REMOVE_FORWARDING_INFO = "removeForwardingInfo";
	
	public static final String IM_GROUP_IDS = "groupIds";
	
	/**
	 * Lower-camel "groupId", beside IM_GROUP_ID's "GroupId"; choose by the target endpoint's
	 * spelling.
	 */
	public static final String IM_GROUP_ID_LOWER_CASE = "groupId";
	
	public static final String TOPIC_TYPE = "topicType";
	
	public static final String UNION_ID = "UnionID";
	
	public static final String OPEN_ID = "OpenID";
	
	public static final String BROWSER = "Browser";
	
	public static final String BROWSER_VERSION = "BrowserVersion";
	
	public static final String USER_HEAD_URL = "userHeadUrl";
	
	public static final String COOKIE = "Cookie";
	
	public static final String MESSAGE = "Message";
	
	public static final String MSG_ANNEX = "annex";
	
	/**
	 * The mixed casing "iSmd5Key" is the key exactly as it must be sent, so normalising it would
	 * change the parameter name.
	 */
	public static final String IS_MD5_KEY = "iSmd5Key";
	
	public static final String PASSWORD = "password";
	
	/**
	 * Unlike the other members this is a cookie string ending in "=", not a parameter key, so any
	 * text appended to it becomes the cookie's value.
	 */
	public static final String COOKIE_DEFAULT = "TC108INFO=UINFO=";
	
	public static final String IS_ESSENCE = "isEssence";
	
	/**
	 * Second paging pair, a page number and a row count, used where an endpoint does not take
	 * pageIndex and pageSize.
	 */
	public static final String PAGE = "page";
	
	public static final String ROWS = "rows";
	
	public static final String FROM_USER = "fromuser";
	
	public static final String RECEIVER_ID = "receiverId";
	
	public static final String INFO_TYPE = "infotype";
	
	public static final String INFO_NUM = "infoNum";
	
	public static final String INFO_ID = "InfoID";
	
	public static final String PULL_TYPE = "pullType";
	
	public static final String DIRECTION = "direction";
	
	/**
	 * Camel-case "infoType", distinct from INFO_TYPE's all-lower "infotype".
	 */
	public static final String INFO_TYPE_HUMP = "infoType";
	
	public static final String INFO_FLAG = "infoFlag";
	
	public static final String VERSION = "version";
	
	/**
	 * Spelled "infoIDS" with upper-case IDS, a different key from INFO_ID's "InfoID".
	 */
	public static final String INFO_IDS = "infoIDS";
	
	public static final String CONFIG_TYPE = "configType";
	
	public static final String CONFIG_TYPES = "configTypes";
	
	public static final String CONFIG_VAL = "configVal";

	public static final String CODE = "code";
	
	public static final String SYSTEM_VERSION = "systemversion";
	
	public static final String DEVICE_TYPE = "deviceType";
	
	public static final String MAX_TIME = "maxTime";
	
	public static final String MIN_TIME = "minTime";
	
	public static final String CITY = "city";
	
	public static final String UUID = "uuid";
	
	public static final String NUM = "num";
	
	public static final String TITLE = "Title";
	
	public static final String CONTENT = "Content";
	
	public static final String IMAGES_FIELD = "ImagesField";
	
	public static final String IMAGE_PATH = "ImagePath";
	
	public static final String RECIPIENT_USERID = "RecipientUserID";
	
	public static final String RECIPIENT_USER = "recipientUser";
	
	public static final String POINT = "Point";
	
	public static final String UPLOAD_FILE = "UploadFile";
	
	public static final String COUNT = "count";
	
	public static final String ORDER_BY = "orderBy";
	
	public static final String VALIDATE = "validate";
	
	public static final String VALIDATE_CODE = "validateCode";
	
	public static final String SOURCE = "Source";
	
	public static final String SRC = "Src";

	/**
	 * The key text is "forms" as written; FORUM_CODE and FORUMSCODE differ only in the case of
	 * their first letter ("forumsCode" and "ForumsCode").
	 */
	public static final String FORUM = "forms";

	public static final String FORUM_CODE = "forumsCode";
	
	public static final String FORUMSCODE = "ForumsCode";
	
	public static final String KEYWORD = "keyword";
	
	public static final String REPORT_MSG_CONTENT = "MsgContent";
	
	public static final String REPORT_MSG_TIME = "MsgTime";
	
	public static final String REPORT_MSG_TYPE = "MsgType";
	
	public static final String NEW_USER_NAME = "newUsername";
	
	public static final String REPORT_MSG_LIST = "msgList";
	
	public static final String PRECOMMENT_ID = "PreCommentID";
	
	public static final String LIFE_STAGE = "lifeStageValue";
	
	public static final String USER_ITEM_ID = "UserItemId";
	
	public static final String GIFT_PACK = "giftPack";
	
	public static final String INS_REC = "insRec";
	
	public static final String FRIEND_PAGE_INDEX = "friendPageIndex";
	
	public static final String ID = "id";
	
	public static final String MEDAL_TYPE = "MedalType";
	
	public static final String MEDAL_MAX_NUM = "MedalMaxNum";
	
	/**
	 * Here and below the constant name and key text diverge (reason, taglist, endTime), so search
	 * by value when tracing a key seen in traffic.
	 */
	public static final String DEL_REASON = "reason";
	
	public static final String MSGID = "msgID";
	
	public static final String IS_CONTAIN_USER_NAME = "isContainUserName";
	
	public static final String IS_LOCAL = "islocal";
	
	public static final String FORUM_LIST = "taglist";
	
	public static final String TAGS = "tags";
	
	public static final String TAG_KEY = "tagkey";

	public static final String NEED_AD = "needAd";
	public static final String CURRENT_DELAY_FLAG = "currentDelayFlag";
	
	public static final String STICK_END_TIME = "endTime";
	
	public static final String TITULAR_TYPE = "titularType";
	
	public static final String IGNORE_USERID = "ignoreUserID";
	
	public static final String IGNORE_USER = "ignoreUser";
	
	public static final String RELATION_USERID = "relationUserID";
	
	public static final String RELATION_USER_TYPE = "relationUserType";
	
	public static final String SEX_FLAG = "SexFlag";
	
	public static final String DISTANCE = "Distance";

	public static final String INFO_MEMO = "InfoMemo";
	
	public static final String OPERATION_TYPE = "OperationType";
	
	public static final String ADDRESS = "Address";
	
	public static final String INFO_USER = "InfoUser";
	
	public static final String WEB_ID = "webId";
	
	public static final String URL = "Url";
	
	public static final String PATH = "Path";
	
	public static final String SECOND = "Second";
	
	public static final String OP_MEMO = "OpMemo";
	
	public static final String PLAY_COUNT = "PlayCount";
	
	public static final String TOPIC_USER_ID = "TopicUserID";
	
	public static final String TOPIC_USER_NAME = "TopicUserName";
	
	public static final String COMMENT_ID = "commentID";
	
	public static final String WEB_SITE_ID = "WebSiteID";
	
	/**
	 * "SiteID", distinct from SITE_ID_LOW_CASE's "siteId".
	 */
	public static final String SITE_ID = "SiteID";
	
	public static final String SYSTEM_ID = "SystemID";
	
	public static final String VERSION_NUMBER = "versionNumber";
		
	public static final String TOPIC_ID = "topicId";
	
	public static final String TOPIC_TITLE = "topicTitle";
	
	public static final String DEVICE_ID="deviceId";
	
	public static final String SITE_NAME="siteName";
	
	public static final String SITE_ID_LOW_CASE="siteId";
	
	/**
	 * Modifier order differs from the others, but the member is likewise public, static and final.
	 */
	static final public String APP_TYPE = "appType";
	
}
