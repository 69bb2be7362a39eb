package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in for ICommonAPI: the app configuration (zenneto_configure.xml), the site (city)
 * list, the channel tabs of a site and the web plugin packages.
 */
public class CommonAPIHandler extends BaseHandler {

    public CommonAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        registerPlaceSearch(server);
        server.route("/Config/zenneto_configure.xml", call -> BackendServer.Reply.text("text/xml", configXml()));
        server.route("/app/AppAllWebSite", call -> raw(webSites()));
        server.route("/siteconfig/web/navigate/queryAllNavigationBars", call -> ok(navigationBars(call.integer("SiteId", 0))));
        // No plugin packages are published.
        server.route("/system/api/plugins/packages", call -> ok(new ArrayList<>()));
        server.route("/system/app/update", this::appUpdate);
        server.route("/API/AApp/CheckForceUpdate", this::forceUpdate);
        registerHotTopics(server);
        registerMaterialBox(server);
        // The city the caller's address lies in, as Store.ipCity says ("" when unknown).
        server.route("/systemupdate/api/ipareaservice/seekcitybyip", call -> raw(obj("City", store.ipCity)));
        registerMyModulesAndSubstations(server, store);
    }

    /**
     * The My page's tiles (MyActiveModuleStateResponse), the site's sub-stations offered to a
     * logged-in user until the user chose one (SubStationResponse; the site is the one the
     * User-Agent names), the choice,
     * and whether the paid post services are open.
     */
    static void registerMyModulesAndSubstations(BackendServer server, Store store) {
        server.route("/systemupdate/user/moudle/queryMyModule", call -> {
            synchronized (store) {
                return ok(obj("FunctionModules", new ArrayList<>(store.myModuleBlocks),
                        "AndroidCheck", store.myModulesInCheck, "IosCheck", 0));
            }
        });
        server.route("/SiteConfig/SubstationInfo", call -> {
            Store.User user = call.userOrNull();
            synchronized (store) {
                Store.Substation sub = store.substations.get(call.siteId());
                if (user == null || sub == null || store.chosenSubstations.containsKey(user.id)) {
                    return ok();
                }
                List<Object> sites = new ArrayList<>();
                for (Store.Site s : store.sites()) {
                    if (sub.siteIds.contains(s.id)) {
                        sites.add(obj("WebSiteName", s.name, "WebSiteID", s.id, "WebDomainName", s.domain));
                    }
                }
                return ok(obj("Introduction", sub.introduction, "SiteInfos", sites));
            }
        });
        server.route("/SiteConfig/PostSubstationInfo", call -> {
            Store.User user = call.user();
            int siteId = call.integer("WebSiteID", 0);
            synchronized (store) {
                for (Store.Substation sub : store.substations.values()) {
                    if (sub.siteIds.contains(siteId)) {
                        store.chosenSubstations.put(user.id, siteId);
                        return ok();
                    }
                }
            }
            return fail("分站不存在");
        });
        server.route("/postcommercialize/api/comm/getPostCommercializeServiceFlag",
                call -> ok(store.postCommercializeService));
    }

    /** The offered version (Store.offerUpdate) unless the app already runs it; Type 0 = none. */
    private BackendServer.Reply appUpdate(Call call) {
        Map<String, Object> update = store.offeredUpdate();
        if (update == null || String.valueOf(update.get("Version")).equals(call.str("version"))) {
            return ok(obj("Type", 0));
        }
        return ok(update);
    }

    /** UpdateState 1 when the offered version (Store.offerUpdate) is a forced one (Type 2) the app doesn't run yet. */
    private BackendServer.Reply forceUpdate(Call call) {
        Map<String, Object> update = store.offeredUpdate();
        boolean forced = update != null && Integer.valueOf(2).equals(update.get("Type"))
                && !String.valueOf(update.get("Version")).equals(call.str("Version"));
        return ok(forced ? obj("UpdateState", 1, "NewVersion", update.get("Version"), "Title", update.get("Title"),
                "Message", update.get("Content"), "DownloadUrl", update.get("ApkLink")) : obj("UpdateState", 0));
    }

    /** One element per configuration key, as the app reads it (getElementsByTagName). */
    private String configXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<configure>\n");
        synchronized (store) {
            for (Map.Entry<String, String> e : store.config().entrySet()) {
                xml.append("  <").append(e.getKey()).append('>').append(escape(e.getValue()))
                        .append("</").append(e.getKey()).append(">\n");
            }
        }
        return xml.append("</configure>\n").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** WebSiteResponse (no envelope): hot sites, all sites grouped by region, operating sites. */
    private Object webSites() {
        List<Object> hot = new ArrayList<>();
        List<Object> operating = new ArrayList<>();
        Map<String, List<Object>> byRegion = new LinkedHashMap<>();
        for (Store.Site s : store.sites()) {
            Object site = obj("WebSiteName", s.name, "WebSiteID", s.id, "WebDomainName", s.domain);
            if (s.hot) {
                hot.add(site);
            }
            if (s.operating) {
                operating.add(site);
            }
            byRegion.computeIfAbsent(s.region, k -> new ArrayList<>()).add(site);
        }
        List<Object> all = new ArrayList<>();
        byRegion.forEach((region, sites) -> all.add(obj("WebSiteType", region, "WebSiteArray", sites)));
        return obj("HotWebSite", hot, "AllWebSite", all, "OperatingWebSite", operating);
    }

    /** NavBarTabList of a site: "头条" as the system tab, then one tab per forum (ForumName is the forum code). */
    private Object navigationBars(int siteId) {
        List<Object> system = new ArrayList<>();
        system.add(obj("Id", 1, "NavigationPageId", 1, "NavigationPageName", "头条", "ForumName", "头条",
                "DefaultFlag", 1, "RemoveFlag", 0, "SortNo", 1));
        List<Object> defaults = new ArrayList<>();
        List<Object> recommends = new ArrayList<>();
        int n = 1;
        for (Store.Forum f : store.forums(siteId)) {
            n++;
            // Forums marked "navrecommend:<site>" are offered as recommended tabs, not shown by default.
            boolean offered = store.marked("navrecommend:" + siteId, f.code);
            (offered ? recommends : defaults).add(obj("Id", n, "NavigationPageId", n, "NavigationPageName", f.name,
                    "ForumName", f.code, "DefaultFlag", offered ? 0 : 1, "RemoveFlag", 1, "SortNo", n));
        }
        // Link tabs: "name|url" marks of "navlink:<site>".
        for (String link : store.markList("navlink:" + siteId)) {
            n++;
            defaults.add(obj("Id", n, "NavigationPageId", n, "NavigationPageName", link.split("\\|")[0], "ForumName", "",
                    "DefaultFlag", 1, "RemoveFlag", 1, "SortNo", n, "PageType", obj("Key", "link_page"),
                    "PageLinkUrl", link.split("\\|")[1]));
        }
        return obj("SystemBars", system, "DefaultBars", defaults, "RecommendBars", recommends);
    }

    /** Topics for the editors: the #name# marks of the site's posts, most used first. */
    private void registerHotTopics(BackendServer server) {
        server.route("/Common/HotTopicForPostInfo", call -> {
            Map<String, Integer> uses = new LinkedHashMap<>();
            java.util.regex.Pattern mark = java.util.regex.Pattern.compile("#([^#\\s]{1,20})#");
            for (Map<String, Object> p : store.posts(call.integer("siteId", 0), null)) {
                java.util.regex.Matcher m = mark.matcher(p.get("Title") + " " + p.get("Content"));
                while (m.find()) {
                    uses.merge(m.group(1), 1, Integer::sum);
                }
            }
            List<String> names = new ArrayList<>(uses.keySet());
            names.sort((a, b) -> uses.get(b) - uses.get(a));
            return ok(names);
        });
    }

    // ---------------- maps area: place search (the Tianditu search the picker falls back on) ----------------

    /**
     * postStr holds keyWord, pointLonlat ("lng,lat"), queryRadius (m) and count: the stored places
     * whose name or address holds the key word within the radius, nearest first.
     */
    private void registerPlaceSearch(BackendServer server) {
        server.route("/v2/search", call -> {
            com.google.gson.JsonObject q = GSON.fromJson(call.str("postStr", "{}"), com.google.gson.JsonObject.class);
            String key = q.has("keyWord") ? q.get("keyWord").getAsString() : "";
            String[] at = (q.has("pointLonlat") ? q.get("pointLonlat").getAsString() : "").split(",");
            if (at.length < 2) {
                return raw(obj("status", obj("infocode", 300, "cndesc", "参数错误")));
            }
            double[] here = {Double.parseDouble(at[1]), Double.parseDouble(at[0])};
            int radius = q.has("queryRadius") ? q.get("queryRadius").getAsInt() : 1000;
            List<Map<String, Object>> pois = new ArrayList<>();
            synchronized (store) {
                for (String[] pl : store.places) {
                    String[] ll = pl[5].split(",");
                    double d = TalkAPIHandler.metres(here, new double[] {Double.parseDouble(ll[1]), Double.parseDouble(ll[0])});
                    if ((pl[0].contains(key) || pl[1].contains(key)) && d <= radius) {
                        pois.add(obj("name", pl[0], "address", pl[1], "province", pl[2], "city", pl[3], "county", pl[4],
                                "lonlat", pl[5], "distance", (int) d + "m"));
                    }
                }
            }
            pois.sort((a, b) -> Integer.parseInt(((String) a.get("distance")).replace("m", ""))
                    - Integer.parseInt(((String) b.get("distance")).replace("m", "")));
            int count = q.has("count") ? q.get("count").getAsInt() : 20;
            return raw(obj("status", obj("infocode", 1000, "cndesc", "服务正常"),
                    "pois", new ArrayList<>(pois.subList(0, Math.min(count, pois.size())))));
        });
    }

    /** The holiday material box for an action (1 detail, 2 comment, 3 share, 4 post); none unless the store has one. */
    private void registerMaterialBox(BackendServer server) {
        server.route("/activity/material/1/getRandomMaterialBox",
                call -> ok(store.materialBoxes.get(call.integer("OperationType", 0))));
    }
}
