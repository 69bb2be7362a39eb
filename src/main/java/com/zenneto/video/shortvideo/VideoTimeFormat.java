package com.zenneto.video.shortvideo;

/**
 * Formats a count of seconds as m:ss below one hour and as h:mm:ss from one hour up, with fixed
 * results for non-positive and very large inputs.
 */
public class VideoTimeFormat {

    /**
     * 时间格式化 0:00 或 0:00:00
     * @param second 秒数
     */
    public String getForamtTime(int second) {
        // Zero or negative input shows 0:01 rather than 0:00.
        if (second <= 0) {
            return "0:01";
        }
        String strTime = null;
        int minute = second / 60;
        if (minute < 60) {
            int sec = second % 60;
            strTime = unitFormat(minute) + ":" + unitSecondFormat(sec);
            return strTime;
        } else {
            // Example: 3725 s gives minute 62, then hour 1, minute 2 and sec 5, so 1:02:05; from
            // 100 hours up the result is fixed at 99:59:59.
            int hour = minute / 60;
            if (hour > 99)
                return "99:59:59";
            minute = minute % 60;
            int sec = second - hour * 3600 - minute * 60;
            strTime = unitFormat(hour) + ":" + unitSecondFormat(minute) + ":" + unitSecondFormat(sec);
        }
        return strTime;
    }

    private String unitFormat(int i) {
        return "" + i;
    }
    
    private String unitSecondFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

}
