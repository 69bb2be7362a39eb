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
    }

    /** configTypes: list of types separated by "," or "|"; a type never set reads 0. */
    private BackendServer.Reply userConfigs(Call call) {
        Store.User user = call.user();
        List<Object> result = new ArrayList<>();
        synchronized (store) {
            Map<Integer, Integer> configs = user.configs;
            for (String type : call.str("configTypes", "").split("[,|]")) {
                if (!type.trim().isEmpty()) {
                    int t = Integer.parseInt(type.trim());
                    result.add(obj("ConfigType", t, "ConfigVal", configs.getOrDefault(t, 0)));
                }
            }
        }
        return ok(result);
    }
}
