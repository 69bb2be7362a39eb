/*
 * Holds one recommended video entry: a recommendation id, an image address, a message id, an
 * optional titular id and a title.
 */
package com.zenneto.response;

/**
 * 获取感兴趣的视频信息Info
 */
public class InterestVideoInfo {

    /**
     * 推荐ID
     */
    private String Id;

    /**
     * 视频 图片地址
     */
    private String ImagesField;

    /**
     * 视频 信息ID
     */
    private String MessageId;

    /**
     * infoID 没有传null
     */
    private String TitularId;

    /**
     * 视频 标题
     */
    private String Title;

    public String getId() {
        return Id;
    }

    public String getImagesField() {
        return ImagesField;
    }

    public String getTitle() {
        return Title;
    }

    public String getTitularId() {
        return TitularId;
    }

    /**
     * Only Id and MessageId have setters, so outside code can read the image, title and titular id
     * but cannot change them.
     */
    public void setId(String id) {
        Id = id;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public String getMessageId() {
        return MessageId;
    }
}
