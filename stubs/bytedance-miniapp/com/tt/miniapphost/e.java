// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.tt.miniapphost;

/** A game activity's host side. */
public interface e {
}
