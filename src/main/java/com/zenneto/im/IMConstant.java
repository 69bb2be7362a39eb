/*
 * Holds constants shared by the messaging code: app and account identifiers, group custom-data
 * keys, message content and type codes, placeholder display texts, list limits, group
 * certification types and user state flags.
 */
package com.zenneto.im;

public class IMConstant {
	public static final int SDK_APPID_DEBUG = 1400005675;
	public static final int SDK_APPID = 1400005288;
	public static final int ACCOUNT_TYPE = 2784;

	public static final String GROUP_CUSTOM_TAG = "GMemberData";
	public static final String GROUP_CUSTOM_MEMBER_USER_NAME = "MemberName";
	/**
	 * 消息类型
	 * 1.信息2.贴吧3.话题4.用户5.网页6.社区7.小卡片8.大卡片9.敏感词提示
	 */
	public static final int MESSAGE_CONTENT_TYPE_INFO = 1;

	public static final int MESSAGE_CONTENT_TYPE_FORUM = 2;

	public static final int MESSAGE_CONTENT_TYPE_TOPIC = 3;

	public static final int MESSAGE_CONTENT_TYPE_USER = 4;
	
	public static final int MESSAGE_CONTENT_TYPE_WEB = 5;
	
	public static final int MESSAGE_CONTENT_TYPE_COMMUNITY = 6;

	/**
	 * Codes 7 to 9 continue the 1 to 6 content numbering above. The TXT and IMG codes below
	 * restart at 1, so the two groups overlap and must not be compared.
	 */
	public static final int MESSAGE_TYPE_SMALL_CARD = 7;

	public static final int MESSAGE_TYPE_BIG_CARD = 8;
	
	public static final int MESSAGE_TYPE_SENSITIVE_TIP = 9;

	public static final int MESSAGE_TYPE_TXT = 1;

	public static final int MESSAGE_TYPE_IMG = 2;
	

	public static final String MESSAGE_UNKNOW_TYPE = "[不支持格式]";

	public static final String MESSAGE_TXT_STRING = "[消息]";

	public static final String MESSAGE_IMG_STRING = "[图片]";

	public static final String MESSAGE_SHARE_STRING = "[分享]";

	public static final String MESSAGE_SOUND_STRING = "[语音]";
	/**
	 * 会话显示计数
	 */
	public static final int MESSSAGE_CONTACTS_NUM = 100;
	/**
	 * 最新消息个数
	 */
	public static final int MAX_MSG_NUM = 15;
	/**
	 * im消息的发送方式
	 */
	public static final String SEND_TYPE_SYSTEM = "系统通知";

	/**
	 * 群组认证类型
	 */
	public static final int GROUP_CERT_TYPE_GEN = 0;
	public static final int GROUP_CERT_TYPE_OFFICIAL = 1;

	/**
	 * 用户账号状态
	 */
	public static final int NORMAL_USER_STATE = 1;
	/**
	 * User states are powers of two (1, 2, 4), so they combine as bit flags. For example, IGNORED
	 * | BLACKLIST is 6, and (state & BLACKLIST_USER_STATE) != 0 tests one flag.
	 */
	public static final int IGNORED_USER_STATE = 1 << 1;
	public static final int BLACKLIST_USER_STATE = 1 << 2;

	public static final String MESSAGE_STATUS_SENDING = "发送中...";
	public static final String MESSAGE_STATUS_SEND_FAILED = "发送失败...";
}
