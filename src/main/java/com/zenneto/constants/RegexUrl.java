/*
 * Regular-expression strings that match the site's page URLs, plus one for the app's own scheme,
 * which is built from Consts.protocol. Two host shapes recur here. One is a service-subdomain
 * form, an optional label followed by a name such as shuo or login. The other is a looser SEO form
 * that accepts any host prefix and puts shuo in the path. Ids and keys sit in capture groups near
 * the end of each pattern, so adding or removing an earlier group shifts their indexes.
 */
package com.zenneto.constants;

import com.zenneto.bundle.BundleConstant;
import com.cloud.objects.utils.PathsUtils;

public interface RegexUrl {
	
	/**
	 * In the service-subdomain shape, groups 1 to 5 are the optional s, the prefix label, the name
	 * suffix, the domain and the port, so path captures start at group 6.
	 */
	String SHOP_MAIN_REGEX = "http(s)?://(\\w+\\.)?business(\\S+)?.cityportal.(example)(:\\d+)?/business/haodian/index.html";

	String SHOP_LIST_REGEX = "http(s)?://(\\w+\\.)?business(\\S+)?.cityportal.(example)(:\\d+)?/business/haodian/shop.html(\\?(\\S+))?";
	
	String SHOP_APPLY_REGEX = "http(s)?://(\\w+\\.)?business(\\S+)?.cityportal.(example)(:\\d+)?/business/apply/index.html";
	
	String MY_SHOP_REGEX = "http(s)?://(\\w+\\.)?business(\\S+)?.cityportal.(example)(:\\d+)?/business/haodian/my.html";
	
	/**
	 * The numeric userID is group 6 and must come directly after homepage.html?.
	 */
	String SHOPKEEPER_REGEX = "http(s)?://(\\w+\\.)?business(\\S+)?.cityportal.(example)(:\\d+)?/business/haodian/home/homepage.html\\?userID=(\\d+)";
	
	String INTEGRAL_LIST_REGEX = "http(s)?://(\\w+\\.)?jiangli(\\S+)?.cityportal.(example)(:\\d+)?/frontEnd/integralList/index.html";
	
	String EDIT_LOVE_INFO_REGEX = "http(s)?://(\\w+\\.)?love(\\S+)?.cityportal.(example)(:\\d+)?/frontEnd/page/index.html";
	
	String LOVE_COMMUNITY_REGEX = "http(s)?://(\\w+\\.)?g(\\S+)?.cityportal.(example)(:\\d+)?/blinddate/main";
	
	/**
	 * Accepts /detail or /detail/ before the query; group 6 is that optional slash and
	 * consumeLogId is group 7.
	 */
	String ORDER_DETAIL_REGEX = "http(s)?://(\\w+\\.)?consumelog(\\S+)?.cityportal.(example)(:\\d+)?/detail(/)?\\?consumeLogId=(\\d+)";
	
	String DETAIL_REGEX = "http(s)?://(\\w+\\.)?shuo(\\S+)?.cityportal.(example)(:\\d+)?/(\\w+/)?detail/(\\w+)";
	
	/**
	 * In the SEO shape, groups 1 to 4 are the s, the host prefix, the domain and the port, so the
	 * id here is group 6.
	 */
	String DETAIL_SEO_REGEX = "http(s)?://(\\S+\\.)?cityportal.(example)(:\\d+)?/(\\w+/)?shuo/detail/(\\w+)";
	
	/**
	 * Takes either a numeric id in group 8 or ?key= text up to any # in group 9; only one of the
	 * two is set on a match.
	 */
	String TOPIC_REGEX = "http(s)?://(\\w+\\.)?shuo(\\S+)?.cityportal.(example)(:\\d+)?/(\\w+/)?topic/detail/((\\d+)|\\?key=([^#]+))";
	
	String TOPIC_SEO_REGEX = "http(s)?://(\\S+\\.)?cityportal.(example)(:\\d+)?/(\\w+/)?shuo/topic/detail/([A-Za-z0-9]+)";
	
	String MY_TOPIC_REGEX = "http(s)?://(\\S+\\.)?cityportal.(example)(:\\d+)?/topic/topicAll";

	/** 这个匹配表达式是用来匹配圈子首页的 */
	String COMMUNITY_MAIN_REGEX = "http(s)?://(\\w+\\.)?g(\\S+)?.cityportal.(example)(:\\d+)?/community/circle-share\\?id=(\\d+)";

