/*
 * Location callback base whose success and failure handlers do nothing by default, so subclasses
 * override only what they need, plus an action tag that reads as empty when unset.
 */
package com.cloud.amap.events;

import com.cloud.amap.beans.LocationErrorInfo;
import com.cloud.amap.beans.LocationInfo;

public abstract class OnLocationListener {
    private String action;

    public String getAction() {
        return action == null ? "" : action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void onLocationSuccess(LocationInfo result){}
    public void onLocationFailure(LocationErrorInfo error){}
}
