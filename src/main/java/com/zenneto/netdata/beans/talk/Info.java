/*
 * Holds one post of a list as the server sends it: text, images, videos, tags, author and
 * community data, place, counters, timestamps, and flags for comments, sticking, refreshing and
 * recommendation. Every field has a getter, and only RecId also has a setter. RecId is therefore
 * the one value that can be changed after the object is built; all the others keep what the source
 * put in or their Java defaults.
 */
package com.zenneto.netdata.beans.talk;

import com.zenneto.netdata.beans.user.EffectConfigInfo;
import com.zenneto.response.InfoAd;
import com.zenneto.response.InfoListVideo;
import com.zenneto.response.InfoSticked;
import com.zenneto.response.InfoTag;
import java.util.List;

public class Info {
    private String Address;
    private int BrowserCount;
    private int CommentCount;
    /**
     * CommentShowType, CommunityInfoType, InfoStatus, OperateType, TitularType, UseVideoStyle and
     * UserTopFlag are plain int codes whose values are not defined in this class.
     */
    private int CommentShowType;
    private int CommunityEssence;
    private long CommunityId;
    private int CommunityInfoType;
    private String CommunityName;
    private String Content;
    private float Distance;
    /**
     * Several fields share the name of their type (EffectConfigInfo, InfoAd, OccupationInfo,
     * TopCommentInfo). Inside this class such a simple name in an expression means the field, so
     * static members of those types need the full class name.
     */
    private EffectConfigInfo EffectConfigInfo;
    private String EffectImage;
    private int Essence;
    /**
     * The post id is a String, while CommunityId and TitularID are longs.
     */
    private String Id;
    private String ImagesField;
    private InfoAd InfoAd;
    private String InfoClass;
    private int InfoStatus;
    private String IpAddress;
    /**
     * IsCloseComment, IsContentProcess, CanRefresh, CanTop and Rec default to false when not
     * filled in.
     */
    private boolean IsCloseComment;
    private boolean IsContentProcess;
    private OccupationInfo OccupationInfo;
    private int OperateType;
    private String OrigMsg;
    private String Point;
    /**
     * The publish and refresh times are ints while RecommendTime is a long, so a RecommendTime
     * value cannot go into an int without a cast.
     */
    private int PublishUnixTime;
    private String RecId;
    private long RecommendTime;
    private String RefreshHtmlUrl;
    private int RefreshUnixTime;
    private int ShareCount;
    private String ShareImage;
    private int SiteID;
    private String SourceName;
    private InfoSticked Stick;
    /**
     * Tags and Videos have no initializer and stay null when not filled in, so callers must check
     * them before iterating.
     */
    private List<InfoTag> Tags;
    private String Title;
    private long TitularID;
    private String TitularName;
    private int TitularType;
    private TopCommentInfo TopCommentInfo;
    private int TopCount;
    private String TopHtmlUrl;
    private int UseVideoStyle;
    private int UserAge;
    private int UserSex;
    private int UserTopFlag;
    private List<InfoListVideo> Videos;
    private boolean CanRefresh;
    private boolean CanTop;
    private boolean Rec;

    public String getAddress() {
        return Address;
    }

    public int getBrowserCount() {
        return BrowserCount;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public int getCommentShowType() {
        return CommentShowType;
    }

    public int getCommunityEssence() {
        return CommunityEssence;
    }

    public long getCommunityId() {
        return CommunityId;
    }

    public int getCommunityInfoType() {
        return CommunityInfoType;
    }

    public String getCommunityName() {
        return CommunityName;
    }

    public String getContent() {
        return Content;
    }

    public float getDistance() {
        return Distance;
    }

    public EffectConfigInfo getEffectConfigInfo() {
        return EffectConfigInfo;
    }

    public String getEffectImage() {
        return EffectImage;
    }

    public int getEssence() {
        return Essence;
    }

    public String getId() {
        return Id;
    }

    public String getImagesField() {
        return ImagesField;
    }

    public InfoAd getInfoAd() {
        return InfoAd;
    }

    public String getInfoClass() {
        return InfoClass;
    }

    public int getInfoStatus() {
        return InfoStatus;
    }

    public String getIpAddress() {
        return IpAddress;
    }

    /**
     * Named getIs..., not is... like isCanRefresh below, so calls must use this exact name.
     */
    public boolean getIsCloseComment() {
        return IsCloseComment;
    }

    public boolean getIsContentProcess() {
        return IsContentProcess;
    }

    public OccupationInfo getOccupationInfo() {
        return OccupationInfo;
    }

    public int getOperateType() {
        return OperateType;
    }

    public String getOrigMsg() {
        return OrigMsg;
    }

    public String getPoint() {
        return Point;
    }

    public int getPublishUnixTime() {
        return PublishUnixTime;
    }

    public String getRecId() {
        return RecId;
    }

    /**
     * Replaces RecId; nothing else in the object changes.
     */
    public void setRecId(String recId) {
        RecId = recId;
    }

    public long getRecommendTime() {
        return RecommendTime;
    }

    public String getRefreshHtmlUrl() {
        return RefreshHtmlUrl;
    }

    public int getRefreshUnixTime() {
        return RefreshUnixTime;
    }

    public int getShareCount() {
        return ShareCount;
    }

    public String getShareImage() {
        return ShareImage;
    }

    public int getSiteID() {
        return SiteID;
    }

    public String getSourceName() {
        return SourceName;
    }

    public InfoSticked getStick() {
        return Stick;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this post;
     * the same holds for getVideos.
     */
    public List<InfoTag> getTags() {
        return Tags;
    }

    public String getTitle() {
        return Title;
    }

    public long getTitularID() {
        return TitularID;
    }

    public String getTitularName() {
        return TitularName;
    }

    public int getTitularType() {
        return TitularType;
    }

    public TopCommentInfo getTopCommentInfo() {
        return TopCommentInfo;
    }

    public int getTopCount() {
        return TopCount;
    }

    public String getTopHtmlUrl() {
        return TopHtmlUrl;
    }

    public int getUseVideoStyle() {
        return UseVideoStyle;
    }

    public int getUserAge() {
        return UserAge;
    }

    public int getUserSex() {
        return UserSex;
    }

    public int getUserTopFlag() {
        return UserTopFlag;
    }

    public List<InfoListVideo> getVideos() {
        return Videos;
    }

    public boolean isCanRefresh() {
        return CanRefresh;
    }

    public boolean isCanTop() {
        return CanTop;
    }

    public boolean isRec() {
        return Rec;
    }
}
