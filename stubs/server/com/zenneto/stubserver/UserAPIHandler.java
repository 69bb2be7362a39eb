package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in for IUserAPI (host 8000, app.*): the caller's phone binding and medals, the
 * account's bindings (login host) and the privacy configs (userop host).
 */
public class UserAPIHandler extends BaseHandler {

    public UserAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/api/userbindmobileinfo", call -> {
            Store.User user = call.user();
            return ok(obj("BindMobileStatus", user.mobile == null ? 0 : 1, "Mobile", user.mobile));
        });
        // A JSON array of users' medals; no medals are awarded in this store.
        server.route("/API/AMedal/UserMedalInfos", call -> raw(new ArrayList<>()));
        server.route("/login/MobileApp/UserAccount.aspx", this::userAccount);
        server.route("/userop/userconfig/UserPrivacyConfigInfos", call -> {
            Store.User user = call.user();
            List<Object> result = new ArrayList<>();
            synchronized (store) {
                for (int type = 1; type <= 2; type++) {
                    result.add(obj("ConfigType", type, "ConfigVal", user.privacyConfigs.getOrDefault(type, 0)));
                }
            }
            return ok(result);
        });
        server.route("/userop/userconfig/UserPrivacyConfigSet", call -> {
            Store.User user = call.user();
            synchronized (store) {
                user.privacyConfigs.put(call.integer("ConfigType", 0), call.integer("ConfigVal", 0));
            }
            return ok();
        });
    }

    /** The bound phone and third-party accounts ("t" UserThirdAccount), binding and unbinding one. */
    private BackendServer.Reply userAccount(Call call) {
        Store.User user = call.user();
        String t = call.str("t", "");
        synchronized (store) {
            switch (t) {
                case "UserThirdAccount":
                    List<Object> accounts = new ArrayList<>();
                    user.thirdAccounts.forEach((type, openId) -> accounts.add(obj("UserType", type, "OpenID", openId)));
                    return ok(obj("Mobile", user.mobile, "ThirdAccounts", accounts));
                case "BindThirdAccount":
                    int type = call.integer("UserType", 0);
                    if (call.str("OpenID", "").isEmpty()) {
                        return fail("授权信息无效");
                    }
                    user.thirdAccounts.put(type, call.str("OpenID"));
                    return ok(obj("AwardInfos", new ArrayList<>()));
                case "RemoveThirdAccount":
                    user.thirdAccounts.remove(call.integer("UserType", 0));
                    return ok(obj("AwardInfos", new ArrayList<>()));
                default:
                    return fail("unknown t: " + t);
            }
        }
    }
}
