/*
 * Four read-only strings for one material box; the getters return them unchanged, so any of them
 * can be null, with no empty-string fallback.
 */
package com.zenneto.netdata.beans.common;

/**
 *
 * 素材盒信息
 */
public class MaterialBoxInfo {

    /** 素材盒ID  */
    private String MaterialBoxId;
    /** 素材盒名称  */
    private String MaterialBoxName;
    /** 素材盒图片 */
    private String MaterialBoxImgUrl;
    /** 活动链接  */
    private String ActUrl;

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
