/*
 * Static checks that classify a post by comparing its tag key with fixed strings, plus two checks
 * that look for a marker inside a URL; a null tag key always gives false.
 */
package com.zenneto.logic;

import com.zenneto.config.Configure;

public class ForumIdentify {
    /**
     * 是否是找工作帖子
     */
    public static boolean isJobForum(String tagKey) {
        return tagKey != null && tagKey.equals("找工作");
    }

    /**
     * 是否二手帖子
     */
    public static boolean isSecondhandForum(String tagKey) {
        return tagKey != null && tagKey.equals("二手闲置");
    }

    /**
     * 是否视频帖子
     */
    public static boolean isVideoForum(String tagKey) {
        return tagKey != null && tagKey.equals("视频");
    }

    /**
     * 是否城外帖子
     */
    public static boolean isChengWai(String tagKey) {
        return tagKey != null && tagKey.equals("城外");
    }

    /**
     * 是否找对象
     */
    public static boolean isLoveForum(String tagKey) {
        if (tagKey == null) {
            return false;
        }
        if (tagKey.equals("找对象")) {
            return true;
        }
        // Besides the literal tag, one extra code also matches, chosen by whether the
        // configuration reports a release build.
        String loveCode = (Configure.getInstance().isReleaseVersion() ? "00B002" : "019");
        return tagKey.equals(loveCode);
    }

    /**
     * Plain substring test, so the marker matches anywhere in the string, not only in the query
     * part.
     */
    public static boolean isTTVideo(String url){
        if(url.contains("externaltype=ttvideo")){
            return true;
        }
        return false;
    }

    public static boolean isTTNovel(String url){
        if(url.contains("externaltype=ttnovel")){
            return true;
        }
        return false;
    }
}
