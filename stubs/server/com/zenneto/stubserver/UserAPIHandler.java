package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in for IUserAPI (host 8000, app.*): the caller's phone binding and medals (and the medal
 * icons), users' prestige and shops, the account's bindings (login host) and the privacy configs (userop host).
 */
public class UserAPIHandler extends BaseHandler {

    public UserAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        registerPhotos(server);
        server.route("/api/userbindmobileinfo", call -> {
            Store.User user = call.user();
            return ok(obj("BindMobileStatus", user.mobile == null ? 0 : 1, "Mobile", user.mobile));
        });
        // A JSON array of users' medals: those a profile holds under "Medals" (MedalResponse lists).
        server.route("/API/AMedal/UserMedalInfos", call -> {
            List<Object> users = new ArrayList<>();
            for (String id : call.str("UserIDs", "").split("[|,]")) {
                Object medals = id.matches("\\d+") ? store.profile(Long.parseLong(id)).get("Medals") : null;
                if (medals != null) {
                    users.add(obj("UserID", Long.parseLong(id), "HighlightUser", 0, "UserMedalInfos", medals));
                }
            }
            return raw(users);
        });
        // Users' prestige (UserIDs split by "|"): the grade each profile holds as "GradeInfo".
        server.route("/Api/UserPrestigeInfos", call -> {
            List<Object> users = new ArrayList<>();
            for (String id : call.str("UserIDs", "").split("[|,]")) {
                if (id.matches("\\d+") && store.user(Long.parseLong(id)) != null) {
                    users.add(obj("UserId", Long.parseLong(id), "GradeInfo", store.profile(Long.parseLong(id)).get("GradeInfo")));
                }
            }
            return raw(users);
        });
        // A user's shop (MyBusinessInfo; BusinessInfo, with its Mobile and Tel, for a chat), the one the profile holds as "Business".
        BackendServer.Route business = call -> {
            Object shop = store.profile(call.number("UserId", 0)).get("Business");
            return shop == null ? fail("该用户还没有开店") : ok(shop);
        };
        server.route("/Business/BusinessInfoForUserId", business);
        server.route("/Business/BusinessInfo", business);
        // Medal icons (NetIcon: medal/<kind>/drawable-<dpi>/<index>.png): a badge in the kind's colour, sized for the dpi.
        server.route("/frontEnd/app/common/android/medal/", this::medalIcon);
        server.route("/login/MobileApp/UserAccount.aspx", this::userAccount);
        server.route("/userop/userconfig/UserPrivacyConfigInfos", call -> {
            Store.User user = call.user();
            List<Object> result = new ArrayList<>();
            synchronized (store) {
                for (int type = 1; type <= 2; type++) {
                    result.add(obj("ConfigType", type, "ConfigVal", user.privacyConfigs.getOrDefault(type, 0)));
                }
            }
            return ok(result);
        });
        server.route("/userop/userconfig/UserPrivacyConfigSet", call -> {
            Store.User user = call.user();
            synchronized (store) {
                user.privacyConfigs.put(call.integer("ConfigType", 0), call.integer("ConfigVal", 0));
            }
            return ok();
        });
        registerPayAccount(server, store);
        registerProfile(server, store);
        registerMyPage(server, store);
    }

    /**
     * The My page: its service rows, the caller's new coupons, red packets and exchanged goods,
     * and the gold balance with its cash value.
     */
    static void registerMyPage(BackendServer server, Store store) {
        server.route("/Common/MyConfigInfo", call -> {
            synchronized (store) {
                return ok(new ArrayList<>(store.myConfigItems));
            }
        });
        server.route("/rewardmanage/wallet/getUserNewRewardNum", call -> {
            int[] n = store.newRewards.getOrDefault(call.user().id, new int[3]);
            return ok(obj("CouponNum", n[0], "RedPacketNum", n[1]));
        });
        server.route("/rewardmanage/wallet/getUserUnusedReward", call -> {
            int[] n = store.unusedRewards.getOrDefault(call.user().id, new int[2]);
            return ok(obj("CouponNum", n[0], "RedPacketNum", n[1]));
        });
        server.route("/rewardmanage/wallet/getUserGoodsNum",
                call -> ok(store.newRewards.getOrDefault(call.user().id, new int[3])[2]));
        server.route("/generalize/app/taskCenter/accountBalance", call -> {
            int coins = store.coins(call.user().id);
            String yuan = new java.math.BigDecimal(coins).divide(new java.math.BigDecimal(store.coinsPerYuan), 2,
                    java.math.RoundingMode.DOWN).toPlainString();
            return ok(obj("Balance", String.valueOf(coins), "Amount", yuan, "ConsumerBao", "0", "ConvertAmount", yuan));
        });
    }

    private BackendServer.Reply medalIcon(Call call) throws java.io.IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("medal/(\\w+)/drawable-(x*)hdpi/(\\d+)\\.png$").matcher(call.path());
        if (!m.find()) {
            return BackendServer.Reply.json(404, envelope(0, "no such icon", null));
        }
        int size = 36 + 18 * m.group(2).length();
        int rgb = Map.of("identity", 0x3F8CFF, "achievement", 0xFF8A00, "vip", 0xE6B422).getOrDefault(m.group(1), 0x9B59B6);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillOval(0, 0, size, size);
        g.dispose();
        return BackendServer.Reply.png(image);
    }

    /** The bound phone and third-party accounts ("t" UserThirdAccount), binding and unbinding one. */
    private BackendServer.Reply userAccount(Call call) {
        Store.User user = call.user();
        String t = call.str("t", "");
        synchronized (store) {
            switch (t) {
                case "UserThirdAccount":
                    List<Object> accounts = new ArrayList<>();
                    user.thirdAccounts.forEach((type, openId) -> accounts.add(obj("UserType", type, "OpenID", openId)));
                    return ok(obj("Mobile", user.mobile, "ThirdAccounts", accounts));
                case "BindThirdAccount":
                    int type = call.integer("UserType", 0);
                    if (call.str("OpenID", "").isEmpty()) {
                        return fail("授权信息无效");
                    }
                    user.thirdAccounts.put(type, call.str("OpenID"));
                    return ok(obj("AwardInfos", new ArrayList<>()));
                case "RemoveThirdAccount":
                    user.thirdAccounts.remove(call.integer("UserType", 0));
                    return ok(obj("AwardInfos", new ArrayList<>()));
                default:
                    return fail("unknown t: " + t);
            }
        }
    }

    /** Pay password and payout accounts (payments area); "Result" true when the step passed. */
    static void registerPayAccount(BackendServer server, Store store) {
        server.route("/pay-account/account/settingCheck", call -> ok(obj("PayPwdCheck",
                store.payPassword(call.user().id) == null ? 2 : 1, "WechatBindCheck", 1)));
        server.route("/pay-account/account/sendMobileValidCode", call -> {
            Store.User user = call.user();
            if (user.mobile == null) {
                return fail("请先绑定手机号");
            }
            store.sendCode(user.mobile);
            return ok(true);
        });
        server.route("/pay-account/account/checkValidCode", call -> {
            String mobile = call.user().mobile;
            String code = call.str("validCode");
            return code != null && code.equals(store.sentCode(mobile)) ? ok(true) : fail("验证码错误");
        });
        server.route("/pay-account/account/checkPayPwd", call -> {
            String pwd = store.payPassword(call.user().id);
            return pwd != null && pwd.equals(call.str("payPwd")) ? ok(true) : fail("支付密码错误");
        });
        server.route("/pay-account/account/setPayPwd", call -> {
            Store.User user = call.user();
            if (!store.useCode(user.mobile, call.str("validCode"))) {
                return fail("验证码错误");
            }
            store.setPayPassword(user.id, call.str("payPwd"));
            return ok(true);
        });
        server.route("/pay-account/account/updatePayPwd", call -> {
            long id = call.user().id;
            String old = store.payPassword(id);
            if (old == null || !old.equals(call.str("oldPayPwd"))) {
                return fail("原支付密码错误");
            }
            store.setPayPassword(id, call.str("payPwd"));
            return ok(true);
        });
        server.route("/pay-account/account/collectionAccount", call -> {
            Map<String, Object> account = store.payoutAccount(call.user().id);
            return ok(account == null ? obj() : obj("Bind", account));
        });
        server.route("/pay-account/account/bindWechatAndSetCollectionAccount", call -> {
            long id = call.user().id;
            String pwd = store.payPassword(id);
            if (pwd == null || !pwd.equals(call.str("payPwd"))) {
                return fail("支付密码错误");
            }
            store.setPayoutAccount(id, obj("NickName", call.str("nickName"), "AvatarUrl", call.str("avatarUrl"),
                    "OpenId", call.str("openId"), "Status", "1", "StatusDesc", "已绑定", "BindType", 1));
            // The WeChat payment order that confirms the account (the SDK answers unpaid here).
            return ok(GSON.toJson(obj("appid", "wx-stand-in", "partnerid", "1", "prepayid", "prepay-" + store.newId(),
                    "noncestr", md5(String.valueOf(id)), "timestamp", String.valueOf(Store.now()), "sign", "-")));
        });
        server.route("/pay-account/account/bindMerchantWechatAndSetCollectionAccount", call -> {
            long id = call.user().id;
            String pwd = store.payPassword(id);
            String card = call.str("bankCardNum", "").replace(" ", "");
            if (pwd == null || !pwd.equals(call.str("payPwd"))) {
                return fail("支付密码错误");
            }
            if (!card.matches("\\d{16}|\\d{19}")) {
                return fail("银行卡号格式不正确");
            }
            store.setPayoutAccount(id, obj("MerchantName", call.str("merchantName"), "MerchantNo", call.str("merchantNo"),
                    "Status", "1", "StatusDesc", "已绑定", "BindType", 2));
            return ok();
        });
    }

    /** Profile editing (profile area): the fields the edit screens read back, kept per user. */
    static void registerProfile(BackendServer server, Store store) {
        // A user's public profile (profile page header), by id or by name.
        server.route("/Api/AppUserInfo", call -> {
            long id = call.number("UserID", 0);
            Store.User user = id > 0 ? store.user(id) : store.userByName(call.str("UserName", ""));
            if (user == null) {
                return raw(obj("UserID", 0));
            }
            Map<String, Object> info = obj("UserID", user.id, "UserName", user.userName,
                    "FanCount", store.fans(user.id).size(), "FriendsCount", store.following(user.id).size(),
                    "InfoCount", store.posts(0, null).stream().filter(p -> ((Number) p.get("TitularID")).longValue() == user.id).count(),
                    "SexName", "", "Introduction", "",
                    "SqAdmin", obj("SiteIds", new java.util.ArrayList<>(), "Roles", new java.util.ArrayList<>()));
            info.putAll(store.profile(user.id));
            // The bound phone only to its owner (My page's security level).
            Store.User caller = call.userOrNull();
            if (caller != null && caller.id == user.id) {
                info.put("Mobile", user.mobile);
            }
            return raw(info);
        });
        server.route("/Api/AppUserInfoForUpdate", call -> {
            Store.User user = call.user();
            Map<String, Object> p = store.profile(user.id);
            Map<String, Object> info = obj("UserID", user.id, "UserName", user.userName, "Mobile", user.mobile,
                    "IsUpdateName", true, "PerfectStatus", p.containsKey("Brithday") && p.containsKey("SexName"),
                    "SexName", "", "Introduction", "", "Brithday", "", "BirthType", 0, "LifeStage", 0);
            info.putAll(p);
            return raw(info);
        });
        server.route("/Api/PerfectUserInfo", call -> {
            Map<String, Object> p = store.profile(call.user().id);
            boolean perfect = p.containsKey("Brithday") && p.containsKey("SexName");
            Map<String, Object> m = envelope(1, "", obj("PerfectStatus", perfect));
            m.put("PerfectStatus", perfect);
            return raw(m);
        });
        server.route("/api/PubIntroduction", call -> {
            String intro = call.str("intro", "");
            if (intro.length() > 30) {
                return fail("简介不能超过30个字");
            }
            store.profile(call.user().id).put("Introduction", intro);
            return ok(1);
        });
        server.route("/App/UpdateUserSex", call -> {
            int flag = call.integer("SexFlag", -1);
            if (flag != 0 && flag != 1) {
                return raw(obj("Status", false, "Message", "性别不正确"));
            }
            store.profile(call.user().id).put("SexName", flag == 0 ? "男" : "女");
            return raw(obj("Status", true, "Message", ""));
        });
        server.route("/api/PubBirthDay", call -> {
            String day = call.str("birthDay", "");
            if (!day.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                return fail("生日格式不正确");
            }
            Map<String, Object> p = store.profile(call.user().id);
            p.put("Brithday", day.substring(0, 10));
            p.put("BirthType", call.integer("birthType", 0));
            return ok(1);
        });
        server.route("/api/PubLifeStage", call -> {
            store.profile(call.user().id).put("LifeStage", call.integer("lifeStageValue", 0));
            return ok(1);
        });
        // The avatar (UploadHeadImageResponse): kept and served at the answered address, and as the
        // user's head picture (/info/getheadpic?id=, the address the app's lists build from a user id).
        server.route("/App/UploadHeadImage", call -> {
            Store.User user = call.user();
            if (call.file("UploadFile") == null) {
                return raw(obj("Status", false, "Message", "请选择头像"));
            }
            long id = store.addImage(call.file("UploadFile"), "/avatar/" + user.id + "_{id}.jpg");
            String url = "http://img.testhost.example/avatar/" + user.id + "_" + id + ".jpg";
            store.profile(user.id).put("Avatar", url);
            return raw(obj("Status", true, "ImageUrl", url, "Message", ""));
        });
        server.route("/avatar/", call -> picture(store.imageAt(call.path())));
        server.route("/info/getheadpic", call -> headPicture(store, call));
        server.route("/info/getheadbigpic", call -> headPicture(store, call));
        // The profile background (UploadFileResponse): the image's address on the photo-show host, kept as the user's BackgroundImage.
        server.route("/Api/UploadBackgroundImage", call -> {
            Store.User user = call.user();
            if (call.file("UploadFile") == null) {
                return fail("请选择图片");
            }
            long id = store.addImage(call.file("UploadFile"), "/Image/upload/{id}_bg.jpg");
            String url = photoShow(call) + "/Image/upload/" + id + "_bg.jpg";
            store.profile(user.id).put("BackgroundImage", url);
            return ok(obj("Status", 1, "ImageUrl", url, "Message", "背景设置成功"));
        });
    }

    /** A user's head picture by id: the avatar the user uploaded, else a plain placeholder. */
    private static BackendServer.Reply headPicture(Store store, Call call) {
        Object avatar = store.profile(call.number("id", 0)).get("Avatar");
        byte[] uploaded = avatar == null ? null : store.imageAt(String.valueOf(avatar).replaceFirst("^\\w+://[^/]+", ""));
        return uploaded != null ? picture(uploaded) : new BackendServer.Reply(200, "image/png", AdvertisingAPIHandler.PNG);
    }

    /** A user's photos (profile area): the images of the user's posts, newest first, one entry ("n,url") per image. */
    private void registerPhotos(BackendServer server) {
        server.route("/talk/User/getphotos", call -> {
            long userId = call.number("UserID", 0);
            List<Map<String, Object>> photos = new ArrayList<>();
            for (Map<String, Object> p : store.posts(0, null)) {
                if (((Number) p.get("TitularID")).longValue() != userId) {
                    continue;
                }
                for (String image : String.valueOf(p.get("ImagesField")).split("\\|")) {
                    if (!image.isEmpty()) {
                        photos.add(obj("InfoId", String.valueOf(p.get("Id")), "Content", p.get("Content"), "ImagesField", image));
                    }
                }
            }
            int size = Math.max(1, call.integer("pageSize", 20));
            int from = Math.min(photos.size(), (Math.max(1, call.integer("pageIndex", 1)) - 1) * size);
            return raw(obj("State", 1, "Message", "", "List", new ArrayList<>(photos.subList(from, Math.min(photos.size(), from + size))),
                    "PagedProps", obj("PageCount", (photos.size() + size - 1) / size, "Count", photos.size(), "PageSize", size)));
        });
    }
}
