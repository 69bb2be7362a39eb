/*
 * Supplies the Location module of the shared ZenneToJSBridge script object. It adopts a given
 * ZenneToJSBridgeRegisterScripts or creates one on first use. Each getRegisterObject call then
 * registers the OnLocationBridgeListener under the prefix Location, so that getLocationInfo calls
 * from scripts reach it.
 */
package com.cloud.mixed.bridges;

import com.cloud.dataprocessor.events.OnScriptRegisterBox;
import com.cloud.mixed.bridges.events.OnLocationBridgeListener;

/**
 *  description : 定位模块
 */

public class LocationScriptRegisterObject implements OnScriptRegisterBox {

    private ZenneToJSBridgeRegisterScripts registerObject;

    private OnLocationBridgeListener bridgeListener;

    public LocationScriptRegisterObject(OnLocationBridgeListener bridgeListener) {
        this.bridgeListener = bridgeListener;
    }

    /**
     * A non-matching or null argument returns early and leaves any existing script object in
     * place.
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
        // This happens on every call, so the listener is attached even when the script object was
        // created and shared by another module.
        registerObject.addListeners(getRegisterBoxPrefix(), bridgeListener);
        return registerObject;
    }

    @Override
    public String getBridgeName() {
        // Same name as the other modules; ZenneToJSBridgeRegisterScripts routes calls by prefix
        // instead.
        return "ZenneToJSBridge";
    }

    @Override
    public String getRegisterBoxPrefix() {
        // Must equal the key that getLocationInfo looks up in listenerMap; with any other value,
        // calls from scripts are dropped without notice.
        return "Location";
    }
}
