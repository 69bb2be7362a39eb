/*
 * Holds one post in a feed list as an observable data-binding object. The @SerializedName fields
 * map keys of a server response, and the other fields hold client-side state such as list
 * position, page origin, ad SDK objects and the look of the like button. Most string getters turn
 * null into "" and most list and object getters create and keep an empty instance, so callers can
 * read values without null checks. The comment, like and share counts and the like icon and its
 * color are @Bindable, and their setters call notifyPropertyChanged so bound views refresh.
 * setPraise keeps the liked flag, icon glyph and icon color in step.
 */
package com.zenneto.netdata.beans.extensions;

import android.graphics.Color;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenneto.ad.tencentad.TencentAdInfo;
import com.zenneto.beans.DataParams;
import com.zenneto.data.ListImageInfo;
import com.zenneto.enums.IconUCode;
import com.zenneto.enums.PostType;
import com.zenneto.netdata.beans.community.CommunityBean;
import com.zenneto.netdata.beans.community.CommunityMainDetail;
import com.zenneto.netdata.beans.friend.RecommendItem;
import com.zenneto.netdata.beans.im.MedalDetailResponse;
import com.zenneto.netdata.beans.talk.ActivityInfo;
import com.zenneto.netdata.beans.talk.OccupationInfo;
import com.zenneto.netdata.beans.user.EffectConfigInfo;
import com.zenneto.netdata.beans.user.IdentityMedalType;
import com.zenneto.response.InfoAd;
import com.zenneto.response.InfoListVideo;
import com.zenneto.response.InfoSticked;
import com.zenneto.response.InfoTag;
import com.zenneto.ui.BR;
import com.zenneto.ui.databinding.ItemFindRecommendItemViewBinding;
import com.cloud.chvideo.beans.VideoInfo;
import com.cloud.nets.annotations.DataKeyField;
import com.cloud.objects.annotations.OriginalField;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import xyz.adscope.amps.ad.nativead.inter.AMPSNativeAdExpressInfo;

/**
 * 单个帖子数据对象
 */
public class BasePostItem extends BaseObservable {
    /**
     * getCommunitys replaces a null here with a new empty list and stores it, so items added to
     * the returned list stay on this post.
     */
    private List<CommunityBean> communitys;
    /**
     * Unlike most getters here, getPostType has no fallback and returns null until a type is set,
     * so callers must handle null.
     */
    private PostType postType;// 类型

    /**
     * Gson accepts either the "InfoId" key or the "Id" key when reading and writes the value back
     * as "InfoId"; getPostId returns "" when neither key was present.
     */
    @DataKeyField
    @SerializedName(value = "InfoId", alternate = "Id")
    private String postId;// 信息ID

    @SerializedName("InfoType")
    private int infoType;// 信息类型

    @SerializedName("InfoStyle")
    private int infoStyle;

    @SerializedName("SiteId")
    private int siteId;// 关联的站点
    @SerializedName("UseVideoStyle")
    private int videoStyle;

    private boolean isFriendDynamic = false;

    @SerializedName("Title")
    private String title;

    @SerializedName("Content")
    private String content;

    @SerializedName("Videos")
    private List<InfoListVideo> videos;

    @SerializedName("Tags")
    private List<InfoTag> tags;

    /**
     * Kept as one raw string; the sized image list lives separately in imageInfos, and nothing in
     * this class converts one into the other.
     */
    @SerializedName("ImagesField")
    private String images;

    @SerializedName("TitularId")
    private long authorId;

    @SerializedName("TitularName")
    private String author;

    @SerializedName("TitularType")
    private int titularType;

    @SerializedName("CommunityName")
    private String communityName;

    @SerializedName("BrowserCount")
    private int browserCount;

    @SerializedName("PublishUnixTime")
    private long publishTime;

    @SerializedName("CommentCount")
    private int commentCount;

    @SerializedName("TopCount")
    private int praiseCount;

    @SerializedName("InfoStatus")
    private int status;

    @SerializedName("Essence")
    private int essence;

    @SerializedName("CommunityEssence")
    private int communityEssence;

    @SerializedName("Address")
    private String address;

    @SerializedName("Point")
    private String point;

    @SerializedName("RecId")
    private String recommendId;

    @SerializedName("InfoAd")
    private InfoAd adInfo;

    /**
     * This and the three other ad SDK objects below have plain getters with no fallback, so each
     * stays null until its setter is called.
     */
    private TencentAdInfo tencentAd;

    @SerializedName("IsCloseComment")
    private boolean closeComment;

