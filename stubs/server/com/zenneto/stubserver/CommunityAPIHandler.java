/*
 * Keeps communities in memory in insertion order, each tied to its own group in store.groups, and
 * answers the community, member, blacklist and post-mark routes from that state. member() changes
 * a community's member set and its group's set together while holding the store's lock, so the two
 * stay equal; add() and operate() route every membership change through it. The handler's own
 * monitor guards the map and each community's sets, and the constructor seeds two communities
 * before installing the name lookups that other handlers read through store. Creation checks
 * verify()'s conditions first and then that the name is unique, before add() assigns ids. Post
 * marks recorded by mark() are what communityPosts() reads to drop removed posts and to keep only
 * essence ones.
 */
package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Backend stand-in for ICommunityAPI (communityservice.*, talk/community): communities (圈子) with
 * their types, members (and the IM group that holds them) and blacklist; create (after the conditions
 * check), join, quit, change of name, introduction and avatar; the group's join page (/ZT/chat/join.html).
 * Roles are CommunityRoleType's ordinals: 0 visitor, 1 master, 2 member.
 */
public class CommunityAPIHandler extends BaseHandler {

    /** How many communities one user may create. */
    static final int CREATE_LIMIT = 2;
    static final String[] TYPES = {"兴趣", "生活", "同城"};

    static final class Community {
        final long id;
        String name;
        String desc;
        String portrait;
        final int typeId;
        final int siteId;
        final long master;
        final Set<Long> members = new LinkedHashSet<>();
        final Set<Long> black = new LinkedHashSet<>();
        /** The community's IM group (ImGroupId): a group of store.groups holding its members. */
        long groupId;
        final List<List<String>> quitReasons = new ArrayList<>();
        /** Post marks set by the master: recommended (days), essence, announcement, headline, removed (reason). */
        final Map<String, Map<String, Object>> posts = new LinkedHashMap<>();

        Community(long id, String name, String desc, String portrait, int typeId, int siteId, long master) {
            this.id = id;
            this.name = name;
            this.desc = desc;
            this.portrait = portrait;
            this.typeId = typeId;
            this.siteId = siteId;
            this.master = master;
        }
    }

    final Map<Long, Community> communities = new LinkedHashMap<>();

    public CommunityAPIHandler(Store store) {
        super(store);
        Community a = add("嵊州吃货团", "本地美食分享", 1, 1, 10001);
        member(a, 10002L, true);
        add("越剧票友", "一起听越剧", 1, 1, 10001);
        store.communityName = id -> {
            synchronized (this) {
                return communities.containsKey(id) ? communities.get(id).name : "";
            }
        };
        store.groupName = id -> all().stream().filter(c -> c.groupId == id).map(c -> c.name).findFirst().orElse("");
    }

    private synchronized Community add(String name, String desc, int typeId, int siteId, long master) {
        Community c = new Community(store.newId(), name, desc, "", typeId, siteId, master);
        c.groupId = store.newId();
        synchronized (store) {
            store.groups.put(c.groupId, new LinkedHashSet<>());
        }
        member(c, master, true);
        communities.put(c.id, c);
        return c;
    }

    /** Adds a user to the community and its group, or takes one out of both. */
    private synchronized void member(Community c, long user, boolean in) {
        synchronized (store) {
            if (in) {
                c.members.add(user);
                store.groups.get(c.groupId).add(user);
            } else {
                c.members.remove(user);
                store.groups.get(c.groupId).remove(user);
            }
        }
    }

