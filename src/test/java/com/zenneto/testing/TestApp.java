package com.zenneto.testing;

import androidx.core.content.FileProvider;

import com.zenneto.ui.activity.MyApplication;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The manifest's MyApplication, with the setting that points it at the backend stand-in made
 * before it starts (as a phone keeps it across starts).
 */
public class TestApp extends MyApplication {

    @Override
    public void onCreate() {
        forgetFileProviderRoots();
        Backend.start(this);
        super.onCreate();
    }

    /**
     * FileProvider keeps each authority's folders in a static cache, which outlives a test in the
     * shared sandbox; every test has new folders, so the cache starts empty with each app.
     */
    private static void forgetFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            synchronized (cache.get(null)) {
                ((Map<?, ?>) cache.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
