/*
 * Builds a ShareInfo for one platform from a message. It picks an image URL, derives content cut
 * to 28 characters and a title, and for Sina Weibo and short messages appends a detail link to the
 * content. For the two WeChat targets, an image URL ending in png is rewritten.
 */
package com.zenneto.share;

import android.app.Activity;
import android.text.TextUtils;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenneto.data.ListImageInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.managers.socail.ShareAuthManager;
import com.zenneto.managers.socail.ShareUrlParam;
import com.zenneto.netdata.beans.ShareInfo;
import com.zenneto.utils.StringUtils;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntryItem;
import com.cloud.objects.mapper.UrlParamsEntry;

import java.util.ArrayList;

public class ShareData {
	private Activity activity;


	public ShareData(Activity activity) {
		super();
		this.activity = activity;
	}

	public ShareInfo getShareInfo(String platName, MsgInfo msgInfo, ShareUrlParam param) {
		String imageUrl = getImageUrl(msgInfo);
		String imagePath = getShareImagePath(imageUrl);
		String content = getShareContent(platName, msgInfo);
		// When the message has no title, the title falls back to the content already cut just
		// above.
		String title = getShareTitle(content, msgInfo);

		if (platName.equals(SinaWeibo.NAME) || platName.equals(ShortMessage.NAME)) {
			// The link is added after the 28-character cut, so the final content for these two
			// platforms can be longer than 28.
			content = content + getTag(platName, msgInfo.getId(), param);
		}

		ShareInfo shareInfo = new ShareInfo();
		shareInfo.setPlatName(platName);
		shareInfo.setTitle(title);
		shareInfo.setTitleUrl(ShareAuthManager.getInstance().getContentShareUrl( "/shuo/detail/" + msgInfo.getId(), param));

		// With no share image and no listed images, no image URL is set, and the message image URL
		// stays null.
		if (imageUrl != null) {
			shareInfo.setImageURL(getFormatUrl(platName, imageUrl));
		}

		shareInfo.setImagePath(imagePath);
		shareInfo.setContent(content);
		shareInfo.setInfoId(msgInfo.getId());
		shareInfo.setMesssageType(1);
		shareInfo.setMessageImageUrl(imageUrl);

		return shareInfo;
	}

	private String getImageUrl(MsgInfo msgInfo) {
		// 先判断是否需要特殊分享图
		if (!TextUtils.isEmpty(msgInfo.getShareImage())) {
			return msgInfo.getShareImage();
		}

		// 否则分享首张图
		ArrayList<ListImageInfo> list = msgInfo.getImageInfoList();
		// Otherwise the first entry of the image list is used; a null or empty list gives null.
		return ObjectJudge.isNullOrEmpty(list) ? null : list.get(0).getImageUrl();
	}

	public String getFormatUrl(String pltName, String baseImageUrl) {
		if (pltName.equals(Wechat.NAME) || pltName.equals(WechatMoments.NAME)) {
			// endsWith("png") checks only the last three letters, so "a.png" becomes
			// "a.png?imageView2/0/format/jpg", while "a.PNG" or "a.jpg" pass unchanged.
			if (baseImageUrl != null && baseImageUrl.endsWith("png")) {
				baseImageUrl += "?imageView2/0/format/jpg";
			} 
		}
		return baseImageUrl;
	}

	/**
	 * 获得分享内容
	 * 
	 * @return
	 */
	private String getShareContent(String pltName, MsgInfo mInfo) {
		// Takes the original content when present, otherwise the plain content, and filters it
		// against the message's images field.
		String content = StringUtils.fliterInfoContent(getContent(mInfo), mInfo.getImagesField());
		if (pltName.equals(SinaWeibo.NAME)) {
			// sina 用title
			if (mInfo.getTitle() != null && mInfo.getTitle().length() > 0) {
				content = mInfo.getTitle();
			}
			if (content.length() < 1) {
				content = "分享图片";
			}
		}
		// 长度最多28个字
		if (content.length() > 28) {
			// Example: a 40-character text keeps its first 28 characters; this cut applies on
			// every platform, including a Sina Weibo title.
			content = content.substring(0, 28);
		}
		return content;
	}

	/**
	 * 分享title 获取顺序：详情title 详情内容 默认内容
	 *
	 * @param content
	 * @return
	 */
	private String getShareTitle(String content, MsgInfo mInfo) {

		if (mInfo.getTitle() != null && mInfo.getTitle().length() > 0) {
			content = mInfo.getTitle();
		}
		if (content.length() < 1) {
			content = "分享";
		}
		return StringUtils.filterWhiteSpace(content);
	}

	private String getTag(String pltName, String infoId, ShareUrlParam param) {
		// Same detail URL as the title URL; fromshare108sq=msg is then added, and ckey is added
		// only when a default channel exists.
		String url=ShareAuthManager.getInstance().getContentShareUrl( "/shuo/detail/" + infoId, param);
		UrlParamsEntry entry = new UrlParamsEntry();
		entry.mapper(url);
		entry.appendParams(new MapEntryItem<>("fromshare108sq", "msg"));
		String ckey = ShareAuthManager.getInstance().getDefChannel(); // 渠道号
		if (ckey != null) {
			entry.appendParams(new MapEntryItem<>("ckey", ckey));
		}
		return  entry.getUrl();
	}

	private String getContent(MsgInfo mInfo) {
		if (mInfo.getOrigContent() != null) {
			return mInfo.getOrigContent();
		}
		return mInfo.getContent();
	}

	private String getShareImagePath(String imageUrl) {
		return null;
	}
}
