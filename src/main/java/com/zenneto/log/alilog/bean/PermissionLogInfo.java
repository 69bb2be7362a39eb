package com.zenneto.log.alilog.bean;

/**
 * A permission event to log: page, event, the permission asked (rights), its title and where the
 * request came from.
 */
public class PermissionLogInfo implements Cloneable {
    private String pageName;
    private String eventName;
    private String rights;
    private String title;
    private String from;

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getRights() {
        return rights;
    }

    public void setRights(String rights) {
        this.rights = rights;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * A copy, so the caller may go on changing this object while the copy is logged.
     */
    public PermissionLogInfo getClonePermissionLogInfo() {
        PermissionLogInfo info = new PermissionLogInfo();
        info.pageName = pageName;
        info.eventName = eventName;
        info.rights = rights;
        info.title = title;
        info.from = from;
        return info;
    }
}
