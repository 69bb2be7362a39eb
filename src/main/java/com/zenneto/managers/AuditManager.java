/*
 * Lazily created singleton that decides whether ads may be shown and whether device info may be
 * read. Both checks pass at once when the stored audit-allowed flag is set. Otherwise ads wait
 * until the time elapsed since PushSwitchManager's start time reaches a threshold, and reading
 * device info also needs the stored privacy switch to be 1. Each decision is cached in a field
 * that starts at -1 until reset() is called. The class also holds started flags for three ad SDKs.
 */
package com.zenneto.managers;

import com.zenneto.config.Configure;
import com.zenneto.logic.PushSwitchManager;
import com.zenneto.sharedpreferences.AuditManagerSp;
import com.zenneto.sharedpreferences.TencentAdSp;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.Utility;

public class AuditManager {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private volatile static AuditManager mObj;
    private int adShowTime = -1;
    private int auditAllowed = -1;
    private int AD_SHOW_TIME_DEBUG = 5 * 60;
    private int adSwitch = -1;
    private boolean ttAdStarted = false;
    private boolean beiZiAdStarted = false;
    private boolean ampsAdStarted = false;

    public static AuditManager getInstance() {
        if (mObj == null) {
            synchronized (AuditManager.class) {
                if (mObj == null) {
                    mObj = new AuditManager();
                }
            }
        }
        return mObj;
    }

    /**
     * In a release build the threshold is ad_show_time days (default 1) times 86400, for example 2
     * gives 172800; other builds use 300. A configured value of 0 or less caches 0, which fails
     * the > 0 check, so the threshold is recomputed on every call.
     */
    private int getAdShowTime() {
        if (adShowTime > 0) {
            return adShowTime;
        }

        if (Configure.getInstance().isReleaseVersion()) {
            adShowTime = Configure.getInstance().getIntParamValue("ad_show_time", 1) * 24 * 60 * 60;
        } else {
            adShowTime = AD_SHOW_TIME_DEBUG;
        }
        return adShowTime;
    }

    private boolean isAuditAllowed() {
        // 1 means allowed, 0 means not allowed, and a negative value means the preference has not
        // been read yet.
        if (auditAllowed >= 0) {
            return auditAllowed == 1;
        }

        AuditManagerSp managerSp = new AuditManagerSp(MyApplication.getInstance().getApplicationContext());
        auditAllowed = managerSp.isAuditAllowed() ? 1 : 0;
        if (auditAllowed == 1) {
            // 审核受到放行
            return true;
        }

        return false;
    }

    public boolean isCanShowAd() {
        if (isAuditAllowed()) {
            return true;
        }

        // Elapsed time is compared in the same unit that getAdShowTime produces.
        long pastTime = Utility.getCurrentTime() - PushSwitchManager.getInstance().getStartTime();
        return pastTime >= getAdShowTime();
    }

    //判断该版本是否可以获取到设备的imei，mac，imsi等信息
    public boolean isCanReadDevInfo() {
        if (isAuditAllowed()) {
            return true;
        }
        // Computed once: if the privacy switch is 1 but the ad time has not yet passed, 0 is
        // cached and stays 0 until reset(), even after the time later passes.
        if (adSwitch < 0) {
            TencentAdSp adSp = new TencentAdSp(MyApplication.getInstance().getApplicationContext());
            adSwitch = adSp.getPrivacySwitch();
            if (adSwitch == 1 && !isCanShowAd()) {
                adSwitch = 0;
            }
        }
        return adSwitch == 1;
    }

    /**
     * Clears only the three cached decisions; the ad-started flags keep their values.
     */
    public void reset() {
        adShowTime = -1;
        adSwitch = -1;
        auditAllowed = -1;
    }

    public void setTTAdStarted() {
        this.ttAdStarted = true;
    }

    public boolean isTTAdStarted() {
        return ttAdStarted;
    }

    public void setBeiZiAdStarted() {
        this.beiZiAdStarted = true;
    }

    public boolean isBeiZiAdStarted() {
        return beiZiAdStarted;
    }

    /**
     * Unlike the other two flags, this one can be set back to false.
     */
    public void setAmpsAdStarted(boolean started) {
        this.ampsAdStarted = started;
    }

    public boolean isAmpsAdStarted() {
        return ampsAdStarted;
    }

}
