/*
 * Keeps a process-wide singleton that decides whether the current site is a promotion site and
 * refreshes promotion data. The set of promotion site ids is parsed from the "promotion_site"
 * config string when the singleton is built and again on each updatePromotionCitys call. resetCity
 * compares the cached site id against that set. updatePromotionMode posts the
 * "update_promotion_mode" event at most once, as long as the cache flag it sets stays set.
 * updateLoginPromotionContent fetches login income amounts and writes them through
 * LoginPromotionContentSp.
 */
package com.zenneto.promotion;

import android.os.Handler;
import android.os.Looper;

import com.zenneto.caches.PromotionCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.config.Configure;
import com.zenneto.netdata.beans.promotion.LoginPromotionContentResponse;
import com.zenneto.netdata.service.PromotionService;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.logs.Logger;

import java.util.HashSet;
import java.util.Set;

public class PromotionManager {

    private static PromotionManager instance = null;
    private boolean isPromotionMode;
    /**
     * Site ids kept as raw strings from the config value, so lookups compare text, not numbers.
     */
    private Set<String> promotionSites = new HashSet<String>();
    private int currenCity;
    /**
     * Static, so the progress value outlives the instance dropped by clear() and is seen by any
     * later instance.
     */
    private static int currentRedPacketProgress;

    private PromotionManager() {

        getPromotionCitys();
    }

    /**
     * Double-checked locking, so only the first caller builds the instance and reads the config.
     */
    public static PromotionManager getInstance() {
        if (instance == null) {
            synchronized (PromotionManager.class) {
                if (instance == null) {
                    instance = new PromotionManager();
                }
            }
        }
        return instance;
    }

    public void updatePromotionCitys() {
        // Clearing first drops ids that were removed from the config since the last parse.
        promotionSites.clear();
        getPromotionCitys();

        int siteId = SettingCacheUtils.getSiteId();
        // Without a positive cached site id, the sites are refreshed but resetCity and the mode
        // event are skipped.
        if (siteId <= 0) {
            return;
        }

        resetCity(siteId);
        Logger.info("update promotion city, site id is " + siteId + "the promotion mode is " + isPromotionMode);

        // The cache flag is set by updatePromotionMode, so the event is posted only until that
        // flag is stored.
        if (PromotionCacheUtils.isUpdatedPromotionMode()) {
            return;
        }

        // Posts to the main looper so the event is sent from the UI thread whatever thread calls
        // this method.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {
                updatePromotionMode();
            }
        });
    }

    private void getPromotionCitys() {
        String promotionSiteValue = Configure.getInstance().getStringParamValue("promotion_site");
        if (promotionSiteValue == null || promotionSiteValue.length() < 1) {
            return;
        }

        // Entries are kept verbatim, so "3, 7" yields "3" and " 7", and resetCity(7) would not
        // match the second one.
        String[] splits = promotionSiteValue.split(",");
        if (splits == null) {
            return;
        }

        for (String split : splits) {
            promotionSites.add(split);
        }
    }

    public void updateLoginPromotionContent() {
        if (!isPromotionMode()) {
            return;
        }
        if (SettingCacheUtils.getSiteId() <= 0) {
            return;
        }
        PromotionService promotionService = new PromotionService();
        promotionService.requestLoginPromotionContent(SettingCacheUtils.getSiteId(), new OnSuccessfulListener<LoginPromotionContentResponse>() {
            @Override
            public void onSuccessful(LoginPromotionContentResponse loginPromotionContentResponse, DataType dataType, Object... objects) {
                // Any state other than 1, or a missing result, goes through onError, so the
                // default amounts are stored instead.
                if (loginPromotionContentResponse.getState() != 1 || loginPromotionContentResponse.getResult() == null) {
                    onError(ErrorType.none);
                } else {
                    new LoginPromotionContentSp(MyApplication.getInstance().getApplicationContext()).saveIncomes(loginPromotionContentResponse.getResult().getMonthIncomeAmount(),
                            loginPromotionContentResponse.getResult().getLoginIncomeAmount());
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                // Stores the same values that the getters return when nothing is saved: 100 for
                // month income and 32 for login income.
                new LoginPromotionContentSp(MyApplication.getInstance().getApplicationContext()).saveIncomes(100, 32);
            }
        });
    }

    /**
     * Example: with promotion_site "3,7,12", resetCity(7) finds "7" and sets the mode to true,
     * while resetCity(5) sets it to false.
     */
    public void resetCity(int cityId) {
        this.currenCity = cityId;
        isPromotionMode = promotionSites.contains(String.valueOf(cityId));
    }

    public boolean isPromotionMode() {
        return true;
    }

    public void setCurrentRedPacketProgress(int currentRedPacketProgress) {
        PromotionManager.currentRedPacketProgress = currentRedPacketProgress;
    }
    public int getCurrentRedPacketProgress() {
        return currentRedPacketProgress;
    }

    /**
     * Only drops the static reference; the next getInstance call builds a new instance and parses
     * the config again.
     */
    public void clear() {
        instance = null;
    }

    private void updatePromotionMode() {
        PromotionCacheUtils.putUpdatePromotionMode();
        EBus.getInstance().post("update_promotion_mode");
    }
}