    @SerializedName("RecommendTime")
    private long recommendTime;

    @SerializedName("IsRec")
    private boolean recommendInfo;

    @SerializedName("CommunityId")
    private long communityId;

    @SerializedName("UserId")
    private long userId;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("UpdateUnixTime")
    private long updateTime;

    @SerializedName("CommunityInfoType")
    private int communityInfoType;

    @SerializedName("SortUnixTime")
    private long sortTime;

    @SerializedName("RefreshUnixTime")
    private long refreshTime;

    @SerializedName("CommunityInfo")
    private CommunityMainDetail circleInfo;

    @SerializedName("SourceName")
    private String sourceName;

    // 运营类型
    @SerializedName("OperateType")
    private int operateType;

    // 置顶信息
    @SerializedName("Stick")
    private InfoSticked stick;

    // 分享后的图片
    @SerializedName("ShareImage")
    private String shareImage;

    // 用户年龄
    @SerializedName("UserAge")
    private int age;

    // 用户性别
    @SerializedName("UserSex")
    private int gender;

    @SerializedName("IsContentProcess")
    private boolean isContentProcess;// 是否处理关键词标签等

    @SerializedName("ActivityInfo")
    private ActivityInfo activityInfo;

    /**
     * Zero until setScreenWidth is called; nothing in this class derives it.
     */
    private int screenWidth = 0;

    private String from;// 标识 哪个页面的数据

    @SerializedName("NumberOfShare")
    private int shareCount;

    private String fromData;// 标识

    /**
     * getImageInfos creates and stores an empty ArrayList when this is null, so the returned list
     * can be appended to directly.
     */
    private ArrayList<ListImageInfo> imageInfos;// 带尺寸的图片地址

    private String tagKey;// 标签key

    private String tagName;

    // 视频的信息
    private VideoInfo videoInfo;

    private String currentCityName;

    private String displayCityName;

    /**
     * Filled lazily like imageInfos; getRecommendItems never returns null.
     */
    private List<RecommendItem> recommendItems;// 热门帖子推荐的数据

    private DataParams dataParams;

    private boolean isPraise;

    private int position;

    @OriginalField(values = {"List", "InfoList", "Result"})
    private String origMsg;

    private String link;

    private int number;// 列表的序号

    /**
     * Starts true, as does isHoldPosition; the other boolean flags in this class start false.
     */
    private boolean isVisibilityView = true;

    /**
     * Together with the color below, this gives the not-liked look before setPraise is first
     * called; setPraise(false) later replaces it with IconUCode.top's value and reapplies the same
     * color string.
     */
    private String praiseIcon = "&#xe663;";
    /**
     * Color.parseColor turns the six-digit hex string into a packed ARGB int when the object is
     * built, with alpha set to fully opaque.
     */
    private int praiseIconColor = Color.parseColor("#999999");

    @SerializedName("EffectImage")
    private String effectImage;

    @SerializedName("IpAddress")
    private String ipAddress;

    private boolean isCommunityMaster;

    /**
     * 是否可以展示评论
     */
    @SerializedName("CommentShowType")
    private int commentShowType;

    @SerializedName("OccupationInfo")//职业信息
    private OccupationInfo occupationInfo;

    @SerializedName("EffectConfigInfo")//效果配置数据
    private EffectConfigInfo effectConfigInfo;

    /**
     * 勋章列表
     */
    private HashMap<Integer, List<MedalDetailResponse>> medalList;

    /**
     * Starts true; changed only through setHoldPosition.
     */
    private boolean isHoldPosition = true;

    /**
     * Non-null when the object is built, but setMedalType can store null and getMedalType returns
     * whatever is stored without a fallback.
     */
    private IdentityMedalType medalType = new IdentityMedalType();// 获取个人成就权益

    private TTFeedAd ttFeedAd;// 头条广告

    private AMPSNativeAdExpressInfo ampsNativeAdExpressInfo;//AMP广告

    private TTNativeExpressAd ttNativeExpressAd;// 头条广告

    /**
     * Package-private and set through setRecommendChangedListener; while it is null,
     * notifyRecommendListChanged does nothing.
     */
    FollowListener recommendChanged;
    private boolean highLightUser;//醒目用户标注


    public int getCommunityEssence() {
        return communityEssence;
    }

    public void setCommunityEssence(int communityEssence) {
        this.communityEssence = communityEssence;
    }

    public IdentityMedalType getMedalType() {
        return medalType;
    }

    public void setMedalList(HashMap<Integer, List<MedalDetailResponse>> medalList) {
        this.medalList = medalList;
    }

