/*
 * Holds one feed post as a mutable bean: its text, author, counters, images, tags, location,
 * recommendation data and optional attached third-party ad objects, filled through setters and
 * read through getters. It implements Parcelable so it can travel between Android components.
 * writeToParcel writes a fixed subset of fields in a fixed order, and the Parcel constructor reads
 * them back in that same order; the ad SDK objects and several other fields are not carried. A few
 * getters derive values: the formatted times are computed lazily from Unix timestamps through
 * Utility.formatTimeByNow and then cached, some string getters turn null into an empty string, and
 * the top and cut states are stored as int codes behind boolean helpers.
 */
package com.zenneto.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenneto.ad.tencentad.TencentAdInfo;
import com.zenneto.enums.PostType;
import com.zenneto.netdata.beans.im.MedalDetailResponse;
import com.zenneto.netdata.beans.talk.ActivityInfo;
import com.zenneto.netdata.beans.talk.OccupationInfo;
import com.zenneto.netdata.beans.talk.TopCommentInfo;
import com.zenneto.netdata.beans.user.EffectConfigInfo;
import com.zenneto.netdata.beans.user.IdentityMedalType;
import com.zenneto.response.InfoSticked;
import com.zenneto.response.InfoTag;
import com.zenneto.utils.Utility;
import com.cloud.chvideo.beans.VideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;

/**
 * Extends IdentityMedalType, so the inherited identityType and medalName are parceled together
 * with this class's own fields.
 */
public class MsgInfo extends IdentityMedalType implements Parcelable{

	private String id;// 微博的ID(信息的ID)
	private String title;// 微博的标题
	private String tagKey;// 微博标签Key
	private String tagName;// 微博标签
	private String content;// 微博的内容
	private String origContent;//未处理过的信息内容
	private String imagesField;// 信息中照片数据
	private String from;// 信息来源
	private long titularID;// 发布者的UID
	private String titularName;// 发布者姓名
	private int commentCount;// 微博的总评论数
	private int browserCount;// 微博的总浏览数
	private int topCount;// 微博的总顶数
	private int topStatusCode;//0:未顶过   1;已顶过
	private ArrayList<ListImageInfo> imageInfoList;//图片信息
	private String avatarUrl;//头像Url
	private int cuttedCode;//截取与否的码  0:不用截取  1:需要截取  2:错误
	private int publishUnixTime;// 发布时间戳
	private ArrayList<InfoTag> tagList;//标签列表
	private String effectImage; //特效大图
	private String formatTime;//发布的格式化时间
	private int titularType;//用户身份，是否官方，
	/**
	 * An instance field rather than a constant; isLoveType compares titularType against its value
	 * of 10.
	 */
	private int TITULAR_TYPE_LOVE = 10;
	private int essence;//精华
	private InfoSticked stick;//置顶
	/**
	 * Source for getRefreshFormatTime. Neither this nor refreshFormatTime is parceled, so an
	 * instance rebuilt from a Parcel starts with refreshUnixTime at 0.
	 */
	private int refreshUnixTime;
	private String refreshFormatTime;
	private int siteID;//0:不区分tx和sn 1:tx 2:sn
	private int operateType;//0:未被操作过  1：操作 （操作的时候会Touch，未操作时就没有Touch）
	private boolean isTopping;//是否置顶
	private boolean isCloseComment;//是否关闭评论

	private String userPrestige;//用户声望
	private VideoInfo videoInfo;//视频信息
	private boolean isCache;
	private String point;
	private String address;
	private float distance;
	private String origMsg;
	private String label;
	private String shareImage;
	private long recommendTime;//推荐++时间
	private String recommendId;//推荐ID
	private int itemType;
	private boolean isRecommendInfo;
	private int infoType;
	private String link;
	private String alt;//广告标题
	private  long AdId;
	private int infoStatus;
	private String locationName;//位置标签名称
	private int userSex;
	private int userAge;
	private boolean isContentProcess;//广告是否被处理 （图片的截取，校正长度）

