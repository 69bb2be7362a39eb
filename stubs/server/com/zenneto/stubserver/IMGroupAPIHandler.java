package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in for IIMGroupAPI (/im/group/...): a user's nickname in a group, quitting,
 * adding members (to the store's groups that the group chat delivers to) and muting (shut-up time per member).
 */
public class IMGroupAPIHandler extends BaseHandler {

    /** groupId -> member id -> nickname in the group. */
    final Map<String, Map<Long, String>> nicks = new HashMap<>();
    final Map<String, Map<Long, Long>> shutUp = new HashMap<>();

    public IMGroupAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/im/group/updateMemberNick", call -> {
            String nick = call.str("memberNick", "").trim();
            if (nick.isEmpty() || !nick.matches("[\\p{IsHan}A-Za-z0-9]+")) {
                return fail("昵称只能包含中文、字母和数字");
            }
            synchronized (this) {
                nicks.computeIfAbsent(call.str("groupId", ""), k -> new HashMap<>()).put(call.user().id, nick);
            }
            return ok(true);
        });
        server.route("/im/group/quitGroup", call -> {
            synchronized (store) {
                store.groups.getOrDefault(call.number("groupId", 0), new LinkedHashSet<>()).remove(call.user().id);
            }
            return ok(true);
        });
        server.route("/im/group/addMembers", call -> {
            Set<Long> added = new LinkedHashSet<>();
            for (String id : call.str("MemberList", "").replaceAll("[\\[\\]\"]", "").split(",")) {
                if (!id.trim().isEmpty() && store.user(Long.parseLong(id.trim())) != null) {
                    added.add(Long.parseLong(id.trim()));
                }
            }
            synchronized (store) {
                store.groups.computeIfAbsent(call.number("GroupId", 0), k -> new LinkedHashSet<>()).addAll(added);
            }
            return ok();
        });
        server.route("/im/group/forbidSendMsg", call -> {
            synchronized (this) {
                shutUp.computeIfAbsent(call.str("groupId", ""), k -> new HashMap<>())
                        .put(call.number("userId", 0), call.number("shutUpTime", 0));
            }
            return ok(true);
        });
        server.route("/im/group/getShuttedUinMemberList", call -> {
            ArrayList<Object> list = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<Long, Long> e : shutUp.getOrDefault(call.str("groupId", ""), new HashMap<>()).entrySet()) {
                    Store.User u = store.user(e.getKey());
                    if (e.getValue() > 0 && u != null) {
                        String nick = nicks.getOrDefault(call.str("groupId", ""), new HashMap<>()).getOrDefault(u.id, u.userName);
                        list.add(obj("UserId", u.id, "UserName", u.userName, "MemberNick", nick,
                                "ShuttedUntil", e.getValue(), "ShuttedRemainTime", e.getValue(), "UserPrestige", ""));
                    }
                }
            }
            return ok(list);
        });
        server.route("/im/group/isAtMe", call -> ok(new ArrayList<>()));
        server.route("/im/group/clearAtMe", call -> ok());
    }
}
