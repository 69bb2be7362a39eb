package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Backend stand-in for IOutsideCityAPI (host 5000, JSON bodies): the outside-city (城外) channel.
 * The reader is the list call's UserId (the user's id, or the device id when logged out); each item
 * sent to it carries the Yidian user id (YdUserid) handed to that reader, which the dislike call
 * sends back (its UserId is "0" for a guest), so a dislike hides the item from that same reader.
 * A refresh lists the site's newest items and starts the reader's delivery anew; a page turn
 * (Action 2, RefreshAction.turn) sends the next items not yet delivered since then. Item pictures
 * are served at their addresses. Report-log urls are answered and kept with the logs.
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
        item.fields.put("PublishUnixTime", System.currentTimeMillis() / 1000);
        return item;
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/chengwai/info/recommend", call -> {
            String reader = call.str("UserId", "");
            List<Object> items = new ArrayList<>();
            synchronized (store) {
                String yd = store.outsideReaders.computeIfAbsent(reader, r -> "yd" + store.newId());
                java.util.Set<String> sent = store.outsideSent.computeIfAbsent(reader, r -> new java.util.HashSet<>());
                if (call.integer("Action", 0) != 2) {
                    sent.clear();
                }
                for (Store.OutsideItem item : store.outsideItems(call.integer("SiteId", 0), reader)) {
                    if (items.size() < Math.max(1, call.integer("Count", 20)) && sent.add(item.docid)) {
                        java.util.Map<String, Object> fields = new java.util.LinkedHashMap<>(item.fields);
                        fields.put("YdUserid", yd);
                        items.add(fields);
                    }
                }
            }
            return ok(items);
        });
        server.route("/chengwai/info/dislike", call -> {
            Store.OutsideItem item = store.outsideItem(call.str("Docid", ""));
            if (item == null) {
                return fail("内容不存在");
            }
            synchronized (store) {
                String reader = call.str("UserId", "");
                for (java.util.Map.Entry<String, String> e : store.outsideReaders.entrySet()) {
                    reader = e.getValue().equals(call.str("YdUserid", "")) ? e.getKey() : reader;
                }
                item.dislikes.put(reader, call.str("Reason", ""));
            }
            return ok(true);
        });
        // an item's pictures (ImageUrls): a plain picture, one colour an item
        server.route("/outside/", call -> {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("/outside/(.+)_(\\d+)\\.jpg$").matcher(call.path());
            Store.OutsideItem item = m.find() ? store.outsideItem(m.group(1)) : null;
            if (item == null || Integer.parseInt(m.group(2)) >= ((List<?>) item.fields.get("ImageUrls")).size()) {
                return BackendServer.Reply.json(404, envelope(0, "no such picture", null));
            }
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(java.awt.Color.getHSBColor(((item.docid + m.group(2)).hashCode() & 0xff) / 255f, 0.4f, 0.9f));
            g.fillRect(0, 0, 120, 80);
            g.dispose();
            return BackendServer.Reply.png(image);
        });
    }
}
