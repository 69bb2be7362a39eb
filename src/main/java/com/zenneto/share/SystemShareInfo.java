/*
 * Read-only holder for content shared through the operating system: text, an image address, a flag
 * for image sharing and an optional target component. Nothing here sets the fields, so an unfilled
 * instance reads null and false.
 */
package com.zenneto.share;

/**
 * 操作系统内分享的信息
 */

public class SystemShareInfo {

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean getIsImage() {
        return isImage;
    }

    public ComponentInfo getComponent() {
        return component;
    }

    /**
     * 分享的文本
     */
    private String content;
    /**
     * 分享图片的地址
     */
    private String imageUrl;

    /**
     * 是否是分享图片
     */
    private boolean isImage;

    /**
     * 该分享需要定制的component信息
     */
    private ComponentInfo component;

    /**
     * A non-static inner class, so each instance is tied to an enclosing SystemShareInfo.
     */
    public class ComponentInfo {
        /**
         * 操作系统内唯一的包名
         */
        private String packageName;
        /**
         * 包名下执行的分享操作，将识别这个className
         */
        private String className;

        public String getPackageName() {
            return packageName;
        }

        public String getClassName() {
            return className;
        }
    }
}
