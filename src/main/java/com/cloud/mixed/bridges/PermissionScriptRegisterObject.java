/*
 * Supplies the Permission module of the shared ZenneToJSBridge script object. It adopts or lazily
 * creates a ZenneToJSBridgeRegisterScripts. On each getRegisterObject call it registers its
 * OnPermissionBridgeListener under the prefix Permission, so that onlyCheckPermissions calls from
 * scripts reach it.
 */
package com.cloud.mixed.bridges;

import com.cloud.dataprocessor.events.OnScriptRegisterBox;
import com.cloud.mixed.bridges.events.OnPermissionBridgeListener;

/**
 *  description : 权限模块
 */

public class PermissionScriptRegisterObject implements OnScriptRegisterBox {

    private ZenneToJSBridgeRegisterScripts registerObject;

    private OnPermissionBridgeListener bridgeListener;

    public PermissionScriptRegisterObject(OnPermissionBridgeListener bridgeListener) {
        this.bridgeListener = bridgeListener;
    }

    /**
     * Only a ZenneToJSBridgeRegisterScripts is accepted; any other value, null included, leaves
     * the current field unchanged.
     */
    public void setRegisterScript(Object registerObject) {
        if (!(registerObject instanceof ZenneToJSBridgeRegisterScripts)) return;
        this.registerObject = (ZenneToJSBridgeRegisterScripts) registerObject;
    }

    @Override
    public Object getRegisterObject() {
        if (registerObject == null) {
            registerObject = new ZenneToJSBridgeRegisterScripts();
        }
        registerObject.addListeners(getRegisterBoxPrefix(), bridgeListener);
        return registerObject;
    }

    @Override
    public String getBridgeName() {
        return "ZenneToJSBridge";
    }

    @Override
    public String getRegisterBoxPrefix() {
        // Must match the Permission key that onlyCheckPermissions reads from listenerMap, or calls
        // return early.
        return "Permission";
    }
}
