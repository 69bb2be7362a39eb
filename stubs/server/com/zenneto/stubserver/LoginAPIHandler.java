package com.zenneto.stubserver;

/**
 * Backend stand-in for ILoginAPI (host 15000, login.*): account login, SMS code, phone login, auto
 * login and the one-key login switch. Login.aspx is one path for several calls; the form field "t"
 * (ServerInterfaceType key) tells them apart, no "t" is account login.
 */
public class LoginAPIHandler extends BaseHandler {

    public LoginAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/login/MobileApp/Login.aspx", this::loginAspx);
        server.route("/login/MobileApp/OneClickLogin.aspx", call -> {
            // The one-key (carrier) login needs a vendor SDK; it is switched off unless the store says so.
            if ("getopenstatus".equalsIgnoreCase(call.str("T"))) {
                return ok(obj("OpenStatus", store.oneKeyLoginOpen ? 1 : 0));
            }
            return fail("一键登录未开放");
        });
        server.route("/login/Validate/MobileImage.aspx", this::validateImage);
        // A registered user's inviter (the app ignores the answer): kept as a record.
        server.route("/mobile/InviteUserSubForChannel", call -> {
            store.addLog(call.params(call.path()));
            return BackendServer.Reply.text("text/plain", "1");
        });
        server.route("/userop/userlogoutorder/isExistsWaitingOrder", call -> ok(call.user().logoutOrder));
        server.route("/userop/userlogoutorder/repealApply", call -> {
            call.user().logoutOrder = false;
            return ok();
        });
    }

    private BackendServer.Reply loginAspx(Call call) {
        String t = call.str("t", "");
        switch (t) {
            case "SendCode":
            case "PromotionSendCode":
                return sendCode(call);
            case "MobileLogin":
            case "PromotionLogin":
                return phoneLogin(call);
            case "AutoLogin":
                return autoLogin(call);
            case "":
                return accountLogin(call);
            default:
                return fail("unknown t: " + t);
        }
    }

    /** IntegerResultResponse: Result 1 = sent, -3 = number not registered (the app opens registration). */
    private BackendServer.Reply sendCode(Call call) {
        String mobile = call.str("Mobile", "");
        if (!mobile.matches("1\\d{10}")) {
            return BackendServer.Reply.json(200, envelope(1, "手机号码格式不正确", 0));
        }
        if (store.userByMobile(mobile) == null) {
            return BackendServer.Reply.json(200, envelope(1, "该手机号未注册", -3));
        }
        store.sendCode(mobile);
        return ok(1);
    }

    private BackendServer.Reply phoneLogin(Call call) {
        String mobile = call.str("Mobile");
        Store.User user = store.userByMobile(mobile);
        if (user == null || !store.useCode(mobile, call.str("SmsCode"))) {
            return fail("验证码错误");
        }
        return ok(phoneLoginResult(user));
    }

    /** Auto login with the saved account: the plain password, or md5(PassWord + ":" + md5(UserName)). */
    private BackendServer.Reply autoLogin(Call call) {
        String name = call.str("username");
        String password = call.str("password", "");
        Store.User user = store.userByName(name);
        if (user == null || !(password.equals(user.password)
                || password.equals(md5(user.encPassword + ":" + md5(name))))) {
            return fail("登录信息已失效，请重新登录");
        }
        return ok(phoneLoginResult(user));
    }

    /** LoginResponse is not an envelope: uid 0 with msg means refused. */
    private BackendServer.Reply accountLogin(Call call) {
        String issued = issuedImageCode(call.str("username", ""));
        if (issued != null && !issued.equals(call.str("validateCode"))) {
            return raw(obj("uid", 0, "msg", "验证码错误", "validate_key", true));
        }
        Store.User user = store.userByName(call.str("username"));
        if (user == null || user.password == null || !user.password.equals(call.str("password"))) {
            return raw(obj("uid", 0, "msg", "用户名或密码错误"));
        }
        return raw(obj("uid", user.id, "access_token", store.login(user), "msg", "",
                "user_name", user.userName, "password", user.encPassword));
    }

    private Object phoneLoginResult(Store.User user) {
        return obj("UserID", user.id, "UserName", user.userName, "AccessToken", store.login(user),
                "PassWord", user.encPassword);
    }

    /** Image code of account login: a fresh code for the user name, drawn as seven-segment digits (PNG). */
    private BackendServer.Reply validateImage(Call call) throws java.io.IOException {
        String code = store.sendCode("img:" + call.str("username", ""));
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(20 * code.length() + 10, 40,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(java.awt.Color.DARK_GRAY);
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        // a, b, c, d, e, f, g as x, y, width, height within a 12 x 24 digit
        int[][] rects = {{2, 0, 8, 2}, {10, 2, 2, 9}, {10, 13, 2, 9}, {2, 22, 8, 2}, {0, 13, 2, 9}, {0, 2, 2, 9}, {2, 11, 8, 2}};
        for (int i = 0; i < code.length(); i++) {
            int mask = segments[code.charAt(i) - '0'];
            for (int k = 0; k < 7; k++) {
                if ((mask & (1 << k)) != 0) {
                    g.fillRect(8 + 20 * i + rects[k][0], 8 + rects[k][1], rects[k][2], rects[k][3]);
                }
            }
        }
        g.dispose();
        return BackendServer.Reply.png(image);
    }

    /** The image code last drawn for this user name (or for no name), or null when none was asked for. */
    private String issuedImageCode(String name) {
        String code = store.sentCode("img:" + name);
        return code != null ? code : store.sentCode("img:");
    }
}
