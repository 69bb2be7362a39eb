/*
 * Drives a treasure-box task. It claims coins, fetches the current box's start time and duration,
 * and starts a countdown through TreasureBoxTimer. Results reach the UI as EBus events: coin
 * amounts, the box id and open state, or a missing token. requestBoxStartTime must run before the
 * timer has anything to count. Callbacks registered through setTreasureBoxTimerCallback receive
 * each second's remaining time.
 */
package com.zenneto.promotion;

import android.content.Context;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.netdata.beans.promotion.BoxRecord;
import com.zenneto.netdata.beans.promotion.BoxRecordResponse;
import com.zenneto.netdata.beans.promotion.ReceiveCoinsResponse;
import com.zenneto.netdata.service.PromotionService;
import com.zenneto.ui.R;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.ToastErrorUtil;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.toasty.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TreasureBox {

    private PromotionService service;
    private TreasureBoxTimer treasureBoxTimer;

    public TreasureBox() {
        service = new PromotionService();
        treasureBoxTimer = new TreasureBoxTimer();
    }

    /**
     * Claims the coins for box id on the cached site and always answers with one of the handled
     * outcomes below.
     */
    public void getCoinsNum(String id) {

        service.requestReceiveCoins(id, SettingCacheUtils.getSiteId(), new OnSuccessfulListener<ReceiveCoinsResponse>() {

            @Override
            public void onSuccessful(ReceiveCoinsResponse response, DataType dataType, Object... objects) {
                if (response.getState() == 1 && response.getResult() != null) {
                    // Success posts the prize amount for listeners of the coin event.
                    EBus.getInstance().post("treasure_box_task_receive_coins", response.getResult().getPrize());
                } else if (response.getState() == 10004) {
                    startCheck();
                    ToastUtils.show(response.getMessage());
                } else if (response.getState() == 10041) {
                    requestBoxStartTime(SettingCacheUtils.getSiteId());
                    ToastUtils.show(response.getMessage());
                } else {
                    ToastUtils.show(response.getMessage());
                    // For other states, 0 is posted so listeners waiting on the coin event still
                    // get a value.
                    EBus.getInstance().post("treasure_box_task_receive_coins", 0);
                }

            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                ToastErrorUtil.showRequestErrorToast(errorType, R.string.network_error);
                // Network failures also post 0, so the UI sees the same outcome as a rejected
                // claim.
                EBus.getInstance().post("treasure_box_task_receive_coins", 0);
            }
        });
    }

    public void requestBoxStartTime(int siteId) {
        // Without an access token, no request is made and listeners are told through the no-token
        // event.
        if (MyApplication.getInstance().getAccessToken() == null) {
            EBus.getInstance().post("treasure_box_task_no_token");
            return;
        }
        service.requestBoxStartTime(siteId, new OnSuccessfulListener<BoxRecordResponse>() {
            @Override
            public void onSuccessful(BoxRecordResponse boxRecordResponse, DataType dataType, Object... objects) {

                // Only a state of 1 with a result updates the box; other states and request errors
                // leave the timer as it is.
                if (boxRecordResponse.getState() == 1 && boxRecordResponse.getResult() != null) {
                    requestBoxStartTimeOnSuccessful(boxRecordResponse.getResult());
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {

            }
        });
    }

    /**
     * Example: duration 600 s, started 240 s ago, gives diffTime 600 - 240 = 360. Elapsed time of
     * 600 s or more opens the box with no timer. A future start leaves diffTime at the full
     * duration.
     */
    private void requestBoxStartTimeOnSuccessful(BoxRecord result) {
        long duration = result.getDuration();
        long diffTime = duration;
        // Parses the start date in the device's default time zone, so both sides must agree on the
        // zone for the elapsed time to be right.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = sdf.parse(result.getStartDate());
            long startTime = date.getTime();
            long currTime = System.currentTimeMillis();
            // The elapsed time is divided into whole seconds because duration is treated as
            // seconds.
            if (currTime > startTime && (currTime - startTime) / 1000 >= duration) {
                EBus.getInstance().post("update_treasure_box_task_id", result.getId());
                EBus.getInstance().post("treasure_box_task_open_state");
                return;
            } else {
                if (currTime >= startTime) {
                    diffTime = duration - (currTime - startTime) / 1000;
                }
                treasureBoxTimer.startTimer(diffTime);
                EBus.getInstance().post("update_treasure_box_task_id", result.getId());
            }

        } catch (ParseException e) {
            // An unparsable date posts no event and starts no timer.
            e.printStackTrace();
        }
    }

    public void stopTimer() {
        if (treasureBoxTimer != null) {
            treasureBoxTimer.stopTimer();
        }
    }

    public void startCheck() {

    }

    /**
     * The null checks are defensive, because the constructor always creates the timer.
     */
    public void setTreasureBoxTimerCallback(Context context, TreasureBoxTimer.TreasureBoxTimerCallback callBack) {
        if (treasureBoxTimer != null) {
            treasureBoxTimer.setTreasureBoxTimerCallback(context, callBack);
        }
    }

    public void removeTreasureBoxTimerCallback(Context context) {
        treasureBoxTimer.removeTreasureBoxTimerCallback(context);
    }
}
