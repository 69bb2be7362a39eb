package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in for IFriendsAPI (host 5000): follow lists, fans, follow and unfollow, relation
 * status. These beans are not in the envelope: {"State": "Success" | "NoResults" | "Exist", ...}.
 */
public class FriendsAPIHandler extends BaseHandler {

    public FriendsAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/friend/Attentions", call -> users(call, store.following(target(call))));
        server.route("/friend/fans", call -> users(call, store.fans(target(call))));
        server.route("/friend/addAttention", call -> {
            long me = call.user().id;
            long other = call.number("UserID", 0);
            if (other == me || store.user(other) == null) {
                return raw(obj("State", "Fail", "Message", "不能关注该用户"));
            }
            String state = store.follow(me, other) ? "Success" : "Exist";
            return raw(obj("State", state, "Relation", store.relation(me, other), "Message", ""));
        });
        server.route("/friend/cancelAttention", call -> {
            store.unfollow(call.user().id, call.number("UserID", 0));
            return raw(obj("State", "Success"));
        });
        // From the asker's side (the profile and post pages know None, Eachother and followed): being
        // only followed by them is None.
        server.route("/friend/attentionStatus", call -> {
            String relation = store.relation(call.user().id, call.number("UserID", 0));
            return raw(obj("State", "Success", "Relation", relation.equals("Fans") ? "None" : relation));
        });
        server.route("/friend/BatchAttentionStatus", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : call.str("UserIDs", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    long other = Long.parseLong(id.trim());
                    list.add(obj("UserID", other, "Relation", store.relation(call.user().id, other)));
                }
            }
            return raw(obj("State", "Success", "RelationList", list));
        });
        server.route("/friend/FunsNotices", call -> {
            boolean clear = "clear".equals(call.str("opr"));
            int count = store.newFans(call.user().id, clear);
            return raw(obj("State", "Success", "Count", clear ? 0 : count));
        });
        // Recommended users after registering, and following several at once.
        server.route("/friend/GetRecommendUser", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.User other : store.recommendedFor(call.user().id)) {
                list.add(obj("UserId", other.id, "UserName", other.userName, "Fans", store.fans(other.id).size(),
                        "FollowStatus", "0", "Summary", ""));
            }
            return ok(obj("WRecommend", list, "WAU", new ArrayList<>()));
        });
        // The square's recommended follows: the city's users who posted in the last seven days, most posts first.
        server.route("/friend/recommend/getWeekInteract", call -> {
            Store.User me = call.userOrNull();
            long weekStart = Store.now() - 7 * 24 * 3600;
            Map<Long, Integer> counts = new java.util.LinkedHashMap<>();
            for (Map<String, Object> p : store.posts(call.integer("cityId", 0), null)) {
                long author = ((Number) p.get("TitularID")).longValue();
                if (author > 0 && (me == null || author != me.id) && ((Number) p.get("PublishUnixTime")).longValue() >= weekStart) {
                    counts.merge(author, 1, Integer::sum);
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).forEach(e -> {
                Store.User u = store.user(e.getKey());
                list.add(obj("UserId", e.getKey(), "UserName", u == null ? "" : u.userName,
                        "Summary", "本周发帖" + e.getValue() + "条", "FollowStatus", me == null ? "None" : store.relation(me.id, e.getKey())));
            });
            return raw(obj("State", 1, "Message", "", "List", list));
        });
        server.route("/friend/batchAttention", call -> {
            for (String id : call.str("UserIDs", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    store.follow(call.user().id, Long.parseLong(id.trim()));
                }
            }
            return ok();
        });
    }

    /** UserID names whose lists are asked for; 0 or absent means the caller. */
    private long target(Call call) {
        long id = call.number("UserID", 0);
        return id > 0 ? id : call.user().id;
    }

    /** One page ("page" from 1) of users, with the caller's relation to each. */
    private BackendServer.Reply users(Call call, List<Long> ids) {
        Store.User me = call.userOrNull();
        int size = Math.max(1, call.integer("pageSize", 20));
        int from = Math.min(ids.size(), (Math.max(1, call.integer("page", 1)) - 1) * size);
        List<Map<String, Object>> list = new ArrayList<>();
        for (long id : ids.subList(from, Math.min(ids.size(), from + size))) {
            Store.User u = store.user(id);
            list.add(obj("UserID", id, "UserName", u == null ? "" : u.userName,
                    "Relation", me == null ? "None" : store.relation(me.id, id), "userPrestige", "1"));
        }
        return raw(obj("State", list.isEmpty() ? "NoResults" : "Success", "Count", ids.size(), "List", list));
    }
}
