/*
 * Routes a URL string to a native app screen by matching it against configurable regular
 * expressions, and reports whether any handler took it. A public entry point decodes the URL once,
 * then tries forum, topic, the long chain of common matchers and finally the plugin-widget scheme,
 * stopping at the first one that returns true. Each matcher launches its screen itself, so a true
 * result means navigation has already started; indentifyAndJump falls back to a web view when
 * nothing matched. Widget handling keeps the parsed widget in a field so a login event or
 * bind-mobile callback can resume it later.
 */
package com.zenneto.logic;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.zenneto.bundle.BundleConstant;
import com.zenneto.bundle.BundlePackage;
import com.zenneto.config.Configure;
import com.zenneto.config.HttpURLConfig;
import com.zenneto.config.UrlRegexConfig;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.domain.MainDomain;
import com.zenneto.event.MessageEvent;
import com.zenneto.im.IMAccount;
import com.zenneto.im.IMOffline;
import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.DynamicListActivity;
import com.zenneto.ui.activity.LoginActivity;
import com.zenneto.ui.activity.RegisterActivity;
import com.zenneto.ui.activity.ResetActivity;
import com.zenneto.utils.LongUtils;
import com.zenneto.utils.Timeline;
import com.zenneto.webview.WidgetInfo;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndentifyUrl {

	/**
	 * Host activity used as the context for every launch; indentifyAndClose and widgets with
	 * isClose also finish it.
	 */
	private Activity activity;
	/**
	 * Widget from the last openWidget call; openLocalWidget, publishInfo, the callbacks and the
	 * login event handler all read this field instead of taking a parameter.
	 */
	private WidgetInfo widgetInfo;
	/**
	 * Login state source, created once from the activity and consulted by matchers that require a
	 * signed-in user.
	 */
	private UserInfo userInfo;

	public IndentifyUrl(final Activity activity) {
		this.activity = activity;
		userInfo = new UserInfo(activity);
	}
	
	// 识别链接
	public boolean indentify(String url) {
		return indentify(url, null, null);
	}
	
	// 识别链接
	public boolean indentify(String url, String from, String fromData) {
		// Decoding happens once here, so every matcher and the widget parser see decoded text; a
		// query value like a%3Db reaches them as a=b.
		String decodeUrl = getDecodeUrl(url);
		// Order decides which handler wins when a URL fits several patterns, because the chain
		// short-circuits at the first true and that handler has already launched its screen.
		return indentifyForum(decodeUrl, from, fromData)
				|| indentifyTopic(decodeUrl)
				|| indentifyCommon(decodeUrl)
				|| indentifyWidget(decodeUrl);
	}
	
	private String getDecodeUrl(String url) {
		// On a decoding failure the stack trace is printed and the undecoded input is returned, so
		// matching still runs on the raw text.
		try {
			url = URLDecoder.decode(url, "UTF-8");
		} catch (Exception ex) {
            ex.printStackTrace();
		}
		return url;
	}
	
	public void indentifyAndJump(String url, String from, String fromData) {
		// The web view receives the original URL, not the decoded form used for matching.
		if (!indentify(url, from, fromData)) {
			ActivityJump.startWebViewActivity(activity, url);
		}
	}
	
	public void indentifyAndJump(String url) {
		if(!indentify(url, null, null)) {
			ActivityJump.startWebViewActivity(activity, url);
		}
	}

	private boolean indentifyCommon(String url) {
		// Each matcher both tests and navigates, so moving one earlier can steal URLs that
		// currently reach a later one; identityGame is last and only runs when all others fail.
		return indentifyDetail(activity, url)
				|| indentifyUser(activity, url)
				|| indentifyWo(activity, url)
				|| indentifyMessage(activity, url)
				|| indentifyShopMain(activity, url)
				|| indentifyDynamic(activity, url)
				|| indentifyRegister(activity, url)
				|| indentityInvite(activity, url)
                || indentityModifyPassword(activity, url)
                || indentityModifyBindPhone(activity, url)
                || indentityResetPassword(activity, url)
                || indentityContactEditor(activity, url)
                || indentityEditLoveInfo(activity, url)
                || indentityMyshop(activity, url)
                || indentityIntegralList(activity, url)
                || indentityShopList(activity, url)
                || indentityShopkeeper(activity, url)
                || indentityNear(activity, url)
                || identityAllTopic(activity, url)
                || identityVideoList(activity, url)
				|| identityGoodShopApply(activity, url)
				|| identityGame(activity, url);
	}

    private boolean isFindKey(String findUrl, String key) {
        // Both values are null unless find() succeeded, and a capture group that did not take part
        // in the match is also null, so this requires a match with the key group filled.
        return findUrl != null && key != null;
    }
	
	//******************************************************************************************
	// topic detail url
	//******************************************************************************************
	private boolean indentifyTopic(String url, String regex, boolean isSeo) {
		boolean result = false;
		// The pattern comes from configuration and is compiled on every call; it must define at
		// least four groups, since group(4) throws for a pattern with fewer.
		Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		String topicURL = null;
		String topicKey = null;
		if(m.find()) {
			topicURL = m.group(0);
			topicKey =  m.group(4);
		}
		if (isFindKey(topicURL, topicKey)) {
            // The source parameters are read from the URL's own query string; when they are absent
            // the map lookups give null, which is passed on as is.
            HashMap<String, String> map = new Timeline(activity).getParsedUrlParams(url);
            String from = map.get("fromapp108sq");
            String fromInfo = map.get("fromapp108sqdata");
			// SEO matches open by the path key with the SEO flag set.
			if (isSeo) {
				ActivityJump.startTopicActivity(activity, topicKey, isSeo, from, fromInfo);
				result = true;
			} else {
                // For the plain topic pattern a "key" query parameter overrides the path key; for
                // example ?key=abc opens topic abc through the non-SEO overload, while an empty or
                // missing key falls back to the path key with the flag set to true.
                String topicNewKey = map.get("key");
                if (TextUtils.isEmpty(topicNewKey)) {
                    ActivityJump.startTopicActivity(activity, topicKey, true, from, fromInfo);
                } else {
                    ActivityJump.startTopicActivity(activity, topicNewKey, from, fromInfo);
                }
				result = true;
			}
		}
		return result;
	}
	
	private boolean indentifyTopic(String url) {
		// The SEO pattern is tried first, so a URL matching both patterns is treated as SEO.
		boolean result = indentifyTopic(url, UrlRegexConfig.getInstance().getSeoTopicUrl(), true);
		if (!result) {
			result = indentifyTopic(url, UrlRegexConfig.getInstance().getTopicUrl(), false);
		}
		return result;
	}
	
	//******************************************************************************************
	// detail url
	//******************************************************************************************
	private boolean indentifyDetail(Activity activity, String url, String regex) {
		// Defaults the key to capture group 4; the share-domain path passes 2 because its own
		// regex captures the key in its second group.
		return indentifyDetail(activity, url, regex, 4);
	}
	
	private boolean indentifyDetail(Activity activity, String url, String regex, final int pos) {
		boolean result = false;
		Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE); // 正则表达式
		Matcher m = p.matcher(url);
		String detailURL = null;
		String detailKey = null;
		if(m.find()) {
			detailURL = m.group(0);
			detailKey =  m.group(pos);
		}
		if (isFindKey(detailURL, detailKey)) {
            HashMap<String, String> map = new Timeline(activity).getParsedUrlParams(url);
            String detailFrom = map.get("fromapp108sq");
            String detailFromInfo = map.get("fromapp108sqdata");

			ActivityJump.startDetailActivity(activity, detailKey, detailFrom, detailFromInfo);
			result = true;
		}
		return result;
	}
	
	private boolean indentifyDetail(Activity activity, String url) {
		// Three attempts in turn: SEO detail pattern, plain detail pattern, then the share-domain
		// pattern.
		boolean result = indentifyDetail(activity, url, UrlRegexConfig.getInstance().getSeoDetailUrl());
		if(!result) {
			result = indentifyDetail(activity, url, UrlRegexConfig.getInstance().getDetailUrl());
		}
		if(!result) {
			result = indentifyShareDetail(activity, url);
		}
		
		return result;
	}
	
	//******************************************************************************************
	// forum url
	//******************************************************************************************
	private boolean indentifyForum(String url, String regex, String from, String fromData) {
		boolean result = false;
		Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		String forumURL = null;
		String forumKey = null;
		if(m.find()) {
			forumURL = m.group(0);
			forumKey =  m.group(4);
		}
		if (isFindKey(forumURL, forumKey)) {
			HashMap<String, String> map = new Timeline(activity).getParsedUrlParams(url);
			String fromPage = map.get("fromapp108sq");
			String fromInfo = map.get("fromapp108sqdata");
			// Values found in the URL take priority; the caller's from and fromData are only a
			// fallback when the URL carries none.
			if (fromPage == null) {
				fromPage = from;
			}
			if (fromInfo == null) {
				fromInfo = fromData;
			}
			ActivityJump.startForumActivity(activity, forumKey, true, fromPage, fromInfo);
			result = true;
		}
		return result;
	}
	
	/**
	 * Used by the close path; it passes no caller-supplied source values, so only the URL's own
	 * parameters are forwarded.
	 */
	private boolean indentifyForum(Activity activity, String url) {
		boolean result = indentifyForum(url, UrlRegexConfig.getInstance().getSeoForumUrl(), null, null);
		if(result) return true;
		return indentifyForum(url, UrlRegexConfig.getInstance().getForumUrl(), null, null);
	}
	
	private boolean indentifyForum(String url, String from, String fromData) {
		boolean result = indentifyForum(url, UrlRegexConfig.getInstance().getSeoForumUrl(), from, fromData);
		if(result) return true;
		return indentifyForum(url, UrlRegexConfig.getInstance().getForumUrl(), from, fromData);
	}
	
	//******************************************************************************************
	// user url
	//******************************************************************************************
	
	private boolean indentifyUser(Activity activity, String url) {
		boolean result = false;
		Pattern p = Pattern.compile(UrlRegexConfig.getInstance().getUserUrl(), Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		String userURL = null;
		String userKey = null;
		if(m.find()) {
			userURL = m.group(0);
			// User URLs take their key from group 3 and pass it as a string with a numeric id of
			// 0, unlike indentifyWo which passes a parsed id and a null key.
			userKey =  m.group(3);
		}
		if (isFindKey(userURL, userKey)) {
			ActivityJump.startPersonalInfoEntryActivity(activity, 0, userKey);
			result = true;
		}
		return result;
	}

	//******************************************************************************************
	// message url
	//******************************************************************************************

    private boolean indentifyMessage(Activity activity, String url) {
        boolean result = false;
        Pattern p = Pattern.compile(UrlRegexConfig.getInstance().getMessageUrl(), Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(url);
        String userName = null;
        String uid = null;
        if (m.find()) {
            // Group 4 holds the display name and group 5 the numeric id; both must be present to
            // continue.
            userName = m.group(4);
            uid = m.group(5);
        }
        if (userName != null && uid != null) {
            long userId = LongUtils.valueOf(uid);
            // An id that parses to zero or less leaves result false, so the URL falls through to
            // later matchers or the web view fallback.
            if (userId > 0) {
                // Login and IM availability are checked before opening a chat; each of those
                // branches still counts as handled.
                if (!userInfo.hasLogined()) {
                    ActivityJump.startLoginActivity(activity);
                    result = true;
                } else if (IMAccount.getInstance().isOffLine()) {
                    new IMOffline(activity).showOfflineTipDialog();
                    result = true;
                } else if (userInfo.getUserId() != userId) {
                    PrivateMsgInfo msgInfo = new PrivateMsgInfo();
                    msgInfo.setRelationUserID(userId);
                    msgInfo.setRelationUserName(userName);
                    // Only the id and name come from the URL; the avatar URL is derived from the
                    // id.
                    msgInfo.setRelationUserImageUrl(HttpURLConfig.getInstance().getHeaderUrl(userId));
                    ActivityJump.startMessageChatActivity(activity, msgInfo);
                    result = true;
                }
            }
        }
        return result;
    }

	//******************************************************************************************
	// wo page url
	//******************************************************************************************

    private boolean indentifyWo(Activity activity, String url) {
        boolean result = false;
        Pattern p = Pattern.compile(UrlRegexConfig.getInstance().getWoUrl(), Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(url);
        String userURL = null;
        String userKey = null;
        if (m.find()) {
            userURL = m.group(0);
            userKey = m.group(3);
        }
        if (isFindKey(userURL, userKey)) {
            // The key is converted with LongUtils.valueOf and passed as the numeric user id, with
            // no key string.
            long userId = LongUtils.valueOf(userKey);
            ActivityJump.startPersonalInfoEntryActivity(activity, userId, null);
            result = true;
        }
        return result;
    }
	
	//******************************************************************************************
	// friend dynamic url
	//******************************************************************************************

	private boolean indentifyDynamic(Activity activity, String url) {
		boolean result = false;
		// Only the existence of a match matters here; no groups are read.
		Pattern p = Pattern.compile(UrlRegexConfig.getInstance().getFriendDynamicUrl(), Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		String findUrl = null;
		if(m.find()) {
			findUrl = m.group(0);
		}
		if (findUrl != null) {
			Intent intent = new Intent(activity, DynamicListActivity.class);
			activity.startActivity(intent);
			result = true;
		}
		return result;
	}
	
	//******************************************************************************************
	//  identify and close
	//******************************************************************************************
	
	public boolean indentifyAndClose(String url) {
		// Only detail and forum URLs are handled on this path, and the current activity is
		// finished after the new screen starts.
		String decodeUrl = getDecodeUrl(url);
		return indentifyDetailAndClose(decodeUrl) ||
				indentifyForumAndClose(decodeUrl);
	}
	
	private boolean indentifyDetailAndClose(String url) {
		boolean result = false;
		if(indentifyDetail(activity, url)) {
			// finish() runs after the launch, so the new screen is already requested when this one
			// closes.
			activity.finish();
			result = true;
		}
		return result;
	}
	
	private boolean indentifyForumAndClose(String url) {
		boolean result = false;
		if(indentifyForum(activity, url)) {
			activity.finish();
			result = true;
		}
		return result;
	}
	
	//******************************************************************************************
	//  shop main url
	//******************************************************************************************

	private boolean indentifyShopMain(Activity activity, String url) {
		boolean result = false;
		Pattern p = Pattern.compile(UrlRegexConfig.getInstance().getShopMainUrl(),
				Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		String findUrl = null;
		if(m.find()) {
			findUrl = m.group(0);
		}
		if (findUrl != null) {
			// The full decoded URL is passed to the shop web view, not just the matched part.
			ActivityJump.startWebViewShopMainActivity(activity, url);
			result = true;
		}
		return result;
	}
	
	//******************************************************************************************
	//  register
	//******************************************************************************************

	private boolean indentifyRegister(Activity activity, String url) {
		boolean result = false;
		Pattern p = Pattern.compile(UrlRegexConfig.getInstance().getRegisterUrl(), Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		String findUrl = null;
		if(m.find()) {
			findUrl = m.group(0);
		}
		if (findUrl != null) {
			Intent intent = new Intent(activity, RegisterActivity.class);
			activity.startActivity(intent);
			result = true;
		}
		return result;
	}

	//******************************************************************************************
	//  invite
	//******************************************************************************************

	private boolean indentityInvite(Activity activity, String url) {
		boolean result = false;
		// Uses a lower-cased substring test instead of a configured regex, so the path can appear
		// anywhere and in any case.
		if (!url.toLowerCase().contains("/zt/spread/invite/invite.html")) return result;
		ActivityJump.startTaskCenterActivity(activity, url, BundleConstant.KEY_INVITE);
		result = true;
		return result;
	}

	//******************************************************************************************
	//  modifyPassword url
	//******************************************************************************************

	private boolean indentityModifyPassword(Activity activity, String url) {
		boolean result = false;
		Pattern p = Pattern.compile(UrlRegexConfig.getInstance().getUpdatePasswordUrl(), Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		String findUrl = null;
		if(m.find()) {
			findUrl = m.group(0);
		}
		if (findUrl != null) {
			// Login is checked only after the URL matches; a logged-out user is sent to login and
			// the URL still counts as handled.
			if(!userInfo.hasLogined()) {
				ActivityJump.startLoginActivity(activity);
				result = true;
			} else {
				ActivityJump.startModifyPasswordActivity(activity);
				result = true;
			}
		}
		return result;
	}

    //******************************************************************************************
    //  modifyBindPhone url
    //******************************************************************************************

    private boolean indentityModifyBindPhone(Activity activity, String url) {
        boolean result = false;
        Pattern p = Pattern.compile(UrlRegexConfig.getInstance().getBindPhoneUrl(), Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(url);
        String findUrl = null;
        if(m.find()) {
            findUrl = m.group(0);
        }
        if (findUrl != null) {
            // Same login gate as the password screen: a match is always handled, either by login
            // or by the bind-phone screen.
            if(!userInfo.hasLogined()) {
                ActivityJump.startLoginActivity(activity);
                result = true;
            } else {
                ActivityJump.startModifyBindPhoneActivity(activity);
                result = true;
            }
        }
        return result;
    }

	//******************************************************************************************
	//  reset url
	//******************************************************************************************

	private boolean indentityResetPassword(Activity activity, String url) {
		boolean result = false;
		Pattern p = Pattern.compile(UrlRegexConfig.getInstance().getResetPasswordUrl(), Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		String findUrl = null;
		if(m.find()) {
			findUrl = m.group(0);
		}
		if (findUrl != null) {
			// No login check here, unlike the password-change and bind-phone matchers.
			Intent intent = new Intent(activity, ResetActivity.class);
			activity.startActivity(intent);
			result = true;
		}
		return result;
	}

	//******************************************************************************************
	// contact editor
	//******************************************************************************************

	private boolean indentityContactEditor(Activity activity, String url) {
		boolean result = false;
		Pattern p = Pattern.compile(UrlRegexConfig.getInstance().getContactEditorUrl(), Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		String findUrl = null;
		if(m.find()) {
			findUrl = m.group(0);
		}
		if (findUrl != null) {
			// Contact editing requires a signed-in user; otherwise the login screen opens instead.
			if(!userInfo.hasLogined()) {
				ActivityJump.startLoginActivity(activity);
				result = true;
			} else {
				ActivityJump.startContactEditorActivity(activity);
				result = true;
			}
		}
		return result;
	}

	//******************************************************************************************
	// edit love info
	//******************************************************************************************

	private boolean indentityEditLoveInfo(Activity activity, String url) {
		boolean result = false;
		Pattern p = Pattern.compile(UrlRegexConfig.getInstance().getEditLoveInfoUrl(), Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		String findUrl = null;
		if(m.find()) {
			findUrl = m.group(0);
		}
		if (findUrl != null) {
			// Same login gate as the contact editor.
			if(!userInfo.hasLogined()) {
				ActivityJump.startLoginActivity(activity);
				result = true;
			} else {
				ActivityJump.startEditLoveInfoActivity(activity);
				result = true;
			}
		}
		return result;
	}

	//******************************************************************************************
	// myshp
	//******************************************************************************************

	private boolean indentityMyshop(Activity activity, String url) {
		boolean result = false;
		Pattern p = Pattern.compile(UrlRegexConfig.getInstance().getMyShopUrl(), Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		String findUrl = null;
		if(m.find()) {
			findUrl = m.group(0);
		}
		if (findUrl != null) {
			// The whole decoded URL is handed to the shop web view.
			ActivityJump.startWebViewShopCommonActivity(activity, url);
			result = true;
		}
		return result;
	}

	//******************************************************************************************
	// integral list url
	//******************************************************************************************

	private boolean indentityIntegralList(Activity activity, String url) {
		boolean result = false;
		Pattern p = Pattern.compile(UrlRegexConfig.getInstance().getIntegralListUrl(), Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		String findUrl = null;
		if(m.find()) {
			findUrl = m.group(0);
		}
		if (findUrl != null) {
			// The whole decoded URL is handed to the integral list web view.
			ActivityJump.startWebViewIntegralListActivity(activity, url);
			result = true;
		}
		return result;
	}

	//******************************************************************************************
	//  shop list
	//******************************************************************************************

	private boolean indentityShopList(Activity activity, String url) {
		boolean result = false;
		Pattern p = Pattern.compile(UrlRegexConfig.getInstance().getShopListUrl(), Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		String findUrl = null;
		String key = null;
		if(m.find()) {
			findUrl = m.group(0);
			// Group 3 chooses the initial tab: a value containing "dynamic" gives 0, while any
			// other value or a missing group gives 1.
			key = m.group(3);
		}
		if (findUrl != null) {
			if (key != null && key.contains("dynamic")) {
				ActivityJump.startWebViewShopListActivity(activity, url, 0);
			} else {
				ActivityJump.startWebViewShopListActivity(activity, url, 1);
			}
			result = true;
		}
		return result;
	}

    //******************************************************************************************
    //  shopkeeper url
    //******************************************************************************************

    private boolean indentityShopkeeper(Activity activity, String url) {
        boolean result = false;
        Pattern p = Pattern.compile(UrlRegexConfig.getInstance().getShopkeeperUrl(), Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(url);
        String userURL = null;
        String userKey = null;
        if(m.find()) {
            userURL = m.group(0);
            userKey =  m.group(3);
        }
        if (isFindKey(userURL, userKey)) {
            // The key is parsed to a long; the matched URL is also passed on along with a null
            // third argument.
            long userId = LongUtils.valueOf(userKey);
            ActivityJump.startShopkeeperActivity(activity, userId, null, url);
            result = true;
        }
        return result;
    }

	//******************************************************************************************
	// near url
	//******************************************************************************************

	private boolean indentityNear(Activity activity, String url) {
		boolean result = false;
		Pattern p = Pattern.compile(UrlRegexConfig.getInstance().getNearUrl(), Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		String userURL = null;
		if(m.find()) {
			userURL = m.group(0);
		}
		if (userURL != null) {
			// Only the match matters; no values are taken from the URL.
			ActivityJump.startNearActivity(activity);
			result = true;
		}
		return result;
	}

	//******************************************************************************************
	//  all topic
	//******************************************************************************************

	private boolean identityAllTopic(Activity activity, String url) {
		boolean result = false;
		Pattern p = Pattern.compile(UrlRegexConfig.getInstance().getAllTopicUrl(), Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		String userURL = null;
		if(m.find()) {
			userURL = m.group(0);
		}
		if (userURL != null) {
			// Only the match matters; no values are taken from the URL.
			ActivityJump.startTopicListActivity(activity);
			result = true;
		}
		return result;
	}

	//******************************************************************************************
	// video list
	//******************************************************************************************

	private boolean identityVideoList(Activity activity, String url) {
		boolean result = false;
		Pattern p = Pattern.compile(UrlRegexConfig.getInstance().getVideoListUrl(), Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		String userURL = null;
		if(m.find()) {
			userURL = m.group(0);
		}
		if (userURL != null) {
			// Only the match matters; no values are taken from the URL.
			ActivityJump.startForumVideoActivity(activity);
			result = true;
		}
		return result;
	}

	private boolean isMatched(String regex, String url) {
		// True exactly when find() succeeds anywhere in the URL, with the same case-insensitive
		// compile the matchers use.
		boolean result = false;
		Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(url);
		String matchUrl = null;
		if(m.find()) {
			matchUrl = m.group(0);
		}
		if (matchUrl != null) {
			result = true;
		}
		return result;
	}

	private boolean identityGoodShopApply(Activity activity, String url) {
		boolean result = false;
		String regex = UrlRegexConfig.getInstance().getGoodShopApply();
		// The incoming URL only serves as a trigger; the page opened is a fixed path under the
		// configured base URL.
		if(!isMatched(regex, url)) return result;
		String onlineUrl = HttpURLConfig.getInstance().getShuoUrl() + "/downloads/widget/online/haodian_apply/index.html";
		ActivityJump.startWebViewLocalActivity(activity, onlineUrl, BundleConstant.KEY_HAO_DIAN_APPLY);
		result = true;
		return result;
	}

	private boolean identityGame(Activity activity, String url) {
		boolean result = false;
		// A lower-cased substring check, so the marker can sit anywhere in the URL, in path or
		// query.
		if (!url.toLowerCase().contains("webtype=1")) return result;
		ActivityJump.startGameActivity(activity, url);
		result = true;
		return result;
	}

	//******************************************************************************************
	// widget
	//******************************************************************************************

	/**
	 * e.g. open108sqPlugin://?widgetName=jobList&isClose=false&callback=callbackFn&toLogin=true
	 */
	private boolean indentifyWidget(String url) {
		boolean result = false;
		int index = url.indexOf("?");
		if (index >= 0) {
			String scheme = url.substring(0, index);
			// This contains() test is case-sensitive, unlike the regex matchers.
			if (scheme.contains("open108sqPlugin")) {
				String params = url.substring(index+1);
				WidgetInfo widgetInfo = getWidgetInfo(params);
				// A null result means no well-formed parameter pair was found, so the URL is not
				// treated as a widget.
				if (widgetInfo != null) {
					openWidget(widgetInfo);
					result = true;
				}
			}
		}
		return result;
	}

	// get widget info
	private WidgetInfo getWidgetInfo(String params) {
		// Splits on "&" and then on the first "="; a pair needs a non-empty key and a non-empty
		// value, so "a=" and "=b" are skipped, and a later duplicate key overwrites an earlier
		// one.
		HashMap<String, String> map = new HashMap<String, String>();
		String[] keyValue = params.split("&");
		for (String str : keyValue) {
			int index = str.indexOf("=");
			if (index > 0 && index < str.length()-1) {
				String key = str.substring(0, index);
				String value = str.substring(index+1);
				map.put(key, value);
			}
		}
		// Returns null only when no pair survived; a widget missing widgetName or widgetPath is
		// still built with those fields null.
		if (map.size() < 1) {
			return null;
		}
		WidgetInfo widgetInfo = new WidgetInfo();
		widgetInfo.setWidgetName(map.get("widgetName"));
		widgetInfo.setWidgetPath(map.get("widgetPath"));
		widgetInfo.setCallback(map.get("callback"));
		// Missing or non-"true" flags become false via Boolean.valueOf, so for the example isClose
		// is false and toLogin is true.
		widgetInfo.setIsClose(Boolean.valueOf(map.get("isClose")));
		widgetInfo.setToLogin(Boolean.valueOf(map.get("toLogin")));
		return widgetInfo;
	}

	private void openWidget(WidgetInfo widgetInfo) {
		// Stored before any branching because the login path resumes later through onEvent, which
		// reads this field.
		this.widgetInfo = widgetInfo;
		// Login is forced only when the widget asks for it and the user is signed out; otherwise
		// the widget opens at once.
		if (widgetInfo.getToLogin() && !userInfo.hasLogined()) { // To login
			toLogin();
		} else { // open local widget
			openLocalWidget();
		}
	}

	/** open widget */
	public void openLocalWidget() {
		// Public so it can be re-entered after login; a null field means no widget was recorded
		// and nothing happens.
		if (widgetInfo == null) return;
		try {
			// Two widget names need account verification first; if the check is not already
			// passed, publishing waits for the bind-mobile callback.
			if (widgetInfo.getWidgetName().equals(BundleConstant.KEY_SPECIAL_PUB_JOB)
					|| widgetInfo.getWidgetName().equals(BundleConstant.KEY_SPECIAL_PUB_USED_IDLE)) {
				AccountVerify verify = new AccountVerify();
				if (!verify.isVerified()) {
					checkUserBindMobileState(verify);
					return;
				}
			}
			publishInfo();
		} catch (Exception ex) {
			openWidgetFailed();
		}
	}

	private void publishInfo() {
		if (widgetInfo == null) return;
		BundlePackage bundlePack = new BundlePackage(widgetInfo.getWidgetName());
		// Splits widgetPath at the first question mark, e.g. findJob.html?a=b gives path
		// findJob.html and tag ?a=b; a question mark at index 0 keeps the whole string as the
		// path.
		int index = widgetInfo.getWidgetPath().indexOf("?");
		String path = widgetInfo.getWidgetPath();
		String tag = null;
		if (index > 0) {
			path = widgetInfo.getWidgetPath().substring(0, index); //findJob.html
			tag = widgetInfo.getWidgetPath().substring(index, widgetInfo.getWidgetPath().length()); // ?a=b&c=d
		}
		// The bundle resolves the path to a local URL; null means the page is not available
		// locally and the failure callback fires.
		String url = bundlePack.getLocalUrl(path);
		if (url == null) {
			openWidgetFailed();
			return;
		}
		if(tag != null){
			// The query tag is reattached after resolution so the local page still receives its
			// parameters.
			url = url + tag;
		}
		// Integral list and invite widgets open dedicated screens; every other widget goes through
		// the publish-limit aware helper below.
		if (widgetInfo.getWidgetName().equals(BundleConstant.KEY_INTEGRAL_LIST)) {
            ActivityJump.startWebViewIntegralListActivity(activity, url, null);
		} else if (widgetInfo.getWidgetName().equals(BundleConstant.KEY_INVITE)) {
			ActivityJump.startTaskCenterActivity(activity, url, null);
		} else {
            startWebViewLocalActivity(url, widgetInfo.getWidgetPath());
		}

		// The host closes after the launch is requested when the widget asked for it.
		if (widgetInfo.getIsClose()) {
			activity.finish();
		}
		// Success is reported right after the launch calls, even when the helper defers the actual
		// launch until its check completes.
		openWidgetSucess();
	}

	// 执行脚本
	private void openWidgetSucess() {
		// Status "0" marks success and "1" failure; both are sent to the callback name the widget
		// supplied.
		loadUrl(widgetInfo.getCallback(), "0");
	}

	private void openWidgetFailed() {
		loadUrl(widgetInfo.getCallback(), "1");
	}

	/**
	 * Overridable hook receiving the widget's callback name and a status string; this body is
	 * empty, so callbacks only take effect where a subclass overrides it.
	 */
	protected void loadUrl(String successFun, String data) {

	}

	// 账号检测
	private void checkUserBindMobileState(AccountVerify verify) {
		// Publishing continues only from onBindMobile; onUnbindMobile does nothing, so the widget
		// is not opened and no callback fires.
		verify.checkUserBindMobileStateWhenPost(activity, new AccountVerify.AccountVerifyListener() {
			@Override
			public void onBindMobile() {
				publishInfo();
			}
			@Override
			public void onUnbindMobile() {
			}
		});
	}

    private void startWebViewLocalActivity(final String url, String widgetPath) {
        String tagKey = null;
        if (widgetPath != null) {
            // The full widgetPath, query included, is tested with startsWith, so findJob.html?x=1
            // still gets a tag key.
            if (widgetPath.startsWith("findJob.html")) {
                tagKey = "找工作";
            } else if (widgetPath.startsWith("usedIdle.html")) {
                tagKey = "二手闲置";
            }
        }
        if (tagKey == null) {
            ActivityJump.startWebViewLocalActivity(activity, url, null);
        } else {
            PublishLimit publishLimit = new PublishLimit(activity);
            // For tagged pages the launch happens only inside onComplete, after the publish-limit
            // check for that tag finishes.
            publishLimit.setCheckListener(new PublishLimit.CheckListener() {
                @Override
                public void onComplete(String tagKey) {
					ActivityJump.startWebViewLocalActivity(activity, url, null);
                }
            });
            publishLimit.check(tagKey);
        }
    }

	// 到登录界面
	private void toLogin() {
		// Registration is guarded so repeated login prompts do not register this object twice; it
		// stays registered until a successful login event arrives.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}

	// 登录事件
	@SuppressWarnings("unused")
	@Subscribe
	public void onEvent(MessageEvent event) {
		// Only a "login" message with result 0 resumes the stored widget and unregisters; any
		// other event leaves the subscription in place.
		if (event.message.equals("login") && event.getResult() == 0) {
			openLocalWidget();
			EventBus.getDefault().unregister(this);
		}
	}
	
	// open share url
	private boolean indentifyShareDetail(Activity activity, String url) {
		// The share-domain pattern is only tried when the configuration reports a release build;
		// otherwise the detail lookup ends here.
		if (!Configure.getInstance().isReleaseVersion()) return false;
		MainDomain domainSp = new MainDomain(activity);
		// A null stored domain is replaced by a fixed default before the regex is built.
		String domain = domainSp.getContentShareDomain();
		if (domain == null) {
			domain = "https://m.share-host.example";
		}
		// Group 1 is an optional word-and-slash prefix and group 2 the key, so a URL ending in
		// /x/shuo/detail/abc12 yields abc12; the domain text is used as regex source as is.
		String regex = domain + "/(\\w+/)?shuo/detail/(\\w+)";
		return indentifyDetail(activity, url, regex, 2);
	}
}
