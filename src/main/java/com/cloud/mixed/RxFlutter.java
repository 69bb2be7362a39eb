/*
 * Keeps one lazily created instance, which registers itself with the shared Recycling registry
 * when it is built. When recycling runs, the static reference is cleared, so the next getInstance
 * call builds and registers a fresh instance.
 */
package com.cloud.mixed;

import com.cloud.objects.config.Recycling;
import com.cloud.objects.events.OnRecyclingListener;

/**
 *  description : 混合模式入口
 */

public class RxFlutter implements OnRecyclingListener {

    private static RxFlutter rxFlutter;

    @Override
    public void recycling() {
        rxFlutter = null;
    }

    private RxFlutter() {
        Recycling.getInstance().addRecyclingListener(this);
    }


    private static RxFlutter getInstance() {
        if (rxFlutter == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // constructing and registering an instance.
            synchronized (RxFlutter.class) {
                if (rxFlutter == null) {
                    rxFlutter = new RxFlutter();
                }
            }
        }
        return rxFlutter;
    }
}
