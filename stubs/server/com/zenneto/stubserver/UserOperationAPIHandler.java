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
        registerFavouritesAndPraise(server);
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

    /** Favourites ("fav:" + userId marks) and praise ("praise:" + id marks, counted in TopCount) of posts and comments. */
    private void registerFavouritesAndPraise(BackendServer server) {
        server.route("/API/AFavorites/PostFavorites", call -> {
            boolean added = store.post(call.number("InfoID", -1)) != null
                    && store.mark("fav:" + call.user().id, call.str("InfoID"), true);
            return raw(obj("State", 1, "Message", "", "IsSuccess", added, "Status", added ? 1 : -4));
        });
        server.route("/API/AFavorites/DelFavoritesInfo", call -> {
            boolean removed = store.mark("fav:" + call.user().id, call.str("InfoID", ""), false);
            return raw(obj("State", 1, "Message", "", "IsSuccess", removed, "Status", removed ? 1 : -4));
        });
        server.route("/API/AFavorites/Exists", call -> raw(obj("State", 1, "Message", "",
                "ReturnValue", store.marked("fav:" + call.user().id, call.str("InfoID", "")))));
        server.route("/userop/praise/v2/postPraise", call -> {
            Map<String, Object> target = praised(call.number("InfoID", -1));
            if (target == null) {
                return fail("信息不存在或已删除");
            }
            boolean added = store.mark("praise:" + call.str("InfoID"), String.valueOf(call.user().id), true);
            if (added) {
                store.count(target, "TopCount", 1);
            }
            return ok(obj("Status", added ? 1 : -4, "AwardInfoList", new ArrayList<>()));
        });
        server.route("/userop/praise/DelPraiseInfo", call -> {
            Map<String, Object> target = praised(call.number("InfoID", -1));
            boolean removed = target != null
                    && store.mark("praise:" + call.str("InfoID"), String.valueOf(call.user().id), false);
            if (removed) {
                store.count(target, "TopCount", -1);
            }
            return raw(obj("Status", removed ? 1 : 0, "IsSuccess", removed, "Message", ""));
        });
        server.route("/userop/praise/PraiseInfo", call -> {
            Store.User user = call.userOrNull();
            List<Object> counts = new ArrayList<>();
            for (String id : call.str("InfoIDs", "").split(",")) {
                Map<String, Object> target = id.matches("\\d+") ? praised(Long.parseLong(id)) : null;
                if (target != null) {
                    counts.add(obj("InfoID", id, "Count", target.get("TopCount"),
                            "IsShow", user != null && store.marked("praise:" + id, String.valueOf(user.id))));
                }
            }
            return raw(obj("State", 1, "Message", "", "InfoType", call.integer("InfoType", 0), "PraiseCounts", counts));
        });
    }

    /** The post or comment with the id (ids are unique across both). */
    private Map<String, Object> praised(long id) {
        Map<String, Object> post = store.post(id);
        return post != null ? post : store.comment(id);
    }
}
