// Stand-in for the unserved AdScope AMPS ad SDK.
package xyz.adscope.amps.ad.nativead.inter;

import android.view.View;

import xyz.adscope.amps.ad.nativead.adapter.AMPSNativeAdExpressListener;

public interface AMPSNativeAdExpressInfo {
    void setAMPSNativeAdExpressListener(AMPSNativeAdExpressListener listener);

    void render();

    void destroy();

    View getNativeExpressAdView();
}
