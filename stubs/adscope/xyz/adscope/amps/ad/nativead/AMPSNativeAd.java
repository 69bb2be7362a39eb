// Stand-in for the unserved AdScope AMPS ad SDK.
package xyz.adscope.amps.ad.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;

/**
 * A load reports no ad (onAmpsAdFailed) on the main thread.
 */
public class AMPSNativeAd {
    private final AMPSNativeLoadEventListener listener;

    public AMPSNativeAd(Context context, AMPSRequestParameters params, AMPSNativeLoadEventListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAmpsAdFailed(new AMPSError(AMPSError.NO_FILL, "no fill")));
    }

    public void destroy() {
    }
}
