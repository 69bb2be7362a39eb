/*
 * Base fragment that loads one Tencent native express ad into a FrameLayout supplied by the
 * subclass. loadTencentAd requests a single full-width, auto-height ad for a non-empty position
 * id. onADLoaded destroys any earlier ad view, shows and clears the container, then adds and
 * renders the first returned view. Closing the ad empties and hides the container, and onDestroy
 * releases the current ad view. The other callbacks only log.
 */
package com.zenneto.ui.fragment;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public abstract class AbstractAdFragment extends AbstractAppFragment implements NativeExpressAD.NativeExpressADListener {
    protected NativeExpressAD nativeExpressAD;
    protected NativeExpressADView nativeExpressADView;
    /**
     * Must be assigned by the subclass before an ad loads, since onADLoaded uses it without a null
     * check.
     */
    protected FrameLayout tencentAdFl;

    private static final String TAG = "AbstractAdFragment";

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }
    
    protected void loadTencentAd(String posId) {
        // A null or empty position id requests nothing.
        if (posId != null && posId.length() >= 1) {
            nativeExpressAD = new NativeExpressAD(getActivity(), getMyADSize(), "YOUR_TENCENT_APP_ID", posId, this);
            // Video ads are set to autoplay muted.
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(true)
                    .build());
            // Asks for one ad, so onADLoaded uses only the first list entry.
            nativeExpressAD.loadAD(1);
        }
    }

    private ADSize getMyADSize() {
        return new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT);
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg()));
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i(TAG, "onADLoaded: " + list.size());

        // The previous ad view is destroyed before it is replaced so its resources are freed.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }

        if (tencentAdFl.getVisibility() != View.VISIBLE) {
            tencentAdFl.setVisibility(View.VISIBLE);
        }

        if (tencentAdFl.getChildCount() > 0) {
            tencentAdFl.removeAllViews();
        }

        nativeExpressADView = list.get(0);
        tencentAdFl.addView(nativeExpressADView);
        // Rendering happens after the view is attached, and its outcome arrives through
        // onRenderSuccess or onRenderFail.
        nativeExpressADView.render();
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClicked");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed");
        // Guards against a missing container; the container is hidden only if it held the ad.
        if (tencentAdFl != null && tencentAdFl.getChildCount() > 0) {
            tencentAdFl.removeAllViews();
            tencentAdFl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADCloseOverlay");
    }
}
