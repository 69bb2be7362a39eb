package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Backend stand-in: the message centre's counts and lists of ITalkAPI (unread comments, praise,
 * gifts, mentions, private letters; hot push list). Other handlers bump a user's counts with
 * {@link #notify}; the private letters are counted from the IM messages. One per Store; its routes
 * are registered by IMAPIHandler (they belong to ITalkAPI's interface, kept here beside the IM).
 */
public class MessageCentre {

    public static final String COMMENT = "CommentCount";
    public static final String PRAISE = "PraiseCount";
    public static final String CALL_ME = "CallMeCount";
    public static final String CALL_ME_COMMENT = "CallMeCommentCount";
    public static final String GIFT = "GiftMsgCount";

    private static final Map<Store, MessageCentre> CENTRES = new WeakHashMap<>();

    private final Map<Long, Map<String, Integer>> counts = new HashMap<>();
    /** Hot pushes, newest first: the operator's picks (seeded), per site. */
    private final List<Map<String, Object>> hotPushes = new ArrayList<>();
    ImMessages letters;

    public static synchronized MessageCentre of(Store store) {
        return CENTRES.computeIfAbsent(store, s -> new MessageCentre());
    }

    private MessageCentre() {
        int now = (int) (System.currentTimeMillis() / 1000);
        hotPushes.add(BaseHandler.obj("InfoId", "9001", "PushTitle", "今日热点：城南老街夜市开张", "PushTime", now - 600,
                "PushImage", "", "PushLink", ""));
        hotPushes.add(BaseHandler.obj("InfoId", "9002", "PushTitle", "周末天气：晴转多云", "PushTime", now - 86400,
                "PushImage", "", "PushLink", ""));
    }

    /** One more unread notice of the kind for the user. */
    public synchronized void notify(long userId, String kind) {
        counts.computeIfAbsent(userId, k -> new HashMap<>()).merge(kind, 1, Integer::sum);
    }

    synchronized int count(long userId, String kind) {
        return counts.getOrDefault(userId, new HashMap<>()).getOrDefault(kind, 0);
    }

    synchronized void clear(long userId, String kind) {
        counts.computeIfAbsent(userId, k -> new HashMap<>()).put(kind, 0);
    }

    void register(BackendServer server) {
        server.route("/talk/AMessage/GetNewUnreadReadInfo", call -> {
            long me = call.user().id;
            Map<String, Object> info = BaseHandler.obj(COMMENT, count(me, COMMENT), PRAISE, count(me, PRAISE),
                    CALL_ME, count(me, CALL_ME), "PrivateLetterCount", letters == null ? 0 : letters.unread(me),
                    CALL_ME_COMMENT, count(me, CALL_ME_COMMENT), GIFT, count(me, GIFT));
            synchronized (this) {
                if (!hotPushes.isEmpty()) {
                    info.put("HotPushMsg", BaseHandler.obj("PushTitle", hotPushes.get(0).get("PushTitle"),
                            "PushTime", hotPushes.get(0).get("PushTime")));
                }
            }
            return BaseHandler.ok(info);
        });
        server.route("/API/ATalk/GetNewCallMeInfoCountByUserID", call -> {
            long me = call.user().id;
            return BackendServer.Reply.json(200, BaseHandler.obj("State", 1, "Message", "",
                    "NewCallMeCount", count(me, CALL_ME), "NewCallMeCommentCount", count(me, CALL_ME_COMMENT)));
        });
        server.route("/API/ATalk/ClearNewCallMeInfoCount", call -> {
            clear(call.user().id, CALL_ME);
            clear(call.user().id, CALL_ME_COMMENT);
            return BaseHandler.ok();
        });
        server.route("/talk/info/getpushmsg", call -> {
            int size = Math.max(1, call.integer("pageSize", 20));
            int index = Math.max(1, call.integer("pageIndex", 1));
            List<Map<String, Object>> all;
            synchronized (this) {
                all = new ArrayList<>(hotPushes);
            }
            int from = Math.min(all.size(), (index - 1) * size);
            Map<String, Object> m = BaseHandler.envelope(1, "", null);
            m.put("List", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
            m.put("PagedProps", BaseHandler.obj("PageCount", (all.size() + size - 1) / size, "Count", all.size(),
                    "PageSize", size, "PageIndex", index));
            return BackendServer.Reply.json(200, m);
        });
    }
}
