package com.zenneto.stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in for IUserAPI (host 8000, app.*): the caller's phone binding and medals, the
 * account's bindings (login host) and the privacy configs (userop host).
 */
public class UserAPIHandler extends BaseHandler {

    public UserAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/api/userbindmobileinfo", call -> {
            Store.User user = call.user();
            return ok(obj("BindMobileStatus", user.mobile == null ? 0 : 1, "Mobile", user.mobile));
        });
        // A JSON array of users' medals; no medals are awarded in this store.
        server.route("/API/AMedal/UserMedalInfos", call -> raw(new ArrayList<>()));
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
            return ok("");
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
}