    @Override
    protected void register(BackendServer server) {
        String api = "/communityservice/api/";
        server.route(api + "communityType/list", call -> {
            List<Object> types = new ArrayList<>();
            for (int i = 0; i < TYPES.length; i++) {
                types.add(obj("CommunityTypeId", i + 1, "TypeName", TYPES[i]));
            }
            return ok(types);
        });
        server.route(api + "community/addVerify", call -> ok(verify(call.user())));
        server.route(api + "community/add", this::create);
        server.route(api + "community/createList", call -> {
            long me = call.user().id;
            List<Object> list = new ArrayList<>();
            for (Community c : all()) {
                if (c.master == me) {
                    list.add(bean(c));
                }
            }
            return ok(list);
        });
        // My joined communities (not created by me), paged; PagedProps and the rows in List.
        server.route(api + "community/2/joinPageList", call -> {
            long me = call.user().id;
            List<Object> list = new ArrayList<>();
            for (Community c : all()) {
                if (c.master != me && c.members.contains(me)) {
                    list.add(bean(c));
                }
            }
            // the created ones ride along in Result (MyCommunityViewModel puts them first)
            List<Object> created = new ArrayList<>();
            for (Community c : all()) {
                if (c.master == me) {
                    created.add(bean(c));
                }
            }
            return paged(list, call, obj("Result", created));
        });
        server.route(api + "community/someJoinList", call -> {
            Store.User me = call.userOrNull();
            List<Object> list = new ArrayList<>();
            for (Community c : all()) {
                if (me != null && c.members.contains(me.id)) {
                    list.add(bean(c));
                }
            }
            return ok(list);
        });
        // The app copies the envelope's MemberRole onto the detail in Result.
        server.route(api + "community/homeDetail", call -> {
            Community c = find(call);
            if (c == null) {
                return fail("圈子不存在");
            }
            Map<String, Object> m = envelope(1, "", home(c, call.userOrNull()));
            m.put("MemberRole", role(c, call.userOrNull()));
            return raw(m);
        });
        server.route(api + "community/detail", call -> {
            Community c = find(call);
            if (c == null) {
                return fail("圈子不存在");
            }
            Map<String, Object> m = envelope(1, "", obj("CommunityId", c.id, "CommunityName", c.name,
                    "CommunityNameStatus", 0, "CommunityDesc", c.desc, "CommunityDescStatus", 0,
                    "CommunityPortrait", c.portrait, "CommunityPortraitStatus", 0, "SiteName", site(c.siteId),
                    "CommunityTypeName", TYPES[c.typeId - 1], "MasterUserId", c.master));
            m.put("MemberRole", role(c, call.userOrNull()));
            return raw(m);
        });
        server.route(api + "community/getRole", call -> {
            Community c = find(call);
            return c == null ? fail("圈子不存在") : ok(role(c, call.userOrNull()));
        });
        for (String type : new String[]{"1", "2", "3"}) {
            server.route(api + "community/" + type + "/updateVerify", call -> masterOf(call) == null ? fail("只有圈主可以修改") : ok());
            server.route(api + "community/" + type + "/update", call -> update(call, type));
            server.route(api + "communityMember/" + type + "/operate", call -> operate(call, type));
        }
        server.route(api + "communityMember/join", call -> {
            long me = call.user().id;
            Community c = find(call);
            if (c == null) {
                return fail("圈子不存在");
            }
            synchronized (this) {
                if (c.black.contains(me)) {
                    return fail("你已被圈主拉黑，无法加入");
                }
                member(c, me, true);
            }
            return ok();
        });
        server.route(api + "communityMember/quit", call -> {
            long me = call.user().id;
            Community c = find(call);
            if (c == null || c.master == me) {
                return fail(c == null ? "圈子不存在" : "圈主不能退出圈子");
            }
            synchronized (this) {
                member(c, me, false);
                c.quitReasons.add(list(call.str("QuitDescs", "")));
            }
            return ok();
        });
        // Members (type 2, status 1): masters in Result, the others in List; blacklist: type 1, status 3.
        server.route(api + "communityMember/2/pageList", call -> members(call, false));
        server.route(api + "communityMember/1/pageList", call -> members(call, true));
        server.route("/talk/community/setRecommend", call -> {
            int day = call.integer("Day", 0);
            if (Boolean.parseBoolean(call.str("Recommend", "false")) && (day < 1 || day > 15)) {
                return fail("推荐天数为1到15天");
            }
            return mark(call, "Recommend", Boolean.parseBoolean(call.str("Recommend", "false")) ? day : 0);
        });
        server.route("/talk/community/setEssence", call -> mark(call, "Essence", Boolean.parseBoolean(call.str("Essence", "false"))));
        server.route("/talk/community/setAnnouncement", call -> mark(call, "Announcement", Boolean.parseBoolean(call.str("Announcement", "false"))));
        server.route("/talk/community/setHeadline", call -> mark(call, "Headline", true));
        server.route("/talk/community/removeInfo", call -> {
            if (call.str("Reason", "").trim().isEmpty() && call.str("Type", "").trim().isEmpty()) {
                return fail("请选择移除原因");
            }
            return mark(call, "Removed", call.str("Type", "") + " " + call.str("Reason", ""));
        });
        // The page 圈子群聊 opens (common host): its script joins the group's chat room through the app's bridge.
        server.route("/ZT/chat/join.html", call -> {
            long chatId = call.number("chatId", 0);
            return store.group(chatId) == null ? fail("群聊不存在") : BackendServer.Reply.text("text/html",
                    "<html><body><script>ZenneToJSBridge.joinChatRoom('" + chatId + "');</script></body></html>");
        });
        registerPosts(server);
    }

