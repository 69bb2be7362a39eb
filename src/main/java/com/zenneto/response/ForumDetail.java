/*
 * Forum detail: the forum introduction, a list of stuck Info posts, a list of ActiveUserInfo and a
 * TopImages string.
 */
package com.zenneto.response;

import java.util.List;

public class ForumDetail {
    private ForumIntroduction Forum;
    private List<Info> StickInfos;
    private List<ActiveUserInfo> DaUs;
    private String TopImages;

    public ForumIntroduction getForum() {
        return Forum;
    }

    public List<Info> getStickInfos() {
        return StickInfos;
    }

    public List<ActiveUserInfo> getDaUs() {
        return DaUs;
    }

    public String getTopImages() {
        return TopImages;
    }
}
