package com.zenneto.caches.entities;

/**
 * A row of the old draft.db table "info" (the draft content).
 */
public class OldDraftDetailInfo {
    private Long id;
    private String content;

    public OldDraftDetailInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
