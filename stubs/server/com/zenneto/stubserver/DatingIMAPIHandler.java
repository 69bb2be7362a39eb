package com.zenneto.stubserver;

/**
 * Backend stand-in for IDatingIMAPI (/message/api/DatingMsg/...): the dating secret chats, kept
 * apart from the plain messages and carried over {@link ImEndpoint} as DatingMsgReceive/DatingMsgSend.
 */
public class DatingIMAPIHandler extends BaseHandler {

    final ImMessages messages;

    public DatingIMAPIHandler(Store store) {
        super(store);
        messages = new ImMessages(store, "DatingMsg", "DatingMsgSend");
        ImEndpoint.shared().attach(store);
    }

    @Override
    protected void register(BackendServer server) {
        messages.register(server);
        server.route("/message/api/DatingMsg/getUserNoReadInfoNum", call -> {
            Store.User me = call.user();
            return ok(obj("UserId", me.id, "UserName", me.userName, "UserAvatar", "",
                    "NoReadMsgCount", messages.unread(me.id)));
        });
        server.route("/message/api/DatingMsg/CheckState", call -> ok(obj("FollowState", 1, "BlackListState", 0, "MsgState", 0)));
    }
}
