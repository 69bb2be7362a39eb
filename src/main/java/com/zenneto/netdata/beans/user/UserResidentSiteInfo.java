/*
 * Serializable resident-site record: an ID, a name, an update flag, and a tip. canUpdate is true
 * only when UpdateFlag is 1, so any other value, including the field default 0, blocks updates.
 * setCannotUpdate forces the flag to 2.
 */
package com.zenneto.netdata.beans.user;

import java.io.Serializable;

@SuppressWarnings("unused")
public class UserResidentSiteInfo implements Serializable {

    private int SiteId;

    private String SiteName;

    /**
     * 开关标记 1：可以修改（默认）；2：不能修改(显示提示信息UpdateTip)
     */
    private int UpdateFlag;

    /**
     * 不能修改显示提示信息
     */
    private String UpdateTip;

    public int getSiteId() {
        return SiteId;
    }

    public String getSiteName() {
        return SiteName;
    }

    public int getUpdateFlag() {
        return UpdateFlag;
    }

    public String getUpdateTip() {
        return UpdateTip;
    }

    public boolean canUpdate() {
        return UpdateFlag == 1;
    }

    public void setCannotUpdate() {
        UpdateFlag = 2;
    }

}
