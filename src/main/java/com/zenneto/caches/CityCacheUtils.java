/*
 * Records that a city setting is kept as a boolean flag and reads it back, passing the result to a
 * callback through an RxJava observable rather than returning it.
 */
package com.zenneto.caches;

import com.cloud.cache.LogicDataCache;
import com.cloud.objects.events.Action1;
import com.cloud.rxjava.ChRxJavaUtils;
import com.cloud.rxjava.DefaultChRxObserver;

import io.reactivex.functions.Function;

public class CityCacheUtils {

    public static void putCitySettings() {
        LogicDataCache.getInstance().putAsync("keepCitySetting", true);
    }

    public static void hasCitySettings(final Action1 action) {
        ChRxJavaUtils.doAsyncCallbackInMain(new Function<Object, Boolean>() {
            @Override
            public Boolean apply(Object o) throws Exception {
                return LogicDataCache.getInstance().getBoolean("keepCitySetting");
            }

        }, "").subscribe(new DefaultChRxObserver<Boolean>() {
            @Override
            public void onNext(Boolean keepCitySetting) {
                // A null action is allowed; the flag is still read but its value is dropped.
                if (action != null) {
                    action.call(keepCitySetting);
                }
            }
        });
    }

}
