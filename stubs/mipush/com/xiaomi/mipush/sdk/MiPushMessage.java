// Stand-in for the unserved Xiaomi push SDK.
package com.xiaomi.mipush.sdk;

import java.util.Map;

/**
 * Holds only the title, content and extra, unlike Xiaomi's fuller message.
 */
public class MiPushMessage {
    private final String title, content;
    private final Map<String, String> extra;

    public MiPushMessage(String title, String content, Map<String, String> extra) {
        this.title = title;
        this.content = content;
        this.extra = extra;
    }

    public String getTitle() { return title; }

    public String getContent() { return content; }

    public Map<String, String> getExtra() { return extra; }

    @Override
    public String toString() {
        return "MiPushMessage{title=" + title + ", content=" + content + ", extra=" + extra + "}";
    }
}
