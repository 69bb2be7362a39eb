package com.zenneto.stubserver;

import java.util.ArrayList;

/**
 * Backend stand-in for IUserAPI (host 8000, app.*): the caller's phone binding and medals.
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
    }
}
