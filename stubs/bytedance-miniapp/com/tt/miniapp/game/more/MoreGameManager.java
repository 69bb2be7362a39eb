// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.tt.miniapp.game.more;

import org.json.JSONArray;

public class MoreGameManager {
    private static final MoreGameManager INSTANCE = new MoreGameManager();

    public static MoreGameManager inst() {
        return INSTANCE;
    }

    /** The more-games box; none is shown without the mini-app runtime. */
    public Object getBoxHelper() {
        return null;
    }

    public void onPkgInstalled(JSONArray packages) {
    }
}
