package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in for IUserOperationAPI (host 11000, userop.*): the user's configs.
 */
public class UserOperationAPIHandler extends BaseHandler {

    public UserOperationAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/API/AUserConfig/UserConfigInfos", this::userConfigs);
        server.route("/API/AUserConfig/UserConfigSet", call -> {
            Store.User user = call.user();
            synchronized (store) {
                user.configs.put(call.integer("configType", 0), call.integer("configVal", 0));
            }
            return ok();
        });
        registerTopicFavourites(server);
    }

    /** configTypes: comma list of types; a type never set reads 0. */
    private BackendServer.Reply userConfigs(Call call) {
        Store.User user = call.user();
        List<Object> result = new ArrayList<>();
        synchronized (store) {
            Map<Integer, Integer> configs = user.configs;
            for (String type : call.str("configTypes", "").split(",")) {
                if (!type.trim().isEmpty()) {
                    int t = Integer.parseInt(type.trim());
                    result.add(obj("ConfigType", t, "ConfigVal", configs.getOrDefault(t, 0)));
                }
            }
        }
        return ok(result);
    }

    // ---------------- feed area: follow (favourite) a topic ----------------

    private void registerTopicFavourites(BackendServer server) {
        server.route("/API/ATag/Exists", call -> ok(store.marked("tagfav:" + call.user().id, call.str("tagkey", ""))));
        // state 1 follows, 0 unfollows; the topic's follower count follows the change.
        server.route("/API/ATag/favorites", call -> {
            String key = call.str("tagkey", "");
            boolean on = call.integer("state", 1) == 1;
            if (store.mark("tagfav:" + call.user().id, key, on)) {
                for (Map<String, Object> t : store.topics(call.integer("SiteID", 0), key)) {
                    store.count(t, "ConcernCount", on ? 1 : -1);
                }
            }
            return ok();
        });
    }
}
