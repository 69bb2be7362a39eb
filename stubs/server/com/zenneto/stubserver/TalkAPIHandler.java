package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend stand-in for ITalkAPI: the forums (channels) of a site.
 */
public class TalkAPIHandler extends BaseHandler {

    public TalkAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/forum/api/forum/getForumBySiteId", call -> {
            List<Object> forums = new ArrayList<>();
            for (Store.Forum f : store.forums(call.integer("siteId", 0))) {
                forums.add(obj("ForumCode", f.code, "ForumName", f.name));
            }
            return ok(forums);
        });
    }
}
