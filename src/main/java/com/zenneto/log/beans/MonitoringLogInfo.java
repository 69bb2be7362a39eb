/*
 * Holds one ad monitoring report: the monitor URLs, the event type and the ad's descriptive
 * fields. Its getters never return null: getEventType stores ReportEventType.None and
 * getMonitorUrls stores an empty list the first time they find nothing, while the String getters
 * return an empty string without changing the field. The int fields default to 0.
 */
package com.zenneto.log.beans;

import com.zenneto.netdata.enums.ReportEventType;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：ad监测
 */

public class MonitoringLogInfo {
    private List<String> monitorUrls;       //后台下发的监测链接
    private ReportEventType eventType;      //上报类型，eg:曝光、点击
    private String adId;
    private int template;
    private int position;
    private String adsFrom;
    private String ex;
    private String expireTime;
    private String ydUserId;

    public ReportEventType getEventType() {
        // The default is stored, so repeated reads return the same None, and a later
        // setEventType(null) is turned back into None on the next read.
        if (eventType == null) {
            eventType = ReportEventType.None;
        }
        return eventType;
    }

    public void setEventType(ReportEventType eventType) {
        this.eventType = eventType;
    }

    public List<String> getMonitorUrls() {
        if (monitorUrls == null) {
            // Stored, so URLs added to the returned list are kept for later reads.
            monitorUrls = new ArrayList<>();
        }
        return monitorUrls;
    }

    public void setMonitorUrls(List<String> monitorUrls) {
        // Keeps the caller's list itself, so later changes to it show up here; passing null makes
        // the next getMonitorUrls create a new empty list.
        this.monitorUrls = monitorUrls;
    }

    public String getAdId() {
        return adId == null ? "" : adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getAdsFrom() {
        return adsFrom == null ? "" : adsFrom;
    }

    public void setAdsFrom(String adsFrom) {
        this.adsFrom = adsFrom;
    }

    public String getEx() {
        return ex == null ? "" : ex;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public String getExpireTime() {
        return expireTime == null ? "" : expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getYdUserId() {
        return ydUserId == null ? "" : ydUserId;
    }

    public void setYdUserId(String ydUserId) {
        this.ydUserId = ydUserId;
    }
}
