/*
 * One praise record: who praised, which info item, its type, source, content, image and home link,
 * a creation time, prestige text, and whatever IdentityMedalType adds. The display time is derived
 * lazily from CreateTime and cached in formatTime.
 */
package com.zenneto.netdata.beans.im;

import com.zenneto.netdata.beans.user.IdentityMedalType;
import com.zenneto.utils.Utility;

public class UpMeInfoResponse extends  IdentityMedalType {

    private long PraiseID;
    private long PraiseUserID;
    private String InfoID;
    private String PraiseUserName;
    private String PraiseUserImageUrl;
    private int InfoType;
    private String SourceName;
    private String PraiseHomeUrl;
    private String InfoContent;
    /**
     * Passed unchanged to Utility.formatTimeByNow. As an int, it cannot hold values past the int
     * range.
     */
    private int CreateTime;
    /**
     * Cache for getFormatTime, where null means the display time is not yet computed.
     */
    private String formatTime;
    private String ImageUrl;


    public long getPraiseID() {
        return PraiseID;
    }

    public long getPraiseUserID() {
        return PraiseUserID;
    }

    public int getInfoType() {
        return InfoType;
    }

    public String getInfoID() {
        return InfoID;
    }

    public int getCreateTime() {
        return CreateTime;
    }

    public String getPraiseUserName() {
        return PraiseUserName;
    }

    public String getPraiseHomeUrl() {
        return PraiseHomeUrl;
    }

    public String getPraiseUserImageUrl() {
        return PraiseUserImageUrl;
    }

    public String getInfoContent() {
        return InfoContent;
    }

    public String getSourceName() {
        return SourceName;
    }

    public String getFormatTime() {
        // Computed once, on the first call. Later calls return the same string until setFormatTime
        // replaces it, and setting null makes the next call compute it again.
        if (formatTime == null) {
            formatTime = Utility.formatTimeByNow(getCreateTime());
        }
        return formatTime;
    }

    public void setFormatTime(String formatTime){
        this.formatTime = formatTime;
    }

    /**
     * 用户威望
     */
    private String userPrestige;

    /**
     * 设置用户威望
     *
     * @param userPrestige
     */
    public void setUserPrestige(String userPrestige) {
        this.userPrestige = userPrestige;
    }

    /**
     * 获取用户威望
     *
     * @return
     */
    public String getUserPrestige() {
        return userPrestige;
    }
    public String getImageUrl() {
        return ImageUrl;
    }
}