	//头条广告信息
	private String AdUnionAndroid;
	/**
	 * These ad SDK objects, together with useVideoStyle, tencentAdInfo and
	 * ampsNativeAdExpressInfo, live only in memory and are not written to the Parcel, so they are
	 * null or 0 after unparceling.
	 */
	private TTFeedAd ttFeedAd;
	private int useVideoStyle;

	//穿山甲广告
	private TTNativeExpressAd ttNativeExpressAd;

	//腾讯广告
	private TencentAdInfo tencentAdInfo;

	//优链广告
	private AMPSNativeAdExpressInfo ampsNativeAdExpressInfo;

	/**
	 * A separate IdentityMedalType instance, distinct from the inherited state. It starts as an
	 * empty object, so getMedalType returns non-null unless null is set explicitly. It is not
	 * parceled.
	 */
	private IdentityMedalType medalType = new IdentityMedalType();
	private boolean canRefresh;
	private boolean canTop;
	/**
	 * Starts empty and is not parceled; getMedalMap hands out this same map, so callers that
	 * modify it change this object.
	 */
	private HashMap<Integer,List<MedalDetailResponse>> medalMap = new HashMap<>();
	private long communityId;//圈子id
	private String communityName;//圈子名
	private int communityInfoType;//圈子信息类型
	private int communityEssence;//精华标签
	/**
	 * Defaults to ordinary. It is not parceled, so an instance rebuilt from a Parcel is also
	 * ordinary.
	 */
	private PostType postType = PostType.ordinary;
	private int coins;
	private String InfoClass;
	private int shareCount;
	private String ipAddress;
	private int userTopFlag;//用户顶级标记
	private ActivityInfo activityInfo;
	private int commentShowType;//评论展示方式
	private EffectConfigInfo effectConfigInfo;//特效配置
	private TopCommentInfo topCommentInfo;
	private OccupationInfo occupationInfo;//用户职业信息

	/**
	 * The only place that sets the default source label. The Parcel constructor does not chain to
	 * this one, so there the value of from comes from the Parcel.
	 */
	public MsgInfo() {
		from = "Android客户端";
	}

	public String getRefreshHtmlUrl() {
		return refreshHtmlUrl;
	}

	public String getStickHtmlUrl() {
		return stickHtmlUrl;
	}

	/**
	 * These two URLs are declared between their getters and are not parceled.
	 */
	private String refreshHtmlUrl;
	private String stickHtmlUrl;
	public void setRefreshHtmlUrl(String refreshHtmlUrl) {
		this.refreshHtmlUrl = refreshHtmlUrl;
	}

	public void setStickHtmlUrl(String stickHtmlUrl) {
		this.stickHtmlUrl = stickHtmlUrl;
	}

	public boolean isCanRefresh() {
		return canRefresh;
	}

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public boolean isCanTop() {
		return canTop;
	}

	public void setCanTop(boolean canTop) {
		this.canTop = canTop;
	}

	public IdentityMedalType getMedalType() {
		return medalType;
	}

