// Stand-in for the unserved ByteDance mini-app runtime (bdp), for com.tt.miniapp.GameModuleManagerServiceImpl.
package com.bytedance.bdp;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.tt.miniapp.AppbrandServiceManager;
import com.tt.miniapp.manager.UserInfoManager;

import org.json.JSONArray;
import org.json.JSONObject;

/** The game module's service. */
public interface f20 {
    void callMGNavTo(com.tt.frontendapiinterface.b callback, JSONObject params);

    void onHide();

    void onShow();

    com.tt.miniapphost.e getGameActivity(FragmentActivity activity);

    g20 getGameRecordManager();

    i20 getPreEditManager();

    void handleHostClientLoginResult(int requestCode, int resultCode, Intent data, UserInfoManager.HostClientLoginListener listener);

    com.tt.frontendapiinterface.b invokeAsyncApi(String api, String args, int callbackId, l30 apiContext);

    lp invokeSyncApi(String api, String args, int callbackId);

    void onGameInstall(JSONArray array);

    void registerService(AppbrandServiceManager serviceManager);
}
