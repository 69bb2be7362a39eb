package com.zenneto.log.alilog.bean;

public class PermissionLogInfo {
    private String clonePermissionLogInfo;
    private String eventName;
    private String from;
    private String pageName;
    private String rights;
    private String title;

    public String getClonePermissionLogInfo() {
        return clonePermissionLogInfo;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
