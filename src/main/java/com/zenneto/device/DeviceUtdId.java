/*
 * Wraps a library lookup of a device identifier for a given context and turns a null result or any
 * exception into an empty string.
 */
package com.zenneto.device;

import android.content.Context;

import com.ta.utdid2.device.UTDevice;

public class DeviceUtdId {
    public DeviceUtdId() {

    }

    public String get(Context context) {
        String utdid = null;
        try {
            UTDevice utDevice = new UTDevice();
            // getUtdid is static; the created instance only serves the non-null check.
            utdid = utDevice != null ? UTDevice.getUtdid(context) : null;
        } catch (Exception e) {

        }

        if (utdid == null) {
            utdid = "";
        }

        return utdid;
    }
}
