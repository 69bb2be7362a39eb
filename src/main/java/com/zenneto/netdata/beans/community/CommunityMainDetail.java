/*
 * Full profile of one community as Gson reads it from JSON. It holds identity, description,
 * category, source site, master user, member count and list, the IM group id, announcements and
 * the caller's role. Every field is bound to a JSON key through @SerializedName, so Java field
 * names can be renamed freely but the annotation values cannot. String getters turn null into ""
 * without storing it. The list getters and getCommunityRole create their default on first access
 * and keep it, so changes made through them persist.
 */
package com.zenneto.netdata.beans.community;

import com.zenneto.netdata.beans.BaseNetBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseNetBean is parameterised with this class itself. Nothing it adds is used in this file.
 */
public class CommunityMainDetail extends BaseNetBean<CommunityMainDetail>{
    @SerializedName("CommunityId")
    private long communityId ;
    @SerializedName("CommunityName")
    private String communityName;
    @SerializedName("CommunityDesc")
    private String communityDescribe ;
    /**
     * The JSON key CommunityTypeName is read into tagName, so getTagName returns the category
     * name.
     */
    @SerializedName("CommunityTypeName")
    private String tagName ;
    @SerializedName("CommunityPortrait")
    private String communityImageUrl ;
    @SerializedName("SiteId")
    private int siteId ;
    @SerializedName("SiteName")
    private String siteName ;
    /**
     * MasterUserId and MasterUserName are read into the groupUser fields, so those getters
     * describe the community's master.
     */
    @SerializedName("MasterUserId")
    private long groupUserId ;
    @SerializedName("MasterUserName")
    private String groupUserName ;
    /**
     * MemberCount is stored separately from MemberList, and nothing ties the two together. A
     * payload with MemberCount 120 and a 10-entry MemberList gives getCommunityFriendsCount() 120
     * but getCommunityFriends().size() 10.
     */
    @SerializedName("MemberCount")
    private int communityFriendsCount ;
    @SerializedName("MemberList")
    private List<CommunityFriendInfo> communityFriends ;
    /**
     * ImGroupId lands in groupId. It is distinct from communityId, which comes from CommunityId.
     */
    @SerializedName("ImGroupId")
    private long groupId ;
    @SerializedName("AnnouncementList")
    private List<CommunityAnnouncementInfo> announcements ;
    @SerializedName("MemberRole")
    private CommunityRole communityRole;

    public long getCommunityId() {
        return communityId;
    }
    
    public void setCommunityId(long communityId) {
        this.communityId = communityId;
    }
    
    /**
     * Returning "" here does not change the field. The setter can still store null, which the next
     * getter call turns back into "".
     */
    public String getCommunityName() {
        return communityName == null ? "" : communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    public String getCommunityDescribe() {
        return communityDescribe == null ? "" : communityDescribe;
    }

    public void setCommunityDescribe(String communityDescribe) {
        this.communityDescribe = communityDescribe;
    }

    public String getTagName() {
        return tagName == null ? "" : tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getCommunityImageUrl() {
        return communityImageUrl == null ? "" : communityImageUrl;
    }

    public void setCommunityImageUrl(String communityImageUrl) {
        this.communityImageUrl = communityImageUrl;
    }

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getSiteName() {
        return siteName == null ? "" : siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public long getGroupUserId() {
        return groupUserId;
    }

    public void setGroupUserId(long groupUserId) {
        this.groupUserId = groupUserId;
    }

    public String getGroupUserName() {
        return groupUserName == null ? "" : groupUserName;
    }

    public void setGroupUserName(String groupUserName) {
        this.groupUserName = groupUserName;
    }

    public int getCommunityFriendsCount() {
        return communityFriendsCount;
    }

    public void setCommunityFriendsCount(int communityFriendsCount) {
        this.communityFriendsCount = communityFriendsCount;
    }

    /**
     * This getter stores the new ArrayList it creates, so entries a caller adds survive later
     * calls. That differs from the string getters, which store nothing.
     */
    public List<CommunityFriendInfo> getCommunityFriends() {
        if (communityFriends == null) { 
            communityFriends = new ArrayList<CommunityFriendInfo>();
        }
        return communityFriends;
    }

    public void setCommunityFriends(List<CommunityFriendInfo> communityFriends) {
        this.communityFriends = communityFriends;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    /**
     * The same lazy, stored default applies to announcements: a missing AnnouncementList becomes
     * an empty list the caller can add to.
     */
    public List<CommunityAnnouncementInfo> getAnnouncements() {
        if (announcements == null) { 
            announcements = new ArrayList<CommunityAnnouncementInfo>();
        }
        return announcements;
    }

    public void setAnnouncements(List<CommunityAnnouncementInfo> announcements) {
        this.announcements = announcements;
    }

    /**
     * A lazily created CommunityRole has every flag false and roleType 0, and it is kept for later
     * calls.
     */
    public CommunityRole getCommunityRole() {
        if (communityRole  == null) { 
            communityRole  = new CommunityRole();
        }
        return communityRole;
    }

    public void setCommunityRole(CommunityRole communityRole) {
        this.communityRole = communityRole;
    }
}
