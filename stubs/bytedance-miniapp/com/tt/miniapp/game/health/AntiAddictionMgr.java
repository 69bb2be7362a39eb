// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.tt.miniapp.game.health;

public class AntiAddictionMgr {
    private static final AntiAddictionMgr INSTANCE = new AntiAddictionMgr();

    public static AntiAddictionMgr inst() {
        return INSTANCE;
    }

    public void pollTiming(int reason) {
    }
}
