package com.zenneto.testing;

import com.zenneto.ui.activity.MyApplication;

/**
 * The manifest's MyApplication, with the setting that points it at the backend stand-in made
 * before it starts (as a phone keeps it across starts).
 */
public class TestApp extends MyApplication {

    @Override
    public void onCreate() {
        Backend.start(this);
        super.onCreate();
    }
}