    private synchronized List<Community> all() {
        return new ArrayList<>(communities.values());
    }

    private synchronized Community find(Call call) {
        return communities.get(call.number("CommunityId", 0));
    }

    private Community masterOf(Call call) {
        Community c = find(call);
        return c != null && c.master == call.user().id ? c : null;
    }

    private String site(int siteId) {
        for (Store.Site s : store.sites()) {
            if (s.id == siteId) {
                return s.name;
            }
        }
        return "";
    }

    /** Conditions of creating: a bound phone, fewer than CREATE_LIMIT communities, not blacklisted. */
    private List<Object> verify(Store.User user) {
        int created = 0;
        for (Community c : all()) {
            if (c.master == user.id) {
                created++;
            }
        }
        List<Object> list = new ArrayList<>();
        boolean phone = user.mobile != null && !user.mobile.isEmpty();
        list.add(obj("Name", "mobile", "Result", phone, "Desc", "已绑定手机号"));
        list.add(obj("Name", "count", "Result", created < CREATE_LIMIT, "Desc", "每人最多创建" + CREATE_LIMIT + "个圈子"));
        list.add(obj("Name", "black", "Result", true, "Desc", "未被列入平台黑名单"));
        return list;
    }

    private BackendServer.Reply create(Call call) {
        Store.User me = call.user();
        String name = call.str("CommunityName", "").trim();
        if (name.isEmpty()) {
            return fail("请填写圈子名称");
        }
        for (Object condition : verify(me)) {
            if (!(Boolean) ((Map<?, ?>) condition).get("Result")) {
                return fail((String) ((Map<?, ?>) condition).get("Desc"));
            }
        }
        synchronized (this) {
            for (Community c : communities.values()) {
                if (c.name.equals(name)) {
                    return fail("圈子名称已存在");
                }
            }
        }
        int typeId = (int) Math.max(1, Math.min(TYPES.length, call.number("CommunityTypeId", 1)));
        Community c = add(name, call.str("CommunityDesc", ""), typeId, call.integer("SiteId", 0), me.id);
        c.portrait = address(call, call.str("CommunityPortrait", ""));
        return ok(c.id);
    }

    /** Path type: 1 name, 2 introduction, 3 avatar (CommunityUpdateType ordinal + 1). */
    private BackendServer.Reply update(Call call, String type) {
        Community c = masterOf(call);
        String content = call.str("Content", "").trim();
        if (c == null) {
            return fail("只有圈主可以修改");
        }
        if (content.isEmpty()) {
            return fail("内容不能为空");
        }
        synchronized (this) {
            if (type.equals("1")) {
                c.name = content;
            } else if (type.equals("2")) {
                c.desc = content;
            } else {
                c.portrait = address(call, content);
            }
        }
        return ok();
    }

    /** Op: 1 remove a member, 2 move a member to the blacklist, 3 take one off it. Only the master. */
    private BackendServer.Reply operate(Call call, String op) {
        Community c = masterOf(call);
        long member = call.number("MemberUserId", 0);
        if (c == null || member == c.master) {
            return fail("没有权限");
        }
        synchronized (this) {
            if (op.equals("1")) {
                member(c, member, false);
            } else if (op.equals("2")) {
                member(c, member, false);
                c.black.add(member);
            } else {
                c.black.remove(member);
            }
        }
        return ok();
    }

    private BackendServer.Reply members(Call call, boolean black) {
        Community c = find(call);
        if (c == null) {
            return fail("圈子不存在");
        }
        List<Object> masters = new ArrayList<>();
        List<Object> list = new ArrayList<>();
        synchronized (this) {
            for (long id : black ? c.black : c.members) {
                Store.User u = store.user(id);
                Map<String, Object> m = obj("MemberUserId", id, "MemberUserName", u == null ? "" : u.userName);
                (id == c.master ? masters : list).add(m);
            }
        }
        Map<String, Object> extra = obj("MemberRole", role(c, call.userOrNull()));
        if (!black) {
            extra.put("Result", masters);
        }
        return paged(list, call, extra);
    }

