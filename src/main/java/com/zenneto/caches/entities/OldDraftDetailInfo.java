package com.zenneto.caches.entities;

public class OldDraftDetailInfo {
    private long id;

    public long getId() {
        return id;
    }
}
