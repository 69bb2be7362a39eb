package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
        registerPosts(server);
    }

    /** Publishing posts (stored, then listed in their forum and shown by id), browse counts, deletion and moderation. */
    private void registerPosts(BackendServer server) {
        server.route("/talk/post/postInfo", call -> publish(call, call.user(), call.str("tagkey")));
        server.route("/talk/post/postAnonymousInfo", call -> {
            call.user();
            return publish(call, null, call.str("tagkey"));
        });
        server.route("/talk/post/postInfoVideo", call -> {
            if (call.str("Src", "").isEmpty()) {
                return fail("请选择视频");
            }
            return publish(call, call.user(), call.str("tagkey", "视频"));
        });
        server.route("/talk/info/getById", call -> {
            Map<String, Object> p = call.str("Id", "").matches("\\d+") ? store.post(call.number("Id", -1)) : null;
            return p == null ? fail("信息不存在或已删除") : ok(p);
        });
        server.route("/talk/ATalk/ViewCounter", call -> {
            for (String id : call.str("infoIDS", "").split(",")) {
                Map<String, Object> p = id.matches("\\d+") ? store.post(Long.parseLong(id)) : null;
                if (p != null) {
                    store.count(p, "BrowserCount", 1);
                }
            }
            return ok("1");
        });
        server.route("/talk/user/GetInfoStatus", call -> {
            Map<String, Object> p = store.post(call.number("InfoID", -1));
            return p == null ? fail("信息不存在或已删除") : ok(p.get("InfoStatus"));
        });
        server.route("/talk/User/DelMyInfo", call -> {
            Map<String, Object> p = store.post(call.number("InfoID", -1));
            if (p == null || ((Number) p.get("TitularID")).longValue() != call.user().id) {
                return fail("只能删除自己的信息");
            }
            store.removePost(call.number("InfoID", -1));
            return ok(1);
        });
        // moderation: the stand-in knows no moderator role, so a logged-in caller may do it
        server.route("/talk/Moderator/DeleteInfo", call -> {
            call.user();
            store.removePost(call.number("InfoID", -1));
            return ok(1);
        });
        server.route("/talk/Moderator/SetEssence", call -> moderate(call, "Essence", call.integer("isEssence", 0)));
        server.route("/talk/Moderator/SetBeEssence", call -> moderate(call, "CommunityEssence", 1));
        server.route("/talk/moderator/SinkInfo", call -> moderate(call, "RefreshUnixTime", 0));
        server.route("/talk/Moderator/removeTag", call -> moderate(call, "Tags", new ArrayList<>()));
        server.route("/api/info/gethotlist", call -> {
            List<Map<String, Object>> hot = store.posts(call.integer("SiteID", 0), null);
            hot.sort((a, b) -> ((Number) b.get("BrowserCount")).intValue() - ((Number) a.get("BrowserCount")).intValue());
            return ok(hot.subList(0, Math.min(hot.size(), Math.max(0, call.integer("count", 10)))));
        });
        server.route("/talk/info/GetLatestVideoInfos", call -> {
            List<Map<String, Object>> videos = videos(call.integer("siteId", 0));
            return ok(obj("VideoList", videos.subList(0, Math.min(videos.size(), call.integer("Count", 20))),
                    "AdList", new ArrayList<>()));
        });
        server.route("/talk/info/GetVideoInfos", call -> {
            List<Map<String, Object>> videos = videos(call.integer("siteId", 0));
            videos.removeIf(p -> ((Number) p.get("TopCount")).intValue() == 0 && ((Number) p.get("Essence")).intValue() == 0);
            return ok(obj("VideoList", videos, "AdList", new ArrayList<>()));
        });
        server.route("/talk/info/GetStickVideoList", call -> {
            List<Map<String, Object>> videos = videos(call.integer("SiteID", 0));
            videos.removeIf(p -> p.get("Stick") == null);
            return ok(videos);
        });
        server.route("/talk/Counter/VideoPlayCounter", call -> {
            store.mark("plays:" + call.str("Path", ""), String.valueOf(store.newId()), true);
            return ok("1");
        });
        server.route("/api/Counter/GetVideoPlayCount", call -> ok(store.marks("plays:" + call.str("Path", ""))));
    }

    private BackendServer.Reply publish(Call call, Store.User author, String forumCode) {
        if (call.str("Content", "").trim().isEmpty() && call.str("Title", "").trim().isEmpty()
                && call.str("ImagesField", "").isEmpty() && call.str("Src", "").isEmpty()) {
            return fail("内容不能为空");
        }
        Map<String, Object> p = store.addPost(author, call.integer("SiteID", 0), forumCode, call.str("Title", ""),
                call.str("Content", ""), call.str("ImagesField", ""), call.str("Address", ""));
        if (!call.str("Src", "").isEmpty()) {
            p.put("Videos", java.util.Collections.singletonList(obj("Src", call.str("Src"), "Width",
                    call.integer("Width", 0), "Height", call.integer("Height", 0), "Second", call.integer("Second", 0))));
            p.put("UseVideoStyle", 1);
        }
        return ok(obj("InfoID", String.valueOf(p.get("Id")), "Coin", 0, "SupplyPost", false, "Forums", new ArrayList<>()));
    }

    private BackendServer.Reply moderate(Call call, String field, Object value) {
        call.user();
        Map<String, Object> p = store.post(call.number("InfoID", -1));
        if (p == null) {
            return fail("信息不存在或已删除");
        }
        synchronized (store) {
            p.put(field, value);
        }
        return ok(1);
    }

    private List<Map<String, Object>> videos(int siteId) {
        List<Map<String, Object>> videos = store.posts(siteId, null);
        videos.removeIf(p -> p.get("Videos") == null);
        return videos;
    }
}
