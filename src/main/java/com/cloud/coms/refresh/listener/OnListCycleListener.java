package com.cloud.coms.refresh.listener;

/**
 * Scrolling of a list: pause (e.g. image loading) while it flings, resume when it settles.
 */
public interface OnListCycleListener {
    void onListResume();

    void onListPause();
}
