package com.zenneto.data;

import java.util.ArrayList;

public class WebPubInfo {
    private String content;
    private ArrayList<ImageInfo> imageList;
    private String tagKey;
    private String tagName;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<ImageInfo> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<ImageInfo> imageList) {
        this.imageList = imageList;
    }

    public String getTagKey() {
        return tagKey;
    }

    public void setTagKey(String tagKey) {
        this.tagKey = tagKey;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
