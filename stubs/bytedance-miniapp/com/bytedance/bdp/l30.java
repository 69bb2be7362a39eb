// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.bytedance.bdp;

/** The context an API handler runs in. */
public interface l30 {
}