    public HashMap<Integer, List<MedalDetailResponse>> getMedalList() {
        // Creates and keeps an empty map, so medals put into the returned map persist even when
        // setMedalList was never called.
        if (medalList == null) {
            medalList = new HashMap<>();
        }
        return medalList;
    }

    public void setMedalType(IdentityMedalType medalType) {
        this.medalType = medalType;
    }

    public String getPostId() {
        // Returns "" for a post with no ID, so comparing IDs with equals never throws, but two
        // posts without IDs compare as equal.
        return postId == null ? "" : postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public int getInfoType() {
        return infoType;
    }

    public int getInfoStyle() {
        return infoStyle;
    }

    public void setInfoStyle(int infoStyle) {
        this.infoStyle = infoStyle;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImages() {
        return images == null ? "" : images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setAuthorId(long authorId) {
        this.authorId = authorId;
    }

    public long getAuthorId() {
        return authorId;
    }

    public String getAuthor() {
        return author == null ? "" : author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getTitularType() {
        return titularType;
    }

    public void setTitularType(int titularType) {
        this.titularType = titularType;
    }

    public void setBrowserCount(int browserCount) {
        this.browserCount = browserCount;
    }

    public int getBrowserCount() {
        return browserCount;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        // The field is written before the notification so that the bound view, when it calls
        // getCommentCount again, reads the new count.
        notifyPropertyChanged(BR.commentCount);
    }

    @Bindable
    public int getCommentCount() {
        return commentCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
        // Same pattern as setCommentCount: write first, then notify BR.praiseCount, which
        // @Bindable on getPraiseCount generates.
        notifyPropertyChanged(BR.praiseCount);
    }

    @Bindable
    public int getPraiseCount() {
        return praiseCount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public int getEssence() {
        return essence;
    }

    public void setEssence(int essence) {
        this.essence = essence;
    }

    public List<InfoTag> getTags() {
        // Stores the new empty list instead of only returning it, so tags added by callers are
        // kept for later reads.
        if (tags == null) {
            tags = new ArrayList<>();
        }
        return tags;
    }

    public void setTags(List<InfoTag> tags) {
        this.tags = tags;
    }

    public List<InfoListVideo> getVideos() {
        if (videos == null) {
            videos = new ArrayList<>();
        }
        return videos;
    }

    public void setVideos(List<InfoListVideo> videos) {
        this.videos = videos;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPoint() {
        return point == null ? "" : point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getRecommendId() {
        return recommendId == null ? "" : recommendId;
    }

    public void setRecommendId(String recommendId) {
        this.recommendId = recommendId;
    }

    public InfoAd getAdInfo() {
        // Creates and keeps a default InfoAd, so a null check on the result can never tell whether
        // ad data came from the server.
        if (adInfo == null) {
            adInfo = new InfoAd();
        }
        return adInfo;
    }

    public void setAdInfo(InfoAd adInfo) {
        this.adInfo = adInfo;
    }

    public boolean isCloseComment() {
        return closeComment;
    }

    public void setCloseComment(boolean closeComment) {
        this.closeComment = closeComment;
    }

    public long getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(long recommendTime) {
        this.recommendTime = recommendTime;
    }

    public boolean isRecommendInfo() {
        return recommendInfo;
    }

    public void setRecommendInfo(boolean recommendInfo) {
        this.recommendInfo = recommendInfo;
    }

    public boolean isHighLightUser() {
        return highLightUser;
    }

    public void setHighLightUser(boolean highLightUser) {
        this.highLightUser = highLightUser;
    }

    public long getCommunityId() {
        return communityId;
    }

    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }

    public String getCommunityName() {
        return communityName == null ? "" : communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    private long groupId;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getCommunityInfoType() {
        return communityInfoType;
    }

    public void setCommunityInfoType(int communityInfoType) {
        this.communityInfoType = communityInfoType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getSortTime() {
        return sortTime;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public long getRefreshTime() {
        return refreshTime;
    }

    public void setRefreshTime(long refreshTime) {
        this.refreshTime = refreshTime;
    }

    public CommunityMainDetail getCircleInfo() {
        // Same lazy default as getAdInfo: a new CommunityMainDetail is stored on first read, so
        // later reads return that same object.
        if (circleInfo == null) {
            circleInfo = new CommunityMainDetail();
        }
        return circleInfo;
    }

    public void setCircleInfo(CommunityMainDetail circleInfo) {
        this.circleInfo = circleInfo;
    }

    public List<RecommendItem> getRecommendItems() {
        if (recommendItems == null) {
            recommendItems = new ArrayList<>();
        }
        return recommendItems;
    }

    public void setRecommendItems(List<RecommendItem> recommendItems) {
        this.recommendItems = recommendItems;
    }

    public void setRecommendChangedListener(FollowListener recommendChanged) {
        this.recommendChanged = recommendChanged;
    }

    /**
     * Forwards the caller's view binding to the registered listener without touching any field of
     * the post.
     */
    public void notifyRecommendListChanged(ItemFindRecommendItemViewBinding viewBinding) {
        if (recommendChanged != null) {
            recommendChanged.onCall(viewBinding);
        }
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getSourceName() {
        return sourceName == null ? "" : sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }

    public InfoSticked getStick() {
        // Unlike getAdInfo, a new InfoSticked is returned on every call while the field is null
        // and is never stored, so changes made to it are lost and two calls return different
        // objects.
        if (stick == null) {
            return new InfoSticked();
        }
        return stick;
    }

    public void setStick(InfoSticked stick) {
        this.stick = stick;
    }

    public String getShareImage() {
        return shareImage == null ? "" : shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isContentProcess() {
        return isContentProcess;
    }

    public void setContentProcess(boolean isContentProcess) {
        this.isContentProcess = isContentProcess;
    }

    public int getVideoStyle() {
        return videoStyle;
    }

    public void setVideoStyle(int videoStyle) {
        this.videoStyle = videoStyle;
    }

    public boolean isFriendDynamic() {
        return isFriendDynamic;
    }

    public void setFriendDynamic(boolean isFriendDynamic) {
        this.isFriendDynamic = isFriendDynamic;
    }

    public boolean isHoldPosition() {
        return isHoldPosition;
    }

    public void setHoldPosition(boolean isHoldPosition) {
        this.isHoldPosition = isHoldPosition;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getFrom() {
        return from == null ? "" : from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromData() {
        return fromData == null ? "" : fromData;
    }

    public void setFromData(String fromData) {
        this.fromData = fromData;
    }

    public ArrayList<ListImageInfo> getImageInfos() {
        if (imageInfos == null) {
            imageInfos = new ArrayList<>();
        }
        return imageInfos;
    }

    public void setImageInfos(ArrayList<ListImageInfo> imageInfos) {
        this.imageInfos = imageInfos;
    }

    public String getTagKey() {
        return tagKey == null ? "" : tagKey;
    }

    public void setTagKey(String tagKey) {
        this.tagKey = tagKey;
    }

    public String getTagName() {
        return tagName == null ? "" : tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public VideoInfo getVideoInfo() {
        // Same as getStick: a default VideoInfo is made on each call while the field is null and
        // is not kept.
        return videoInfo == null ? new VideoInfo() : videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public String getCurrentCityName() {
        return currentCityName == null ? "" : currentCityName;
    }

    public void setCurrentCityName(String currentCityName) {
        this.currentCityName = currentCityName;
    }

    public String getDisplayCityName() {
        return displayCityName == null ? "" : displayCityName;
    }

    public void setDisplayCityName(String displayCityName) {
        this.displayCityName = displayCityName;
    }

    public DataParams getDataParams() {
        // Created and stored on first read, so parameters put into the returned DataParams stay
        // with this post.
        if (dataParams == null) {
            dataParams = new DataParams();
        }
        return dataParams;
    }

    public void setDataParams(DataParams dataParams) {
        this.dataParams = dataParams;
    }

    public boolean isPraise() {
        return isPraise;
    }

    public void setPraise(boolean isPraise) {
        this.isPraise = isPraise;

        // For example, setPraise(true) stores the flag and then calls two setters, each of which
        // fires its own notifyPropertyChanged, so a bound view receives separate color and icon
        // events; the flag itself is not @Bindable, so views follow the icon and color rather than
        // isPraise.
        if (isPraise) {
            setPraiseIconColor(Color.parseColor("#21ce5a"));
            setPraiseIcon(IconUCode.top2.getValue());

        } else {
            // The not-liked branch sets the icon before the color, the reverse of the liked
            // branch; each setter notifies on its own, so the order changes only the order of the
            // two events.
            setPraiseIcon(IconUCode.top.getValue());
            setPraiseIconColor(Color.parseColor("#999999"));
        }
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getOrigMsg() {
        return origMsg == null ? "" : origMsg;
    }

    public void setOrigMsg(String origMsg) {
        this.origMsg = origMsg;
    }

    public String getLink() {
        return link == null ? "" : link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public PostType getPostType() {
        return postType;
    }

    public void setPostType(PostType postType) {
        this.postType = postType;
    }

    public boolean isCommunityMaster() {
        return isCommunityMaster;
    }

    public void setCommunityMaster(boolean communityMaster) {
        // Assigns the field without this-qualification because the parameter name differs from the
        // field name.
        isCommunityMaster = communityMaster;
    }

    public List<CommunityBean> getCommunitys() {
        if (communitys == null) {
            communitys = new ArrayList<>();
        }
        return communitys;
    }

    public void setCommunitys(List<CommunityBean> communitys) {
        this.communitys = communitys;
    }

    public String getInfoClass() {
        return infoClass == null ? "" : infoClass;
    }

    public void setInfoClass(String infoClass) {
        this.infoClass = infoClass;
    }

    public TencentAdInfo getTencentAd() {
        return tencentAd;
    }

    public void setTencentAd(TencentAdInfo tencentAd) {
        this.tencentAd = tencentAd;
    }

    public TTFeedAd getTtFeedAd() {
        return ttFeedAd;
    }

    public void setTtFeedAd(TTFeedAd ttFeedAd) {
        this.ttFeedAd = ttFeedAd;
    }

    public TTNativeExpressAd getTtNativeExpressAd() {
        return ttNativeExpressAd;
    }

    public void setTtNativeExpressAd(TTNativeExpressAd ttNativeExpressAd) {
        this.ttNativeExpressAd = ttNativeExpressAd;
    }

    public boolean isVisibilityView() {
        return isVisibilityView;
    }

    public void setVisibilityView(boolean visibilityView) {
        isVisibilityView = visibilityView;
    }

    @Bindable
    public String getPraiseIcon() {
        // Wraps the glyph in a font tag sized 16; for the default glyph this gives "<font
        // size=\"16\">&#xe663;</font>". Only a null glyph gives ""; an empty glyph still gives the
        // bare tags.
        return praiseIcon == null ? "" : "<font size=\"16\">" + praiseIcon + "</font>";
    }

    public void setPraiseIcon(String praiseIcon) {
        this.praiseIcon = praiseIcon;
        // Notifies BR.praiseIcon, which @Bindable on getPraiseIcon generates, so the view reads
        // the wrapped string again.
        notifyPropertyChanged(BR.praiseIcon);
    }

    @Bindable
    public int getPraiseIconColor() {
        return praiseIconColor;
    }

    public void setPraiseIconColor(int praiseIconColor) {
        this.praiseIconColor = praiseIconColor;
        // Called by setPraise in both branches, so setting the color directly without changing the
        // flag leaves the icon and isPraise out of step.
        notifyPropertyChanged(BR.praiseIconColor);
    }

    /**
     * Declared after its accessors; Java field order has no effect on getDistance, setDistance or
     * the "Distance" key mapping.
     */
    @SerializedName("Distance")
    private int distance;

    /**
     * getInfoClass turns null into "", matching the other string getters.
     */
    @SerializedName("InfoClass")
    private String infoClass;

    @Bindable
    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
        // Share count follows the same write-then-notify order as the comment and like counts.
        notifyPropertyChanged(BR.shareCount);
    }

    public void setAmpsNativeAdExpressInfo(AMPSNativeAdExpressInfo ampsNativeAdExpressInfo) {
        this.ampsNativeAdExpressInfo = ampsNativeAdExpressInfo;
    }

    public AMPSNativeAdExpressInfo getAmpsNativeAdExpressInfo() {
        return ampsNativeAdExpressInfo;
    }

    /**
     * This field and the five after it have getters but no setters in this class, so outside code
     * can set them only through reflection-based filling such as Gson's.
     */
    public String getIpAddress() {
        return ipAddress == null ? "" : ipAddress;
    }

    /**
     * Returns null when the response had no activity data, unlike the neighbouring string getters,
     * which fall back to "".
     */
    public ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    /**
     * A plain int with no fallback, so a response without "CommentShowType" reads as 0.
     */
    public int getCommentShowType() {
        return commentShowType;
    }

    public String getEffectImage() {
        return effectImage == null ? "" : effectImage;
    }

    public OccupationInfo getOccupationInfo() {
        return occupationInfo;
    }

    public EffectConfigInfo getEffectConfigInfo() {
        return effectConfigInfo;
    }

    /**
     * 推荐关注监听
     */
    public interface FollowListener {
        /**
         * Called synchronously on the thread that runs notifyRecommendListChanged, and it receives
         * the same binding that was passed in.
         */
        void onCall(ItemFindRecommendItemViewBinding viewBinding);
    }

}
