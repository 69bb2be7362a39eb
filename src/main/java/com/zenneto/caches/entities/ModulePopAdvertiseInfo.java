package com.zenneto.caches.entities;

public class ModulePopAdvertiseInfo {
    private String content;
    private int adId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAdId(int adId) {
        this.adId = adId;
    }
}
