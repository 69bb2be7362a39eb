/*
 * Describes one permission request: the permission name, the prompt text, a target, the page name
 * and whether to guide the user to settings. Every string getter returns an empty string instead
 * of null.
 */
package com.zenneto.beans;

/**
 * PermissionInfo
 *
 *
 */
public class PermissionInfo {

    /**
     *  权限名称
     */
    private String permissions;

    /**
     * 权限说明文案
     */
    private String promptText;

    /**
     * 目标
     */
    private String target;

    /**
     * 页面名称
     */
    private String pageName;

    /**
     * 是否需要引导至设置权限
     */
    private boolean isGuideSetting;

    public String getPermissions() {
        // The permission name is stored as a single string, and an empty string is returned when
        // it is unset.
        return permissions == null?"":permissions;
    }

    public void setPermissions(String permissions) {
        this.permissions = permissions;
    }

    public String getPromptText() {
        return promptText == null?"":promptText;
    }

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }

    public String getTarget() {
        return target == null?"":target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getPageName() {
        return pageName == null?"":pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public boolean isGuideSetting() {
        // False unless setGuideSetting(true) was called. It defaults to false.
        return isGuideSetting;
    }

    public void setGuideSetting(boolean guideSetting) {
        isGuideSetting = guideSetting;
    }

}
