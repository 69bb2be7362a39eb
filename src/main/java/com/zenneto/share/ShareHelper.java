/*
 * A lazily created singleton holding the application context routes share requests either to
 * ShareSDK platforms or, for short messages, to the in-app contacts share screen. share(ShareInfo,
 * listener) resolves the platform and checks that the client app is installed. It then picks a
 * Share implementation and a channel tag, adds tracking parameters to the title URL and registers
 * a callback. ShareSDK results become Handler messages that drive toasts and a material box
 * lookup. Completion also posts share points and a statistics event before the ShareListener runs.
 * Native shares skip ShareSDK and use Android's send chooser, downloading images to a cache path
 * first.
 */
package com.zenneto.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenneto.cloundimage.CloudImageLoader;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.config.ShareURLConfig;
import com.zenneto.data.ShareWebPageInfo;
import com.zenneto.domain.MainDomain;
import com.zenneto.holiday.MaterialBoxHelper;
import com.zenneto.http.HttpMainHelper;
import com.zenneto.im.IMAccount;
import com.zenneto.im.IMOffline;
import com.zenneto.im.IMSDKHelper;
import com.zenneto.imageloader.FailReason;
import com.zenneto.imageloader.FileLoadingListener;
import com.zenneto.imageloader.ImageOptions;
import com.zenneto.log.SLog;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.logic.NetIcon;
import com.zenneto.org.http.AsyncHttpResponseHandler;
import com.zenneto.response.MaterialBoxInfo;
import com.zenneto.sharedpreferences.SettingInfo;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.ContactsShareActivity;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.PackageUtils;
import com.zenneto.utils.StringUtils;
import com.zenneto.utils.Utility;
import com.cloud.objects.storage.UriFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;

public class ShareHelper {
	
	public interface ShareListener {
		public abstract void onComplete();
	}
	
	/**
	 * Message codes posted by sendMessage and dispatched in mHandler; success leads to the
	 * material box lookup rather than straight to a toast.
	 */
	private static final int SHARE_SUCCESS = 10;
	private static final int SHARE_FAILED = 11;
	private static final int SHARE_CANCEL = 12;
	
	private static final String WEIXIN_PKG_NAME = "com.tencent.mm";
	private static final String WEIBO_PKG_NAME = "com.sina.weibo";
	
	private static ShareHelper mObj = null;
	private Context mContext;
	private MaterialBoxHelper materialBoxHelper;
	private String shareChannel;
	
	/**
	 * SHARE_SUCCESS is not a toast here: getMaterialBoxInfo decides whether the success tip
	 * appears.
	 */
	private Handler mHandler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
	    	switch (msg.what) {
            case SHARE_SUCCESS:
            	getMaterialBoxInfo();
                break;
            case SHARE_FAILED:
            	showTip(R.string.detail_share_failed);
                break;
            case SHARE_CANCEL:
            	showTip(R.string.detail_share_cancel);
                break;
	            default:
	                break;
	    	}
			
