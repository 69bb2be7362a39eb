package com.zenneto.stubserver;

/**
 * Backend stand-in for ISecurityAPI: who may send the caller private messages (PrivacySetInfo.Type:
 * 1 all, 2 mutual follows), read and changed by the privacy screens.
 */
public class SecurityAPIHandler extends BaseHandler {

    public SecurityAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/message/api/User/GetMyPrivacySetInfo", call -> {
            Store.User user = call.user();
            synchronized (store) {
                return ok(obj("Type", user.messageScope));
            }
        });
        server.route("/message/api/User/UserPrivacySet", call -> {
            Store.User user = call.user();
            synchronized (store) {
                user.messageScope = call.integer("Type", 0);
            }
            return ok();
        });
    }
}
