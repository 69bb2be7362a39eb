package com.zenneto.netdata.beans.talk;

public class InterestVideoInfo {
    private long Id;
    private String ImagesField;
    private String MessageId;
    private String Title;

    public long getId() {
        return Id;
    }

    public String getImagesField() {
        return ImagesField;
    }

    public String getMessageId() {
        return MessageId;
    }

    public void setMessageId(String messageId) {
        MessageId = messageId;
    }

    public String getTitle() {
        return Title;
    }
}
