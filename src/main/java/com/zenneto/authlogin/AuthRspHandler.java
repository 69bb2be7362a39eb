/*
 * Callback interface that receives a JSONObject through onComplete.
 */
package com.zenneto.authlogin;

import org.json.JSONObject;

public interface AuthRspHandler {
    void onComplete(JSONObject obj);
}
