/*
 * Holds a permission's current and last-checked grant state. Both getters turn a null field into
 * none, so callers never receive null.
 */
package com.cloud.objects.permission;

import com.cloud.objects.enums.PermissionGrantedType;

/**
 * 封装了权限状态以及授权设置之前的状态
 */

public class PermissionState {

    /**
     * 权限目前所处的状态
     */
    private PermissionGrantedType grantedType;

    /**
     * 权限上次被验证时所处的状态
     */
    private PermissionGrantedType previousGrantedType;

    public PermissionGrantedType getGrantedType() {
        // The default is written back into the field, so after setGrantedType(null) the next call
        // restores none.
        if (grantedType == null) grantedType = PermissionGrantedType.none;
        return grantedType;
    }

    public void setGrantedType(PermissionGrantedType grantedType) {
        this.grantedType = grantedType;
    }

    public PermissionGrantedType getPreviousGrantedType() {
        // Same lazy default as the current state, so an unchecked permission reads as none.
        if (previousGrantedType == null) previousGrantedType = PermissionGrantedType.none;
        return previousGrantedType;
    }

    public void setPreviousGrantedType(PermissionGrantedType previousGrantedType) {
        this.previousGrantedType = previousGrantedType;
    }
}
