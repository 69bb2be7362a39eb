/*
 * Carries a truncation result: the text to show and whether anything was cut from the original.
 */
package com.zenneto.truncate;

public class TruncateInfo {
    private String content;
    private boolean isTruncated;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getIsTruncated() {
        return isTruncated;
    }

    public void setIsTruncated(boolean isTruncated) {
        this.isTruncated = isTruncated;
    }
}
