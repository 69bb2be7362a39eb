// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.bytedance.bdp;

import android.support.v4.app.FragmentActivity;

public class ai implements com.tt.miniapphost.e {
    public ai(FragmentActivity activity) {
    }
}
