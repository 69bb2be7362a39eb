package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in for IPraiseAPI: who praised the caller's posts and comments (UpMeInfoResponse's
 * field names), newest first, from the praise marks the UserOperation handler keeps.
 */
public class PraiseAPIHandler extends BaseHandler {

    public PraiseAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/userop/praise/UserPraiseInfos", call -> {
            Store.User me = call.user();
            List<Object> all = new ArrayList<>();
            List<Map<String, Object>> mine = new ArrayList<>(store.posts(0, null));
            mine.addAll(store.comments(c -> true));
            for (Map<String, Object> target : mine) {
                boolean isPost = target.containsKey("Id");
                Number owner = (Number) target.get(isPost ? "TitularID" : "UserID");
                if (owner.longValue() != me.id) {
                    continue;
                }
                String id = String.valueOf(target.get(isPost ? "Id" : "CommentID"));
                for (Store.User u : praisers(id)) {
                    all.add(0, obj("PraiseID", store.newId(), "PraiseUserID", u.id, "InfoID", id,
                            "PraiseUserName", u.userName, "InfoType", isPost ? 0 : 1,
                            "InfoContent", target.get(isPost ? "Content" : "CommentContent"),
                            "CreateTime", (int) Store.now()));
                }
            }
            int index = Math.max(1, call.integer("pageIndex", 1));
            int size = call.integer("pageSize", 20) <= 0 ? 20 : call.integer("pageSize", 20);
            return raw(obj("PraiseInfos", all.subList(Math.min(all.size(), (index - 1) * size), Math.min(all.size(), index * size)),
                    "PageProps", obj("PageCount", (all.size() + size - 1) / size, "Count", all.size(), "PageSize", size,
                            "PageIndex", index)));
        });
        server.route("/userop/praise/SetReadStatus", call -> {
            call.user();
            return ok();
        });
    }

    private List<Store.User> praisers(String id) {
        List<Store.User> users = new ArrayList<>();
        for (Store.User u : store.users()) {
            if (store.marked("praise:" + id, String.valueOf(u.id))) {
                users.add(u);
            }
        }
        return users;
    }
}
