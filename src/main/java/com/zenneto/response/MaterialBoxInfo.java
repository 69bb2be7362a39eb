/*
 * Describes one material box: its id, name, image path and an activity URL, all held as read-only
 * strings.
 */
package com.zenneto.response;

/**
 * 获取指定素材盒信息Bean
 */
public class MaterialBoxInfo {

    /**
     * 素材盒id
     */
    private String MaterialBoxId;

    /**
     * 素材盒名称
     */
    private String MaterialBoxName;

    /**
     * 素材盒图片路径
     */
    private String MaterialBoxImgUrl;

    /**
     * 活动Url
     */
    private String ActUrl;

    /**
     * The id is a String rather than a number, so ids must be compared as text with equals.
     */
    public String getMaterialBoxId() {
        return MaterialBoxId;
    }

    public String getMaterialBoxName() {
        return MaterialBoxName;
    }

    public String getMaterialBoxImgUrl() {
        return MaterialBoxImgUrl;
    }

    public String getActUrl() {
        return ActUrl;
    }
}
