/*
 * Carries the context for the next video: a request data id, a source, the previous page, an
 * optional ad item and an isNext flag. The string getters return an empty string for null.
 */
package com.zenneto.beans;

import com.zenneto.netdata.beans.ad.ADItem;

/**
 * NextVideoInfo
 *
 */
public class NextVideoInfo {

    /**
     * 请求数据ID
     */
    private String fromInfo;
    /**
     * 来源
     */
    private String from;

    /**
     * 视频前一页面
     */
    private String videoPage;


    /**
     * The ad to attach, if any. getAdItem returns null when none was set.
     */
    private  ADItem adItem;

    /**
     * False by default. It is read through getIsNext rather than an is-prefixed getter.
     */
    private boolean isNext;

    public void setIsNext(boolean isNext){
        this.isNext = isNext;
    }

    public boolean getIsNext(){
        return isNext;
    }

    public void setFrom(String from){
        this.from = from;
    }

    public String getFrom(){
        return from == null?"":from;
    }

    public void setFromInfo(String fromInfo){
        this.fromInfo = fromInfo;
    }

    public String getFromInfo(){
        return  fromInfo == null?"":fromInfo;
    }

    public void setVideoPage(String videoPage){
        this.videoPage = videoPage;
    }

    public String getVideoPage(){
        return videoPage==null?"":videoPage;
    }

    public void setAdItem(ADItem adItem) {
        this.adItem = adItem;
    }

    public ADItem getAdItem() {
        return adItem;
    }
}
