// Stand-in for the unserved AdScope AMPS ad SDK.
package xyz.adscope.amps.ad.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;

/**
 * A load reports no ad (onAmpsAdFailed) on the main thread.
 */
public class AMPSSplashAd {
    private final AMPSSplashLoadEventListener listener;

    public AMPSSplashAd(Context context, AMPSRequestParameters params, AMPSSplashLoadEventListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAmpsAdFailed(new AMPSError(AMPSError.NO_FILL, "no fill")));
    }

    public void show(ViewGroup container) {
    }

    public void destroy() {
    }
}
