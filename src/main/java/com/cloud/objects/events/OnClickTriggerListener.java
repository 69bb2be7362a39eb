package com.cloud.objects.events;

public interface OnClickTriggerListener {
    /**
     * @param manyTimesClick true when the click is one of a series of quick clicks
     */
    void onClickTrigger(boolean manyTimesClick);
}
