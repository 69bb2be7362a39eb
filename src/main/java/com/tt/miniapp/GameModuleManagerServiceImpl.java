/*
 * Serves the game module's entry points: a mini-game navigation call, foreground and background
 * hooks, manager accessors, and name-based factories for async and sync API handlers. callMGNavTo
 * checks its required keys, then walks stored navigation data, stopping at the first missing piece
 * with a message. When every piece is found, it builds launch data from the stored app record plus
 * the caller's overrides. The resulting string is reported through the callback as ok or fail,
 * depending on mi.b. registerService passes AntiAddictionMgr and MoreGameManager to the service
 * manager.
 */
package com.tt.miniapp;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.bytedance.bdp.ai;
import com.bytedance.bdp.f20;
import com.bytedance.bdp.fn;
import com.bytedance.bdp.g20;
import com.bytedance.bdp.hn;
import com.bytedance.bdp.i20;
import com.bytedance.bdp.in_2;
import com.bytedance.bdp.jn;
import com.bytedance.bdp.kn;
import com.bytedance.bdp.l30;
import com.bytedance.bdp.li;
import com.bytedance.bdp.lp;
import com.bytedance.bdp.mi;
import com.bytedance.bdp.mj;
import com.bytedance.bdp.mn;
import com.bytedance.bdp.oj;
import com.bytedance.bdp.om;
import com.bytedance.bdp.on;
import com.bytedance.bdp.pm;
import com.bytedance.bdp.pn;
import com.bytedance.bdp.qn;
import com.bytedance.bdp.rn;
import com.bytedance.bdp.sn;
import com.bytedance.bdp.tn;
import com.tt.miniapp.game.health.AntiAddictionMgr;
import com.tt.miniapp.game.more.MoreGameManager;
import com.tt.miniapp.manager.UserInfoManager;
import com.tt.miniapp.msg.f2;
import com.tt.miniapp.msg.h3;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.entity.AppInfoEntity;
import com.tt.miniapphost.util.JsonBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameModuleManagerServiceImpl implements f20 {
    @Override
    public void callMGNavTo(com.tt.frontendapiinterface.b callback, JSONObject params) {
        AppBrandLogger.d("_MG_C.api", "callMGNavTo: " + params);
        // optString yields an empty string for a missing key, so a missing or empty appId both
        // fail here, with the key name passed back.
        String appId = params.optString("appId");
        if (TextUtils.isEmpty(appId)) {
            callback.callbackIllegalParam("appId");
            return;
        }

        // Checked only after appId passes, so only the first missing key is reported.
        String location = params.optString("location");
        if (TextUtils.isEmpty(location)) {
            callback.callbackIllegalParam("location");
            return;
        }

        // All three are optional; an empty value leaves the stored value in effect below.
        String query = params.optString("query");
        String extraData = params.optString("extraData");
        String versionType = params.optString("versionType");

        // Throws before any navigation data is read when MoreGameManager has no box helper.
        if (MoreGameManager.inst().getBoxHelper() == null) {
            throw new NullPointerException();
        }

        String res;
        // Each check below stops at the first missing piece and sets res from mi.a with false and
        // a message naming what was missing.
        JSONObject navData = li.n().e();
        if (navData == null) {
            res = mi.a(false, "cannot get data");
        } else {
            AppInfoEntity originInfo = mi.d(navData.optString("originInfo"));
            if (originInfo == null) {
                res = mi.a(false, "cannot rebuild originInfo");
            } else {
                JSONObject targetInfoMap = navData.optJSONObject("targetInfoMap");
                // An absent targetInfoMap and a map without this appId get the same message.
                if (targetInfoMap == null || !targetInfoMap.has(appId)) {
                    res = mi.a(false, "cannot get targetInfo");
                } else {
                    AppInfoEntity targetInfo = mi.d(targetInfoMap.optString(appId));
                    if (targetInfo == null) {
                        res = mi.a(false, "cannot rebuild targetInfo");
                    } else {
                        JSONObject appData = li.n().a(appId);
                        // Example: empty caller versionType and empty stored versionType give
                        // targetInfo.versionType "current"; a non-empty caller value always wins
                        // over the stored one.
                        if (TextUtils.isEmpty(versionType)) {
                            versionType = appData.optString("versionType");
                        }
                        targetInfo.versionType = versionType;
                        if (TextUtils.isEmpty(versionType)) {
                            targetInfo.versionType = "current";
                        }
                        // Launch data starts from the stored app record; query is overridden only
                        // when the caller sent a non-empty one.
                        JsonBuilder launchData = new JsonBuilder(appData);
                        if (!TextUtils.isEmpty(query)) {
                            launchData.put("query", query);
                        }
                        // extraData from the caller replaces the stored one
                        JsonBuilder extraBuilder;
                        // No merging: a non-empty caller string is used alone, otherwise the
                        // stored extraData object.
                        if (!TextUtils.isEmpty(extraData)) {
                            extraBuilder = new JsonBuilder(extraData);
                        } else {
                            extraBuilder = new JsonBuilder(appData.optJSONObject("extraData"));
                        }
                        // Put last, so it replaces any location key already in the chosen
                        // extraData.
                        extraBuilder.put("location", location);
                        launchData.put("extraData", extraBuilder.build());
                        res = mi.a(originInfo, targetInfo, launchData.build(), false);
                    }
                }
            }
        }
        AppBrandLogger.d("_MG_C.api", "callMGNavTo: resp " + res);

        // mi.b(res) alone decides between callbackOk and callbackFail, and res is passed unchanged
        // either way.
        if (mi.b(res)) {
            callback.callbackOk(res);
        } else {
            callback.callbackFail(res);
        }
    }

    @Override
    public void onHide() {
        // Throws before logging when mj.a() is null; onShow makes the same check.
        if (mj.a() == null) {
            throw new NullPointerException();
        }
        AppBrandLogger.i("GameRecordManager", "[onEnterBackground]:");
    }

    @Override
    public void onShow() {
        if (mj.a() == null) {
            throw new NullPointerException();
        }
        AppBrandLogger.i("GameRecordManager", "[onEnterForeground]:");
    }

    @Override
    public com.tt.miniapphost.e getGameActivity(FragmentActivity fragmentActivity) {
        // A new ai is created for the given activity on every call; nothing is cached here.
        return new ai(fragmentActivity);
    }

    @Override
    public g20 getGameRecordManager() {
        // The same object whose null check guards onHide and onShow.
        return mj.a();
    }

    @Override
    public i20 getPreEditManager() {
        return oj.INSTANCE;
    }

    @Override
    public void handleHostClientLoginResult(int requestCode, int resultCode, Intent data, UserInfoManager.HostClientLoginListener listener) {
        // All parameters are ignored; the only effect is pollTiming(1) on AntiAddictionMgr.
        AntiAddictionMgr.inst().pollTiming(1);
    }

    @Override
    public com.tt.frontendapiinterface.b invokeAsyncApi(String api, String args, int callbackId, l30 apiContext) {
        // api.equals throws NullPointerException for a null api, unlike TextUtils.equals in
        // invokeSyncApi; names match exactly and case-sensitively.
        if (api.equals("setVolumeControlStream")) {
            return new pm(args, callbackId, apiContext);
        } else if (api.equals("getVolumeControlStream")) {
            return new om(args, callbackId, apiContext);
        } else if (api.equals("startGameRecord")) {
            // The record and rank handlers also receive the api name as their first argument; the
            // others get only args, callbackId and apiContext.
            return new sn(api, args, callbackId, apiContext);
        } else if (api.equals("stopGameRecord")) {
            return new tn(api, args, callbackId, apiContext);
        } else if (api.equals("getRankData")) {
            return new pn(api, args, callbackId, apiContext);
        } else if (api.equals("requestGamePayment")) {
            return new f2(args, callbackId, apiContext);
        } else if (api.equals("setUserGroup")) {
            return new qn(args, callbackId, apiContext);
        } else if (api.equals("showMoreGamesModal")) {
            return new kn(args, callbackId, apiContext);
        } else if (api.equals("operateMoreGamesButton")) {
            return new jn(args, callbackId, apiContext);
        } else if (api.equals("operateInteractiveButton")) {
            return new hn(args, callbackId, apiContext);
        } else if (api.equals("operateScreenRecorder")) {
            return new rn(args, callbackId, apiContext);
        } else if (api.equals("showSuspendDialog")) {
            return new h3(args, callbackId, apiContext);
        } else if (api.equals("getMoreGamesInfo")) {
            return new mn(args, callbackId, apiContext);
        }

        // An unknown name yields null rather than an exception.
        return null;
    }

    @Override
    public lp invokeSyncApi(String api, String args, int callbackId) {
        // TextUtils.equals tolerates a null api, which matches nothing and ends in null.
        if (TextUtils.equals(api, "createMoreGamesButton")) {
            return new in_2(args);
        }
        if (TextUtils.equals(api, "createInteractiveButton")) {
            return new fn(args);
        }
        if (TextUtils.equals(api, "operateGameBanner")) {
            return new on(args);
        }
        return null;
    }

    @Override
    public void onGameInstall(JSONArray array) {
        // The array is handed on unchanged.
        MoreGameManager.inst().onPkgInstalled(array);
    }

    @Override
    public void registerService(AppbrandServiceManager serviceManager) {
        // Class objects, not instances, are passed to serviceManager.b.
        serviceManager.b(AntiAddictionMgr.class);
        serviceManager.b(MoreGameManager.class);
    }
}
