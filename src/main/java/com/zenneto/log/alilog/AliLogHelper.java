/*
 * Tracks how long pages are shown and builds page and custom events that it hands to AliLogClient.
 * onResume and onPause record elapsed-realtime stamps in whenMap, keyed as "page_cycle". A page
 * report then turns pause minus resume into whole seconds in arg2 and moves the resume stamp up to
 * the pause stamp. Custom events use event id 19999 and carry the event name in arg1. The
 * deprecated pageAppear and pageDisAppear pair uses a single current page and start time instead
 * of the map.
 */
package com.zenneto.log.alilog;

import android.os.SystemClock;
import android.text.TextUtils;

import com.zenneto.enums.LogReportType;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.log.beans.LogPresetParams;
import com.zenneto.utils.StringUtils;
import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.enums.SocialCallType;
import com.cloud.objects.ObjectJudge;
import com.cloud.objects.beans.MapEntry;
import com.cloud.objects.beans.MapEntryItem;

import java.util.HashMap;

public class AliLogHelper {

    /**
     * Created in the static initializer, so getInstance needs no locking.
     */
    private static AliLogHelper INSTANCE;

    /**
     * Set only by pageAppear and compared in pageDisAppear.
     */
    private String currentPageName;

    /**
     * Sent as arg1 by pageDisAppear, which then replaces it with the page just left.
     */
    private String prePageName;

    /**
     * Becomes true once pageDisAppear has posted for the current page, blocking repeats until the
     * next pageAppear.
     */
    private boolean isPageEventPosted;

    private long startTime = 0;

    /**
     * Maps "page_cycle" keys to resume and pause stamps. onResume replaces entries, and nothing
     * here removes them.
     */
    private HashMap<String, LogPresetParams> whenMap;

    static {
        INSTANCE = new AliLogHelper();
    }

    private AliLogHelper() {
        prePageName = "";
        whenMap = new HashMap<>();
    }

    public static AliLogHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void pageAppear(String pageName) {
        currentPageName = pageName;
        // elapsedRealtime is unaffected by changes to the wall clock, so the measured durations
        // stay valid.
        startTime = SystemClock.elapsedRealtime();
        isPageEventPosted = false;
    }

    public synchronized void setPrePageName(String pageName) {
        if (pageName == null) {
            prePageName = "";
        } else {
            prePageName = pageName;
        }
    }

    @Deprecated
    public synchronized void pageDisAppear(String pageName, AliLogParams logs) {
        // Posts only for the page most recently passed to pageAppear, and only once per
        // appearance.
        if (pageName.equals(currentPageName) && !isPageEventPosted) {
            if (logs == null)
                logs = new AliLogParams();

            logs.putContent("event_id", "2001");
            logs.putContent("page", pageName);
            logs.putContent("arg1", prePageName);
            // The duration is rounded up to whole seconds: 2500 ms gives ceil(2.5) = 3.
            logs.putContent("arg2", (int) Math.ceil(((SystemClock.elapsedRealtime() - startTime) / 1000.0)));
            logs.putContent("arg3", "");

            AliLogClient.getInstance().postLog(logs);

            prePageName = pageName;
            isPageEventPosted = true;
        }

    }

    /**
     * ("News", null) gives "News_". onResume and onPause return early when both parts are empty,
     * so they never use the key "_".
     */
    private String getCycleParamsKey(String pageName, String cycleType) {
        return String.format("%s_%s", pageName == null ? "" : pageName, cycleType == null ? "" : cycleType);
    }

    public void onResume(String pageName, String cycleType) {
        if (TextUtils.isEmpty(pageName) && TextUtils.isEmpty(cycleType)) {
            return;
        }
        String cycleKey = getCycleParamsKey(pageName, cycleType);
        LogPresetParams logPresetParams = new LogPresetParams();
        logPresetParams.setResumeWhen(SystemClock.elapsedRealtime());
        // A new resume replaces the entry and drops its old pause stamp, so reportLogs gives no
        // duration for that key until the next onPause.
        whenMap.put(cycleKey, logPresetParams);
    }

