// Stand-in for the unserved AdScope AMPS ad SDK.
package xyz.adscope.amps.ad.nativead.adapter;

import android.view.View;

public interface AMPSNativeAdExpressListener {
    void onAdShow();

    void onAdClicked();

    void onAdClosed(View view);

    void onRenderFail(View view, String msg, int code);

    void onRenderSuccess(View view, float width, float height);
}
