package com.zenneto.share;

/**
 * The share bean of com.zenneto.netdata.beans.ShareInfo, plus the channel the share goes out on.
 */
public class ShareInfo extends com.zenneto.netdata.beans.ShareInfo {
    private String shareChannel;

    public String getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }
}
