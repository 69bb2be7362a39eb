/*
 * Holds regular-expression strings that recognize the app's web page URLs (topics, details,
 * forums, users, messages, shops, login pages, rewards, group buy and more). The constructor
 * builds every pattern once, and the getters only return them. `Configure`'s release flag decides
 * the host set and whether fixed test ports are added. `getInstance` creates one shared instance
 * on first use, and `clear` drops it so the next `getInstance` builds the patterns again from the
 * current flag and storage path.
 */
package com.zenneto.config;

import android.os.Environment;

import com.zenneto.bundle.BundleConstant;
import com.zenneto.bundle.BundleFile;

/**
 * 需要处理的Url正则匹配配置
 */
public class UrlRegexConfig {

	/**
	 * This value is itself a regex alternation, so in test builds each host pattern accepts either
	 * host name.
	 */
	private static final String TEST_MAIN_DOMAIN = "(community|testcommunity).example";
	private final String MAIN_DOMAIN = "community.example";

	/**
	 * Set lazily by `getInstance` and reset to null by `clear`.
	 */
	private static UrlRegexConfig mObj = null;
	private String domain;

	private String topicUrl;
	private String seoTopicUrl;
	private String detailUrl;
	private String seoDetailUrl;
	private String forumUrl;
	private String seoForumUrl;
	private String userUrl;
	private String messageUrl;
	
	private String woUrl;
	
	private String friendDynamicUrl; // 好友动态
	
	private String shopMainUrl;		// 商店入口
	private String shopListUrl;		// 商家列表
	private String myShopUrl;		// 我的商店
	private String shopkeeperUrl;	// 商家主页

	private String registerUrl; 	// 注册
	private String updatePasswordUrl;
	private String bindPhoneUrl;
	private String resetPasswordUrl;
	private String integralListUrl;
	private String contactEditorUrl;
	private String editLoveInfoUrl;
	private String inviteUrl;
	private String groupBuyUrl;		// 积分团购
	
	private String nearUrl;			// 附近的人
	private String allTopicUrl;		// 全部话题
	private String videoListUrl;    // 视频列表
	private String goodShopApply;	// 商家入驻
	
	private String gameGoUrl;

	private UrlRegexConfig() {
		// Any build that is not a release build uses the test host alternation and the explicit
		// ports below.
		boolean isBeta = !Configure.getInstance().isReleaseVersion();
		domain = isBeta ? TEST_MAIN_DOMAIN : MAIN_DOMAIN;
		
		String businessMainUrl = "http://(\\w+\\.)?business." + domain + (isBeta ? ":920" : "");
		String loginMainUrl = "http://(\\w+\\.)?login." + domain + (isBeta ? ":807" : "");
		// Unlike `loginMainUrl`, this prefix accepts both http and https, and in test builds the
		// ":807" port is optional. It serves register, change-password and reset-password, but not
		// bind-phone.
		String loginMainHttpsUrl = "(http|https)://(\\w+\\.)?login." + domain + (isBeta ? "(:807)?" : "");
		
		topicUrl = "http://(\\w+\\.)?shuo." + domain + (isBeta ? ":821" : "")+ "/(\\w+/)?topic/detail/((\\d+)|\\?key=([^#]+))"; // Android原生壳话题链接格式
		seoTopicUrl = "http://(\\w+\\.)?" + domain + (isBeta ? ":920" : "")+ "/(\\w+/)?shuo/topic/detail/([A-Za-z0-9]+)";

		detailUrl = "http://(\\w+\\.)?shuo." + domain + (isBeta ? ":821" : "")+ "/(\\w+/)?detail/(\\w+)"; // Android原生壳的详情链接格式
		seoDetailUrl = "http://(\\w+\\.)?" + domain + (isBeta ? ":920" : "")+ "/(\\w+/)?shuo/detail/(\\w+)";

		forumUrl = "http://(\\w+\\.)?shuo." + domain + (isBeta ? ":821" : "")+ "/(\\w+/)?forum/(\\w+)"; // Android原生壳的论坛链接格式
		seoForumUrl = "http://(\\w+\\.)?" + domain + (isBeta ? ":920" : "")+ "/(\\w+/)?shuo/forum/(\\w+)";

		userUrl = "http://(\\w+\\.)?" + domain + (isBeta ? ":920" : "")+ "/userweb/(\\S+)";
		// Groups: 2 the whole query, 3 a username of 1 to 16 characters (matched lazily) with no
		// whitespace, commas, colons, semicolons (ASCII or full-width) or brackets, 4 the numeric
		// uid.
		messageUrl = "http://(\\w+\\.)?message." + domain + (isBeta ? ":809" : "")+ "/(\\?username=([^\\s,:\uff1a;\uff1b,\uff0c\\[\\]]{1,16}?)&uid=(\\d+))";

		woUrl = "http://(\\w+\\.)?"+domain + (isBeta ? ":920" : "") + "/wo/(\\d+)";
		
		// The host is fixed here and not built from `domain`, and any port is accepted in every
		// build.
		friendDynamicUrl = "http://(\\w+\\.)?dynamicv2.community.example(:\\d+)?/Dynamic/DynamicList";
		
		shopMainUrl = businessMainUrl + "/business/haodian/index.html";
		shopListUrl = businessMainUrl + "/business/haodian/shop.html(\\?(\\S+))?";
		myShopUrl = businessMainUrl + "/business/haodian/my.html";
		// The escaped "?" makes the query literal, and group 1 of this suffix captures the numeric
		// userID.
		shopkeeperUrl = businessMainUrl + "/business/haodian/home/homepage.html\\?userID=(\\d+)";
		
		registerUrl = loginMainHttpsUrl + "/login/frontEnd/special/newPhoneRegister/phoneRegister.html";
		updatePasswordUrl = loginMainHttpsUrl + "/login/frontEnd/special/changePassword/changePassword.html";
		bindPhoneUrl = loginMainUrl + "/login/frontEnd/special/newBindPhone/bindphone.html";
		resetPasswordUrl = loginMainHttpsUrl + "/login/frontEnd/special/resetJump/resetJump.html";
		
		integralListUrl = "http://(\\w+\\.)?jiangli." + domain + (isBeta ? ":1505" : "") + "/frontEnd/integralList/index.html";
		contactEditorUrl = "http://(\\w+\\.)?" + domain + (isBeta ? ":920" : "") + "/ZT/wap/contactAdmin/index.html";
		editLoveInfoUrl = "http://(\\w+\\.)?love." + domain + (isBeta ? ":1505" : "") + "/frontEnd/page/index.html"; // 编辑个人活动资料
		inviteUrl = "http://(\\w+\\.)?" + domain + (isBeta ? ":920" : "") + "/zt/spread/invite/invite.html";
		
		BundleFile bundleFile = new BundleFile();
		String localGroupBuy = "(file://"+Environment.getExternalStorageDirectory().getPath()+"/\\" + bundleFile.getBundleDestDir() + "/"+BundleConstant.KEY_INTEGRAL_SHOP+")";
		String webGroupBuy = "(http://(\\w+\\.)?" + domain + (isBeta ? ":821" : "")+ "/downloads/widget/integral_shop/(\\S+))";
		// Accepts either the local bundle or the web copy. The query must have at least one
		// character before "uiid=" and one after its digits, e.g.
		// "…/useGroupBuy.html?a=1&uiid=42&b=2" matches, while "…?uiid=42" alone does not.
		groupBuyUrl = "("+localGroupBuy+"|"+webGroupBuy+")/useGroupBuy.html\\?(.+)uiid=(\\d+)(.+)";
		
		// Host-independent: any URL ending in "/near/nearList" matches.
		nearUrl = "(.+)/near/nearList";
		allTopicUrl = "http://(\\w+\\.)?" + domain + (isBeta ? ":920" : "") + "/topic/topicAll";
		videoListUrl = "http://(\\w+\\.)?" + domain + (isBeta ? ":920" : "") + "/video/videochannel";
		goodShopApply = businessMainUrl + "/business/apply/index.html";
		gameGoUrl = "http://(\\w+\\.)?businessad." + domain + (isBeta ? ":1505" : "")+"/jump"; 
	}

