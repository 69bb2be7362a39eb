// Stand-in for the unserved AdScope AMPS ad SDK.
package xyz.adscope.amps;

import android.content.Context;

import xyz.adscope.amps.init.AMPSInitConfig;
import xyz.adscope.amps.init.inter.IAMPSInitCallback;

public class AMPSSDK {
    public static void init(Context context, AMPSInitConfig config, IAMPSInitCallback callback) {
        callback.successCallback();
    }
}
