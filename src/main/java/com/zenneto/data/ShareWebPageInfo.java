/*
 * Describes one item to share: its type, title, text, info ID, title link, image path, an amount,
 * and flags for image sharing and the device's own share feature. Only titleUrl and isNativeShare
 * can be changed through methods. The other fields have getters only in this class and keep their
 * defaults unless filled in from outside these methods.
 */
package com.zenneto.data;

/**
 *分享更多 webPageInfo
 *
 *
 */
public class ShareWebPageInfo {
    /**
     * 分享的类型
     */
    private int shareType;
    /**
     * title
     */
    private String title;
    /**
     * 文本内容
     */
    private String content;
    private String infoid;
    /**
     * title链接
     */
    private String titleUrl;
    /**
     * 是否分享图片
     */
    private boolean isImage;
    /**
     * 是否自带分享
     */
    private boolean isNativeShare;
    /**
     * 图片路径
     */
    private String imageUrl;
    /**
     * 数量
     */
    private int amount;

    /**
     * 提取分享的类型
     */
    public int getShareType() {
        return shareType;
    }

    /**
     * 提取分享内容
     */
    public String getContent() {
        return content;
    }

    /**
     * 提取图片内容的路径
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 获取信息的ID
     */
    public String getInfoId() {
        return infoid;
    }

    /**
     * 获取title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 设置title的链接
     */
    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    /**
     * 获取title的链接
     */
    public String getTitleUrl() {
        return titleUrl;
    }

    /**
     * 是否分享的是图片
     */
    public boolean getIsImage() {
        return isImage;
    }

    /**
     * 是否自带系统分享
     */
    public boolean getIsNativeShare() {
        return isNativeShare;
    }

    public void setIsNativeShare(boolean isNativeShare) {
        this.isNativeShare = isNativeShare;
    }


    /**
     * 获取数量
     */
    public int getAmount() {
        return amount;
    }

}
