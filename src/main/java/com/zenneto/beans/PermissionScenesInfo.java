/*
 * Links a permission type and a scene type to two int resource ids, one for the scene's title and
 * one for its content. All four values are set by the constructor, and the string getters turn
 * null into an empty string.
 */
package com.zenneto.beans;

/**
 * PermissionScenesInfo
 *
 *
 */
public class PermissionScenesInfo {

    /**
     * 权限类型
     */
    private String permissionType;

    /**
     * 场景类型
     */
    private String scenesType;

    /**
     * 场景标题
     */
    private int scenesTitleResId;

    /**
     * 场景内容
     */
    private int scenesContentResId;

    /**
     * This is the only constructor, so every instance needs all four values. Null strings are
     * accepted here, and the getters turn them into empty strings.
     */
    public PermissionScenesInfo(String permissionType, String scenesType, int scenesTitleResId, int scenesContentResId) {
        this.permissionType = permissionType;
        this.scenesType = scenesType;
        this.scenesTitleResId = scenesTitleResId;
        this.scenesContentResId = scenesContentResId;
    }

    public void setPermissionType(String permissionType) {
        this.permissionType = permissionType;
    }

    public void setScenesType(String scenesType) {
        this.scenesType = scenesType;
    }

    public void setScenesTitleResId(int scenesTitleResId) {
        this.scenesTitleResId = scenesTitleResId;
    }

    public void setScenesContentResId(int scenesContentResId) {
        this.scenesContentResId = scenesContentResId;
    }

    public String getPermissionType() {
        // An empty string is returned when the constructor or setter was given null.
        return permissionType == null? "" : permissionType;
    }

    public String getScenesType() {
        return scenesType == null?"":scenesType;
    }

    public int getScenesTitleResId() {
        // Returns the raw id. No value is checked against any resource set.
        return scenesTitleResId;
    }

    public int getScenesContentResId() {
        return scenesContentResId;
    }

}