    public void onPause(String pageName, String cycleType) {
        if (TextUtils.isEmpty(pageName) && TextUtils.isEmpty(cycleType)) {
            return;
        }

        String cycleKey = getCycleParamsKey(pageName, cycleType);
        // An onPause with no earlier onResume for the same key is ignored.
        if (!whenMap.containsKey(cycleKey)) {
            return;
        } else {
            LogPresetParams logPresetParams = whenMap.get(cycleKey);
            if (logPresetParams == null) {
                return;
            }

            logPresetParams.setPauseWhen(SystemClock.elapsedRealtime());
        }

    }

    public void reportLogs(LogReportType logReportType, String pageName, String cycleType,
                                 AliLogParams logs) {
        if (logs == null)
            logs = new AliLogParams();

        logs.putContent("page", pageName);
        if (logReportType == LogReportType.page) {
            logs.putContent("event_id", "2001");
            String cycleKey = getCycleParamsKey(pageName, cycleType);
            if (whenMap.containsKey(cycleKey)) {
                LogPresetParams logPresetParams = whenMap.get(cycleKey);
                if (logPresetParams != null) {
                    // Both stamps are needed. With resume 10000 and pause 13200, 3.2 s rounds up
                    // to 4. Moving resume up to pause makes a second report before the next
                    // onPause give 0.
                    if (logPresetParams.getPauseWhen() > 0 && logPresetParams.getResumeWhen() > 0) {
                        int during = (int) Math.ceil(((logPresetParams.getPauseWhen() - logPresetParams.getResumeWhen()) / 1000.0));
                        logPresetParams.setResumeWhen(logPresetParams.getPauseWhen());
                        logs.putContent("arg2", during);
                    }
                }
            }
        } else if (logReportType == LogReportType.custom) {
            logs.putContent("event_id", "19999");
        }
        // arg1 carries cycleType for both report types; for custom events that is the event name.
        logs.putContent("arg1", cycleType);

        // Keeps any arg2 or arg3 the caller supplied and fills a missing one with "", so every
        // event carries both keys.
        if (!logs.containerLogKey("arg2")) {
            logs.putContent("arg2", "");
        }

        if (!logs.containerLogKey("arg3")) {
            logs.putContent("arg3", "");
        }

        AliLogClient.getInstance().postLog(logs);
    }

    public void customEvent(String page, String event, AliLogParams logs) {
        reportLogs(LogReportType.custom, page, event, logs);
    }

    public void customEvent(String page, String event) {
        customEvent(page, event, null);
    }

    public void customEventLog(String page, String event, MapEntryItem<?>... logs) {
        customEvent(page, event, getAliLogParams(logs));
    }

    /**
     * Entries with a null value are skipped and the others are stored as strings, so ("count", 3)
     * becomes "3".
     */
    public AliLogParams getAliLogParams(MapEntryItem<?>[] logs) {
        AliLogParams params = new AliLogParams();

        if (!ObjectJudge.isNullOrEmpty(logs)) {
            for (MapEntry entry : logs)
                if (entry.getValue() != null) {
                    params.put(entry.getKey(),entry.getValue().toString());
                }
        }

        return params;
    }

    /**
     * Records the WeChat profile fields from an auth result as the custom event GetWeChatInfo on
     * page "APP".
     */
    public static void logForWeChatAuth(SocailAuthResult result){
        AliLogParams params = new AliLogParams();
        params.put("WXUnionId",result.getUnionId());
        params.put("WXOpenId",result.getOpenId());
        params.put("WXNickname",result.getNickName());
        params.put("WXHeadImgUrl",result.getPortrait());
        AliLogHelper.getInstance().customEvent("APP","GetWeChatInfo",params);
    }

    /**
     * A null throwable is recorded as the message "empty throw"; otherwise the formatted throwable
     * is used.
     */
    public static void logForAuthFailed(SocialCallType type,Throwable thr,String platformName){
        String errorMsg = null;
        if(thr!= null){
            errorMsg = StringUtils.getFormattedThrowable(thr);
        }else {
            errorMsg = "empty throw";
        }
        AliLogParams params = new AliLogParams();
        params.put("errorType",type.name());
        params.put("errorMsg",errorMsg);
        params.put("platform",platformName);
        AliLogHelper.getInstance().customEvent("APP","AuthFailed",params);
    }
}
