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
        registerGiftRanking(server, store);
        registerBlacklistAndEffects(server, store);
        server.route("/API/AUserConfig/UserConfigInfos", this::userConfigs);
        server.route("/API/AUserConfig/UserConfigSet", call -> {
            Store.User user = call.user();
            synchronized (store) {
                user.configs.put(call.integer("configType", 0), call.integer("configVal", 0));
            }
            return ok();
        });
        registerFavouritesAndPraise(server);
        registerTopicFavourites(server);
        registerNearPeople(server);
        registerPostGifts(server);
        // the chat menus the user UserID set (Store.msgMenus), shown to who chats with it
        server.route("/api/AUserConfig/MsgMenu", call -> {
            synchronized (store) {
                return ok(new ArrayList<>(store.msgMenus.getOrDefault(call.number("UserID", 0), new ArrayList<>())));
            }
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

    /**
     * Gift ranking of a site (profile area): Type 1 given today, 2 received today, 3 given this
     * month, 4 received this month; totals in gold coins, the caller's own rank beside the list.
     */
    static void registerGiftRanking(BackendServer server, Store store) {
        server.route("/userop/gift/getUserStatisticsInfos", call -> {
            int type = call.integer("Type", 1);
            java.util.Calendar from = java.util.Calendar.getInstance();
            from.set(java.util.Calendar.HOUR_OF_DAY, 0);
            from.set(java.util.Calendar.MINUTE, 0);
            from.set(java.util.Calendar.SECOND, 0);
            if (type > 2) {
                from.set(java.util.Calendar.DAY_OF_MONTH, 1);
            }
            Map<Long, Integer> totals = new java.util.HashMap<>();
            for (Store.Giving g : store.givings()) {
                if (g.time >= from.getTimeInMillis()) {
                    int sum = 0;
                    for (Map.Entry<Integer, Integer> e : g.gifts.entrySet()) {
                        sum += store.gift(e.getKey()).price * e.getValue();
                    }
                    totals.merge(type % 2 == 1 ? g.giverId : g.receiverId, sum, Integer::sum);
                }
            }
            List<Map<String, Object>> ranking = new ArrayList<>();
            Map<String, Object> mine = null;
            Store.User me = call.userOrNull();
            List<Map.Entry<Long, Integer>> sorted = new ArrayList<>(totals.entrySet());
            sorted.sort((a, b) -> b.getValue() - a.getValue());
            for (Map.Entry<Long, Integer> e : sorted) {
                Store.User u = store.user(e.getKey());
                Map<String, Object> row = obj("RankId", ranking.size() + 1, "UserId", e.getKey(),
                        "UserName", u == null ? "" : u.userName, "Total", e.getValue());
                ranking.add(row);
                if (me != null && me.id == e.getKey()) {
                    mine = row;
                }
            }
            return ok(obj("UserRankingInfo", mine, "RankingInfos", ranking));
        });
    }

    /** Blacklist and my post effects (profile area). */
    static void registerBlacklistAndEffects(BackendServer server, Store store) {
        server.route("/API/AUserBlacklist/Add", call -> {
            long other = call.number("ShieldUser", 0);
            if (store.user(other) == null || other == call.user().id) {
                return fail("无法拉黑该用户");
            }
            store.blacklist(call.user().id, other, true);
            return ok(1);
        });
        server.route("/API/AUserBlacklist/IsExist", call ->
                ok(store.blacklisted(call.user().id, call.number("ShieldUser", 0)) ? 1 : 0));
        server.route("/API/AUserBlacklist/delete", call -> {
            store.blacklist(call.user().id, call.number("ShieldUser", 0), false);
            return ok(1);
        });
        // A post's effect (the one its author bought for it) and whether the caller, its author, may buy one.
        server.route("/userop/effect/getEffectInfo", call -> {
            String infoId = call.str("InfoId", "");
            Map<String, Object> post = infoId.matches("\\d+") ? store.post(Long.parseLong(infoId)) : null;
            if (post == null) {
                return fail("信息不存在或已删除");
            }
            long author = ((Number) post.get("TitularID")).longValue();
            Map<String, Object> detail = null;
            Map<String, Object> e = effectOf(store, post, 0);
            if (e != null) {
                Map<String, Object> offer = java.util.Objects.requireNonNullElse(store.effectOffer(e.get("CityEffectId")), Map.of());
                detail = obj("InfoEffectId", e.get("InfoEffectId"), "EffectTitle", e.get("Title"),
                        "ImagePath", e.get("EffectImage"), "ActionType", offer.get("ActionType"),
                        "ActionImageName", offer.get("ActionImageName"));
            }
            Store.User caller = call.userOrNull();
            return ok(obj("EffectDetailInfoVO", detail, "BuyEffectRole", caller != null && caller.id == author));
        });
        // The effects on offer, with the caller's gold coins to pay for them.
        server.route("/userop/effect/getEffectActivity", call ->
                ok(obj("GoldCoinNum", store.coins(call.user().id), "EffectInfoVOList", store.effectOffers())));
        // The post's author buys an effect for it: one paid online becomes an unpaid order for the
        // checkout (State 10001); one paid in coins takes them and puts the effect on the post.
        server.route("/userop/effect/createBuyEffectOrder", call -> {
            Store.User caller = call.user();
            long infoId = call.number("InfoId", 0);
            Map<String, Object> post = store.post(infoId);
            if (post == null || ((Number) post.get("TitularID")).longValue() != caller.id) {
                return raw(envelope(100, "只能为自己的帖子购买特效", null));
            }
            Map<String, Object> offer = store.effectOffer(call.integer("CityEffectId", 0));
            if (offer == null) {
                return raw(envelope(100, "特效不存在", null));
            }
            int buy = (Integer) offer.get("BuyGoldCoin");
            if ((Integer) offer.get("PurchaseType") == 2) {
                Store.Order o = store.addOrder(caller.id, 0, (String) offer.get("Title"), buy);
                return raw(envelope(10001, "", obj("Id", o.id, "PayOrderId", o.id, "OrderNo", "NO" + o.id,
                        "OrderStatus", o.status, "PayStatus", 0)));
            }
            if (!store.spendCoins(caller.id, buy + (Integer) offer.get("GrantGoldCoin"))) {
                return raw(envelope(100, "金币不足", null));
            }
            store.effects(caller.id).add(0, obj("InfoEffectId", (int) store.newId(), "CityEffectId", offer.get("CityEffectId"),
                    "InfoId", String.valueOf(infoId), "Title", offer.get("Title"), "BuyGoldCoin", buy, "Status", 1,
                    "EffectImage", "http://" + call.host() + "/effect/image/" + offer.get("CityEffectId") + ".png",
                    "CreateDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date())));
            return ok();
        });
        // A reader opens the post's effect (InfoEffectId): the first opening earns one share of the
        // coins its author granted (GoldCoinNumber); the author and readers past the shares earn none.
        server.route("/userop/effect/openEffect", call -> {
            Store.User caller = call.user();
            Map<String, Object> post = store.post(call.number("InfoId", 0));
            Map<String, Object> e = post == null ? null : effectOf(store, post, call.integer("InfoEffectId", 0));
            if (e == null) {
                return raw(envelope(100, "特效不存在", null));
            }
            int coins = ((Number) post.get("TitularID")).longValue() == caller.id ? 0 : store.openEffect(caller.id, e);
            return coins == 0 ? raw(envelope(100, "没有可领取的金币奖励", null)) : ok(obj("GoldCoinNumber", coins));
        });
        // An effect's picture (EffectImage, by its offer's CityEffectId): a plain badge, one colour an effect.
        server.route("/effect/image/", call -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("/effect/image/(\\d+)\\.png$").matcher(call.path());
            if (!m.find() || store.effectOffer(Integer.parseInt(m.group(1))) == null) {
                return picture(null);
            }
            return BackendServer.Reply.badge(Integer.parseInt(m.group(1)) * 0.37f);
        });
        server.route("/userop/effect/getMyEffectInfos", call -> {
            List<Map<String, Object>> all = store.effects(call.user().id);
            int size = Math.max(1, call.integer("PageSize", 20));
            int index = Math.max(1, call.integer("PageIndex", 1));
            int from = Math.min(all.size(), (index - 1) * size);
            return raw(obj("State", 1, "Message", "", "List", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))),
                    "PagedProps", obj("PageCount", (all.size() + size - 1) / size, "Count", all.size(), "PageSize", size, "PageIndex", index)));
        });
    }

    /** The post's newest effect bought by its author (with that InfoEffectId unless 0), or null. */
    private static Map<String, Object> effectOf(Store store, Map<String, Object> post, int infoEffectId) {
        String infoId = String.valueOf(post.get("Id"));
        for (Map<String, Object> e : store.effects(((Number) post.get("TitularID")).longValue())) {
            if (infoId.equals(String.valueOf(e.get("InfoId")))
                    && (infoEffectId == 0 || String.valueOf(infoEffectId).equals(String.valueOf(e.get("InfoEffectId"))))) {
                return e;
            }
        }
        return null;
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
        // Ids joined by "|"; IsShow: the caller may still praise it (the app reads praised = !IsShow).
        server.route("/userop/praise/PraiseInfo", call -> {
            Store.User user = call.userOrNull();
            List<Object> counts = new ArrayList<>();
            for (String id : call.str("InfoIDs", "").split("[|,]")) {
                Map<String, Object> target = id.matches("\\d+") ? praised(Long.parseLong(id)) : null;
                if (target != null) {
                    counts.add(obj("InfoID", id, "Count", target.get("TopCount"),
                            "IsShow", user == null || !store.marked("praise:" + id, String.valueOf(user.id))));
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

    // ---------------- maps area: people nearby ----------------

    /**
     * Query records the caller's Point and lists the other users whose last Point lies within 10
     * km, nearest first, of the asked sex (0 male, 1 female, -1 all); HidePoint forgets it.
     */
    private void registerNearPeople(BackendServer server) {
        server.route("/API/UserGeo/IsShow", call -> ok(1));
        server.route("/api/usergeo/HidePoint", call -> {
            Store.User me = call.user();
            synchronized (store) {
                store.userPoints.remove(me.id);
            }
            return ok();
        });
        server.route("/api/usergeo/Query", call -> {
            Store.User me = call.user();
            double[] at = TalkAPIHandler.latLng(call.str("Point", ""));
            if (at == null) {
                return fail("位置错误");
            }
            int sex = call.integer("sex", -1);
            List<Map<String, Object>> near = new ArrayList<>();
            synchronized (store) {
                store.userPoints.put(me.id, new Object[] {call.str("Point"), Store.now()});
                for (Map.Entry<Long, Object[]> e : store.userPoints.entrySet()) {
                    Store.User u = store.user(e.getKey());
                    double d = TalkAPIHandler.metres(at, TalkAPIHandler.latLng((String) e.getValue()[0]));
                    Object sexName = store.profile(e.getKey()).get("SexName");
                    int userSex = "女".equals(sexName) ? 1 : "男".equals(sexName) ? 0 : -1;
                    if (e.getKey() != me.id && u != null && d <= 10000 && (sex < 0 || sex == userSex)) {
                        near.add(obj("UserId", u.id, "UserName", u.userName, "UserSex", userSex, "UserAge", 0,
                                "UpdateTime", e.getValue()[1], "Distance", (float) d));
                    }
                }
            }
            near.sort((a, b) -> Float.compare((Float) a.get("Distance"), (Float) b.get("Distance")));
            int size = Math.max(1, call.integer("pageSize", 20));
            int index = Math.max(1, call.integer("pageIndex", 1));
            int from = Math.min(near.size(), (index - 1) * size);
            return raw(obj("State", near.isEmpty() ? 100 : 1, "Message", "", "List",
                    new ArrayList<>(near.subList(from, Math.min(near.size(), from + size)))));
        });
    }

    // ---------------- profile area: gifts on a post (the post detail's gift pop-up) ----------------

    /**
     * The catalogue as city gifts (CityGiftId = GiftId = the store's gift id) with the caller's
     * coins; giving pays in coins for the post's author or the user named; a post's gifts are summed per gift.
     */
    private void registerPostGifts(BackendServer server) {
        server.route("/userop/gift/getCityGiftInfos", call -> {
            List<Object> gifts = new ArrayList<>();
            for (Store.Gift g : store.gifts()) {
                gifts.add(obj("GiftId", g.id, "CityGiftId", g.id, "Title", g.name, "BuyGoldCoin", g.price,
                        "ImagePath", "http://" + call.host() + GiftAPIHandler.icon(g)));
            }
            return ok(obj("GoldCoinNum", store.coins(call.user().id), "GiftInfoVOList", gifts));
        });
        // On a post (InfoId: its author receives) or to a user (ReceiveUserId, from the user's page or a chat).
        server.route("/userop/gift/giveGift", call -> {
            Map<String, Object> post = store.post(call.number("InfoId", -1));
            long receiver = post != null ? ((Number) post.get("TitularID")).longValue() : call.number("ReceiveUserId", 0);
            int giftId = call.integer("CityGiftId", 0);
            if (store.user(receiver) == null || store.gift(giftId) == null || call.integer("GiftNum", 0) < 1) {
                return fail("礼物赠送失败");
            }
            if (receiver == call.user().id) {
                return fail("不能给自己送礼物");
            }
            String topic = post != null ? call.str("InfoId") : "";
            Store.Giving g = store.give(call.user().id, receiver, post != null ? "2030" : "", topic,
                    post != null ? String.valueOf(post.get("Title")) : "", topic, Map.of(giftId, call.integer("GiftNum", 0)));
            return g == null ? fail("金币不足") : ok();
        });
        server.route("/userop/gift/getUserGiftInfos", call -> {
            Map<Integer, Integer> counts = new java.util.LinkedHashMap<>();
            for (Store.Giving g : store.givings()) {
                if ("2030".equals(g.topicType) && g.topicId.equals(call.str("InfoId", ""))) {
                    g.gifts.forEach((id, n) -> counts.merge(id, n, Integer::sum));
                }
            }
            List<Object> rows = new ArrayList<>();
            // One page holds them all.
            // every row carries the post's total of gifts
            int total = counts.values().stream().mapToInt(Integer::intValue).sum();
            counts.forEach((id, n) -> rows.add(obj("GiftId", id, "Title", store.gift(id).name, "GiftNum", n, "GiftTotalNum", total,
                    "ImagePath", "http://" + call.host() + GiftAPIHandler.icon(store.gift(id)))));
            if (call.integer("PageIndex", 1) > 1) {
                rows.clear();
            }
            return raw(obj("State", 1, "Message", "", "List", rows,
                    "PagedProps", obj("PageCount", 1, "Count", rows.size(), "PageSize", 25, "PageIndex", 1)));
        });
        // The love list's flower counts: ids joined by "|", each with the 鲜花 given on that post.
        server.route("/API/AFlower/AFlowerInfoCount", call -> {
            List<Object> counts = new ArrayList<>();
            for (String id : call.str("infoIDS", "").split("\\|")) {
                int flowers = 0;
                for (Store.Giving g : store.givings()) {
                    for (Map.Entry<Integer, Integer> e : g.gifts.entrySet()) {
                        flowers += g.topicId.equals(id) && "鲜花".equals(store.gift(e.getKey()).name) ? e.getValue() : 0;
                    }
                }
                counts.add(obj("InfoId", id, "Count", flowers));
            }
            return raw(obj("State", 1, "Message", "", "InfoType", 0, "ARewardCounts", counts));
        });
    }
}
