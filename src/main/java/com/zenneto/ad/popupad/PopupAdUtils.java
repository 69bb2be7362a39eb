/*
 * Parses an ad's display window and tells whether the current moment falls outside it.
 */
package com.zenneto.ad.popupad;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PopupAdUtils {
    /**
     * 当前时间不在广告有效时间段内或时间段无法解析时返回true
     */
    public boolean isNotAdTimeDuration(String time) {
        // A missing window keeps the ad hidden.
        if (time == null) {
            return true;
        }
        long[] arr = getAdTime(time);
        if (arr == null) {
            return true;
        }
        long currentTime = System.currentTimeMillis();
        long start = arr[0];
        long end = arr[1];
        // Both ends are inclusive, so a current time equal to start or end still counts as inside.
        return start > currentTime || currentTime > end;
    }

    /**
     * 解析以逗号分隔的开始、结束时间
     */
    private long[] getAdTime(String timeStr) {
        long[] time = null;
        try {
            time = new long[2];
            // The window is URL-decoded, then split on commas, with the first part as start and
            // the second as end, each in yyyy-MM-dd HH:mm. A string with no comma throws on
            // times[1] and yields null.
            timeStr = URLDecoder.decode(timeStr, "UTF-8");
            String[] times = timeStr.split(",");
            String startTimeStr = times[0];
            long startTime = getTimeSecond(startTimeStr);
            time[0] = startTime;
            String endTimeStr = times[1];
            long endTime = getTimeSecond(endTimeStr);
            time[1] = endTime;
        } catch (Exception e) {
            return null;
        }
        return time;
    }

    private long getTimeSecond(String timeStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date;
        long time = 0;
        try {
            // An unparseable part becomes 0, so a bad start never blocks the ad and a bad end
            // always does.
            date = format.parse(timeStr);
            time = date.getTime();
        } catch (Exception e) {

        }
        return time;
    }

}
