package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in for IIMAPI (host 5000, /message/api/...): private messages (see {@link ImMessages},
 * carried over {@link ImEndpoint}), unread counts, the send check with its follow gate, follow,
 * user names, the contacts for chatting and the message centre ({@link MessageCentre}).
 */
public class IMAPIHandler extends BaseHandler {

    /** Messages one may send to a user who neither follows nor has answered, before the gate (CheckState 3). */
    static final int UNANSWERED_LIMIT = 3;

    final ImMessages messages;

    public IMAPIHandler(Store store) {
        super(store);
        messages = new ImMessages(store, "Msg", "MsgSend");
        MessageCentre.of(store).letters = messages;
        ImEndpoint.shared().attach(store);
    }

    @Override
    protected void register(BackendServer server) {
        messages.register(server);
        MessageCentre.of(store).register(server);
        server.route("/message/api/Msg/getUserNoReadInfoNum", call -> ok(messages.unread(call.user().id)));
        server.route("/message/api/Validate/Check", call -> {
            long me = call.user().id;
            long to = call.number("recipientUser", 0);
            if (store.user(to) == null && (store.group(to) == null || !store.group(to).contains(me))) {
                return ok(obj("CheckState", 1, "Message", messages.refusal(me, to), "ExpireTime", 0));
            }
            boolean followed = store.following(to).contains(me);
            if (!followed && store.group(to) == null && messages.unanswered(me, to, UNANSWERED_LIMIT)) {
                return ok(obj("CheckState", 3, "Message", "", "ExpireTime", 0, "FollowState", 0));
            }
            return ok(obj("CheckState", 0, "Message", "", "ExpireTime", 0, "FollowState", followed ? 1 : 0));
        });
        // The send check of a group: a member may send.
        server.route("/message/api/Validate/GroupCheck", call -> {
            long group = call.number("groupId", 0);
            boolean member = store.group(group) != null && store.group(group).contains(call.user().id);
            return ok(obj("CheckState", member ? 0 : 1, "Message", member ? "" : "你不在该群中", "ExpireTime", 0));
        });
        server.route("/message/api/Validate/CheckState", call -> {
            boolean followed = store.following(call.user().id).contains(call.number("recipientUser", 0));
            boolean ignored = store.marked("ignore:" + call.user().id, String.valueOf(call.number("recipientUser", 0)));
            return ok(obj("FollowState", followed ? 1 : 0, "BlackListState", 0, "MsgState", ignored ? 1 : 0));
        });
        // The reason of a failed send: the app gives code 0 for every refusal of sendMessage, so the
        // reason is the one the store gives now for my messages to that user ("" when none).
        server.route("/message/api/Validate/GetError", call -> {
            String reason = call.integer("code", 0) == 0
                    ? messages.refusal(call.user().id, call.number("recipientUser", 0)) : null;
            return ok(reason == null ? "" : reason);
        });
        // 屏蔽此人 (ignoreUser 1) and its undoing (0): kept per user, read back by CheckState.
        server.route("/message/api/User/IgnoreUser", call -> {
            long other = call.number("fromuser", 0);
            if (store.user(other) == null) {
                return fail("用户不存在");
            }
            store.mark("ignore:" + call.user().id, String.valueOf(other), call.integer("ignoreUser", 0) == 1);
            return ok();
        });
        // whether the user takes resumes in chat (marked "resume_taker")
        server.route("/userop/resume/showResumeFlag", call ->
                ok(store.marked("resume_taker", String.valueOf(call.number("userId", 0)))));
        server.route("/message/api/User/FollowRequst", call -> {
            store.follow(call.user().id, call.number("FollowUserId", 0));
            return ok();
        });
        // IFriendsAPI's contacts for chatting and @: the users I follow (registered here beside the IM).
        server.route("/friend/GetFriendUserForChatting", call -> ok(contacts(call.user())));
        server.route("/friend/GetFriendUserForChattingV2", call ->
                ok(obj("Friends", contacts(call.user()), "BlackUserIds", new ArrayList<>())));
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

    private List<Object> contacts(Store.User me) {
        List<Object> users = new ArrayList<>();
        for (long id : store.following(me.id)) {
            Store.User u = store.user(id);
            if (u != null) {
                users.add(obj("UserId", u.id, "UserName", u.userName, "UserPrestige", "", "Remark", ""));
            }
        }
        return users;
    }
}
