/*
 * Callback that receives a map of extra string data when follow text is clicked.
 */
package com.zenneto.event;

import java.util.HashMap;

public interface OnMessageFollowClickListener {

    public void onMessageFollowTextCall(HashMap<String, String> extraMap);
}
