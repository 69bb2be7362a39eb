/*
 * Holds a page name, an event name and an array of MapEntryItem parameters for one Ali log entry.
 * The name getters return an empty string for null, while getAliLogParams returns the stored array
 * as it is, which is null if never set.
 */
package com.zenneto.log.alilog.bean;

import com.cloud.objects.beans.MapEntryItem;

public class AliLogInfo {
    //页面名称
    private String pageName;
    //事件名称
    private String eventName;
    //埋点参数
    private MapEntryItem<?>[] params;
    public AliLogInfo() {}

    public AliLogInfo(String pageName) {
        this.pageName = pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName(){
        return pageName == null ? "" : pageName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName(){
        return eventName == null ? "" : eventName;
    }

    /**
     * A call with no arguments stores an empty array, unlike the null left when this is never
     * called; an array passed in directly is kept, not copied.
     */
    public void setAliLogParams(MapEntryItem<?>...params) {
        this.params = params;
    }

    public MapEntryItem<?>[] getAliLogParams(){
        return params;
    }

}
