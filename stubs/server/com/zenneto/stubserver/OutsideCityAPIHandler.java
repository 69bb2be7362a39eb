package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Backend stand-in for IOutsideCityAPI (host 5000, JSON bodies): the outside-city (城外) channel.
 * A refresh lists the site's newest items; a page turn (Action 2) skips the HistoryCount items the
 * app already shows. A dislike hides the item from that user (UserId, or the device id when logged
 * out). Report-log urls are answered and kept with the logs.
 */
public class OutsideCityAPIHandler extends BaseHandler {

    static final List<String> REASONS = Arrays.asList("内容质量差", "不感兴趣", "看过了");

    public OutsideCityAPIHandler(Store store) {
        super(store);
        if (store.outsideItem("yd1001") == null) {
            String[][] seed = {{"yd1001", "城外：周末去哪儿玩", "0"}, {"yd1002", "城外：新开的美食街", "1"},
                    {"yd1003", "城外：高铁新线路开通", "3"}, {"yd1004", "城外：本周天气早知道", "0"}};
            for (int site = 1; site <= 2; site++) {
                for (String[] s : seed) {
                    store.addOutsideItem(item(s[0] + (site == 1 ? "" : "-" + site), site, s[1], Integer.parseInt(s[2])));
                }
            }
        }
    }

    /** A text item (images = 0), a one-image item (1) or a three-image item (3). */
    static Store.OutsideItem item(String docid, int siteId, String title, int images) {
        Store.OutsideItem item = new Store.OutsideItem(docid, siteId);
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < images; i++) {
            urls.add("http://img.testhost.example/outside/" + docid + "_" + i + ".jpg");
        }
        item.fields.put("Id", docid);
        item.fields.put("Docid", docid);
        item.fields.put("SiteId", siteId);
        item.fields.put("Title", title);
        item.fields.put("Summary", title);
        item.fields.put("ImageUrls", urls);
        item.fields.put("SourceName", "城外资讯");
        item.fields.put("Source", "城外资讯");
        item.fields.put("Dtype", "news");
        item.fields.put("Ctype", "news");
        item.fields.put("Url", "http://m.testhost.example/outside/" + docid + ".html");
        item.fields.put("DislikeReasons", REASONS);
        item.fields.put("YdUserid", "yd-user");
        item.fields.put("PublishUnixTime", System.currentTimeMillis() / 1000);
        return item;
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/chengwai/info/recommend", call -> {
            List<Store.OutsideItem> all = store.outsideItems(call.integer("SiteId", 0), call.str("UserId", ""));
            int from = call.integer("Action", 0) == 2 ? Math.min(all.size(), call.integer("HistoryCount", 0)) : 0;
            int to = Math.min(all.size(), from + Math.max(1, call.integer("Count", 20)));
            List<Object> items = new ArrayList<>();
            for (Store.OutsideItem item : all.subList(from, to)) {
                items.add(item.fields);
            }
            return ok(items);
        });
        server.route("/chengwai/info/dislike", call -> {
            Store.OutsideItem item = store.outsideItem(call.str("Docid", ""));
            if (item == null) {
                return fail("内容不存在");
            }
            synchronized (store) {
                item.dislikes.put(call.str("UserId", ""), call.str("Reason", ""));
            }
            return ok(true);
        });
    }
}
