package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in for ITalkAPI: the forums (channels) of a site. A forum's code is its key in
 * the app (the tab's ForumName, e.g. "找工作"); its alias is the name shown. Field names are
 * com.zenneto.forum.ForumInfo's.
 */
public class TalkAPIHandler extends BaseHandler {

    public TalkAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/forum/api/forum/getForumBySiteId", call -> {
            List<Object> forums = new ArrayList<>();
            int id = 0;
            for (Store.Forum f : store.forums(call.integer("siteId", 0))) {
                forums.add(obj("id", String.valueOf(++id), "key", f.code, "name", f.name, "forumCode", f.code,
                        "forumAlias", f.name));
            }
            return ok(forums);
        });
    }
}
