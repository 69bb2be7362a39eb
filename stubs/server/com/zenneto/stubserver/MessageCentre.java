package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Backend stand-in: the message centre's counts and lists of ITalkAPI (unread comments, praise,
 * gifts, mentions, private letters; posts that @ me; hot push list). Mentions are posts and comments
 * whose text holds "@" + my name, counted since I last cleared them; the private letters come from the
 * IM messages; praise and gifts are bumped by other handlers with {@link #notify}. One per Store; its
 * routes are registered by IMAPIHandler (they belong to ITalkAPI's interface, kept beside the IM).
 */
public class MessageCentre {

    public static final String COMMENT = "CommentCount";
    public static final String PRAISE = "PraiseCount";
    static final String CALL_ME = "CallMeCount";
    static final String CALL_ME_COMMENT = "CallMeCommentCount";
    public static final String GIFT = "GiftMsgCount";

    private static final Map<Store, MessageCentre> CENTRES = new WeakHashMap<>();

    private final Map<Long, Map<String, Integer>> counts = new HashMap<>();
    /** When the user last cleared the mention counts. */
    private final Map<Long, Long> mentionsSeen = new HashMap<>();
    private Store store;
    /** Hot pushes, newest first: the operator's picks (seeded), per site. */
    private final List<Map<String, Object>> hotPushes = new ArrayList<>();
    ImMessages letters;

    public static synchronized MessageCentre of(Store store) {
        MessageCentre centre = CENTRES.computeIfAbsent(store, s -> new MessageCentre());
        centre.store = store;
        return centre;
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

    /** Posts (kind CALL_ME) or comments (CALL_ME_COMMENT) that @ the user, after the given time. */
    private List<Map<String, Object>> mentions(Store.User user, String kind, long after) {
        String at = "@" + user.userName;
        List<Map<String, Object>> list = new ArrayList<>();
        if (kind.equals(CALL_ME)) {
            for (Map<String, Object> p : store.posts(0, null)) {
                if (String.valueOf(p.get("Content")).contains(at) && ((Number) p.get("PublishUnixTime")).longValue() > after) {
                    list.add(p);
                }
            }
        } else {
            list.addAll(store.comments(c -> String.valueOf(c.get("CommentContent")).contains(at)
                    && ((Number) c.get("CreateTimeToInt")).longValue() > after));
        }
        return list;
    }

    private int newMentions(Store.User user, String kind) {
        long seen;
        synchronized (this) {
            seen = mentionsSeen.getOrDefault(user.id, 0L);
        }
        return mentions(user, kind, seen).size();
    }

    /** Comments on my posts or answering mine, by others, until I read them (as ICommentAPI's NewCommentCount). */
    private int newComments(long me) {
        if (store.marked("read-comments:" + me, "all")) {
            return 0;
        }
        return store.comments(c -> {
            Map<String, Object> post = store.post(Long.parseLong((String) c.get("InfoID")));
            Map<String, Object> pre = store.comment((long) c.get("PreCommentID"));
            boolean toMe = (post != null && ((Number) post.get("TitularID")).longValue() == me)
                    || (pre != null && (long) pre.get("UserID") == me);
            return toMe && (long) c.get("UserID") != me;
        }).size();
    }

    void register(BackendServer server) {
        server.route("/talk/AMessage/GetNewUnreadReadInfo", call -> {
            Store.User user = call.user();
            long me = user.id;
            Map<String, Object> info = BaseHandler.obj(COMMENT, count(me, COMMENT) + newComments(me), PRAISE, count(me, PRAISE),
                    CALL_ME, newMentions(user, CALL_ME), "PrivateLetterCount", letters == null ? 0 : letters.unread(me),
                    CALL_ME_COMMENT, newMentions(user, CALL_ME_COMMENT), GIFT, count(me, GIFT));
            synchronized (this) {
                if (!hotPushes.isEmpty()) {
                    info.put("HotPushMsg", BaseHandler.obj("PushTitle", hotPushes.get(0).get("PushTitle"),
                            "PushTime", hotPushes.get(0).get("PushTime")));
                }
            }
            return BaseHandler.ok(info);
        });
        server.route("/API/ATalk/GetNewCallMeInfoCountByUserID", call -> {
            Store.User user = call.user();
            return BackendServer.Reply.json(200, BaseHandler.obj("State", 1, "Message", "",
                    "NewCallMeCount", newMentions(user, CALL_ME), "NewCallMeCommentCount", newMentions(user, CALL_ME_COMMENT)));
        });
        server.route("/API/ATalk/ClearNewCallMeInfoCount", call -> {
            synchronized (this) {
                mentionsSeen.put(call.user().id, Store.now());
            }
            return BaseHandler.ok();
        });
        server.route("/talk/user/GetCallMe", call ->
                page(mentions(call.user(), CALL_ME, 0), call.integer("pageIndex", 1), call.integer("pageSize", 20)));
        server.route("/talk/info/getpushmsg", call -> {
            List<Map<String, Object>> all;
            synchronized (this) {
                all = new ArrayList<>(hotPushes);
            }
            return page(all, call.integer("pageIndex", 1), call.integer("pageSize", 20));
        });
    }

    /** One page (from 1) of the rows in "List", with "PagedProps". */
    private static BackendServer.Reply page(List<Map<String, Object>> all, int pageIndex, int pageSize) {
        int size = Math.max(1, pageSize);
        int index = Math.max(1, pageIndex);
        int from = Math.min(all.size(), (index - 1) * size);
        Map<String, Object> m = BaseHandler.envelope(1, "", null);
        m.put("List", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        m.put("PagedProps", BaseHandler.obj("PageCount", (all.size() + size - 1) / size, "Count", all.size(),
                "PageSize", size, "PageIndex", index));
        return BackendServer.Reply.json(200, m);
    }

    /** Books one more hot push, after the others (older). */
    public synchronized void addHotPush(String infoId, String title, long time) {
        hotPushes.add(BaseHandler.obj("InfoId", infoId, "PushTitle", title, "PushTime", time, "PushImage", "", "PushLink", ""));
    }
}
