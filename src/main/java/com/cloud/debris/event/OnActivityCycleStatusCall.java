package com.cloud.debris.event;

/**
 * Told each change of an activity's cycle status: 1 when it comes to the front (resumed), 2 when
 * it goes to the back (stopped).
 */
public interface OnActivityCycleStatusCall {
    void onCurrCycleStatus(int currCycleStatus);
}
