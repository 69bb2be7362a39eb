package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in for IGiftAPI (host 13000): the gift catalogue, giving gifts on a post or comment
 * (paid in gold coins, which the store keeps per user), received and sent lists, per-user tops and
 * a topic's givers.
 */
public class GiftAPIHandler extends BaseHandler {

    public GiftAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/api/gift", call -> {
            List<Object> list = new ArrayList<>();
            for (Store.Gift g : store.gifts()) {
                list.add(gift(g));
            }
            return ok(list);
        });
        server.route("/gift/icon/", this::giftIcon);
        server.route("/api/giftGive/check", call -> ok(obj("UserWealth", store.coins(call.user().id))));
        server.route("/api/giftGive", call -> {
            Store.User giver = call.user();
            long receiver = call.number("receiverId", 0);
            Map<Integer, Integer> items = new LinkedHashMap<>();
            for (String pair : call.str("giftPack", "").split(",")) {
                String[] idCount = pair.split("\\|");
                if (idCount.length == 2 && store.gift(Integer.parseInt(idCount[0].trim())) != null) {
                    items.merge(Integer.parseInt(idCount[0].trim()), Integer.parseInt(idCount[1].trim()), Integer::sum);
                }
            }
            if (items.isEmpty() || store.user(receiver) == null) {
                return fail("请选择礼物");
            }
            if (receiver == giver.id) {
                return fail("不能给自己送礼物");
            }
            Store.Giving g = store.give(giver.id, receiver, call.str("topicType", ""), call.str("topicId", ""),
                    call.str("topicTitle", ""), call.str("shuoId", ""), items);
            return g == null ? fail("金币不足") : ok(String.valueOf(store.coins(giver.id)));
        });
        server.route("/api/giftGiveMsg/newMsgCount", call -> ok(store.unreadGifts(call.user().id, false)));
        server.route("/api/giftGiveMsg/receive", call -> {
            long me = call.user().id;
            if (call.integer("pageIndex", 1) <= 1) {
                store.unreadGifts(me, true);
            }
            return page(givingsOf(me, false), call.integer("pageIndex", 1), call.integer("pageSize", 20));
        });
        server.route("/api/giftGiveMsg/give", call ->
                page(givingsOf(call.user().id, true), call.integer("pageIndex", 1), call.integer("pageSize", 20)));
        server.route("/api/giftGive/myGiftTop", call -> {
            long id = call.number("receiverId", 0);
            return page(top(id > 0 ? id : call.user().id, false), 1, 100);
        });
        server.route("/api/giftGive/myGiveGiftTop", call -> page(top(call.user().id, true), 1, 100));
        server.route("/api/giftGive/statInfo", call -> {
            Map<String, Map<String, Object>> byUser = new LinkedHashMap<>();
            java.util.Set<Long> givers = new java.util.HashSet<>();
            int total = 0;
            for (Store.Giving g : store.givings()) {
                if (!g.topicId.equals(call.str("topicId", "")) || !g.topicType.equals(call.str("topicType", ""))) {
                    continue;
                }
                for (Map.Entry<Integer, Integer> e : g.gifts.entrySet()) {
                    Store.Gift gift = store.gift(e.getKey());
                    total += gift.price * e.getValue();
                    givers.add(g.giverId);
                    Map<String, Object> row = byUser.computeIfAbsent(g.giverId + ":" + gift.id, k -> obj("UserId", g.giverId,
                            "UserName", name(g.giverId), "Gift", gift(gift), "GiftCount", 0, "IsMore", false));
                    row.put("GiftCount", (Integer) row.get("GiftCount") + e.getValue());
                }
            }
            return ok(obj("UserCount", givers.size(), "TotalPrice", total, "GiftStatList", new ArrayList<>(byUser.values())));
        });
    }

    static Map<String, Object> gift(Store.Gift g) {
        return obj("Id", g.id, "Name", g.name, "Icon", icon(g), "Price", g.price);
    }

    /** The gift's icon under the image host (served by giftIcon). */
    static String icon(Store.Gift g) {
        return "/gift/icon/" + g.id + ".png";
    }

    /** A gift icon: a plain badge, one colour a gift. */
    private BackendServer.Reply giftIcon(Call call) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/gift/icon/(\\d+)\\.png$").matcher(call.path());
        if (!m.find() || store.gift(Integer.parseInt(m.group(1))) == null) {
            return BackendServer.Reply.json(404, envelope(0, "no such icon", null));
        }
        return BackendServer.Reply.badge(Integer.parseInt(m.group(1)) * 0.23f);
    }

    private String name(long userId) {
        Store.User u = store.user(userId);
        return u == null ? "" : u.userName;
    }

    /** The user's received (sent false) or given givings, in GiftRecvInfo's fields. */
    private List<Object> givingsOf(long userId, boolean sent) {
        List<Object> list = new ArrayList<>();
        for (Store.Giving g : store.givings()) {
            if ((sent ? g.giverId : g.receiverId) != userId) {
                continue;
            }
            List<Object> content = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : g.gifts.entrySet()) {
                content.add(obj("Gift", gift(store.gift(e.getKey())), "GiftCount", e.getValue()));
            }
            list.add(obj("Id", g.id, "UserId", g.giverId, "UserName", name(g.giverId), "ReceiverId", g.receiverId,
                    "ReceiverName", name(g.receiverId), "TopicId", parse(g.topicId), "TopicType", g.topicType,
                    "TopicTitle", g.topicTitle, "ShuoId", g.shuoId, "MsgContentList", content,
                    "CreateTime", (int) (g.time / 1000), "formatTime", "刚刚"));
        }
        return list;
    }

    /** Gifts received (given true: given) by the user, one row a gift with its count, most first. */
    private List<Object> top(long userId, boolean given) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Store.Giving g : store.givings()) {
            if ((given ? g.giverId : g.receiverId) == userId) {
                g.gifts.forEach((id, n) -> counts.merge(id, n, Integer::sum));
            }
        }
        List<Object> rows = new ArrayList<>();
        counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> rows.add(obj("Gift", gift(store.gift(e.getKey())), "GiftCount", e.getValue())));
        return rows;
    }

    private static long parse(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
