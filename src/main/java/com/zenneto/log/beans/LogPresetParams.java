/*
 * Holds a page's resume and pause times as two long values, both 0 until their setters run; no
 * checks or arithmetic are done on them here.
 */
package com.zenneto.log.beans;

/**
 * 描述：页面时间埋点参数
 */

public class LogPresetParams {
    private long resumeWhen;    //开始页面时间
    private long pauseWhen;     //结束页面时间

    public long getResumeWhen() {
        return resumeWhen;
    }

    public void setResumeWhen(long resumeWhen) {
        this.resumeWhen = resumeWhen;
    }

    public long getPauseWhen() {
        return pauseWhen;
    }

    public void setPauseWhen(long pauseWhen) {
        this.pauseWhen = pauseWhen;
    }

}
