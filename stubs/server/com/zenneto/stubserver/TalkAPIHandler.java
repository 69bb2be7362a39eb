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
        // The feed's lead ad (GetAdvertiseResponse): the site's latest booked "lead" ad, none without one.
        server.route("/marketing/web/getAdvertising", call -> {
            List<Store.Ad> ads = store.ads("lead", call.integer("siteId", 0), -1);
            return ok(ads.isEmpty() ? null : ads.get(0).fields);
        });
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
        registerFeed(server);
        registerNearby(server);
        registerUserPosts(server, store);
        registerFeedExtras(server);
        registerTopicVideos(server);
        registerLoveList(server);
        // A post shared in the app: counted on the post.
        server.route("/talk/counter/shareCounter", call -> {
            Map<String, Object> p = store.post(call.number("InfoId", -1));
            if (p == null) {
                return fail("信息不存在或已删除");
            }
            store.count(p, "ShareCount", 1);
            return ok();
        });
    }

    /** The codes the app takes for its love forum (ForumIdentify.isLoveForum: the name, or the test and release tag codes). */
    static final List<String> LOVE_FORUMS = List.of("找对象", "019", "00B002");

    /**
     * The love forum's own list (LoveListResponse, host 4000): the site's love-forum posts with
     * their authors' sex (0 female, 1 male, from the profile's SexName) and age (from Brithday);
     * sex -1 lists all, 0 or 1 only that sex; orderBy 1 newest published first, 2 latest touched
     * (RefreshUnixTime) first; State 100 when none.
     */
    private void registerLoveList(BackendServer server) {
        server.route("/api/love/getlist", call -> {
            int sex = call.integer("sex", -1);
            List<Map<String, Object>> posts = new ArrayList<>();
            for (String code : LOVE_FORUMS) {
                posts.addAll(store.posts(call.integer("SiteID", 0), code));
            }
            String order = call.integer("orderBy", 1) == 2 ? "RefreshUnixTime" : "PublishUnixTime";
            posts.sort((a, b) -> Long.compare(((Number) b.get(order)).longValue(), ((Number) a.get(order)).longValue()));
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> p : posts) {
                long author = ((Number) p.get("TitularID")).longValue();
                Map<String, Object> profile = store.profile(author);
                int authorSex = "女".equals(profile.get("SexName")) ? 0 : "男".equals(profile.get("SexName")) ? 1 : -1;
                if (sex < 0 || sex == authorSex) {
                    String title = String.valueOf(p.get("Title"));
                    rows.add(obj("TalkId", String.valueOf(p.get("Id")), "UserId", author, "UserName", p.get("TitularName"),
                            "Title", title.isEmpty() ? p.get("Content") : title, "Sex", authorSex, "Age", age(profile.get("Brithday")),
                            "CommentCount", p.get("CommentCount"), "Photo", String.valueOf(p.get("ImagesField")).split("\\|")[0]));
                }
            }
            int index = call.integer("pageIndex", 1), size = call.integer("pageSize", 20);
            return raw(obj("State", rows.isEmpty() ? 100 : 1, "Message", "", "List", pageOf(rows, index, size),
                    "PagedProps", props(rows.size(), index, size)));
        });
    }

    /** Whole years since a "yyyy-MM-dd" birthday; 0 when there is none. */
    private static int age(Object birthday) {
        if (birthday == null || !String.valueOf(birthday).matches("\\d{4}-\\d{2}-\\d{2}")) {
            return 0;
        }
        return java.time.Period.between(java.time.LocalDate.parse(String.valueOf(birthday)), java.time.LocalDate.now()).getYears();
    }

    /** Publishing posts (stored, then listed in their forum and shown by id), browse counts, deletion and moderation. */
    private void registerPosts(BackendServer server) {
        server.route("/talk/post/postInfo", call -> publish(call, call.user(), call.str("tagkey")));
        // Published into a community (its CommunityId kept on the post).
        server.route("/talk/community/postInfo", call -> publish(call, call.user(), call.str("tagkey")));
        server.route("/talk/post/postAnonymousInfo", call -> {
            call.user();
            return publish(call, null, call.str("tagkey"));
        });
        // Whether the caller may post anonymously: a logged-in user may.
        server.route("/talk/post/anonymousInfoPostStatus", call -> {
            call.user();
            return ok();
        });
        server.route("/talk/post/postInfoVideo", call -> {
            if (call.str("Src", "").isEmpty()) {
                return fail("请选择视频");
            }
            return publish(call, call.user(), call.str("tagkey", "视频"));
        });
        server.route("/talk/info/getById", call -> {
            Map<String, Object> p = call.str("Id", "").matches("\\d+") ? store.post(call.number("Id", -1)) : null;
            return p == null ? fail("信息不存在或已删除") : ok(withCommunityName(store, p));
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
            // 1 while the post is pinned (its Stick's IsSticked), else 0
            Object stick = p == null ? null : p.get("Stick");
            return p == null ? fail("信息不存在或已删除")
                    : ok(stick instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) stick).get("IsSticked")) ? 1 : 0);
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
        // isEssence comes as true/false: moderator essence (3) or none (0)
        server.route("/talk/Moderator/SetEssence", call -> moderate(call, "Essence",
                Boolean.parseBoolean(call.str("isEssence", "false")) ? 3 : 0));
        // pre-essence: preliminary essence (1) or none (0)
        server.route("/talk/Moderator/SetBeEssence", call -> moderate(call, "Essence",
                Boolean.parseBoolean(call.str("isEssence", "false")) ? 1 : 0));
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
        p.put("Point", call.str("Point", ""));
        if (!call.str("Tags", "").isEmpty()) {
            // the type chosen in the editor joins the forum's tag
            ((List<Object>) p.get("Tags")).add(obj("Key", call.str("Tags"), "Name", call.str("Tags"), "IsShow", true));
        }
        p.put("CommunityId", call.number("CommunityId", 0));
        if (!call.str("Src", "").isEmpty()) {
            p.put("Videos", java.util.Collections.singletonList(obj("Src", call.str("Src"), "Width",
                    call.integer("Width", 0), "Height", call.integer("Height", 0), "Second", call.integer("Second", 0))));
            p.put("UseVideoStyle", 1);
        }
        return ok(obj("InfoId", String.valueOf(p.get("Id")), "Coin", 0, "SupplyPost", false, "Forums", new ArrayList<>()));
    }

    /** The post as its page reads it: with the name of the community (CommunityId) it was published into. */
    static Map<String, Object> withCommunityName(Store store, Map<String, Object> p) {
        Map<String, Object> answer;
        synchronized (store) {
            answer = new java.util.LinkedHashMap<>(p);
        }
        answer.put("CommunityName", store.communityName.apply(((Number) answer.getOrDefault("CommunityId", 0L)).longValue()));
        return answer;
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

    // ---------------- feed area: headlines, forum and topic post lists, topics ----------------

    /** Device id -> how many recommended posts it was given (pull down starts again, pull up goes on). */
    private final java.util.Map<String, Integer> recommendCursor = new java.util.HashMap<>();

    private void registerFeed(BackendServer server) {
        // Headline slides: the newest posts with images on the first page of 25 recommended posts, and that page (the
        // call sends no paging; LocalFragment.updateList takes it as a full page of its 25, and drops slides from later pages).
        server.route("/talk/home/GetRecommendInfor", call -> {
            List<Object> slides = new ArrayList<>();
            List<Object> recommends = new ArrayList<>();
            for (java.util.Map<String, Object> p : store.posts(call.integer("SiteID", 0), null)) {
                java.util.Map<String, Object> row = recommend(p);
                if (!String.valueOf(p.get("ImagesField")).isEmpty() && slides.size() < 5 && recommends.size() < 25) {
                    // the first picture's full address (a published picture is "id,src,n,size", src on the photo-show
                    // host: LocalBannerAdapter shows NewImgUrl as it is), under the row's title
                    String image = String.valueOf(p.get("ImagesField")).split("\\|")[0].replaceAll("^\\d+,([^,]*).*", "$1");
                    slides.add(obj("Id", p.get("Id"), "Type", 1, "InfoIdentity", String.valueOf(p.get("Id")),
                            "Title", row.get("Title"), "NewImgUrl", address(call, image)));
                }
                recommends.add(row);
            }
            return raw(obj("State", 1, "Message", "", "Slides", slides,
                    "Recommends", pageOf(recommends, 1, 25), "AdList", new ArrayList<>()));
        });
        server.route("/hotspot/recommendInfo", call -> {
            List<java.util.Map<String, Object>> all = store.posts(call.integer("SiteID", 0), null);
            String device = call.str("deviceId", "");
            int from;
            synchronized (recommendCursor) {
                from = call.integer("pullType", 1) == 2 ? recommendCursor.getOrDefault(device, 0) : 0;
                recommendCursor.put(device, Math.min(all.size(), from + 10));
            }
            List<Object> list = new ArrayList<>();
            for (java.util.Map<String, Object> p : all.subList(Math.min(from, all.size()), Math.min(all.size(), from + 10))) {
                list.add(recommend(p));
            }
            return ok(obj("AdList", new ArrayList<>(), "Slides", new ArrayList<>(), "RecommendList", list));
        });
        // Load more under the headlines: pageIndex 1, 2, ... are the pages after GetRecommendInfor's first one.
        server.route("/talk/home/getInfoRecommendList", call -> {
            List<Object> list = new ArrayList<>();
            for (java.util.Map<String, Object> p : store.posts(call.integer("SiteID", 0), null)) {
                list.add(recommend(p));
            }
            int index = call.integer("pageIndex", 1), size = call.integer("pageSize", 20);
            return ok(obj("PagedProps", props(list.size(), index, size), "AdList", new ArrayList<>(),
                    "Recommends", pageOf(list, index + 1, size)));
        });
        // A forum's posts, paged; orderBy 1 = by last reply (refresh time), else by publish time.
        server.route("/talk/info2/getForumList", call -> {
            List<java.util.Map<String, Object>> all = store.posts(call.integer("siteId", 0), call.str("tagkey", null));
            if (call.integer("isEssence", 0) == 1) {
                all.removeIf(p -> ((Number) p.get("Essence")).intValue() == 0);
            }
            String sortField = call.integer("orderBy", 0) == 1 ? "RefreshUnixTime" : "PublishUnixTime";
            all.sort((a, b) -> Long.compare(((Number) b.get(sortField)).longValue(), ((Number) a.get(sortField)).longValue()));
            return ok(infosPage(all, call.integer("pageIndex", 1), call.integer("pageSize", 20)));
        });
        // Pinned posts of a forum: its posts marked "pin:<forum code>".
        server.route("/talk/info/getReclist", call -> ok(pinned(call.integer("SiteID", 0), call.str("tagkey", ""))));
        // A topic's posts (InfoListResponse), paged; isEssence 1 keeps the essence posts only.
        server.route("/talk/info/gettopiclist", call -> {
            int siteId = call.integer("SiteID", 0);
            String key = call.str("tagkey", "");
            List<java.util.Map<String, Object>> found = store.topics(siteId, key);
            String name = found.isEmpty() ? key : String.valueOf(found.get(0).get("Name"));
            List<java.util.Map<String, Object>> all = postsOfTag(siteId, key, name);
            if (call.integer("isEssence", 0) == 1) {
                all.removeIf(p -> ((Number) p.get("Essence")).intValue() == 0);
            }
            if (call.integer("infotype", call.integer("infoType", 0)) == 3) {
                all.removeIf(p -> p.get("Videos") == null);
            }
            int index = call.integer("pageIndex", 1), size = call.integer("pageSize", 20);
            return raw(obj("State", 1, "Message", "", "List", pageOf(all, index, size), "PagedProps", props(all.size(), index, size)));
        });
        server.route("/topic/getRecommendList", call ->
                page(new ArrayList<>(topicsOf(call.integer("SiteID", 0))), call.integer("pageIndex", 1), call.integer("pageSize", 20)));
        server.route("/talk/tag/getSubscribeList", call -> {
            Store.User user = call.user();
            List<Object> faved = new ArrayList<>();
            for (java.util.Map<String, Object> t : topicsOf(call.integer("SiteID", 0))) {
                if (store.marked("tagfav:" + user.id, String.valueOf(t.get("Key")))) {
                    faved.add(t);
                }
            }
            List<Object> pageItems = pageOf(faved, call.integer("pageIndex", 1), call.integer("pageSize", 20));
            return raw(obj("State", 1, "Message", "", "List", pageItems,
                    "PagedProps", props(faved.size(), call.integer("pageIndex", 1), call.integer("pageSize", 20))));
        });
        // A topic or a forum (tag) by key: its counts; a forum is a tag too.
        server.route("/talk/tag/getdetail", call -> tagDetail(call.integer("SiteID", 0), call.str("tagkey", call.str("TagKey", ""))));
        // The same by id, as links give it: a topic's or a forum's id is the md5 of its key (a forum's key is its code).
        server.route("/talk/tag/getdetailbyid", call -> {
            int siteId = call.integer("SiteID", 0);
            String id = call.str("tagId", "");
            for (java.util.Map<String, Object> t : store.topics(siteId, null)) {
                if (md5(String.valueOf(t.get("Key"))).equals(id)) {
                    return tagDetail(siteId, String.valueOf(t.get("Key")));
                }
            }
            for (Store.Forum f : store.forums(siteId)) {
                if (md5(f.code).equals(id)) {
                    return tagDetail(siteId, f.code);
                }
            }
            return fail("话题不存在");
        });
    }

    private BackendServer.Reply tagDetail(int siteId, String key) {
        List<java.util.Map<String, Object>> found = store.topics(siteId, key);
        java.util.Map<String, Object> t = found.isEmpty() ? obj("Key", key, "Name", key, "Remark", "") : new java.util.LinkedHashMap<>(found.get(0));
        List<java.util.Map<String, Object>> posts = postsOfTag(siteId, key, String.valueOf(t.get("Name")));
        t.put("QuoteCount", posts.size());
        long dayStart = Store.now() - 24 * 3600;
        t.put("TodayQuoteCount", posts.stream().filter(p -> ((Number) p.get("PublishUnixTime")).longValue() >= dayStart).count());
        t.put("ForumsCode", found.isEmpty() ? key : "");
        // the forum's moderators (marks "moderators:<key>" of user ids) and whether it is a group tag
        List<Object> moderators = new ArrayList<>();
        for (String id : store.markList("moderators:" + key)) {
            Store.User u = store.user(Long.parseLong(id));
            moderators.add(obj("UserId", u.id, "UserName", u.userName));
        }
        t.put("Moderators", moderators);
        t.put("IsGroupTag", store.marked("group-tags", key));
        return ok(t);
    }

    private List<java.util.Map<String, Object>> topicsOf(int siteId) {
        List<java.util.Map<String, Object>> list = store.topics(siteId, null);
        for (java.util.Map<String, Object> t : list) {
            t.put("QuoteCount", postsOfTag(siteId, String.valueOf(t.get("Key")), String.valueOf(t.get("Name"))).size());
        }
        return list;
    }

    /** Posts of a forum code, or naming the topic as #name# in title or content. */
    List<java.util.Map<String, Object>> postsOfTag(int siteId, String key, String name) {
        List<java.util.Map<String, Object>> list = new ArrayList<>();
        String mark = "#" + name + "#";
        for (java.util.Map<String, Object> p : store.posts(siteId, null)) {
            if (store.posts(siteId, key).contains(p) || String.valueOf(p.get("Title")).contains(mark)
                    || String.valueOf(p.get("Content")).contains(mark)) {
                list.add(p);
            }
        }
        return list;
    }

    private static java.util.Map<String, Object> recommend(java.util.Map<String, Object> p) {
        String images = String.valueOf(p.get("ImagesField")), title = String.valueOf(p.get("Title")), body = String.valueOf(p.get("Content"));
        // a post without a title shows the start of its body, cut as the app's own lists cut it (28 characters and "...")
        title = !title.isEmpty() ? title : body.length() > 28 ? body.substring(0, 28) + "..." : body;
        return obj("ID", String.valueOf(p.get("Id")), "Title", title, "ImagesField", images,
                "SiteID", p.get("SiteID"), "CommentCount", p.get("CommentCount"), "BrowserCount", p.get("BrowserCount"),
                "UserName", p.get("TitularName"), "InfoType", 0, "IsMoreImages", images.split("\\|").length > 2);
    }

    /** InfosResult: one page of posts with its paging. */
    static Object infosPage(List<?> all, int pageIndex, int pageSize) {
        return obj("AdList", new ArrayList<>(), "InfoList", pageOf(all, pageIndex, pageSize),
                "PagedProps", props(all.size(), pageIndex, pageSize));
    }

    static List<Object> pageOf(List<?> all, int pageIndex, int pageSize) {
        int size = pageSize <= 0 ? 20 : pageSize;
        int from = Math.min(all.size(), (Math.max(1, pageIndex) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Object props(int count, int pageIndex, int pageSize) {
        int size = pageSize <= 0 ? 20 : pageSize;
        return obj("PageCount", (count + size - 1) / size, "Count", count, "PageSize", size, "PageIndex", Math.max(1, pageIndex));
    }
    /** A user's posts on the profile page and my favourite posts, newest first (profile area). */
    static void registerUserPosts(BackendServer server, Store store) {
        server.route("/talk/info/getuserhomelist", call -> {
            long userId = call.number("UserID", 0);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> p : store.posts(0, null)) {
                if (((Number) p.get("TitularID")).longValue() == userId) {
                    mine.add(p);
                }
            }
            return infoPage(call, mine);
        });
        server.route("/talk/user/GetFavorites", call -> {
            List<Map<String, Object>> favs = new ArrayList<>();
            for (String id : store.markList("fav:" + call.user().id)) {
                Map<String, Object> p = store.post(Long.parseLong(id));
                if (p != null) {
                    favs.add(0, p);
                }
            }
            return infoPage(call, favs);
        });
    }

    /** InfoListResponse: the posts in "List" beside "PagedProps". */
    private static BackendServer.Reply infoPage(Call call, List<Map<String, Object>> all) {
        int size = Math.max(1, call.integer("pageSize", 20));
        int index = Math.max(1, call.integer("pageIndex", 1));
        int from = Math.min(all.size(), (index - 1) * size);
        return raw(obj("State", 1, "Message", "", "List", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))),
                "PagedProps", obj("PageCount", (all.size() + size - 1) / size, "Count", all.size(), "PageSize", size, "PageIndex", index)));
    }

    // ---------------- maps area: posts near a point ----------------

    /**
     * Posts whose "lat,lng" Point lies within Distance km (default 10) of the given Point, nearest
     * first, each with its Distance in metres; State 100 when the page is empty.
     */
    private void registerNearby(BackendServer server) {
        server.route("/talk/info/getnearbylist", call -> {
            double[] at = latLng(call.str("Point", ""));
            if (at == null) {
                return fail("位置错误");
            }
            double radius = call.integer("Distance", 10) * 1000.0;
            List<Map<String, Object>> near = new ArrayList<>();
            for (Map<String, Object> p : store.posts(0, null)) {
                double[] q = latLng(String.valueOf(p.get("Point")));
                double d = q == null ? -1 : metres(at, q);
                if (d >= 0 && d <= radius) {
                    Map<String, Object> row = new java.util.LinkedHashMap<>(p);
                    row.put("Distance", (float) d);
                    near.add(row);
                }
            }
            near.sort((a, b) -> Float.compare((Float) a.get("Distance"), (Float) b.get("Distance")));
            int size = Math.max(1, call.integer("pageSize", 20));
            if ((Math.max(1, call.integer("pageIndex", 1)) - 1) * size >= near.size()) {
                return raw(obj("State", 100, "Message", "", "List", new ArrayList<>()));
            }
            return infoPage(call, near);
        });
    }

    /** "lat,lng" as two numbers, or null. */
    static double[] latLng(String point) {
        String[] parts = point == null ? new String[0] : point.split(",");
        try {
            return parts.length < 2 ? null : new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres between two lat/lng points. */
    static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a[0]))
                * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The headline banner is hidden on the sites marked "slidehidden"; pinned posts of a forum: "pin:<code>" marks. */
    private void registerFeedExtras(BackendServer server) {
        server.route("/talk/tag/getSlideHidden", call -> ok(store.marked("slidehidden", call.str("siteId", ""))));
        // The square: the site's posts, newest first, paged.
        server.route("/talk/info2/getSquareList", call -> ok(infosPage(store.posts(call.integer("SiteID", 0), null),
                call.integer("pageIndex", 1), call.integer("pageSize", 20))));
        // A forum's pin rule and its pinned posts (at most Type of them); no rule for a forum the site lacks.
        server.route("/postcommercialize/api/istop/getIstopTopicAppVoListByIstopParam", call -> {
            int siteId = call.integer("WebSite", 0);
            String code = call.str("Forums", "");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : store.posts(siteId, code)) {
                if (list.size() < call.integer("Type", 1) && store.marked("pin:" + code, String.valueOf(p.get("Id")))) {
                    String title = String.valueOf(p.get("Title"));
                    list.add(obj("PostId", p.get("Id"), "Comment", title.isEmpty() ? p.get("Content") : title));
                }
            }
            Object rule = null;
            for (Store.Forum f : store.forums(siteId)) {
                if (f.code.equals(code)) {
                    rule = obj("ForumName", f.code, "SiteId", siteId, "TopSiteId", String.valueOf(siteId), "TopSiteName", f.name);
                }
            }
            return ok(obj("List", list, "TopRuleSiteNameVo", rule));
        });
        // The follow tab and friend dynamics: posts of the users the caller follows, paged.
        server.route("/dynamic/DynamicList", call -> {
            List<Long> following = store.following(call.user().id);
            List<Map<String, Object>> posts = store.posts(call.integer("siteId", 0), null);
            posts.removeIf(p -> !following.contains(((Number) p.get("TitularID")).longValue()));
            int index = Math.max(1, call.integer("pageIndex", 1)), size = call.integer("pageSize", 20);
            return ok(obj("PageIndex", index, "IsNextPage", index * size < posts.size(), "FriendPindex", 1,
                    "AdList", new ArrayList<>(), "DynamicList", pageOf(posts, index, size)));
        });
    }

    private List<Object> pinned(int siteId, String forumCode) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> p : store.posts(siteId, forumCode)) {
            if (store.marked("pin:" + forumCode, String.valueOf(p.get("Id")))) {
                list.add(obj("Id", String.valueOf(p.get("Id")), "SiteId", siteId, "Title", p.get("Title"),
                        "ImagesField", p.get("ImagesField"), "CommentCount", p.get("CommentCount"), "Label", "置顶",
                        "Link", "", "InfoType", 0));
            }
        }
        return list;
    }
    /** A video topic's pinned videos: its posts with a video and a Stick mark. */
    private void registerTopicVideos(BackendServer server) {
        server.route("/api/info/GetRecVideoList", call -> {
            int siteId = call.integer("SiteID", 0);
            String key = call.str("tagkey", "");
            List<java.util.Map<String, Object>> found = store.topics(siteId, key);
            List<java.util.Map<String, Object>> videos = postsOfTag(siteId, key, found.isEmpty() ? key : String.valueOf(found.get(0).get("Name")));
            videos.removeIf(p -> p.get("Videos") == null || p.get("Stick") == null);
            return ok(videos);
        });
    }
}