	/** 通过用户id来查看用户的匹配表达式 */
	String USER_BY_ID_REGEX = "http(s)?://(\\S+\\.)?cityportal.(example)(:\\d+)?/wo/(\\d+)";

	String USER_REGEX = "http(s)?://(\\S+\\.)?cityportal.(example)(:\\d+)?/userweb/(\\S+)";

	String MY_COMMUNITY_REGEX = "http(s)?://(\\w+\\.)?community(\\S+)?.cityportal.(example)(:\\d+)?/myCommunity";

	/**
	 * The username is 1 to 16 characters with no whitespace, brackets or ASCII or full-width
	 * commas, colons and semicolons; it is group 8 and the uid is group 9. For example,
	 * ?username=tom&uid=42 gives tom and 42.
	 */
	String MESSAGE_CHAT_REGEX = "http(s)?://(\\w+\\.)?message(\\S+)?.cityportal.(example)(:\\d+)?(/)?(\\?username=([^\\s,:：;；,，\\[\\]]{1,16}?)&uid=(\\d+))";

	String FORUM_REGEX = "http(s)?://(\\w+\\.)?shuo(\\S+)?.cityportal.(example)(:\\d+)?/(\\w+/)?forum/(\\w+)";

	String FORUM_SEO_REGEX = "http(s)?://(\\S+\\.)?cityportal.(example)(:\\d+)?/(\\w+/)?shuo/forum/(\\w+)";

    // 详情-评论
    String COMMENT_DETAIL_REGEX = "http(s)?://(\\w+\\.)?shuo(\\S+)?.cityportal.(example)(:\\d+)?/comment/detail/(\\d+)";

    // H5圈子跳圈子主页
    String SCHEME_CIRCLE_MAIN = Consts.protocol + "://App/circle/main\\?id=(\\d+)";
    /**
     * 注册
     */
    String REGISTER_REGEX = "http(s)?://(\\w+\\.)?login(\\S+)?.cityportal.(example)(:\\d+)?/login/client/register.html";

    /**
     * 重置密码
     */
    String RESET_PASSWORD_REGEX = "http(s)?://(\\w+\\.)?login(\\S+)?.cityportal.(example)(:\\d+)?/login/frontEnd/special/resetJump/resetJump.html";

    /**
     * 修改密码
     */
    String UPDATE_PASSWORD_REGEX = "http(s)?://(\\w+\\.)?login(\\S+)?.cityportal.(example)(:\\d+)?/login/frontEnd/special/changePassword/changePassword.html";

    /**
     * 绑定手机号
     */
    String BIND_PHONE_REGEX = "http(s)?://(\\w+\\.)?login(\\S+)?.cityportal.(example)(:\\d+)?/login/frontEnd/special/newBindPhone/bindphone.html";

    /**
     * 联系编辑
     */
    String CONTACT_EDITOR_REGEX = "http(s)?://(\\S+\\.)?cityportal.(example)(:\\d+)?/ZT/wap/contactAdmin/index.html";

    /**
     * 附近
     */
    String NEAR_REGEX = "http(s)?://(\\S+\\.)?cityportal.(example)(:\\d+)?/near/nearList";

    /**
     * 朋友的动态解析，只用于跳转到朋友的动态tab中
     */
    String FRIEND_DYNAMIC_REGEX = "http(s)?://(\\w+\\.)?dynamicv2(\\S+)?.cityportal.(example)(:\\d+)?/Dynamic/DynamicList";

    /**
     * 视频频道
     */
    String FORUM_VIDEO_REGEX = "http(s)?://(\\S+\\.)?cityportal.(example)(:\\d+)?/video/videochannel";
    /**
     * 团购地址活动
     */
    String webGroupBuy = "(http(s)?://(\\S+\\.)?cityportal.(example)(:\\d+)?/downloads/widget/integral_shop/(\\S+))";
    /**
     * Built when the interface is initialised, by joining the bundle directory with the
     * integral-shop key; it matches file: or content: URLs that end in that path.
     */
    String localGroupBuy = "((file|content)://(.+)" + PathsUtils.combine(BundleConstant.BUNDLE_DEST, BundleConstant.KEY_INTEGRAL_SHOP) + ")";
    /**
     * The group number of the uiid digits counts every group inside localGroupBuy and webGroupBuy,
     * so editing either sub-pattern shifts it.
     */
    String GROUP_BUY_REGEX = "(" + localGroupBuy + "|" + webGroupBuy + ")/useGroupBuy.html\\?(.+)?uiid=(\\d+)(.+)?";

}
