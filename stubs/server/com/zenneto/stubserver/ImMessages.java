package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in: the private messages of one kind (plain or dating), shared by the HTTP calls
 * under /message/api/&lt;prefix&gt;/ and the IM WebSocket ({@link ImEndpoint}), which carries each sent
 * message to both sides (to every member when the recipient is a group of the Store).
 * Messages are MessageBean-shaped; ids grow, so "newer" is a larger id.
 */
class ImMessages {

    static final int PAGE = 15;

    /** A stored message; field names are the beans' (MessageBean, DataBean). */
    static final class Msg {
        final long id;
        final long from;
        final long to;
        final String type;
        final String content;
        final int time;
        final Map<String, Object> data;

        Msg(long id, long from, long to, String type, String content, int time, Map<String, Object> data) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.type = type;
            this.content = content;
            this.time = time;
            this.data = data;
        }

        long peerOf(long user) {
            return from == user ? to : from;
        }
    }

    private final Store store;
    private final String prefix;
    /** "MsgReceive"/"MsgSend" or "DatingMsgReceive"/"DatingMsgSend" on the WebSocket. */
    private final String signal;
    private final List<Msg> messages = new ArrayList<>();
    /** user -> peer -> id of the last message read. */
    private final Map<Long, Map<Long, Long>> read = new HashMap<>();
    /** user -> peers whose conversation the user deleted; a newer message brings it back. */
    private final Map<Long, Map<Long, Long>> deleted = new HashMap<>();

    ImMessages(Store store, String prefix, String signal) {
        this.store = store;
        this.prefix = "/message/api/" + prefix + "/";
        this.signal = signal;
    }

    void register(BackendServer server) {
        server.route(prefix + "sendMessage", call -> {
            Store.User me = call.user();
            long to = call.number("RecipientUser", 0);
            String type = call.str("MsgType", "");
            String content = call.str("Content", "");
            String refused = refusal(me.id, to);
            if (refused != null) {
                return fail(refused);
            }
            if (type.equals("TIMTextElem") && content.trim().isEmpty()) {
                return fail("消息不能为空");
            }
            Map<String, Object> data = null;
            if (type.equals("TIMImageElem")) {
                data = BaseHandler.obj("Url", call.str("ImageUrl", ""), "Width", call.integer("Width", 0),
                        "Height", call.integer("Height", 0), "SourceType", call.integer("SourceType", 1));
                content = "[图片]";
            }
            Msg msg = send(me.id, to, type, content, data);
            return BaseHandler.ok(msg.id);
        });
        server.route(prefix + "getUserMsgInfos", call -> {
            long me = call.user().id;
            return BaseHandler.ok(history(me, call.number("FromUserId", 0), call.number("MsgId", 0),
                    call.integer("InfoType", 0)));
        });
        server.route(prefix + "getUserLastMsgInfos", call -> BaseHandler.ok(lastMessages(call.user().id)));
        server.route(prefix + "SetReadStatus", call -> {
            markRead(call.user().id, call.number("UserId", 0), call.number("LastMsgId", 0));
            return BaseHandler.ok();
        });
        server.route(prefix + "DelUser", call -> {
            long me = call.user().id;
            synchronized (this) {
                deleted.computeIfAbsent(me, k -> new HashMap<>()).put(call.number("DeleteUser", 0), lastId());
            }
            return BaseHandler.ok();
        });
    }

    /** Why a message from one user to another is refused, or null when it may go. */
    String refusal(long from, long to) {
        if (store.user(to) == null && store.group(to) == null) {
            return "用户不存在";
        }
        if (store.group(to) != null && !store.group(to).contains(from)) {
            return "你已不在该群聊中";
        }
        // a user who ignored me (IgnoreUser) no longer receives my messages
        if (store.marked("ignore:" + to, String.valueOf(from))) {
            return "对方已屏蔽你的消息";
        }
        return null;
    }

    private static BackendServer.Reply fail(String message) {
        return BackendServer.Reply.json(200, BaseHandler.envelope(0, message, null));
    }

    /** Stores the message and pushes it to the recipient (receive) and the sender (send). */
    Msg send(long from, long to, String type, String content, Map<String, Object> data) {
        Msg msg;
        synchronized (this) {
            msg = new Msg(store.newId(), from, to, type, content, (int) (System.currentTimeMillis() / 1000), data);
            messages.add(msg);
        }
        Set<Long> group = store.group(to);
        for (long member : group == null ? Collections.singleton(to) : group) {
            if (member != from) {
                ImEndpoint.shared().push(member, signal.replace("Send", "Receive"), bean(msg, member));
            }
        }
        ImEndpoint.shared().push(from, signal, bean(msg, from));
        return msg;
    }

    synchronized long lastId() {
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).id;
    }

    /**
     * The newest PAGE messages before msgId (infoType 0; msgId 0 = the latest) or after it (infoType 1),
     * oldest first: the app reverses a page and puts each message on top of the list.
     */
    synchronized List<Object> history(long me, long peer, long msgId, int infoType) {
        List<Object> page = new ArrayList<>();
        boolean group = store.group(peer) != null;
        for (int i = messages.size() - 1; i >= 0 && page.size() < PAGE; i--) {
            Msg m = messages.get(i);
            boolean between = (m.from == me && m.to == peer) || (m.from == peer && m.to == me)
                    || (group && m.to == peer && store.group(peer).contains(me));
            boolean inRange = msgId == 0 || (infoType == 1 ? m.id > msgId : m.id < msgId);
            if (between && inRange) {
                page.add(0, bean(m, me));
            }
        }
        return page;
    }

    /** One row per peer: the last message, newest conversation first, with my unread count. */
    synchronized List<Object> lastMessages(long me) {
        Map<Long, Msg> last = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Msg m = messages.get(i);
            boolean toGroup = store.group(m.to) != null;
            long peer = toGroup ? m.to : m.peerOf(me);
            if ((m.from == me || m.to == me || toGroup && store.group(m.to).contains(me)) && !last.containsKey(peer)
                    && m.id > deleted.getOrDefault(me, new HashMap<>()).getOrDefault(peer, 0L)) {
                last.put(peer, m);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<Long, Msg> row : last.entrySet()) {
            // the row's sides are me and the peer: another member's message in a group comes from the group
            Msg m = row.getValue();
            long from = m.from == me ? me : row.getKey();
            long to = m.from == me ? row.getKey() : me;
            rows.add(BaseHandler.obj("UserLastMsgId", m.id, "FromUser", from, "FromUserName", name(from),
                    "FromUserAvatar", "", "RecipientUser", to, "RecipientUserName", name(to),
                    "RecipientUserAvatar", "", "Content", m.content, "UnReadMsgNum", unread(me, row.getKey()),
                    "LastSendTimeUnix", m.time, "FromType", 0));
        }
        return rows;
    }

    synchronized int unread(long me, long peer) {
        long readId = read.getOrDefault(me, new HashMap<>()).getOrDefault(peer, 0L);
        Set<Long> group = store.group(peer);
        int n = 0;
        for (Msg m : messages) {
            // a group's message is sent to the group: unread for each member but its sender
            boolean toMe = group == null ? m.to == me && m.from == peer : m.to == peer && m.from != me && group.contains(me);
            if (toMe && m.id > readId) {
                n++;
            }
        }
        return n;
    }

    synchronized int unread(long me) {
        int n = 0;
        for (Object peer : peers(me)) {
            n += unread(me, (Long) peer);
        }
        return n;
    }

    private List<Object> peers(long me) {
        Set<Long> peers = new HashSet<>();
        for (Msg m : messages) {
            if (m.to == me) {
                peers.add(m.from);
            } else if (store.group(m.to) != null && store.group(m.to).contains(me)) {
                peers.add(m.to);
            }
        }
        return new ArrayList<>(peers);
    }

    synchronized void markRead(long me, long peer, long lastMsgId) {
        Map<Long, Long> mine = read.computeIfAbsent(me, k -> new HashMap<>());
        mine.put(peer, Math.max(lastMsgId, mine.getOrDefault(peer, 0L)));
    }

    /** True when the recipient has never written to the sender. */
    synchronized boolean unanswered(long from, long to, int atLeast) {
        int sent = 0;
        for (Msg m : messages) {
            if (m.from == to && m.to == from) {
                return false;
            }
            if (m.from == from && m.to == to) {
                sent++;
            }
        }
        return sent >= atLeast;
    }

    private String name(long id) {
        Store.User u = store.user(id);
        return u == null ? store.groupName.apply(id) : u.userName;
    }

    /** MessageBean as the given user sees it (IsLoginUser: that user sent it). */
    private Map<String, Object> bean(Msg m, long viewer) {
        return BaseHandler.obj("MsgId", m.id, "MsgType", m.type, "Content", m.content, "FromUser", m.from,
                "FromUserName", name(m.from), "FromUserAvatar", "", "RecipientUser", m.to,
                "RecipientUserName", name(m.to), "CreateTimeUnix", m.time, "IsLoginUser", m.from == viewer,
                "Data", m.data);
    }
}