	    	super.handleMessage(msg);
	    }
	};

	/**
	 * shareType codes understood by getPlatName; any other value maps to "" and makes shareWebPage
	 * return without sharing.
	 */
	private final int QQ_PLATFORM=1;
	private final int QQ_ZONE_PLATFORM=2;
	private final int WEIXIN_PLATFORM=3;
	private final int WEIXIN_MOMENTS_PLATFORM=4;
	
	
	/**
	 * The share channel is read once here, so shareChannel keeps the value from the moment the
	 * singleton is created.
	 */
	private ShareHelper(Context context){
		mContext = context;
		setShareChannel();
		materialBoxHelper = new MaterialBoxHelper();
	}
	
	/**
	 * Called before every ShareSDK share; a failure is only logged, and the share goes on to
	 * ShareSDK.getPlatform regardless.
	 */
	public static void initShareSDK(Context context){
		try {
			ShareSDK.initSDK(context);
		} catch (Exception e) {
			if (e != null) {
				SLog.errorNormal("分享", "分享初始化异常，错误信息为：" + e.getMessage());
			}
		}
	}
	public static void stopShareSDK(Context context){
		
	}
	
	/**
	 * Only the first caller's context is used, and it is turned into the application context so
	 * the singleton never keeps an Activity alive.
	 */
	public static ShareHelper getInstance(Context context){
		if (mObj == null) {
			mObj = new ShareHelper(context.getApplicationContext());
		}
		return mObj;
	}
	
	private void setShareChannel(){
		shareChannel = PackageUtils.getShareChannel(mContext);
	}
	
	public String getShareChannel(){
		return shareChannel;
	}
	
	public String getShareUrl(String relativeUrl){
		String cityName = new SettingInfo(mContext).getDomainName();
		String shareSiteDomain = ShareURLConfig.getInstance().getShareDomain();
		if (!Configure.getInstance().isReleaseVersion()) {
			// 非正式版，
			shareSiteDomain += ":920";
		} 
		return "http://m." + shareSiteDomain + "/" + cityName + relativeUrl;
	}
	
	 /**
     * 获取分享的URL
     * @param relativeUrl
     * @return
     */
    public String getContentShareUrl(String relativeUrl){
        // Non-release builds build the same URL as getShareUrl. Release builds use MainDomain's
        // content domain as a full prefix including scheme, with a fixed default when it is null
        // or empty.
        String url = "";
        String cityName = new SettingInfo(mContext).getDomainName();
        if (!Configure.getInstance().isReleaseVersion()) {
            // 非正式版，
            String shareSiteDomain = ShareURLConfig.getInstance().getShareDomain();
            shareSiteDomain += ":920";
            
            url = "http://m." + shareSiteDomain + "/" + cityName + relativeUrl;
        } else {
        	MainDomain mainDomain=new MainDomain(mContext);
        	String contentShareDomain =mainDomain.getContentShareDomain();
        	if(contentShareDomain==null||contentShareDomain.length()<1){
        		contentShareDomain="https://m.community.example";
        	}
            url = contentShareDomain + "/" + cityName + relativeUrl;
        }
        
        return url;
    }
	
	/**
	 * True only for the Weibo and Wechat Moments platform names.
	 */
	private boolean shouldTip(Platform platform){
		return platform.getName().equals(SinaWeibo.NAME)||platform.getName().equals(WechatMoments.NAME);
	}
	
	// 短信走站内联系人分享，其余走ShareSDK
	public void share(Activity activity,ShareInfo shareInfo,ShareListener listener){
		// getPlatName must be non-null. The listener is passed only on the ShareSDK path; the
		// contacts flow receives none.
		if(!shareInfo.getPlatName().equals(ShortMessage.NAME)){
			share(shareInfo,listener);
		}else{
			shareMessage(activity,shareInfo);
		}
	}
	
	public void share(Activity activity,ShareInfo shareInfo){
		share( activity, shareInfo,  null);
	}
	
	public void shareMessage(Activity activity, String shareContent) {
		ShareInfo shareInfo=new ShareInfo();
		shareInfo.setContent(shareContent);
		shareMessage( activity, shareInfo);
	}
	
	/**
	 * Three gates run in order: no access token opens login, an offline IM account shows the
	 * offline dialog, and only then is ContactsShareActivity opened with the ShareInfo under
	 * "share_info".
	 */
	public void shareMessage(Activity activity, ShareInfo shareInfo){
		
		if(MyApplication.getInstance().getAccessToken() == null){
			ActivityJump.startLoginActivity(activity);
		}else{
			if(IMAccount.getInstance().isOffLine()){
				new IMOffline(activity).showOfflineTipDialog();
			}else{
				
				// The IM SDK is initialised and logged in if needed before the contacts screen
				// opens, so that screen can send without a login step of its own.
				IMSDKHelper imSDKHelper = IMSDKHelper.getInstance(MyApplication.getInstance().getApplicationContext());
				// 初始化IMSDK
				imSDKHelper.initWithoutLogin();
				// IM未登录时直接登录
				if (!IMAccount.getInstance().isLogined()) {
					UserInfo userInfo = new UserInfo(mContext);
					IMAccount.getInstance().directLogin(userInfo.getUserId());
				}
				
				Intent intent = new Intent(activity, ContactsShareActivity.class);
				intent.putExtra("share_info", shareInfo);
				activity.startActivity(intent);
				ActivityJump.startActivityFromBottom(activity);
			}	
		}
	}
	
	public void share(ShareInfo shareInfo) {
		share( shareInfo,  null);
	}
	
	/**
	 * Returns early with a failure toast for an unknown platform and with an install tip for a
	 * missing Wechat or Weibo client. Mutates shareInfo, setting channel, title URL and, for
	 * Weibo, content, before handing it to the chosen Share.
	 */
	public void share(final ShareInfo shareInfo,final ShareListener listener) {
		try {
			initShareSDK(MyApplication.getInstance().getApplicationContext());
			
			String platName = shareInfo.getPlatName();
			Platform platform = ShareSDK.getPlatform(mContext, platName);
			if (platform == null) {
				showTip(R.string.detail_share_failed);
				return;
			}
			
			// 检查是否安装了
			if (!checkHasInstallApp(platName)) {
				// Only Wechat, Wechat Moments and Sina Weibo are checked; other platforms always
				// pass checkHasInstallApp.
				showNotInstallTips(platName);
				return;
			}
			
			Share share = null;
			String channel = "";
			
			// The channel tag set here is stored on shareInfo, goes into the title URL and is
			// reported to statistics. Sina Weibo keeps the empty tag.
			if (platName.equals(Wechat.NAME)) {
				share = new WechatShare();
				channel = "wx";
			} else if (platName.equals(WechatMoments.NAME)) {
				share = new WechatMomentsShare();
				channel = "wxcircle";
			} else if (platName.equals(SinaWeibo.NAME)) {
				share = new SinaWeiboShare();
				// This changes the caller's ShareInfo, so sharing the same object to Weibo twice
				// appends the tail twice.
				shareInfo.setContent(shareInfo.getContent() + getSinaTail());
			} else if (platName.equals(QQ.NAME)) {
				share = new QQShare();
				channel = "qq";
			} else if (platName.equals(QZone.NAME)) {
				share = new QZoneShare();
				channel = "qzone";
			} else if (platName.equals(ShortMessage.NAME)) {
				share = new ShortMessageShare();
				channel = "msg";
			}
			
			// 记录渠道信息
			shareInfo.setShareChannel(channel);
			
			if (shareInfo.getTitleUrl() != null && shareInfo.getTitleUrl().length() > 0) {
				String newTitleUrl = getAddChannelTitleUrl(shareInfo.getTitleUrl(), channel);
				shareInfo.setTitleUrl(newTitleUrl);
			}
			
			// Errors and cancels show a toast and never call the listener.
			platform.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onError(Platform arg0, int arg1, Throwable arg2) {
					sendMessage(SHARE_FAILED);
				}

				@Override
				public void onComplete(Platform arg0, int arg1,
						HashMap<String, Object> arg2) {
					// The captured shareInfo carries the infoId and channel set above into points
					// and statistics.
					shareComplete(shareInfo,listener);
				}

				@Override
				public void onCancel(Platform arg0, int arg1) {
					sendMessage(SHARE_CANCEL);
				}
			});
			
			// Image mode passes only the image URL, so title, text and link are not sent.
			if (shareInfo.getIsImage()){
				share.share(platform, shareInfo.getImageURL());
			} else {
				share.share(platform, shareInfo);
			}
		} catch (Exception e) {
			// Any exception is only logged; no toast is shown and the listener is not called.
			SLog.errorNormal("分享", "分享异常，错误信息为：" + e.getMessage());
		}
	}
	
	/**分享完成方法
	 * @param shareInfo
	 * @param listener
	 */
	private void shareComplete(ShareInfo shareInfo,ShareListener listener) {
		// Order on the thread ShareSDK calls onComplete from: the success message is queued first,
		// then points and statistics are requested, and the listener runs last.
		sendMessage(SHARE_SUCCESS);
		addShareIntegral(shareInfo);
		aLiYunStatisticsShareSuccess(shareInfo);
		if (listener != null) {
			listener.onComplete();
		}
	}

	//分享送积分
	private void addShareIntegral(ShareInfo shareInfo) {
		// Points are requested only for content with an infoId; both response callbacks are empty,
		// so the result has no effect here.
		String infoId = shareInfo.getInfoId();
		if (infoId != null && infoId.length() > 0) {
			HttpMainHelper.postShareIntegral(mContext, infoId, new AsyncHttpResponseHandler() {
				
				@Override
				public void onSuccess(int httpStatusCode, Header[] headers,
						byte[] content) {
					
				}
				
				@Override
				public void onFailure(int httpStatusCode, Header[] headers,
						byte[] content, Throwable error) {
					
				}
			});
		}
	}
	
	private void showNotInstallTips(String platName) {
		// Covers exactly the platforms checkHasInstallApp tests, so every false result from it
		// gets a tip.
		if (platName.equals(Wechat.NAME) || platName.equals(WechatMoments.NAME)) {
			showTip(R.string.detail_no_weixin);
		} else if (platName.equals(SinaWeibo.NAME)) {
			showTip(R.string.detail_no_weibo);
		}
	}
	
	private boolean checkHasInstallApp(String platName) {
		// Defaults to true so platforms without a package check go ahead.
		boolean hasInstall = true;
		if (platName.equals(Wechat.NAME) || platName.equals(WechatMoments.NAME)) {
			hasInstall = isWeixinInstalled();
		} else if (platName.equals(SinaWeibo.NAME)) {
			hasInstall = isWeiboInstalled();
		}
		
		return hasInstall;
	}
	
	private void showTip(int resId) {
		// Uses the application context held by the singleton, so it works without an Activity.
		Toast.makeText(mContext, mContext.getResources().getString(resId), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 发送消息
	 *
	 * @param tag
	 *            消息的分类
	 */
	private void sendMessage(int tag) {
	    // Message.obtain takes a message from the system pool instead of allocating one each time.
	    Message msg = Message.obtain();
	    msg.what = tag;
	    
	    mHandler.sendMessage(msg);
	}
	
	/**
	 * Goes through ShareSDK's short message platform, not the contacts screen used by
	 * share(Activity, ...).
	 */
	public void shareByMessage(String content){
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setPlatName(ShortMessage.NAME);
		shareInfo.setContent(content);
		share(shareInfo);
	}
	
	//分享到微信
	public void shareOnlyTextByWeixin(String content){
		// Only content is set, so there is no title URL to receive tracking parameters and no
		// infoId for points or statistics.
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setPlatName(Wechat.NAME);
		shareInfo.setType(1);
		shareInfo.setContent(content);
		share(shareInfo);
	}
	
	/**
	 * Content is passed unchanged, without getShareContent's filtering and truncation, and no
	 * infoId is set, so points and statistics are skipped.
	 */
	private void shareWebPage(String platName, String title, String titleUrl, String content, String imageUrl) {
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setPlatName(platName);
		shareInfo.setTitle(title);
		shareInfo.setTitleUrl(titleUrl);
		shareInfo.setImageURL(imageUrl);
		shareInfo.setContent(content);
		share(shareInfo);
	}
	
	public void shareWebPageToWeiXin(String title, String titleUrl, String content, String imageUrl){
		shareWebPage(Wechat.NAME, title, titleUrl, content, imageUrl);
	}
	
	public void shareWebPageToWeiXinFriends(String title, String titleUrl, String content, String imageUrl){
		shareWebPage(WechatMoments.NAME, title, titleUrl, content, imageUrl);
	}
	
	public void shareWebPageToQQ(String title, String titleUrl, String content, String imageUrl){
		shareWebPage(QQ.NAME, title, titleUrl, content, imageUrl);
	}
	
	public void shareWebPageToQzone(String title, String titleUrl, String content, String imageUrl){
		shareWebPage(QZone.NAME, title, titleUrl, content, imageUrl);
	}
	
	
	
	private static final String SINA_WEIBO_TAIL = " 看本地新鲜事，就上108社区 http://d.";
	
	/**
	 * Built from the release main domain whatever the build type; share appends it to Weibo
	 * content.
	 */
	private String getSinaTail() {
		return SINA_WEIBO_TAIL + HttpURLConfig.getInstance().getReleaseMainDomain() + "/1NJvnX";
	}

	public boolean isWeixinInstalled() {
		return isPkgInstalled(WEIXIN_PKG_NAME);
	}
	
	public boolean isWeiboInstalled() {
		return isPkgInstalled(WEIBO_PKG_NAME);
	}
	
	/**
	 * NameNotFoundException is the signal for "not installed"; a stack trace is printed in that
	 * case too.
	 */
	private boolean isPkgInstalled(String pkgName) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = mContext.getPackageManager().getPackageInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			packageInfo = null;
			e.printStackTrace();
		}
		return packageInfo == null ? false : true;
	}
	
	/**
	 * Same logo URL that QQShare and QZoneShare use as their image fallback.
	 */
	public static String get144LogoUrl() {
		NetIcon netIcon = new NetIcon();
		
		return netIcon.getLogoUri() + "144.png";
	}
	
	/**
	 * Only platform and image are set. These platform names come from getPlatName and are never
	 * the short message name, so share(Activity, ...) sends them to ShareSDK.
	 */
	private void shareImage(String platName, ShareWebPageInfo shareWebPageInfo, ShareListener listener) {
		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setPlatName(platName);
		shareInfo.setImageURL(shareWebPageInfo.getImageUrl());
		shareInfo.setIsImage(shareWebPageInfo.getIsImage());
		share(MyApplication.getInstance().getActivity(), shareInfo, listener);
	}
	
	public void shareWebPage(ShareWebPageInfo shareWebPageInfo) {
		shareWebPage( shareWebPageInfo,  null);
	}
	
	public void shareWebPage(ShareWebPageInfo shareWebPageInfo,ShareListener listener) {
		// An empty name means shareType matched no known code; nothing is shared and no tip is
		// shown.
		String platName = getPlatName(shareWebPageInfo.getShareType());
		if (platName.equals("")) {
			return;
		}
		
		if (shareWebPageInfo.getIsImage()) {
			shareImage(platName, shareWebPageInfo,listener);
		} else {
			String title = shareWebPageInfo.getTitle();
			String titleUrl = shareWebPageInfo.getTitleUrl();
			String imageUrl = shareWebPageInfo.getImageUrl();
			String content = shareWebPageInfo.getContent();
			String infoId = shareWebPageInfo.getInfoId();
			
			ShareInfo shareInfo = new ShareInfo();
			shareInfo.setPlatName(platName);
			shareInfo.setTitle(title);
			shareInfo.setTitleUrl(titleUrl);
			// A null image URL leaves the ShareInfo image unset, so QQShare and QZoneShare fall
			// back to the logo.
			if (imageUrl != null) {
				shareInfo.setImageURL(getFormatUrl(platName, imageUrl));
			}
			
			String imagePath = getShareImagePath(imageUrl);
			shareInfo.setImagePath(imagePath);
			
			// Content goes through getShareContent, so it is at most 70 characters long.
			shareInfo.setContent(getShareContent(platName, content, title));
			if (infoId != null && infoId.length() > 0) {
				shareInfo.setInfoId(infoId);
			}
			
			// The activity comes from MyApplication; in this path it is only used to reach
			// share(ShareInfo, listener).
			share(MyApplication.getInstance().getActivity(), shareInfo,listener);
		}
	}
	
	private String getShareImagePath(String imageURL) {
		
		return null;
	}
	
	/**
	 * Maps the four shareType codes to ShareSDK platform names. Example: 3 gives Wechat.NAME and 5
	 * gives "".
	 */
	private String getPlatName(int shareType) {
		String platName = "";
		switch (shareType) {
		case QQ_PLATFORM:
			platName = QQ.NAME;
			break;

		case QQ_ZONE_PLATFORM:
			platName = QZone.NAME;
			break;

		case WEIXIN_PLATFORM:
			platName = Wechat.NAME;
			break;
			
		case WEIXIN_MOMENTS_PLATFORM:
			platName = WechatMoments.NAME;
			break;
			
		default:
			break;
		}
		
		return platName;
	}
	
	// 加格式
	private String getFormatUrl(String platName, String imageUrl) {
		// Only Wechat and Wechat Moments are changed. "a.png" becomes
		// "a.png?imageView2/0/format/jpg", while "a.png?v=1" and any URL for QQ are returned as
		// is.
		String formatUrl = imageUrl;
		if (platName.equals(Wechat.NAME) || platName.equals(WechatMoments.NAME)) {
			if (formatUrl.endsWith("png")) {
				formatUrl += "?imageView2/0/format/jpg";
			}
		}
		
		return formatUrl;
	}
	
	/**
	 * 过滤UBB和空白，新浪微博加标题，超过70字截断
	 * @param platName
	 * @param contentWithUBB
	 * @param title
	 * @return
	 */
	private String getShareContent(String platName, String contentWithUBB, String title) {
		// Null or empty input gives "" before any filtering, even for Weibo with a title.
		if (TextUtils.isEmpty(contentWithUBB)) {
			return "";
		}
		
		String content = StringUtils.filterUBB(contentWithUBB);
		
		// The title is added before whitespace filtering and truncation, so it counts toward the
		// 70-character limit.
		if (platName.equals(SinaWeibo.NAME) && title != null && title.length() > 0) {
			content = "【" + title + "】" + content;
		}
		
		content = StringUtils.filterWhiteSpace(content);
		
		// More than 70 characters keeps the first 67 and adds "..." for exactly 70, so a
		// 100-character text becomes 70. Text of exactly 70 is left whole.
		if (content.length() > 70) {
			content = content.substring(0, 67) + "...";
		}
		
		return content;
	}
	
	/**
	 * 增加chanelKey渠道
	 * @param currentTitleUrl
	 * @param channel 渠道
	 * @return
	 */
	public String getAddChannelTitleUrl(String currentTitleUrl, String channel){
		// Example: channel "qq", a logged-in user 42 and share channel "a" give
		// "fromshare108sq=qq&Uid=42&ckey=a". An empty channel still adds "fromshare108sq=".
		String params = "fromshare108sq=" + channel;
		if (MyApplication.getInstance().getAccessToken() != null) {
			UserInfo userInfo = new UserInfo(mContext);
			params += "&Uid=" + userInfo.getUserId();
		}
		
	    if(shareChannel!=null){
	    	params+="&ckey="+StringUtils.getURLEncodeString(shareChannel);
	     }
	    String titleUrl = "";
	    
	    if (currentTitleUrl.contains("?")) {
	    	titleUrl = currentTitleUrl + "&" + params;
		} else {
			titleUrl = currentTitleUrl + "?" + params;
		}
	    
	    return titleUrl;
	}
	
	 /** 阿里云统计分享数据
     * @param shareInfo
     */
    private void aLiYunStatisticsShareSuccess(ShareInfo shareInfo){
    	// Only content with an infoId is reported, together with the channel tag share set on it.
    	if(shareInfo.getInfoId()==null||shareInfo.getInfoId().length()<1)
    		return;
        Map<String,String> properties=new HashMap<String,String>();
        properties.put("InfoId", shareInfo.getInfoId());
        properties.put("ShareChannel", shareInfo.getShareChannel());
    	AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("ShareSucc", "Detail",properties );
    }
	
	
	//获取素材宝信息
	private void getMaterialBoxInfo() {
		// A logged-in user triggers a material box request, and the success toast appears only if
		// that request fails; onSuccess shows nothing. A logged-out user sees the toast right
		// away.
		UserInfo userInfo = new UserInfo(mContext);
		boolean isLogin = userInfo.hasLogined();
		if (isLogin) {
			materialBoxHelper.getMaterialBoxInfo(3, new MaterialBoxHelper.MaterialBoxInfoListener() {

				@Override
				public void onSuccess(MaterialBoxInfo materialBoxInfo) {
				}

				@Override
				public void onFailure() {
					showTip(R.string.detail_share_success);
				}
			});
			
		} else {
			showTip(R.string.detail_share_success);
		}
		
	}
	
	/**
	 * Bypasses ShareSDK completely, so no channel parameters, points, statistics or listener are
	 * involved.
	 */
	public void nativeShare(Activity activity, NativeShareInfo shareInfo) {
		if (shareInfo.getIsImage()){
			downloadImage(activity, shareInfo.getImageUrl());
		} else {
			shareText(activity, shareInfo);
		}
	}
	
	private void shareText(Activity activity, NativeShareInfo shareInfo) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, shareInfo.getTitle());
		intent.putExtra(Intent.EXTRA_TEXT, getNativeContent(shareInfo));
		intent = Intent.createChooser(intent, "分享");
		activity.startActivity(intent);
	}
	
	private String getNativeContent(NativeShareInfo shareInfo) {
		return shareInfo.getContent() + " " + shareInfo.getLink();
	}
	
	/**
	 * The file is shared as an EXTRA_STREAM URI built by UriFileUtils rather than as a raw file
	 * path.
	 */
	private void shareImage(Activity activity, File imageFile) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_STREAM, UriFileUtils.getInstance().getUri(activity, imageFile));
		intent = Intent.createChooser(intent, "分享");
		activity.startActivity(intent);
	}
	
	/**
	 * The first package intent becomes the chooser's target and the other three are added as
	 * initial intents. A failure to start the chooser is swallowed.
	 */
	private void shareAndFilter(Activity activity, String content) {
        List<Intent> targetedShareIntents = new ArrayList<Intent>();        
        
        String[] packageNames = {"com.sina.weibo", "com.qzone", "com.tencent.mobileqq", "com.tencent.mm"};
        for (String packageName : packageNames) {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, content);
            intent.setPackage(packageName);
            targetedShareIntents.add(intent);
        }
        
        Intent intent = Intent.createChooser(targetedShareIntents.remove(0), "分享");
        if (intent !=null){
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                
            }
        }
    }
	
	/**
	 * The download finishes asynchronously, so the activity may already be finishing or destroyed;
	 * the share is dropped in that case.
	 */
	private void downloadSuccess(Activity activity, File imageFile) {
		if (activity.isFinishing()) {
			return;
		}
		
		if (activity.isDestroyed()) {
			return;
		}
		
		shareImage(activity, imageFile);
	}
	
	private String getImageDestPath() {
		// The path is external storage root, then the cache path, then "share_image", then a
		// generated file name.
		return Environment.getExternalStorageDirectory().getPath() + "/" + Utility.getCachePath(mContext) + "/share_image/" + Utility.generateImageFileName();
	}
	
	private void downloadImage(final Activity activity, String imageUrl) {
		CloudImageLoader loader = new CloudImageLoader(activity);
		ImageOptions options = new ImageOptions.Builder().cacheOnDisk(true).build();
		
		// A failed download calls onFailed, which does nothing, so the user gets no share and no
		// tip.
		loader.loadImageFile(imageUrl, options, new FileLoadingListener(){
			@Override
			public void onComplete(String imageUri, File imageFile) {
				downloadSuccess(activity, imageFile);
			}

			@Override
			public void onFailed(String imageUri, FailReason failReason) {
			}
			
		}, getImageDestPath()); // 分享直接下载到分享目录。
	}
}