    /** A page in "List" with "PagedProps"; extra keys are added to the envelope. */
    private BackendServer.Reply paged(List<Object> all, Call call, Map<String, Object> extra) {
        int size = Math.max(1, call.integer("PageSize", 20));
        int index = Math.max(1, call.integer("PageIndex", 1));
        int from = Math.min(all.size(), (index - 1) * size);
        Map<String, Object> m = envelope(1, "", null);
        m.put("List", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
        m.put("PagedProps", obj("PageCount", (all.size() + size - 1) / size, "Count", all.size(),
                "PageSize", size, "PageIndex", index));
        if (extra != null) {
            m.putAll(extra);
        }
        return raw(m);
    }

    private synchronized Map<String, Object> role(Community c, Store.User user) {
        long me = user == null ? 0 : user.id;
        int role = c.master == me ? 1 : c.members.contains(me) ? 2 : 0;
        return obj("PlatformBalck", false, "Join", c.members.contains(me), "MemberRole", role, "Black", c.black.contains(me));
    }

    private Map<String, Object> bean(Community c) {
        return obj("CommunityId", c.id, "CommunityName", c.name, "CommunityPortrait", c.portrait, "Status", 2);
    }

    private synchronized Map<String, Object> home(Community c, Store.User user) {
        List<Object> friends = new ArrayList<>();
        for (long id : c.members) {
            friends.add(obj("UserId", id));
        }
        Store.User master = store.user(c.master);
        return obj("CommunityId", c.id, "CommunityName", c.name, "CommunityDesc", c.desc,
                "CommunityTypeName", TYPES[c.typeId - 1], "CommunityPortrait", c.portrait, "SiteId", c.siteId,
                "SiteName", site(c.siteId), "MasterUserId", c.master, "MasterUserName", master == null ? "" : master.userName,
                "MemberCount", c.members.size(), "MemberList", friends, "ImGroupId", c.groupId,
                "AnnouncementList", new ArrayList<>(), "MemberRole", role(c, user));
    }

    private static List<String> list(String json) {
        List<String> reasons = new ArrayList<>();
        for (String s : json.replaceAll("[\\[\\]\"]", "").split(",")) {
            if (!s.trim().isEmpty()) {
                reasons.add(s.trim());
            }
        }
        return reasons;
    }

    /** The master marks a post of the community (BaseNetBean<Boolean>: Result true). */
    private BackendServer.Reply mark(Call call, String key, Object value) {
        Community c = masterOf(call);
        String infoId = call.str("InfoId", "");
        if (c == null || infoId.isEmpty()) {
            return fail("没有权限");
        }
        synchronized (this) {
            c.posts.computeIfAbsent(infoId, k -> new LinkedHashMap<>()).put(key, value);
        }
        return ok(true);
    }

    /**
     * The community home's post lists (CommunityPostList: the posts in Result beside PagedProps):
     * dynamic is every post published into the community, essence those the master marked; removed
     * posts are left out. Authors' avatars at /info/getheadpic (UserAPIHandler).
     */
    private void registerPosts(BackendServer server) {
        server.route("/talk/community/getInfoList", call -> communityPosts(call, false));
        server.route("/talk/community/getEssenceList", call -> communityPosts(call, true));
        // a post opened from a community: the same post as /talk/info/getById
        server.route("/talk/community/getById", call -> {
            Map<String, Object> p = call.str("Id", "").matches("\\d+") ? store.post(call.number("Id", -1)) : null;
            return p == null ? fail("信息不存在或已删除") : ok(TalkAPIHandler.withCommunityName(store, p));
        });
    }

    private BackendServer.Reply communityPosts(Call call, boolean essence) {
        long id = call.number("communityId", 0);
        Community c;
        synchronized (this) {
            c = communities.get(id);
        }
        if (c == null) {
            return fail("圈子不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : store.posts(0, null)) {
            Map<String, Object> marks;
            synchronized (this) {
                marks = c.posts.getOrDefault(String.valueOf(p.get("Id")), new LinkedHashMap<>());
            }
            if (((Number) p.getOrDefault("CommunityId", 0L)).longValue() == id && !marks.containsKey("Removed")
                    && (!essence || Boolean.TRUE.equals(marks.get("Essence")))) {
                list.add(p);
            }
        }
        return page(list, call.integer("PageIndex", 1), call.integer("PageSize", 20));
    }
}
