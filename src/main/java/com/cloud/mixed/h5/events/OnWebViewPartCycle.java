/*
 * Single lifecycle hook called when a web view part is torn down.
 */
package com.cloud.mixed.h5.events;

public interface OnWebViewPartCycle {
    public void onDestory();
}
