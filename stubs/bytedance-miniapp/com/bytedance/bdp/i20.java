// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.bytedance.bdp;

/** The pre-edit manager. */
public interface i20 {
}
