package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in for ISearchAPI: post search (by keyword, optionally inside one forum), user
 * search, the hot keywords (the keywords searched most), related topics and a forum's search tags.
 */
public class SearchAPIHandler extends BaseHandler {

    /** Keyword -> how often it was searched. */
    private final Map<String, Integer> searched = new LinkedHashMap<>();

    public SearchAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/talk/info/search", call -> {
            String keyword = call.str("keyword", "").trim();
            if (keyword.isEmpty()) {
                return fail("请输入搜索内容");
            }
            count(keyword);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> p : store.posts(call.integer("SiteID", 0), call.str("tagkey", null))) {
                if (String.valueOf(p.get("Title")).contains(keyword) || String.valueOf(p.get("Content")).contains(keyword)) {
                    found.add(p);
                }
            }
            int index = call.integer("pageIndex", 1), size = call.integer("pageSize", 20);
            return raw(obj("State", 1, "Message", "", "List", TalkAPIHandler.pageOf(found, index, size),
                    "PagedProps", TalkAPIHandler.props(found.size(), index, size)));
        });
        server.route("/Api/SearchUserName", call -> {
            String name = call.str("username", "").trim();
            if (name.isEmpty()) {
                return fail("请输入搜索内容");
            }
            List<Object> found = new ArrayList<>();
            for (Store.User u : store.users()) {
                if (u.userName != null && u.userName.contains(name)) {
                    found.add(obj("UserId", u.id, "UserName", u.userName, "UserPrestige", "", "HighLightUser", 0));
                }
            }
            int index = call.integer("pageIndex", 1), size = call.integer("pageSize", 20);
            return raw(obj("State", 1, "Message", "", "List", TalkAPIHandler.pageOf(found, index, size),
                    "PagedProps", TalkAPIHandler.props(found.size(), index, size)));
        });
        server.route("/Common/SearchHotKeyInfos", call -> ok(hotKeys(10)));
        server.route("/talk/tag/GetSearchRecTags", call -> ok(hotKeys(10)));
        server.route("/common/AddSearchInfoLog", call -> ok());
        // Topics whose name holds the keyword.
        server.route("/talk/tag/GetRelatedTags", call -> {
            String keyword = call.str("keyword", "");
            List<Object> tags = new ArrayList<>();
            for (Map<String, Object> t : store.topics(call.integer("SiteID", 0), null)) {
                if (!keyword.isEmpty() && String.valueOf(t.get("Name")).contains(keyword)) {
                    tags.add(obj("Key", t.get("Key"), "Name", t.get("Name"), "MarkType", 0));
                }
            }
            return ok(tags);
        });
    }

    private synchronized void count(String keyword) {
        searched.merge(keyword, 1, Integer::sum);
    }

    private synchronized List<String> hotKeys(int max) {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(searched.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, Integer> e : entries.subList(0, Math.min(max, entries.size()))) {
            keys.add(e.getKey());
        }
        return keys;
    }
}
