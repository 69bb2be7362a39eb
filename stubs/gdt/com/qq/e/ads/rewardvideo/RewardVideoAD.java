// Stand-in for the unserved GDT ad SDK.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * A load reports no ad (onError) on the main thread.
 */
public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(AdError.NO_FILL, "no fill")));
    }

    public void showAD() {
    }

    public boolean hasShown() {
        return false;
    }

    public boolean isValid() {
        return false;
    }
}
