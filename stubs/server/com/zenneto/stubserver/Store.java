package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Backend stand-in: the in-memory data behind every handler (users, tokens, sent SMS codes, sites,
 * forums, the app configuration, and the handlers' own collections). All
 * access goes through synchronized methods or is guarded by {@code this}.
 */
public class Store {

    public static class User {
        public final long id;
        public String userName;
        public String mobile;
        /** Password of account login; null for phone-only users. */
        public String password;
        /** "PassWord" handed out at login; auto login sends md5(it + ":" + md5(UserName)). */
        public final String encPassword = UUID.randomUUID().toString().replace("-", "");
        /** User configs by ConfigType (2 = message notify). */
        public final Map<Integer, Integer> configs = new LinkedHashMap<>();
        /** An account-deletion request waiting to be carried out. */
        public boolean logoutOrder;
        /** Third-party bindings: UserType (1 QQ, 2 WeChat) to OpenID. */
        public final Map<Integer, String> thirdAccounts = new LinkedHashMap<>();
        /** Privacy configs by ConfigType (1 visible time range, 2 one-key protection). */
        public final Map<Integer, Integer> privacyConfigs = new LinkedHashMap<>();
        /** Who may send private messages: PrivacySetInfo.Type (1 all, 2 mutual follows). */
        public int messageScope;

        User(long id, String userName, String mobile, String password) {
            this.id = id;
            this.userName = userName;
            this.mobile = mobile;
            this.password = password;
        }
    }

    public static class Site {
        public final int id;
        public final String name;
        public final String domain;
        public final String region;
        public final boolean hot;
        public final boolean operating;

        Site(int id, String name, String domain, String region, boolean hot, boolean operating) {
            this.id = id;
            this.name = name;
            this.domain = domain;
            this.region = region;
            this.hot = hot;
            this.operating = operating;
        }
    }

    public static class Forum {
        public final String code;
        public final String name;

        Forum(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    private final AtomicLong ids = new AtomicLong(20000);
    private final Random random = new Random();
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Site> sites = new ArrayList<>();
    private final Map<Integer, List<Forum>> forums = new HashMap<>();
    private final Map<String, String> config = new LinkedHashMap<>();
    private final List<Map<String, String>> logs = new ArrayList<>();

    /** A store with a few users, cities and forums, so the app has a city to choose and people to log in as. */
    public static Store seeded() {
        Store s = new Store();
        s.addUser(10001, "城南小李", "13800000001", "li123456");
        s.addUser(10002, "阿强", "13800000002", "qiang123456");
        s.addSite(new Site(1, "嵊州", "shengzhou", "浙江", true, true));
        s.addSite(new Site(2, "新昌", "xinchang", "浙江", true, true));
        s.addSite(new Site(3, "诸暨", "zhuji", "浙江", false, false));
        for (int site = 1; site <= 2; site++) {
            for (String name : new String[]{"本地新闻", "美食", "找工作", "二手闲置"}) {
                s.addForum(site, new Forum(name, name));
            }
        }
        // the love forum (ForumIdentify.isLoveForum) on one site
        s.addForum(3, new Forum("找对象", "找对象"));
        s.config.put("site_version", "1");
        // the sites whose 我的 page lists 我的圈子: the operating ones
        StringBuilder communitySites = new StringBuilder();
        for (Site site : s.sites) {
            if (site.operating) {
                communitySites.append(communitySites.length() == 0 ? "" : ",").append(site.id);
            }
        }
        s.config.put("show_community_site", communitySites.toString());
        List<Map<String, Object>> tiles = new ArrayList<>();
        tiles.add(s.module(5, "我的订单", ""));
        tiles.add(s.module(3, "任务中心", ""));
        // The game centre (module 6), a web game page.
        tiles.add(s.module(6, "小游戏", "http://m.testhost.example/game/center.html?WebType=1"));
        Map<String, Object> block = new LinkedHashMap<>();
        block.put("BlockId", 1);
        block.put("BlockName", "");
        block.put("Show", 1);
        block.put("UserModuleVos", tiles);
        s.myModuleBlocks.add(block);
        s.myConfigItems.add(s.configItem(4, "我的账单", ""));
        s.myConfigItems.add(s.configItem(520, "同城交友", ""));
        // the video editor's preset music, the tracks the app's asset audioconfig lists
        s.music.put("晨跑", new byte[4096]);
        s.music.put("海边", new byte[4096]);
        return s;
    }

    private Map<String, Object> module(int moduleId, String title, String link) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ModuleId", moduleId);
        m.put("Title", title);
        m.put("Link", link);
        m.put("ImageUrl", "");
        m.put("IsShow", 1);
        return m;
    }

    private Map<String, Object> configItem(int id, String title, String link) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Id", id);
        m.put("Title", title);
        m.put("Description", "");
        m.put("Image", "");
        m.put("Link", link);
        m.put("NewTipNum", 0);
        return m;
    }

    public long newId() {
        return ids.incrementAndGet();
    }

    // ---------------- users and tokens ----------------

    public synchronized User addUser(long id, String userName, String mobile, String password) {
        User u = new User(id, userName, mobile, password);
        users.put(id, u);
        return u;
    }

    public synchronized User user(long id) {
        return users.get(id);
    }

    public synchronized User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile != null && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByName(String name) {
        for (User u : users.values()) {
            if (name != null && (name.equals(u.userName) || name.equals(u.mobile))) {
                return u;
            }
        }
        return null;
    }

    /** Issues a new token for the user; later calls carry it. */
    public synchronized String login(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    public synchronized User userByToken(String token) {
        Long id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** Remembers and returns a fresh 6-digit code "sent" to the phone. */
    public synchronized String sendCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** The code last sent to the phone (what the user reads on the phone), or null. */
    public synchronized String sentCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** True once, when the code is the one sent to the phone. */
    public synchronized boolean useCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    synchronized String describeUsers() {
        StringBuilder b = new StringBuilder();
        for (User u : users.values()) {
            b.append(b.length() == 0 ? "" : ", ").append(u.userName).append(' ').append(u.mobile);
        }
        return b.toString();
    }

    // ---------------- sites, forums, configuration ----------------

    public synchronized void addSite(Site site) {
        sites.add(site);
    }

    public synchronized List<Site> sites() {
        return new ArrayList<>(sites);
    }

    public synchronized void addForum(int siteId, Forum forum) {
        forums.computeIfAbsent(siteId, k -> new ArrayList<>()).add(forum);
    }

    public synchronized List<Forum> forums(int siteId) {
        return new ArrayList<>(forums.getOrDefault(siteId, new ArrayList<>()));
    }

    /** Keeps a log record the app posted. */
    public synchronized void addLog(Map<String, String> record) {
        logs.add(record);
    }

    public synchronized List<Map<String, String>> logs() {
        return new ArrayList<>(logs);
    }

    /** The app configuration (zenneto_configure.xml): key to value; callers may change it. */
    public synchronized Map<String, String> config() {
        return config;
    }

    // ---------------- outside-city (城外) items ----------------

    /** An outside-city item: field names as com.zenneto.netdata.beans.outside.OutSideCityItem reads them. */
    public static class OutsideItem {
        public final String docid;
        public final int siteId;
        public final Map<String, Object> fields = new LinkedHashMap<>();
        /** Users (or devices) that marked it "not interested", with their reason. */
        public final Map<String, String> dislikes = new LinkedHashMap<>();

        public OutsideItem(String docid, int siteId) {
            this.docid = docid;
            this.siteId = siteId;
        }
    }

    private final List<OutsideItem> outsideItems = new ArrayList<>();

    /** Outside-city readers (the list call's UserId: a user id or a device id) to the Yidian user id handed to each. */
    public final Map<String, String> outsideReaders = new LinkedHashMap<>();

    /** The docids sent to each reader since its last refresh. */
    public final Map<String, Set<String>> outsideSent = new HashMap<>();

    public synchronized void addOutsideItem(OutsideItem item) {
        outsideItems.add(item);
    }

    /** The site's items the user has not disliked, newest first. */
    public synchronized List<OutsideItem> outsideItems(int siteId, String userId) {
        List<OutsideItem> list = new ArrayList<>();
        for (int i = outsideItems.size() - 1; i >= 0; i--) {
            OutsideItem item = outsideItems.get(i);
            if (item.siteId == siteId && !item.dislikes.containsKey(userId)) {
                list.add(item);
            }
        }
        return list;
    }

    public synchronized OutsideItem outsideItem(String docid) {
        for (OutsideItem item : outsideItems) {
            if (item.docid.equals(docid)) {
                return item;
            }
        }
        return null;
    }

    // ---------------- ads ----------------

    /** A booked ad: its kind ("start", "pop", "info", "lead" for the feed), site, zone or position, and the fields its bean reads. */
    public static class Ad {
        public final long id;
        public final String kind;
        public final int siteId;
        public final int zone;
        public final Map<String, Object> fields = new LinkedHashMap<>();

        public Ad(long id, String kind, int siteId, int zone) {
            this.id = id;
            this.kind = kind;
            this.siteId = siteId;
            this.zone = zone;
        }
    }

    private final List<Ad> ads = new ArrayList<>();

    public synchronized void addAd(Ad ad) {
        ads.add(ad);
    }

    public synchronized void removeAds(String kind, int siteId) {
        ads.removeIf(ad -> ad.kind.equals(kind) && ad.siteId == siteId);
    }

    /** The site's ads of this kind (zone &lt; 0: any zone), latest booked first. */
    public synchronized List<Ad> ads(String kind, int siteId, int zone) {
        List<Ad> list = new ArrayList<>();
        for (int i = ads.size() - 1; i >= 0; i--) {
            Ad ad = ads.get(i);
            if (ad.kind.equals(kind) && ad.siteId == siteId && (zone < 0 || ad.zone == zone)) {
                list.add(ad);
            }
        }
        return list;
    }

    // ---------------- app update ----------------

    private Map<String, Object> appUpdate;

    /**
     * Offers a new app version in VersionUpdateInfo's fields (Type 1 normal, 2 forced, Title,
     * Content, ApkLink, Version); null offers none.
     */
    public synchronized void offerUpdate(Map<String, Object> update) {
        appUpdate = update;
    }

    public synchronized Map<String, Object> offeredUpdate() {
        return appUpdate;
    }


    // ---------------- posts, comments, favourites, praise (post detail and posting areas) ----------------

    private final Map<Long, Map<String, Object>> posts = new LinkedHashMap<>();
    private final Map<Long, Map<String, Object>> comments = new LinkedHashMap<>();
    /** Marks by kind: "fav:" + userId holds info ids, "praise:" + infoType + ":" + infoId holds user ids. */
    private final Map<String, java.util.Set<String>> marks = new HashMap<>();
    private final Map<Long, byte[]> images = new HashMap<>();
    private final Map<Long, String> postForums = new HashMap<>();

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Stores a post with the field names of netdata.beans.talk.Info; the forum is its tag key. */
    public synchronized Map<String, Object> addPost(User author, int siteId, String forumCode, String title,
            String content, String imagesField, String address) {
        long id = newId();
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("Id", id);
        p.put("SiteID", siteId);
        p.put("Title", title == null ? "" : title);
        p.put("Content", content == null ? "" : content);
        p.put("ImagesField", imagesField == null ? "" : imagesField);
        p.put("Address", address == null ? "" : address);
        p.put("TitularID", author == null ? 0 : author.id);
        p.put("TitularId", p.get("TitularID")); // the spelling the list rows (BasePostItem) read
        p.put("TitularName", author == null ? "匿名" : author.userName);
        p.put("TitularType", author == null ? 1 : 0);
        p.put("PublishUnixTime", now());
        p.put("RefreshUnixTime", now());
        p.put("CommentCount", 0);
        p.put("TopCount", 0);
        p.put("BrowserCount", 0);
        p.put("InfoStatus", 1);
        p.put("Essence", 0);
        Map<String, Object> tag = new LinkedHashMap<>();
        tag.put("Key", forumCode == null ? "" : forumCode);
        tag.put("Name", forumCode == null ? "" : forumCode);
        tag.put("IsShow", true);
        p.put("Tags", new ArrayList<>(java.util.Collections.singletonList(tag)));
        posts.put(id, p);
        postForums.put(id, forumCode == null ? "" : forumCode);
        return p;
    }

    public synchronized Map<String, Object> post(long id) {
        return posts.get(id);
    }

    public synchronized void removePost(long id) {
        posts.remove(id);
    }

    /** Posts of a site, newest first; forumCode null means all, else only those tagged with it. */
    public synchronized List<Map<String, Object>> posts(int siteId, String forumCode) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> p : posts.values()) {
            boolean inForum = forumCode == null || forumCode.equals(postForums.get((Long) p.get("Id")));
            if ((siteId == 0 || ((Number) p.get("SiteID")).intValue() == siteId) && inForum) {
                list.add(0, p);
            }
        }
        return list;
    }

    /** Adds n to a counter field of a post or comment record. */
    public synchronized void count(Map<String, Object> record, String field, int n) {
        record.put(field, Math.max(0, ((Number) record.getOrDefault(field, 0)).intValue() + n));
    }

    /** Stores a comment with the field names of netdata.beans.comment.CommentInfo and counts it on its post. */
    public synchronized Map<String, Object> addComment(User author, String infoId, String text, long preCommentId,
            String imagePath) {
        long id = newId();
        Map<String, Object> c = new LinkedHashMap<>();
        Map<String, Object> post = posts.get(Long.parseLong(infoId));
        c.put("CommentID", id);
        c.put("InfoID", infoId);
        c.put("TopicUserName", post == null ? "" : post.get("TitularName"));
        c.put("UserID", author == null ? 0 : author.id);
        c.put("UserName", author == null ? "匿名" : author.userName);
        c.put("UserHeadUrl", "");
        c.put("CommentContent", text);
        c.put("FloorNum", post == null ? 0 : ((Number) post.get("CommentCount")).intValue() + 1);
        c.put("CreateTimeToInt", now());
        c.put("PreCommentID", preCommentId);
        c.put("OriginalCommentID", preCommentId);
        c.put("ImagePath", imagePath == null ? "" : imagePath);
        c.put("TopCount", 0);
        Map<String, Object> pre = comments.get(preCommentId);
        if (pre != null) {
            c.put("PreCommentInfo", pre);
        }
        comments.put(id, c);
        if (post != null) {
            count(post, "CommentCount", 1);
        }
        return c;
    }

    public synchronized Map<String, Object> comment(long id) {
        return comments.get(id);
    }

    public synchronized void removeComment(long id) {
        Map<String, Object> c = comments.remove(id);
        Map<String, Object> post = c == null ? null : posts.get(Long.parseLong((String) c.get("InfoID")));
        if (post != null) {
            count(post, "CommentCount", -1);
        }
    }

    /** Comments matching the filter, oldest first. */
    public synchronized List<Map<String, Object>> comments(java.util.function.Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : comments.values()) {
            if (filter.test(c)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Sets or clears a mark; true when it changed. */
    public synchronized boolean mark(String kind, String value, boolean on) {
        java.util.Set<String> set = marks.computeIfAbsent(kind, k -> new java.util.LinkedHashSet<>());
        return on ? set.add(value) : set.remove(value);
    }

    public synchronized boolean marked(String kind, String value) {
        return marks.getOrDefault(kind, java.util.Collections.emptySet()).contains(value);
    }

    public synchronized int marks(String kind) {
        return marks.getOrDefault(kind, java.util.Collections.emptySet()).size();
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** Keeps an uploaded image; returns its id. */
    public synchronized long addImage(byte[] data) {
        long id = newId();
        images.put(id, data);
        return id;
    }

    public synchronized byte[] image(long id) {
        return images.get(id);
    }

    /** Stored images by the path an upload's answer gave them (e.g. "/Image/upload/21_a.jpg"). */
    private final Map<String, Long> servedImages = new HashMap<>();

    /**
     * Keeps an uploaded image to serve at the path (on whichever image host the answer named); a
     * "{id}" in the path stands for the image's id. Returns the id.
     */
    public synchronized long addImage(byte[] data, String path) {
        long id = addImage(data);
        servedImages.put(path.replace("{id}", String.valueOf(id)), id);
        return id;
    }

    /** The image kept for the path, or null. */
    public synchronized byte[] imageAt(String path) {
        Long id = servedImages.get(path);
        return id == null ? null : images.get(id);
    }


    // ---------------- follows (profile area) ----------------

    private final Map<Long, java.util.Set<Long>> follows = new HashMap<>();
    private final Map<Long, Integer> newFans = new HashMap<>();

    /** Who the user follows, in the order followed. */
    public synchronized List<Long> following(long userId) {
        return new ArrayList<>(follows.getOrDefault(userId, new java.util.LinkedHashSet<>()));
    }

    /** Who follows the user. */
    public synchronized List<Long> fans(long userId) {
        List<Long> list = new ArrayList<>();
        for (Map.Entry<Long, java.util.Set<Long>> e : follows.entrySet()) {
            if (e.getValue().contains(userId)) {
                list.add(e.getKey());
            }
        }
        return list;
    }

    /** False when already followed. */
    public synchronized boolean follow(long userId, long otherId) {
        boolean added = follows.computeIfAbsent(userId, k -> new java.util.LinkedHashSet<>()).add(otherId);
        if (added) {
            newFans.merge(otherId, 1, Integer::sum);
        }
        return added;
    }

    public synchronized void unfollow(long userId, long otherId) {
        follows.getOrDefault(userId, new java.util.LinkedHashSet<>()).remove(otherId);
    }

    /** "None", "Follow" (user follows other), "Fans" (other follows user) or "Eachother". */
    public synchronized String relation(long userId, long otherId) {
        boolean mine = follows.getOrDefault(userId, java.util.Collections.emptySet()).contains(otherId);
        boolean theirs = follows.getOrDefault(otherId, java.util.Collections.emptySet()).contains(userId);
        return mine && theirs ? "Eachother" : mine ? "Follow" : theirs ? "Fans" : "None";
    }

    /** New fans since the last clear; clear resets the count. */
    public synchronized int newFans(long userId, boolean clear) {
        int n = newFans.getOrDefault(userId, 0);
        if (clear) {
            newFans.remove(userId);
        }
        return n;
    }

    // ---------------- orders and wallets (payments area) ----------------

    /** A purchase from a merchant; status 1 unpaid, 2 paid, 3 cancelled. */
    public static class Order {
        public final long id;
        public final long buyerId;
        public final long merchantId;
        public final String product;
        public final double amount;
        public final long created = System.currentTimeMillis();
        public int status = 1;
        public boolean evaluated;

        Order(long id, long buyerId, long merchantId, String product, double amount) {
            this.id = id;
            this.buyerId = buyerId;
            this.merchantId = merchantId;
            this.product = product;
            this.amount = amount;
        }
    }

    private final List<Order> orders = new ArrayList<>();

    public synchronized Order addOrder(long buyerId, long merchantId, String product, double amount) {
        Order o = new Order(newId(), buyerId, merchantId, product, amount);
        orders.add(0, o);
        return o;
    }

    public synchronized Order order(long id) {
        for (Order o : orders) {
            if (o.id == id) {
                return o;
            }
        }
        return null;
    }

    /** The user's orders as buyer (merchant false) or as merchant, newest first. */
    public synchronized List<Order> orders(long userId, boolean merchant) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders) {
            if ((merchant ? o.merchantId : o.buyerId) == userId) {
                list.add(o);
            }
        }
        return list;
    }

    // ---------------- pay accounts (payments area) ----------------

    /** Pay passwords (as the app sends them) and payout accounts, by user id. */
    private final Map<Long, String> payPasswords = new HashMap<>();
    private final Map<Long, Map<String, Object>> payoutAccounts = new HashMap<>();

    public synchronized String payPassword(long userId) {
        return payPasswords.get(userId);
    }

    public synchronized void setPayPassword(long userId, String password) {
        payPasswords.put(userId, password);
    }

    public synchronized Map<String, Object> payoutAccount(long userId) {
        return payoutAccounts.get(userId);
    }

    public synchronized void setPayoutAccount(long userId, Map<String, Object> account) {
        payoutAccounts.put(userId, account);
    }


    // ---------------- topics (feed area) ----------------

    private final List<Map<String, Object>> topics = new ArrayList<>();

    /** Stores a topic (#话题) with the field names of netdata.beans.talk.TagDetail / TopicInfo. */
    public synchronized Map<String, Object> addTopic(int siteId, String key, String name, String remark) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("Key", key);
        t.put("Name", name);
        t.put("Remark", remark == null ? "" : remark);
        t.put("SiteID", siteId);
        t.put("ConcernCount", 0);
        t.put("QuoteCount", 0);
        t.put("TodayQuoteCount", 0);
        topics.add(t);
        return t;
    }

    /** Topics of a site, in the order added; key null means all, else the one with that key. */
    public synchronized List<Map<String, Object>> topics(int siteId, String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : topics) {
            if ((siteId == 0 || ((Number) t.get("SiteID")).intValue() == siteId) && (key == null || key.equals(t.get("Key")))) {
                list.add(t);
            }
        }
        return list;
    }
    // ---------------- gifts and gold coins (profile area) ----------------

    /** A gift of the catalogue; price in gold coins. */
    public static class Gift {
        public final int id;
        public final String name;
        public final int price;

        Gift(int id, String name, int price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    /** One giving: gift id to count, on a post or comment (topic). */
    public static class Giving {
        public final long id;
        public final long giverId;
        public final long receiverId;
        public final String topicType;
        public final String topicId;
        public final String topicTitle;
        public final String shuoId;
        public final Map<Integer, Integer> gifts;
        public final long time = System.currentTimeMillis();

        Giving(long id, long giverId, long receiverId, String topicType, String topicId, String topicTitle,
               String shuoId, Map<Integer, Integer> gifts) {
            this.id = id;
            this.giverId = giverId;
            this.receiverId = receiverId;
            this.topicType = topicType;
            this.topicId = topicId;
            this.topicTitle = topicTitle;
            this.shuoId = shuoId;
            this.gifts = gifts;
        }
    }

    private final List<Gift> gifts = new ArrayList<>(List.of(new Gift(1, "鲜花", 10), new Gift(2, "咖啡", 30),
            new Gift(3, "蛋糕", 66), new Gift(4, "跑车", 520)));
    private final Map<Long, Integer> coins = new HashMap<>();
    private final List<Giving> givings = new ArrayList<>();
    private final Map<Long, Integer> unreadGifts = new HashMap<>();

    public synchronized List<Gift> gifts() {
        return new ArrayList<>(gifts);
    }

    public synchronized Gift gift(int id) {
        for (Gift g : gifts) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    /** Gold coins of the user; every user starts with 500. */
    public synchronized int coins(long userId) {
        return coins.getOrDefault(userId, 500);
    }

    /**
     * Gives the gifts when the giver's coins cover them: the coins are taken, the giving kept and
     * the receiver's unread count raised. Null when the coins do not suffice.
     */
    public synchronized Giving give(long giverId, long receiverId, String topicType, String topicId, String topicTitle,
                                    String shuoId, Map<Integer, Integer> items) {
        int cost = 0;
        for (Map.Entry<Integer, Integer> e : items.entrySet()) {
            cost += gift(e.getKey()).price * e.getValue();
        }
        if (cost > coins(giverId)) {
            return null;
        }
        coins.put(giverId, coins(giverId) - cost);
        Giving g = new Giving(newId(), giverId, receiverId, topicType, topicId, topicTitle, shuoId, items);
        givings.add(0, g);
        unreadGifts.merge(receiverId, 1, Integer::sum);
        return g;
    }

    /** Givings, newest first. */
    public synchronized List<Giving> givings() {
        return new ArrayList<>(givings);
    }

    /** Received givings not yet listed; listing them clears the count. */
    public synchronized int unreadGifts(long userId, boolean clear) {
        int n = unreadGifts.getOrDefault(userId, 0);
        if (clear) {
            unreadGifts.remove(userId);
        }
        return n;
    }

    // ---------------- community names (community area) ----------------

    /** The name of the community with the id ("" for none), as CommunityAPIHandler keeps its communities. */
    public volatile java.util.function.LongFunction<String> communityName = id -> "";

    /** The name of the IM group with the id: its community's name ("" for none). */
    public volatile java.util.function.LongFunction<String> groupName = id -> "";

    // ---------------- profiles, blacklists, effects (profile area) ----------------

    /** Editable profile fields of a user by field name (SexName, Introduction, Brithday, ...). */
    private final Map<Long, Map<String, Object>> profiles = new HashMap<>();
    private final Map<Long, java.util.Set<Long>> blacklists = new HashMap<>();
    private final Map<Long, List<Map<String, Object>>> effects = new HashMap<>();

    public synchronized Map<String, Object> profile(long userId) {
        return profiles.computeIfAbsent(userId, k -> new LinkedHashMap<>());
    }

    /** Adds (true) or removes the other user from the user's blacklist. */
    public synchronized void blacklist(long userId, long otherId, boolean add) {
        java.util.Set<Long> set = blacklists.computeIfAbsent(userId, k -> new java.util.LinkedHashSet<>());
        if (add) {
            set.add(otherId);
        } else {
            set.remove(otherId);
        }
    }

    public synchronized boolean blacklisted(long userId, long otherId) {
        return blacklists.getOrDefault(userId, java.util.Collections.emptySet()).contains(otherId);
    }

    /** Post effects the user bought, newest first (MyEffectInfo fields). */
    public synchronized List<Map<String, Object>> effects(long userId) {
        return effects.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /**
     * Post effects on offer to a post's author (EffectInfoBean fields): PurchaseType 1 costs
     * BuyGoldCoin + GrantGoldCoin gold coins, 2 is paid online (BuyGoldCoin yuan) and grants GrantGoldCoin.
     * The granted coins go in RewardNum equal shares to readers who open the effect; ActionType (an
     * EffectActionType name) and ActionImageName say how the effect plays.
     */
    private final List<Map<String, Object>> effectOffers = new ArrayList<>(List.of(
            effectOffer(1, "烟花", 1, 50, 10, 5, "yanhua", ""),
            effectOffer(2, "商家背景", 2, 9, 100, 10, "chuxian", "shangjiabeijing")));

    private static Map<String, Object> effectOffer(int id, String title, int purchaseType, int buy, int grant,
                                                   int rewardNum, String actionType, String actionImageName) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("CityEffectId", id);
        e.put("Title", title);
        e.put("PurchaseType", purchaseType);
        e.put("BuyGoldCoin", buy);
        e.put("GrantGoldCoin", grant);
        e.put("RewardNum", rewardNum);
        e.put("ActionType", actionType);
        e.put("ActionImageName", actionImageName);
        return e;
    }

    public synchronized List<Map<String, Object>> effectOffers() {
        return new ArrayList<>(effectOffers);
    }

    /** The offer with that CityEffectId, or null. */
    public synchronized Map<String, Object> effectOffer(Object cityEffectId) {
        for (Map<String, Object> e : effectOffers) {
            if (e.get("CityEffectId").equals(cityEffectId)) {
                return e;
            }
        }
        return null;
    }

    /**
     * A reader opens a bought effect (its record in effects(author)): the first time, while shares
     * are left, one share of its GrantGoldCoin is added to the reader's coins and returned; 0 otherwise.
     */
    public synchronized int openEffect(long userId, Map<String, Object> effect) {
        Map<String, Object> offer = effectOffer(effect.get("CityEffectId"));
        int rewards = offer == null ? 0 : (Integer) offer.get("RewardNum");
        if (marks("effectOpen:" + effect.get("InfoEffectId")) >= rewards
                || !mark("effectOpen:" + effect.get("InfoEffectId"), String.valueOf(userId), true)) {
            return 0;
        }
        int share = (Integer) offer.get("GrantGoldCoin") / rewards;
        coins.put(userId, coins(userId) + share);
        return share;
    }

    /** Takes the coins when the user has them; false (nothing taken) otherwise. */
    public synchronized boolean spendCoins(long userId, int cost) {
        if (cost > coins(userId)) {
            return false;
        }
        coins.put(userId, coins(userId) - cost);
        return true;
    }

    /** The values of a mark kind, in the order marked (e.g. a user's favourite post ids). */
    public synchronized List<String> markList(String kind) {
        return new ArrayList<>(marks.getOrDefault(kind, java.util.Collections.emptySet()));
    }

    // ---------------- task centre treasure box (web area) ----------------

    /** A user's treasure box: opens duration seconds after start (epoch ms). */
    public static class Box {
        public String id;
        public long start;
        public long duration;
    }

    private final Map<Long, Box> boxes = new HashMap<>();

    /** The user's current box; a new one starts when there is none. */
    public synchronized Box box(long userId, long duration) {
        Box box = boxes.get(userId);
        if (box == null) {
            box = new Box();
            box.id = String.valueOf(newId());
            box.start = System.currentTimeMillis();
            box.duration = duration;
            boxes.put(userId, box);
        }
        return box;
    }

    /**
     * Opens the user's box: -1 when the id is not the current box, 0 when it is not open yet, else
     * the prize, added to the user's coins (the box is used up and the next one starts later).
     */
    public synchronized int openBox(long userId, String id, int prize) {
        Box box = boxes.get(userId);
        if (box == null || !box.id.equals(id)) {
            return -1;
        }
        if (System.currentTimeMillis() - box.start < box.duration * 1000) {
            return 0;
        }
        boxes.remove(userId);
        coins.put(userId, coins(userId) + prize);
        return prize;
    }

    /**
     * The reading award for one post (operation): the prize is added to the user's coins and
     * counted on the day, once per post; false when the post was already awarded.
     */
    public synchronized boolean awardRead(long userId, String operation, int prize) {
        if (!mark("readAward:" + userId, operation, true)) {
            return false;
        }
        mark("readAward:" + userId + ":" + java.time.LocalDate.now(), operation, true);
        coins.put(userId, coins(userId) + prize);
        return true;
    }
    // ---------------- maps area: users' positions ----------------

    /** userId -> {"lat,lng", unix time} of users who looked for people nearby; hiding removes it. */
    public final Map<Long, Object[]> userPoints = new LinkedHashMap<>();

    /** Places the place search finds: name, address, province, city, county, "lng,lat". */
    public final List<String[]> places = new ArrayList<>();

    /** Whether the one-key (carrier) login is switched on; its SDK stays unavailable. */
    public volatile boolean oneKeyLoginOpen;

    /** Users to recommend following: everyone else the user does not follow yet, by id. */
    public synchronized List<User> recommendedFor(long userId) {
        List<User> list = new ArrayList<>();
        for (User other : users.values()) {
            if (other.id != userId && !following(userId).contains(other.id)) {
                list.add(other);
            }
        }
        return list;
    }
    /** "siteId:ruleType" -> state (1 on) of the task centre's rules; absent means off. */
    public final Map<String, Integer> taskRules = new LinkedHashMap<>();

    /** operationType -> material box (MaterialBoxId, MaterialBoxName, MaterialBoxImgUrl, ActUrl) handed out for it. */
    public final Map<Integer, Map<String, Object>> materialBoxes = new LinkedHashMap<>();

    /** The city the IP lookup reports for the device; empty means the address is not placed. */
    public volatile String ipCity = "";

    /** The video editor's background music: track name -> its file, in list order. */
    public final Map<String, byte[]> music = new LinkedHashMap<>();

    /** IM groups (the chat rooms a page joins by id): group id -> member ids. */
    public final Map<Long, Set<Long>> groups = new LinkedHashMap<>();

    /** The members of the group, or null when there is no such group. */
    public synchronized Set<Long> group(long id) {
        return groups.get(id);
    }

    /** The chat menus a user (a business account) set for those who message it: MsgMenuInfo's fields. */
    public final Map<Long, List<Map<String, Object>>> msgMenus = new LinkedHashMap<>();

    // ---------------- My page, site switch and login promotion (start and account area) ----------------

    /**
     * The My page's tile blocks as the operator set them (MyActiveModuleBlock fields: BlockId,
     * BlockName, Show, UserModuleVos of MyActiveModuleInfo: ModuleId, Title, Link, ImageUrl, IsShow).
     */
    public final List<Map<String, Object>> myModuleBlocks = new ArrayList<>();

    /** AndroidCheck of the tile list: 1 while the Android app is in review (games hidden). */
    public volatile int myModulesInCheck;

    /** The My page's service rows (MyConfigInfo fields: Id, Title, Description, Image, Link, NewTipNum). */
    public final List<Map<String, Object>> myConfigItems = new ArrayList<>();

    /** A site's sub-stations offered once to each user: Introduction and the WebSiteIDs to choose from. */
    public static class Substation {
        public final String introduction;
        public final List<Integer> siteIds;

        public Substation(String introduction, List<Integer> siteIds) {
            this.introduction = introduction;
            this.siteIds = siteIds;
        }
    }

    /** Sub-stations by the site they belong to; none by default. */
    public final Map<Integer, Substation> substations = new LinkedHashMap<>();

    /** The sub-station each user chose (user id to WebSiteID). */
    public final Map<Long, Integer> chosenSubstations = new LinkedHashMap<>();

    /** Whether the paid post services (post commercialisation) are open. */
    public volatile boolean postCommercializeService;

    /** Login promotion amounts by site: {MonthIncomeAmount, LoiginIncomeAmount}. */
    public final Map<Integer, int[]> loginPromotions = new LinkedHashMap<>();

    /** Task guide tips by "siteId:type" (1 reading); a user who finished the task has mark "taskdone:userId" type. */
    public final Map<String, String> taskTips = new LinkedHashMap<>();

    /** Gold coins worth one yuan (the cash value shown next to the balance). */
    public volatile int coinsPerYuan = 100;

    /** Seconds a user watches for the interval video reward, and its prize in coins. */
    public volatile int intervalVideoSeconds = 30;
    public volatile int intervalVideoPrize = 10;

    /** The users' current interval video records (IntervalVideoResponse.Result fields). */
    public final Map<Long, Map<String, Object>> intervalVideos = new LinkedHashMap<>();

    /** New (not yet seen) coupons, red packets and exchanged goods, by user: {coupons, red packets, goods}. */
    public final Map<Long, int[]> newRewards = new LinkedHashMap<>();

    /** Coupons and red packets a user holds unused, by user: {coupons, red packets}. */
    public final Map<Long, int[]> unusedRewards = new LinkedHashMap<>();

    /** Users' won goods not yet claimed: user id to count. */
    public final Map<Long, Integer> unclaimedGoods = new LinkedHashMap<>();
}
