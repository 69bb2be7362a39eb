/*
 * Mutable pair of a confession text and a photo address, used as the Result of
 * LoveContentResponse; both are null until set.
 */
package com.zenneto.response;

/**
 * 爱的表白页信息Bean
 */
public class LoveContent {

    /**
     * 表白信息
     */
    private String LoveInfo;

    /**
     * 图片头像
     */
    private String Photo;

    public String getLoveInfo() {
        return LoveInfo;
    }

    public void setLoveInfo(String loveInfo) {
        LoveInfo = loveInfo;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }
}
