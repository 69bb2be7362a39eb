/*
 * Converts network and response beans (feed posts, dynamics, comments, private messages, follow
 * recommendations, ads) into the model objects the UI adapters display. The three full toMsgInfo
 * overloads share one path: getImageInfoList parses the packed image string, getVideoInfo takes
 * the first video, setVideoFlag marks the first image as that video's cover, and setMsgContent
 * shortens raw text through the shared Truncate instance. toDiscussInfo recurses through quoted
 * comments and reply lists. Most converters return null for a null source.
 */
package com.zenneto.ui.adapter;

import android.text.TextUtils;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.DiscussInfo;
import com.zenneto.data.ImageSize;
import com.zenneto.data.ListImageInfo;
import com.zenneto.data.LoveInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.data.PrivateMsgInfo;
import com.zenneto.data.RecommendFollowInfo;
import com.zenneto.netdata.beans.ad.ADItem;
import com.zenneto.netdata.beans.comment.CommentInfo;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.netdata.beans.friend.DynamicInfo;
import com.zenneto.netdata.beans.friend.RecommendFollowActive;
import com.zenneto.netdata.beans.friend.RecommendFollowHot;
import com.zenneto.netdata.beans.im.MsgInfoResponse;
import com.zenneto.netdata.beans.talk.Info;
import com.zenneto.netdata.beans.talk.LoveListInfo;
import com.zenneto.netdata.beans.talk.RecommendInfo;
import com.zenneto.netdata.beans.talk.TopRecInfo;
import com.zenneto.response.CommentReplyInfo;
import com.zenneto.response.InfoAd;
import com.zenneto.response.InfoListVideo;
import com.zenneto.response.InfoTag;
import com.zenneto.truncate.Truncate;
import com.zenneto.truncate.TruncateInfo;
import com.zenneto.utils.Utility;
import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.logs.Logger;
import com.cloud.objects.utils.ConvertUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InfoTransfrom {

	/**
	 * One Truncate instance per converter, used by every setMsgContent call.
	 */
	Truncate truncate = new Truncate();

	/**
	 * Null or zero-length content counts as empty and is stored without truncation.
	 */
	private boolean isContentEmpty(String content) {
		return content == null || content.length() < 1;
	}

	/**
	 * Full mapping of a feed Info. The image list is built before the video check so setVideoFlag
	 * can mark its first entry. The avatar URL is derived from the titular ID rather than copied.
	 * Ad fields are copied only when an InfoAd is attached; otherwise they keep MsgInfo's
	 * defaults.
	 */
	public MsgInfo toMsgInfo(Info src) {
		if (src == null) {
			return null;
		}

		MsgInfo info = new MsgInfo();
		info.setId(src.getId());
		info.setTitle(src.getTitle());
		info.setImagesField(src.getImagesField());
		info.setImageInfoList(getImageInfoList(src.getImagesField()));
		info.setFrom(src.getSourceName());
		info.setTitularID(src.getTitularID());
		info.setTitularName(src.getTitularName());
		info.setTitularType(src.getTitularType());
		info.setAvatarUrl(getAvatarUrl(src.getTitularID()));
		info.setPublishUnixTime(src.getPublishUnixTime());
		info.setCommentCount(src.getCommentCount());
		info.setBrowserCount(src.getBrowserCount());
		info.setTopCount(src.getTopCount());
		info.setShareCount(src.getShareCount());
		info.setEssence(src.getEssence());
		info.setStick(src.getStick());
		info.setSiteID(src.getSiteID());
		info.setOperateType(src.getOperateType());

		// With a video present, the first parsed image becomes its cover; if the image field was
		// empty the list is null and nothing is flagged.
		VideoInfo videoInfo = getVideoInfo(src.getVideos());
		if (videoInfo != null) {
			info.setVideoInfo(videoInfo);
			setVideoFlag(info.getImageInfoList());
		}

		// Must be set before setMsgContent, which reads this flag back from info to decide whether
		// to truncate.
		info.setIsContentProcess(src.getIsContentProcess());
		setMsgContent(src.getContent(), src.getImagesField(), info);

		info.setIsCloseComment(src.getIsCloseComment());

		InfoAd ad = src.getInfoAd();
		if (ad != null) {
			info.setAlt(ad.getAlt());
			info.setLink(ad.getLink());
			info.setInfoType(ad.getInfoType());
			info.setAdId(ad.getAdId());
			info.setAdUnionAndroid(ad.getAdUnionAndroid());

		}
		info.setPoint(src.getPoint());
		info.setAddress(src.getAddress());
		info.setDistance(src.getDistance());
		setTag(src.getTags(), info);

		// The share image arrives as a path and is turned into a display URL; null or empty leaves
		// shareImage unset.
		String shareImage = src.getShareImage();
		if (!TextUtils.isEmpty(shareImage)) {
			info.setShareImage(HttpURLConfig.getInstance().getPhotoShowUrl(shareImage));
		}
		info.setRecommendTime(src.getRecommendTime());

		// 推荐信息：info_ID
		if (src.getRecId() != null) {
			info.setRecommendId(src.getRecId());
		}
		info.setOrigMsg(src.getOrigMsg());
		info.setIsRecommendInfo(src.isRec());
		info.setInfoStatus(src.getInfoStatus());
		info.setUserSex(src.getUserSex());
		info.setUserAge(src.getUserAge());
		info.setUseVideoStyle(src.getUseVideoStyle());
		info.setInfoClass(src.getInfoClass());

		info.setCommunityId(src.getCommunityId());
		info.setCommunityName(src.getCommunityName());
		info.setCommunityInfoType(src.getCommunityInfoType());
		info.setCommunityEssence(src.getCommunityEssence());

		info.setCanTop(src.isCanTop());
		info.setCanRefresh(src.isCanRefresh());
		info.setRefreshHtmlUrl(src.getRefreshHtmlUrl());
		info.setStickHtmlUrl(src.getTopHtmlUrl());

		info.setIpAddress(src.getIpAddress());
		info.setUserTopFlag(src.getUserTopFlag());
		info.setCommentShowType(src.getCommentShowType());

		info.setEffectImage(src.getEffectImage());

		info.setTopCommentInfo(src.getTopCommentInfo());
		info.setOccupationInfo(src.getOccupationInfo());
		info.setEffectConfigInfo(src.getEffectConfigInfo());

		return info;
	}

	/**
	 * Same shape as the Info overload, fed from a post bean with different getter names: publish
	 * time goes through ConvertUtils.toInt, praise count fills the top count, and activity info is
	 * added. Share count, canTop/canRefresh, the HTML URLs, user top flag and top comment are not
	 * set here.
	 */
	public MsgInfo toMsgInfo(BasePostItem src) {
		if (src == null) {
			return null;
		}

		MsgInfo info = new MsgInfo();
		info.setId(src.getPostId());
		info.setTitle(src.getTitle());
		info.setImagesField(src.getImages());
		info.setImageInfoList(getImageInfoList(src.getImages()));
		info.setFrom(src.getSourceName());
		info.setTitularID(src.getAuthorId());
		info.setTitularName(src.getAuthor());
		info.setTitularType(src.getTitularType());
		info.setAvatarUrl(getAvatarUrl(src.getAuthorId()));
		info.setPublishUnixTime(ConvertUtils.toInt(src.getPublishTime()));
		info.setCommentCount(src.getCommentCount());
		info.setBrowserCount(src.getBrowserCount());
		info.setTopCount(src.getPraiseCount());
		info.setEssence(src.getEssence());
		info.setStick(src.getStick());
		info.setSiteID(src.getSiteId());
		info.setOperateType(src.getOperateType());

		VideoInfo videoInfo = getVideoInfo(src.getVideos());
		if (videoInfo != null) {
			info.setVideoInfo(videoInfo);
			setVideoFlag(info.getImageInfoList());
		}

		// Again set before setMsgContent so the truncation decision sees it.
		info.setIsContentProcess(src.isContentProcess());
		setMsgContent(src.getContent(), src.getImages(), info);

		info.setIsCloseComment(src.isCloseComment());

		InfoAd ad = src.getAdInfo();
		if (ad != null) {
			info.setAlt(ad.getAlt());
			info.setLink(ad.getLink());
			info.setInfoType(ad.getInfoType());
			info.setAdId(ad.getAdId());
			info.setAdUnionAndroid(ad.getAdUnionAndroid());
		}

		info.setPoint(src.getPoint());
		info.setAddress(src.getAddress());
		info.setDistance(src.getDistance());
		setTag(src.getTags(), info);

		String shareImage = src.getShareImage();
		if (!TextUtils.isEmpty(shareImage)) {
			info.setShareImage(HttpURLConfig.getInstance().getPhotoShowUrl(shareImage));
		}
		info.setRecommendTime(src.getRecommendTime());

		// 推荐信息：info_ID
		if (src.getRecommendId() != null) {
			info.setRecommendId(src.getRecommendId());
		}
		info.setOrigMsg(src.getOrigMsg());
		info.setIsRecommendInfo(src.isRecommendInfo());
		info.setInfoStatus(src.getStatus());
		info.setUserSex(src.getGender());
		info.setUserAge(src.getAge());
		info.setUseVideoStyle(src.getVideoStyle());
		info.setInfoClass(src.getInfoClass());

		info.setCommunityId(src.getCommunityId());
		info.setCommunityName(src.getCommunityName());
		info.setCommunityInfoType(src.getCommunityInfoType());
		info.setCommunityEssence(src.getCommunityEssence());

		info.setIpAddress(src.getIpAddress());
		info.setActivityInfo(src.getActivityInfo());
		info.setCommentShowType(src.getCommentShowType());

		info.setEffectImage(src.getEffectImage());
		info.setOccupationInfo(src.getOccupationInfo());
		info.setEffectConfigInfo(src.getEffectConfigInfo());

		return info;
	}

	/**
	 * Preprocessed content is stored as is and origContent stays unset. Otherwise non-empty text
	 * is kept whole in origContent while the displayed content is the Truncate result for a limit
	 * of 140 with the image field passed along. cuttedCode becomes 1 only when Truncate reports a
	 * cut; it is never reset to another value here.
	 */
	private void setMsgContent(String content, String filedStr, MsgInfo info) {

		if (!info.getIsContentProcess()) {
			boolean isTruncated = false;
			if (isContentEmpty(content)) {
				info.setContent(content);
			} else {
				info.setOrigContent(content);
				TruncateInfo truncateInfo = truncate.truncate(content, 140, filedStr);
				info.setContent(truncateInfo.getContent());
				isTruncated = truncateInfo.getIsTruncated();

			}
			if (isTruncated) {
				info.setCuttedCode(1);
			}
		} else {
			info.setContent(content);
		}

	}

	/**
	 * A null list leaves tags untouched. The list is cast to ArrayList, so callers must supply one
	 * or the cast throws. The first tag with isShow set supplies key and name; if none is shown,
	 * they stay unset.
	 */
	public void setTag(List<InfoTag> infoTags, MsgInfo info) {

		if (infoTags == null) {
			return;
		}

		info.setTagList((ArrayList<InfoTag>) infoTags);

		for (InfoTag tag : infoTags) {
			if (tag.getIsShow()) {
				info.setTagKey(tag.getKey());
				info.setTagName(tag.getName());
				break;
			}
		}

	}

	/**
	 * Only index 0 is marked; a null or empty list is ignored.
	 */
	public void setVideoFlag(ArrayList<ListImageInfo> imageInfoList) {
		if (ObjectJudge.isNullOrEmpty(imageInfoList)) {
			return;
		}

		ListImageInfo imageInfo = imageInfoList.get(0);
		imageInfo.setIsVideo(true);
	}

	/**
	 * Reduced mapping for a dynamic: id, title, images, content, author, time and video only, with
	 * no counts, ad, tags or share image. The content-process flag again precedes setMsgContent.
	 */
	public MsgInfo toMsgInfo(DynamicInfo src) {

		if (src == null) {
			return null;
		}

		MsgInfo info = new MsgInfo();
		info.setId(src.getId());
		info.setTitle(src.getTitle());
		info.setImagesField(src.getImagesField());
		info.setImageInfoList(getImageInfoList(src.getImagesField()));
		info.setIsContentProcess(src.getIsContentProcess());
		setMsgContent(src.getContent(), src.getImagesField(), info);

		info.setTitularID(src.getTitularId());
		info.setTitularName(src.getTitularName());
		info.setTitularType(src.getTitularType());
		info.setAvatarUrl(getAvatarUrl(src.getTitularId()));

		info.setPublishUnixTime(src.getPublishUnixTime());

		VideoInfo videoInfo = getVideoInfo(src.getVideos());
		if (videoInfo != null) {
			info.setVideoInfo(videoInfo);
			setVideoFlag(info.getImageInfoList());
		}

		return info;
	}

	/**
	 * Quoted comments are converted by recursion; the chain ends when getPreCommentInfo returns
	 * null, which maps to null. Comment images use the same packed format as post images.
	 */
	public DiscussInfo toDiscussInfo(CommentInfo src) {
		if (src == null) {
			return null;
		}

		DiscussInfo info = new DiscussInfo();

		info.setComTopicInfo(src.getComTopicInfo());
		info.setCommentID(src.getCommentID());
		info.setInfoID(src.getInfoID());
		info.setTopicUserName(src.getTopicUserName());
		info.setUserId(src.getUserID());
		info.setUserName(src.getUserName());

		info.setCommentContent(src.getCommentContent());

		info.setFloorNum(src.getFloorNum());
		info.setSourceName(src.getSourceName());
		info.setCreateTime(src.getCreateTime());
		info.setUserHeadUrl(src.getUserHeadUrl());
		info.setPreCommentID(src.getPreCommentID());

		info.setImagePath(src.getImagePath());
		info.setImageInfo(getImageInfoList(src.getImagePath()));

		info.setPreCommentInfo(toDiscussInfo(src.getPreCommentInfo()));
		info.setDelRole(src.getDelRolel());

		setReplyInfo(info, src.getReplyInfo());

		info.setOriginalCommentID(src.getOriginalCommentID());
		info.setIpAddress(src.getIpAddress());

		return info;

	}

	/**
	 * A null reply block leaves both reply list and count unset. A null infos list still copies
	 * the total count. A null entry becomes a null element, since toDiscussInfo returns null for
	 * it.
	 */
	private void setReplyInfo(DiscussInfo info, CommentReplyInfo src) {

		if (src == null) {
			return;
		}

		if (src.getInfos() != null) {
			List<DiscussInfo> list = new ArrayList<DiscussInfo>();
			for (CommentInfo commentInfo : src.getInfos()) {
				list.add(toDiscussInfo(commentInfo));
			}
			info.setReplyInfos(list);
		}
		info.setReplayCount(src.getTotalCount());

	}

	/**
	 * Field-by-field copy of a conversation summary; no URLs are rebuilt.
	 */
	public PrivateMsgInfo toPrivateMsgInfo(MsgInfoResponse src) {
		if (src == null) {
			return null;
		}

		PrivateMsgInfo info = new PrivateMsgInfo();
		info.setRelationUserType(src.getRelationUserType());
		info.setRelationUserID(src.getRelationUserID());
		info.setRelationUserName(src.getRelationUserName());
		info.setRelationUserImageUrl(src.getRelationUserImageUrl());
		info.setContent(src.getContent());
		info.setUnReadMsgNum(src.getUnReadMsgNum());
		info.setLastSendTime(src.getLastSendTime());

		return info;
	}

	// Images are separated by "|", their fields by ","; the path is field 1, the size "w*h" field 3
	public ArrayList<ListImageInfo> getImageInfoList(String field) {

		// Null or empty input yields null rather than an empty list, which callers such as
		// setVideoFlag tolerate. Example: "a,p1.jpg,x,300*200|b,p2.jpg" gives two entries:
		// p1.jpg's display URL sized 300x200 and p2.jpg's sized 0x0.
		if (field == null || field.length() < 1) {
			return null;
		}

		ArrayList<ListImageInfo> infoList = new ArrayList<ListImageInfo>();

		// An item with fewer than two fields or a bad size throws; the error is logged and the
		// list keeps only items parsed before it, dropping the rest.
		try {

			String[] items = field.split("\\|");
			for (int i = 0; i < items.length; i++) {
				ListImageInfo info = new ListImageInfo();
				String[] item = items[i].split(",");
				info.setImageUrl(HttpURLConfig.getInstance().getPhotoShowUrl(item[1]));
				info.setImageSize(getImageSize(item));

				infoList.add(info);
			}
		} catch (Exception e) {
			Logger.error(e);
		}

		return infoList;
	}

	/**
	 * Needs at least four fields; field 3 splits on "*", so "640*480" gives 640 by 480. Fewer
	 * fields give 0 by 0. A size without "*" or with non-digits throws into getImageInfoList's
	 * catch.
	 */
	private ImageSize getImageSize(String[] items) {

		ImageSize imageSize;
		if (items.length > 3) {
			String[] size = items[3].split("\\*");
			imageSize = new ImageSize(Integer.valueOf(size[0]), Integer.valueOf(size[1]));
		} else {
			imageSize = new ImageSize(0, 0);
		}

		return imageSize;
	}

	/**
	 * The avatar URL is computed from the user ID by HttpURLConfig; no profile lookup happens.
	 */
	private String getAvatarUrl(long userId) {
		return HttpURLConfig.getInstance().getHeaderUrl(userId);
	}

	/**
	 * No null check here, so the source must be non-null.
	 */
	public LoveInfo toLoveListInfo(LoveListInfo src) {

		LoveInfo info = new LoveInfo();

		info.setTalkId(src.getTalkId());
		info.setUserId(src.getUserId());
		info.setUserName(src.getUserName());
		info.setAge(src.getAge());
		info.setSex(src.getSex());
		info.setCommentCount(src.getCommentCount());
		info.setPhoto(src.getPhoto());
		info.setTitle(src.getTitle());

		return info;
	}

	/**
	 * Finds the first bracketed tag starting with "video", in any case: "see [Video:12] now"
	 * returns "[Video:12]"; no tag returns null.
	 */
	private String getVideoFlag(String content) {

		Pattern p = Pattern.compile("\\[((video)[^\\]]*)\\]", Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(content);
		if (m.find()) {
			return m.group(0);
		}

		return null;

	}

	/**
	 * Only the first video is used. Width, height and duration go through Utility.getIntegerValue.
	 * Null or empty returns null, which makes callers skip the cover flag.
	 */
	private VideoInfo getVideoInfo(List<InfoListVideo> videos) {

		if (ObjectJudge.isNullOrEmpty(videos)) {
			return null;
		}

		InfoListVideo video = videos.get(0);

		VideoInfo videoInfo = new VideoInfo();
		videoInfo.setVideoUrl(video.getSrc());
		videoInfo.setWidth(Utility.getIntegerValue(video.getWidth()));
		videoInfo.setHeight(Utility.getIntegerValue(video.getHeight()));
		videoInfo.setSecond(Utility.getIntegerValue(video.getSecond()));

		return videoInfo;
	}

	/**
	 * Active recommendations are typed 0 and carry a summary.
	 */
	public RecommendFollowInfo toRecommendFollowInfo(RecommendFollowActive recommendFollowActive) {
		if (recommendFollowActive == null) {
			return null;
		}

		RecommendFollowInfo recommendFollowInfo = new RecommendFollowInfo();
		recommendFollowInfo.setUserId(recommendFollowActive.getUserId());
		recommendFollowInfo.setUserName(recommendFollowActive.getUserName());
		recommendFollowInfo.setFans(recommendFollowActive.getFans());
		recommendFollowInfo.setSummary(recommendFollowActive.getSummary());
		recommendFollowInfo.setRecommendFollowType(0);

		return recommendFollowInfo;
	}

	/**
	 * Hot recommendations are typed 1 and carry a post instead of a summary.
	 */
	public RecommendFollowInfo toRecommendFollowInfo(RecommendFollowHot recommendFollowHot) {
		if (recommendFollowHot == null) {
			return null;
		}

		RecommendFollowInfo recommendFollowInfo = new RecommendFollowInfo();
		recommendFollowInfo.setUserId(recommendFollowHot.getUserId());
		recommendFollowInfo.setUserName(recommendFollowHot.getUserName());
		recommendFollowInfo.setFans(recommendFollowHot.getFans());
		recommendFollowInfo.setPost(recommendFollowHot.getPost());
		recommendFollowInfo.setRecommendFollowType(1);

		return recommendFollowInfo;
	}

	/**
	 * Top recommendation entry: item type 1, with label, link and info type but no content,
	 * author, avatar or video.
	 */
	public MsgInfo toMsgInfo(TopRecInfo info) {
		if (info == null) {
			return null;
		}

		MsgInfo msgInfo = new MsgInfo();
		msgInfo.setId(info.getId());
		msgInfo.setSiteID(info.getSiteId());
		msgInfo.setTitle(info.getTitle());
		msgInfo.setImagesField(info.getImagesField());
		msgInfo.setImageInfoList(getImageInfoList(info.getImagesField()));
		msgInfo.setCommentCount(info.getCommentCount());
		msgInfo.setLabel(info.getLabel());
		msgInfo.setLink(info.getLink());
		msgInfo.setInfoType(info.getInfoType());

		msgInfo.setItemType(1);

		return msgInfo;
	}

	/**
	 * The null check is needed because toMsgInfo returns null for null, and setItemType would then
	 * fail.
	 */
	public MsgInfo toMsgInfo(Info src, int type) {

		if (src == null) {
			return null;
		}

		MsgInfo info = toMsgInfo(src);
		info.setItemType(type);

		return info;
	}

	/**
	 * No null check, so the item must be non-null. The ad's style becomes the info type, and its
	 * ID is converted to a string.
	 */
	public RecommendInfo toRecommendInfo(ADItem item) {
		RecommendInfo info = new RecommendInfo();

		info.setAdId(item.getAdId());
		info.setImagesField(item.getImagesField());
		info.setSiteID(item.getSiteId());
		info.setInfoType(item.getStyle());
		info.setLink(item.getLink());
		info.setTag(item.getTag());
		info.setTitle(item.getTitle());
		info.setID(String.valueOf(item.getID()));
		info.setAdUnionAndroid(item.getAdUnionAndroid());

		return info;
	}

}