	public void setMedalType(IdentityMedalType medalType) {
		this.medalType = medalType;
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public HashMap<Integer,List<MedalDetailResponse>> getMedalMap() {
		return medalMap;
	}

	public void setMedalMap(HashMap<Integer,List<MedalDetailResponse>> medalMap) {
		this.medalMap = medalMap;
	}

	public boolean getIsCloseComment() {
		return isCloseComment;
	}

	public void setIsCloseComment(boolean isCloseComment) {
		this.isCloseComment = isCloseComment;
	}

	public int getOperateType() {
		return operateType;
	}

	public void setOperateType(int operateType) {
		this.operateType = operateType;
	}

	public String getTagKey() {
		return tagKey;
	}

	public void setTagKey(String tagKey) {
		this.tagKey = tagKey;
	}

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOrigContent() {
		return origContent;
	}

	public void setOrigContent(String origContent) {
		this.origContent = origContent;
	}

	public String getImagesField() {
		return imagesField;
	}

	public void setImagesField(String imagesField) {
		this.imagesField = imagesField;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public long getTitularID() {
		return titularID;
	}

	public void setTitularID(long titularID) {
		this.titularID = titularID;
	}

	public String getTitularName() {
		return titularName;
	}

	public void setTitularName(String titularName) {
		this.titularName = titularName;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int count) {
		commentCount = count;
	}

	public int getBrowserCount() {
		return browserCount;
	}

	public void setBrowserCount(int count) {
		browserCount = count;
	}

	public int getTopCount() {
		return topCount;
	}

	public void setTopCount(int count) {
		topCount = count;
	}

	public int getCuttedCode() {
		return cuttedCode;
	}

	public void setCuttedCode(int cuttedCode) {
		this.cuttedCode = cuttedCode;
	}

	/**
	 * Any non-zero code counts as cut, including the error code 2; for example, a cuttedCode of 2
	 * makes this return true.
	 */
	public boolean hasCutted() {
		return cuttedCode != 0;
	}

	/**
	 * Stores the boolean as the int code 1 or 0 so that it can be parceled as an int alongside the
	 * other counters.
	 */
	public void setTopStatus(boolean hasTopped) {
		if (hasTopped)
			topStatusCode = 1;
		else
			topStatusCode = 0;
	}

	/**
	 * Only the exact value 1 reads as topped; any other int that arrives through setTopStatus'
	 * field from a Parcel reads as false.
	 */
	public boolean hasTopped() {
		return topStatusCode == 1;
	}
	public int getPublishUnixTime() {
		return publishUnixTime;
	}

	public void setPublishUnixTime(int publishUnixTime) {
		this.publishUnixTime = publishUnixTime;
	}

	public boolean getIsTopping() {
		return isTopping;
	}

	public void setIsTopping(boolean isTopping) {
		this.isTopping = isTopping;
	}

	/**
	 * Formats lazily and caches the result. For example, if publishUnixTime is set and this is
	 * called, the text is stored; a later setPublishUnixTime does not change what is returned
	 * until setFormatTime(null) clears the cache. Because formatTime is parceled, a cached string
	 * also survives unparceling.
	 */
	public String getFormatTime() {
		if(formatTime == null){
			formatTime = Utility.formatTimeByNow(publishUnixTime);
		}
		return formatTime;
	}
	/**
	 * Cached on first call in the same way as getFormatTime. There is no setter for
	 * refreshFormatTime, so later changes to refreshUnixTime do not alter the stored text.
	 */
	public String getRefreshFormatTime(){
		if (refreshFormatTime == null){
			refreshFormatTime = Utility.formatTimeByNow(refreshUnixTime);
		}
		return refreshFormatTime;
	}
	public void setFormatTime(String formatTime) {
		this.formatTime = formatTime;
	}

	/**
	 * Returns the live list; MsgInfoPipe.copy passes this same reference into the copy.
	 */
	public ArrayList<InfoTag> getTagList() {
		return tagList;
	}

	public void setTagList(ArrayList<InfoTag> tagList) {
		this.tagList = tagList;
	}

	public int getEssence() {
		return essence;
	}

	public void setEssence(int essence) {
		this.essence = essence;
	}

	public InfoSticked getStick() {
		return stick;
	}

	public void setStick(InfoSticked stick) {
		this.stick = stick;
	}

	public int getSiteID() {
		return siteID;
	}

	public void setSiteID(int siteID) {
		this.siteID = siteID;
	}

 	public ArrayList<ListImageInfo> getImageInfoList() {
		return imageInfoList;
	}

	public void setImageInfoList(ArrayList<ListImageInfo> imageInfoList) {
		this.imageInfoList = imageInfoList;
	}

	public int getTitularType() {
		return titularType;
	}

	public void setTitularType(int titularType) {
		this.titularType = titularType;
	}
	/**
	 * For example, a titularType of 10 returns true, and 0 or any other value returns false.
	 */
	public boolean isLoveType() {
		return titularType == TITULAR_TYPE_LOVE;
	}

	public void setUserPrestige(String userPrestige) {
		this.userPrestige = userPrestige;
	}

	public String getUserPrestige() {
		return userPrestige;
	}

	public VideoInfo getVideoInfo() {
		return videoInfo;
	}

	public void setVideoInfo(VideoInfo videoInfo) {
		this.videoInfo = videoInfo;
	}

	public boolean getIsCache() {
		return isCache;
	}

	public void setIsCache(boolean isCache) {
		this.isCache = isCache;
	}
	public String getAlt() {
		return alt;
	}

	public void setAlt(String alt) {
		this.alt = alt;
	}
	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
	public int getInfoType() {
		return infoType;
	}

	public void setInfoType(int infoType) {
		this.infoType = infoType;
	}
	public long getAdId() {
		return AdId;
	}

	public void setAdId(long AdId) {
		this.AdId = AdId;
	}
	public String getPoint() {
		return point;
	}

	public void setPoint(String point) {
		this.point = point;
	}
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
	public String getLocationName() {
		return locationName;
	}
	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}


	public void setDistance(float distance) {
		this.distance = distance;
	}

	public float getDistance() {
		return distance;
	}

	public void setOrigMsg(String origMsg) {
		this.origMsg = origMsg;
	}

	public String getOrigMsg() {
		return origMsg;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setShareImage(String shareImage) {
		this.shareImage = shareImage;
	}

	public String getShareImage() {
		return shareImage;
	}

	public void setRecommendTime(long recommendTime) {
		this.recommendTime = recommendTime;
	}

	public long getRecommendTime() {
		return recommendTime;
	}

	public void setRecommendId(String recommendId) {
		this.recommendId = recommendId;
	}

	public String getRecommendId() {
		return recommendId;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public int getItemType() {
		return itemType;
	}

	public void setIsRecommendInfo(boolean isRecommendInfo) {
		this.isRecommendInfo = isRecommendInfo;
	}

	public boolean isRecommendInfo() {
		return isRecommendInfo;
	}
	public void setInfoStatus(int infoStatus) {
		this.infoStatus = infoStatus;
	}

	public int getInfoStatus() {
		return infoStatus;
	}


	public int getUserSex() {
		return userSex;
	}

	public void setUserSex(int userSex) {
		this.userSex = userSex;
	}

	public int getUserAge() {
		return userAge;
	}

	public void setUserAge(int userAge) {
		this.userAge = userAge;
	}

	public boolean getIsContentProcess() {
		return isContentProcess;
	}

	public void setIsContentProcess(boolean isContentProcess) {
		this.isContentProcess = isContentProcess;
	}

	public void setAdUnionAndroid(String adUnionAndroid) {
		AdUnionAndroid = adUnionAndroid;
	}

	public String getAdUnionAndroid() {
		return AdUnionAndroid;
	}

	/**
	 * Required by Parcelable. createFromParcel delegates to the Parcel constructor, and newArray
	 * only allocates an array of nulls.
	 */
	public static final Creator<MsgInfo> CREATOR = new Creator<MsgInfo>() {
		@Override
		public MsgInfo createFromParcel(Parcel source) {
			return new MsgInfo(source);
		}

		@Override
		public MsgInfo[] newArray(int size) {
			return new MsgInfo[size];
		}
	};

	/**
	 * Reads must mirror writeToParcel exactly in both order and type; adding a field means adding
	 * a write and a read at the same position in both methods, otherwise every later value is read
	 * from the wrong slot.
	 */
	public MsgInfo(Parcel parcel) {
		id = parcel.readString();
		title = parcel.readString();
		tagKey = parcel.readString();
		tagName = parcel.readString();
		content = parcel.readString();
		origContent = parcel.readString();
		imagesField = parcel.readString();
		avatarUrl = parcel.readString();
		from = parcel.readString();
		titularID = parcel.readLong();
		titularName = parcel.readString();
		publishUnixTime = parcel.readInt();
		commentCount = parcel.readInt();
		browserCount = parcel.readInt();
		topCount = parcel.readInt();
		topStatusCode = parcel.readInt();
		cuttedCode = parcel.readInt();
		// identityType and medalName (615) are inherited from IdentityMedalType rather than
		// declared in this class.
		identityType= parcel.readInt();
		formatTime = parcel.readString();
		// Reads lists written by writeList using the element class's loader; a list written as
		// null reads back as null rather than as an empty list.
		tagList = parcel.readArrayList(InfoTag.class.getClassLoader());
		medalName = parcel.readString();
		siteID = parcel.readInt();
		imageInfoList = parcel.readArrayList(ListImageInfo.class.getClassLoader());
		titularType = parcel.readInt();
		operateType = parcel.readInt();
		essence = parcel.readInt();
		// Nested Parcelable objects are rebuilt with their own class loader and may come back null
		// if they were written as null.
		stick =  parcel.readParcelable(InfoSticked.class.getClassLoader());
		// Booleans travel as the int 1 or 0; here only 1 reads as true.
		isTopping = parcel.readInt()==1;
		isCloseComment = parcel.readInt() == 1;
		userPrestige = parcel.readString();
		videoInfo = parcel.readParcelable(VideoInfo.class.getClassLoader());
		point = parcel.readString();
		address = parcel.readString();
		distance = parcel.readFloat();
		origMsg = parcel.readString();
		shareImage = parcel.readString();
		recommendTime = parcel.readLong();
		recommendId = parcel.readString();
		isRecommendInfo = parcel.readInt() == 1;
		infoType = parcel.readInt();
		infoStatus = parcel.readInt();
		isContentProcess = parcel.readInt() == 1;
		AdUnionAndroid = parcel.readString();
		InfoClass = parcel.readString();
		communityId = parcel.readLong();
		communityName = parcel.readString();
		ipAddress = parcel.readString();
		commentShowType = parcel.readInt();
	}

	/**
	 * Returns 0, which marks no special contents such as file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The flag is passed through to the nested Parcelable writes for stick and videoInfo.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flag) {
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(tagKey);
		dest.writeString(tagName);
		dest.writeString(content);
		dest.writeString(origContent);
		dest.writeString(imagesField);
		dest.writeString(avatarUrl);
		dest.writeString(from);
		dest.writeLong(titularID);
		dest.writeString(titularName);
		dest.writeInt(publishUnixTime);
		dest.writeInt(commentCount);
		dest.writeInt(browserCount);
		dest.writeInt(topCount);
		dest.writeInt(topStatusCode);
		dest.writeInt(cuttedCode);
		dest.writeInt(identityType);
		dest.writeString(formatTime);
		dest.writeList(tagList);
		dest.writeString(medalName);
		dest.writeInt(siteID);
		dest.writeList(imageInfoList);
		dest.writeInt(titularType);
		dest.writeInt(operateType);
		dest.writeInt(essence);
		dest.writeParcelable(stick,flag);
		// Booleans are encoded as 1 or 0 to match the reads in the Parcel constructor.
		dest.writeInt(isTopping?1:0);
		dest.writeInt(isCloseComment?1:0);
		dest.writeString(userPrestige);
		dest.writeParcelable(videoInfo,flag);
		dest.writeString(point);
		dest.writeString(address);
		dest.writeFloat(distance);
		dest.writeString(origMsg);
		dest.writeString(shareImage);
		dest.writeLong(recommendTime);
		dest.writeString(recommendId);
		dest.writeInt(isRecommendInfo?1:0);
		dest.writeInt(infoType);
		dest.writeInt(infoStatus);
		dest.writeInt(isContentProcess?1:0);
		// Only the fields written here survive a Parcel round trip. Fields such as title and
		// effectImage that are not written here, along with canRefresh, canTop, coins, shareCount,
		// communityInfoType, communityEssence, userTopFlag, activityInfo, topCommentInfo,
		// occupationInfo, effectConfigInfo, label, locationName, link, alt, AdId, itemType,
		// userSex and userAge, come back at their defaults.
		dest.writeString(AdUnionAndroid);
		dest.writeString(InfoClass);
		dest.writeLong(communityId);
		dest.writeString(communityName);
		dest.writeString(ipAddress);
		dest.writeInt(commentShowType);
	}
	public void setTTFeedAd(TTFeedAd ttFeedAd) {
		this.ttFeedAd = ttFeedAd;
	}

	public TTFeedAd getTTFeedAd() {
		return ttFeedAd;
	}



	public TTNativeExpressAd getTtNativeExpressAd() {
		return ttNativeExpressAd;
	}

	public void setTtNativeExpressAd(TTNativeExpressAd ttNativeExpressAd) {
		this.ttNativeExpressAd = ttNativeExpressAd;
	}

	public int getUseVideoStyle() {
		return useVideoStyle;
	}

	public void setUseVideoStyle(int useVideoStyle) {
		this.useVideoStyle = useVideoStyle;
	}

	public void setTencentAdInfo(TencentAdInfo tencentAdInfo) {
		this.tencentAdInfo = tencentAdInfo;
	}

	public TencentAdInfo getTencentAdInfo() {
		return tencentAdInfo;
	}

	public void setCommunityId(long communityId) {
		this.communityId = communityId;
	}

	public long getCommunityId() {
		return communityId;
	}

	public void setCommunityName(String communityName) {
		this.communityName = communityName;
	}

	public String getCommunityName() {
		// Returns an empty string in place of null. getInfoClass, getIpAddress and getEffectImage
		// follow the same rule, so callers of these four getters never receive null.
		return communityName == null ? "" : communityName;
	}

	public int getCommunityInfoType() {
		return communityInfoType;
	}

	public void setCommunityInfoType(int communityInfoType) {
		this.communityInfoType = communityInfoType;
	}
	public void setCommunityEssence(int communityEssence){
		this.communityEssence = communityEssence;
	}
	public int getCommunityEssence(){
		return communityEssence;
	}

	public PostType getPostType() {
		return postType;
	}

	public void setPostType(PostType postType) {
		this.postType = postType;
	}

	public void setCoins(int coins) {
		this.coins = coins;
	}

	public int getCoins() {
		return coins;
	}

	public String getInfoClass() {
		return InfoClass == null ? "" : InfoClass;
	}

	public void setInfoClass(String infoClass) {
		InfoClass = infoClass;
	}

	public void setRefreshUnixTime(int refreshUnixTime) {
		this.refreshUnixTime = refreshUnixTime;
	}

	public int getRefreshUnixTime() {
		return refreshUnixTime;
	}

	public void setShareCount(int shareCount) {
		this.shareCount = shareCount;
	}

	public int getShareCount() {
		return shareCount;
	}

	public String getIpAddress() {
		return ipAddress == null ? "" : ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public void setUserTopFlag(int userTopFlag) {
		this.userTopFlag = userTopFlag;
	}

	public int getUserTopFlag() {
		return userTopFlag;
	}
	public void setActivityInfo(ActivityInfo activityInfo) {
		this.activityInfo = activityInfo;
	}

	public ActivityInfo getActivityInfo() {
		return activityInfo;
	}

	public void setCommentShowType(int commentShowType) {
		this.commentShowType = commentShowType;
	}

	public int getCommentShowType() {
		return commentShowType;
	}

	public void setEffectImage(String effectImage) {
		this.effectImage = effectImage;
	}

	public String getEffectImage() {
		return effectImage == null ? "" : effectImage;
	}

	public void setTopCommentInfo(TopCommentInfo topCommentInfo) {
		this.topCommentInfo = topCommentInfo;
	}

	public TopCommentInfo getTopCommentInfo() {
		return topCommentInfo;
	}

	public void setOccupationInfo(OccupationInfo occupationInfo) {
		this.occupationInfo = occupationInfo;
	}

	public OccupationInfo getOccupationInfo() {
		return occupationInfo;
	}

	public void setEffectConfigInfo(EffectConfigInfo effectConfigInfo) {
		this.effectConfigInfo = effectConfigInfo;
	}

	public EffectConfigInfo getEffectConfigInfo() {
		return effectConfigInfo;
	}

	public void setAmpsNativeAdExpressInfo(AMPSNativeAdExpressInfo ampsNativeAdExpressInfo) {
		this.ampsNativeAdExpressInfo = ampsNativeAdExpressInfo;
	}

	public AMPSNativeAdExpressInfo getAmpsNativeAdExpressInfo() {
		return ampsNativeAdExpressInfo;
	}
}
