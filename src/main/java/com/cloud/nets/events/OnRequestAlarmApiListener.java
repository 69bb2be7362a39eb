package com.cloud.nets.events;

import com.cloud.nets.beans.RequestAlarmInfo;

/**
 * Told of a call that failed with a status code or took too long.
 */
public interface OnRequestAlarmApiListener {
    void onRequestAlarmApi(RequestAlarmInfo requestAlarmInfo);
}
