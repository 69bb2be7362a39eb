/*
 * Parses a reward-video interval reply: Gson fills the Message and Result keys into this
 * BaseResponse subclass, and the nested Result carries the record id, user, site, start time,
 * duration, prize counts, rule state and video code. videoSource has no @SerializedName, starts as
 * "1", and setVideoSource is its only mutator here. The outer toString prints the nested Result
 * through that class's own toString, so one call logs the whole reply.
 */
package com.zenneto.netdata.beans.promotion;

import com.zenneto.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class IntervalVideoResponse extends BaseResponse {

    @SerializedName("Message")
    private String message;
    @SerializedName("Result")
    private Result result;


    public String getMessage() {
        return message;
    }

    public Result getResult() {
        return result;
    }

    /**
     * Prints result first, through Result.toString, then message in single quotes.
     */
    @Override
    public String toString() {
        return "IntervalVideoResponse{" +
                "result=" + result +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Static nested so Gson can build it without an enclosing instance.
     */
    public static class Result {

        /**
         * "Id": 1,
         * "UserId": "sampleuserid",
         * "SiteId": 1,
         * "StartDate": "2019-07-01 17:16:16Z",
         * "Duration": 100,
         * "Prize": 500,            // 获取到的游戏币数量
         * "WaitPrize": 50000,   // 等待入帐的游戏币数量
         * "RuleState": -3,       // 规则状态
         */

        @SerializedName("Id")
        private long id;
        @SerializedName("UserId")
        private String userId;
        @SerializedName("SiteId")
        private long siteId;
        /**
         * Kept as the raw string sent under StartDate; no date parsing happens in this class.
         */
        @SerializedName("StartDate")
        private String startData;
        @SerializedName("Duration")
        private int duration;
        /**
         * Prize and WaitPrize are long, so coin counts above 2147483647 parse without overflow.
         */
        @SerializedName("Prize")
        private long prize;
        @SerializedName("WaitPrize")
        private long waitPrize;
        /**
         * Primitive int, so a missing RuleState reads as 0 rather than a negative value such as
         * the sample's -3.
         */
        @SerializedName("RuleState")
        private int ruleState;

        @SerializedName("VideoCode") // 视频唯一码
        private String videoCode;

        /**
         * Gson builds Result through its no-argument constructor, so this initializer runs and "1"
         * survives parsing when the JSON lacks the value.
         */
        private String videoSource = "1"; // 视频来源

        public long getId() {
            return id;
        }


        public String getUserId() {
            return userId;
        }

        public long getSiteId() {
            return siteId;
        }

        public String getStartData() {
            return startData;
        }

        public int getDuration() {
            return duration;
        }

        public long getPrize() {
            return prize;
        }

        public long getWaitPrize() {
            return waitPrize;
        }

        public int getRuleState() {
            return ruleState;
        }

        public String getVideoCode() {
            return videoCode;
        }

        public String getVideoSource() {
            return videoSource;
        }

        public void setVideoSource(String videoSource) {
            this.videoSource = videoSource;
        }


        /**
         * Quotes string fields and prints numbers bare, e.g. id=1, userId='u', duration=100; a
         * null string shows as 'null' inside the quotes.
         */
        @Override
        public String toString() {
            return "Result{" +
                    "id=" + id +
                    ", userId='" + userId + '\'' +
                    ", siteId=" + siteId +
                    ", startData='" + startData + '\'' +
                    ", duration=" + duration +
                    ", prize=" + prize +
                    ", waitPrize=" + waitPrize +
                    ", ruleState=" + ruleState +
                    ", videoCode='" + videoCode + '\'' +
                    ", videoSource='" + videoSource + '\'' +
                    '}';
        }
    }
}