	public static UrlRegexConfig getInstance() {
		// Builds the instance on the first call and returns the same one until `clear` is called.
		return mObj != null ? mObj : (mObj = new UrlRegexConfig());
	}

	/**
	 * Forces the next `getInstance` to rebuild all patterns.
	 */
	public static void clear() {
		mObj = null;
	}

	public String getTopicUrl() {
		return topicUrl;
	}

	public String getSeoTopicUrl() {
		return seoTopicUrl;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public String getSeoDetailUrl() {
		return seoDetailUrl;
	}

	public String getForumUrl() {
		return forumUrl;
	}
	
	public String getSeoForumUrl() {
		return seoForumUrl;
	}

	public String getUserUrl() {
		return userUrl;
	}

	public String getMessageUrl() {
		return messageUrl;
	}
	
	public String getWoUrl(){
		return woUrl;
	}
	
	public String getFriendDynamicUrl(){
		return friendDynamicUrl;
	}

	public String getShopMainUrl() {
		return shopMainUrl;
	}

	public String getShopListUrl() {
		return shopListUrl;
	}

	public String getMyShopUrl() {
		return myShopUrl;
	}

	public String getBindPhoneUrl() {
		return bindPhoneUrl;
	}

	public String getContactEditorUrl() {
		return contactEditorUrl;
	}

	public String getEditLoveInfoUrl() {
		return editLoveInfoUrl;
	}

	public String getIntegralListUrl() {
		return integralListUrl;
	}
	
	public String getInviteUrl() {
		return inviteUrl;
	}
	
	public String getResetPasswordUrl() {
		return resetPasswordUrl;
	}

	public String getRegisterUrl() {
		return registerUrl;
	}

	public String getUpdatePasswordUrl() {
		return updatePasswordUrl;
	}
	public String getShopkeeperUrl() {
		return shopkeeperUrl;
	}
	public String getGroupBuyUrl() {
		return groupBuyUrl;
	}

	public String getNearUrl() {
		return nearUrl;
	}

	public String getAllTopicUrl() {
		return allTopicUrl;
	}

	public String getVideoListUrl() {
		return videoListUrl;
	}

	public String getGoodShopApply() {
		return goodShopApply;
	}

	public String getGameGoUrl() {
		return gameGoUrl;
	}

}
