package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in for IIMAPI (host 5000, /message/api/...): private messages (see {@link ImMessages},
 * carried over {@link ImEndpoint}), unread counts, the send check with its follow gate, follow and
 * user names.
 */
public class IMAPIHandler extends BaseHandler {

    /** Messages one may send to a user who neither follows nor has answered, before the gate (CheckState 3). */
    static final int UNANSWERED_LIMIT = 3;

    final ImMessages messages;

    public IMAPIHandler(Store store) {
        super(store);
        messages = new ImMessages(store, "Msg", "MsgSend");
        ImEndpoint.shared().attach(store);
    }

    @Override
    protected void register(BackendServer server) {
        messages.register(server);
        server.route("/message/api/Msg/getUserNoReadInfoNum", call -> ok(messages.unread(call.user().id)));
        server.route("/message/api/Validate/Check", call -> {
            long me = call.user().id;
            long to = call.number("recipientUser", 0);
            if (store.user(to) == null) {
                return ok(obj("CheckState", 1, "Message", "用户不存在", "ExpireTime", 0));
            }
            boolean followed;
            synchronized (messages) {
                followed = messages.follows.contains(to + ">" + me);
            }
            if (!followed && messages.unanswered(me, to, UNANSWERED_LIMIT)) {
                return ok(obj("CheckState", 3, "Message", "", "ExpireTime", 0, "FollowState", 0));
            }
            return ok(obj("CheckState", 0, "Message", "", "ExpireTime", 0, "FollowState", followed ? 1 : 0));
        });
        server.route("/message/api/Validate/CheckState", call -> {
            boolean followed;
            synchronized (messages) {
                followed = messages.follows.contains(call.user().id + ">" + call.number("recipientUser", 0));
            }
            return ok(obj("FollowState", followed ? 1 : 0, "BlackListState", 0, "MsgState", 0));
        });
        server.route("/message/api/User/FollowRequst", call -> {
            synchronized (messages) {
                messages.follows.add(call.user().id + ">" + call.number("FollowUserId", 0));
            }
            return ok();
        });
        server.route("/message/api/Validate/CanOnline", call -> ok(1));
        server.route("/message/api/Validate/checkNeedReport", call -> ok(false));
        server.route("/message/api/Msg/Read", call -> {
            messages.markRead(call.user().id, call.number("fromuser", 0), messages.lastId());
            return ok();
        });
        server.route("/message/api/User", call -> {
            List<Object> users = new ArrayList<>();
            for (String id : call.str("userids", "").split(",")) {
                Store.User u = id.trim().isEmpty() ? null : store.user(Long.parseLong(id.trim()));
                if (u != null) {
                    users.add(obj("UserId", u.id, "UserName", u.userName));
                }
            }
            return ok(users);
        });
    }
}
