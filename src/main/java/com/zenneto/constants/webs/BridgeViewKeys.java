/*
 * Holds one string key whose value is hide_action_bar_right_nav.
 */
package com.zenneto.constants.webs;

public interface BridgeViewKeys {
    String hideActionBarRightNav = "hide_action_bar_right_nav";
}
