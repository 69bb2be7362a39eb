package com.zenneto.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in for ICouponAPI (host 5000): my orders, order detail and cancel, merchant income
 * by month, the merchant wallet and the cashier's channels. Money is only recorded here: the
 * channels are Alipay and WeChat, whose SDKs answer unpaid, so an order stays unpaid.
 */
public class CouponAPIHandler extends BaseHandler {

    public CouponAPIHandler(Store store) {
        super(store);
        // A shop and two purchases from it, so the order screens have something to list.
        if (store.user(10001) != null && store.user(10002) != null && store.orders(10001, false).isEmpty()) {
            store.addOrder(10001, 10002, "双人套餐", 88.0).status = 2;
            store.addOrder(10001, 10002, "小笼包两笼", 24.5);
        }
    }

    /** The stand-in's WeChat Pay registration: app id, merchant number, signing key. */
    private static final String[] WECHAT = {"wx5f3a0c9e7b2d4a61", "1600000001", "standinwechatpaykey0000000000001"};

    /** Banks a receipt account can be opened at; a card number's first digits pick one. */
    private static final String[][] BANKS = {{"ICBC", "中国工商银行", "622202"}, {"CCB", "中国建设银行", "621700"},
            {"ABC", "中国农业银行", "622848"}, {"BOC", "中国银行", "621661"}};

    @Override
    protected void register(BackendServer server) {
        server.route("/order/web/order/list", call -> {
            // EvaluateFlag absent lists all; false lists the paid orders still to review (tab 1).
            String flag = call.str("EvaluateFlag", "");
            List<Map<String, Object>> items = new ArrayList<>();
            for (Store.Order o : store.orders(call.user().id, false)) {
                if (!flag.matches("true|false") || (o.status == 2 && o.evaluated == Boolean.parseBoolean(flag))) {
                    items.add(consumerItem(call, o));
                }
            }
            int size = Math.max(1, call.integer("PageSize", 20));
            int from = Math.min(items.size(), (Math.max(1, call.integer("PageIndex", 1)) - 1) * size);
            // ConsumerOrderList is the whole body, not an envelope.
            return raw(obj("OrderItems", items.subList(from, Math.min(items.size(), from + size))));
        });
        server.route("/order/web/order/count", call -> {
            int n = 0;
            for (Store.Order o : store.orders(call.user().id, false)) {
                n += o.evaluated == Boolean.parseBoolean(call.str("EvaluateFlag"))
                        && call.integer("Status", o.status) == o.status ? 1 : 0;
            }
            return ok(obj("Count", n));
        });
        server.route("/order/web/order/cancel", call -> {
            Store.Order o = mine(call, call.number("OrderId", 0));
            if (o == null || o.status != 1) {
                return fail("订单无法取消");
            }
            o.status = 3;
            return BackendServer.Reply.json(200, envelope(1, "订单已取消", null));
        });
        server.route("/saleticket/front/consume/expendList", call ->
                list(call, store.orders(call.user().id, false), false));
        server.route("/saleticket/front/consume/expendDetail", call -> {
            Store.Order o = mine(call, call.number("OrderId", 0));
            return o == null ? fail("订单不存在") : ok(obj("ConsumeLogId", o.id, "OrderId", o.id, "OrderNo", "NO" + o.id,
                    "GmtCreate", date(o.created), "MerchantUserId", o.merchantId, "MerchantUserName", name(o.merchantId),
                    "Status", o.status, "StatusName", statusName(o.status), "PayType", 0, "PayAccount", o.amount,
                    "OriginalAccount", o.amount, "PayId", String.valueOf(o.id)));
        });
        server.route("/saleticket/front/consume/incomeList", call -> {
            List<Store.Order> month = new ArrayList<>();
            for (Store.Order o : store.orders(call.user().id, true)) {
                if (inMonth(o, call.integer("Year", 0), call.integer("Month", 0))) {
                    month.add(o);
                }
            }
            return list(call, month, true);
        });
        server.route("/saleticket/front/consume/incomeAccount", call -> {
            float total = 0;
            for (Store.Order o : store.orders(call.user().id, true)) {
                if (o.status == 2 && inMonth(o, call.integer("Year", 0), call.integer("Month", 0))) {
                    total += (float) o.amount;
                }
            }
            return ok(total);
        });
        server.route("/saleticket/front/consume/incomeDetail", call -> {
            Store.Order o = store.order(call.number("ConsumeLogId", 0));
            if (o == null || o.merchantId != call.user().id) {
                return fail("订单不存在");
            }
            // BusinessOrderDetail's serialized names.
            return ok(obj("ConsumeLogId", o.id, "OrderId", o.id, "OrderNO", "NO" + o.id, "UserId", o.buyerId,
                    "UserName", name(o.buyerId), "GmtCreate", date(o.created), "PayAccount", o.amount,
                    "OriginalAccount", o.amount, "Income", o.status == 2 ? o.amount : 0, "Status", o.status,
                    // a paid order's income came by its pay channel (the stand-in has no red packets)
                    "PayEarnAmount", o.status == 2 ? o.amount : 0,
                    "MerchantUserId", o.merchantId, "MerchantUserName", name(o.merchantId)));
        });
        server.route("/pay-account/wallet/balance", call -> {
            double income = income(call.user().id);
            return ok(obj("TotalBalance", money(income), "AvailableBalance", money(income), "FrozenBalance", "0.00"));
        });
        // The wallet's records (WalletInfo): money in from each paid sale, with the balance after it,
        // newest first; payDirection "in" or "out" keeps that direction only (WalletAdapter reads
        // "in" / "out"), occurDateOfYear / occurDateOfMonth the records of that month. State 100: none.
        server.route("/pay-account/wallet/flows", call -> {
            List<Map<String, Object>> flows = new ArrayList<>();
            double balance = 0;
            String direction = call.str("payDirection", "");
            List<Store.Order> sold = store.orders(call.user().id, true);
            for (int i = sold.size() - 1; i >= 0; i--) {
                Store.Order o = sold.get(i);
                if (o.status == 2) {
                    balance += o.amount;
                    if ((direction.isEmpty() || direction.equals("in"))
                            && inMonth(o, call.integer("occurDateOfYear", 0), call.integer("occurDateOfMonth", 0))) {
                        flows.add(0, obj("Id", o.id, "PayDirection", "in", "Balance", money(balance), "Remark", o.product,
                                "OccurAmount", money(o.amount), "OccurDate", date(o.created)));
                    }
                }
            }
            if (flows.isEmpty()) {
                return raw(obj("State", 100, "Message", "", "List", flows));
            }
            return paged(call, flows);
        });
        server.route("/pay-account/account/bank", call -> {
            String card = call.str("bankCardNum", "").replace(" ", "");
            List<Map<String, Object>> banks = new ArrayList<>();
            for (String[] b : BANKS) {
                if (card.isEmpty() || card.startsWith(b[2])) {
                    banks.add(obj("bankCode", b[0], "bankName", b[1]));
                }
            }
            return ok(banks);
        });
        server.route("/pay-account/wallet/tips", call -> ok(obj()));
        server.route("/business/qrcode.png", call -> qrImage());
        server.route("/saleticket/front/consume/paymentConf", call -> ok(0));
        server.route("/pay-order/open/cashier/getOrderChannel", call -> {
            Store.Order o = store.order(call.number("PayOrderId", 0));
            if (o == null) {
                return fail("订单不存在");
            }
            return ok(obj("PayOrder", obj("Id", o.id, "MerchantName", name(o.merchantId), "Subject", o.product,
                    "TotalAmount", Math.round(o.amount * 100), "ExpireTimeSeconds", Math.max(0, 900 - (System.currentTimeMillis() - o.created) / 1000),
                    "Status", o.status == 2 ? "payed" : o.status == 3 ? "closed" : "unpay"),
                    "PayChannel", List.of(obj("PayType", "alipay", "PayName", "支付宝", "PaySort", 1,
                                    "Icon", picture(call, "/Image/upload/pay_alipay.png", 0x1677FF)),
                            obj("PayType", "wechat", "PayName", "微信支付", "PaySort", 2,
                                    "Icon", picture(call, "/Image/upload/pay_wechat.png", 0x07C160)))));
        });
        // The channel's order, from the order: the SDKs answer unpaid here, so nothing is signed for
        // real and the order stays unpaid until a payment is confirmed. Alipay's order string sits in
        // Result.payInfo; WeChat's is the JSON of the pay request (WXPay's keys), signed as WeChat Pay
        // signs an app payment.
        server.route("/pay-order/open/cashier/channelPayInfo", call -> {
            Store.Order o = store.order(call.number("PayOrderId", 0));
            if (o == null) {
                return fail("订单不存在");
            }
            if ("wechat".equals(call.str("PayType", ""))) {
                return ok(GSON.toJson(wechatOrder(o)));
            }
            String order = "method=alipay.trade.app.pay&charset=utf-8&biz_content=" + java.net.URLEncoder.encode(GSON.toJson(
                    obj("out_trade_no", "NO" + o.id, "total_amount", money(o.amount), "subject", o.product)),
                    java.nio.charset.StandardCharsets.UTF_8);
            return ok("alipay".equals(call.str("PayType", "")) ? obj("payInfo", order) : order);
        });
    }

    /** WeChat Pay's request for the order: a new prepay id, signed (MD5 of the sorted keys and the merchant key). */
    private Map<String, Object> wechatOrder(Store.Order o) {
        Map<String, Object> req = new java.util.TreeMap<>(obj("appid", WECHAT[0], "partnerid", WECHAT[1],
                "prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + store.newId(),
                "noncestr", md5(o.id + ":" + store.newId()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "package", "Sign=WXPay"));
        StringBuilder signed = new StringBuilder();
        req.forEach((k, v) -> signed.append(k).append('=').append(v).append('&'));
        req.put("sign", md5(signed.append("key=").append(WECHAT[2]).toString()).toUpperCase());
        return req;
    }

    /** A picture kept at path (a tile of the colour), served on the photo-show host like uploads; its address. */
    private String picture(Call call, String path, int rgb) {
        if (store.imageAt(path) == null) {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 48 * 48; i++) {
                image.setRGB(i % 48, i / 48, rgb);
            }
            store.addImage(BackendServer.Reply.png(image).body, path);
        }
        return photoShow(call) + path;
    }

    private Store.Order mine(Call call, long id) {
        Store.Order o = store.order(id);
        return o != null && o.buyerId == call.user().id ? o : null;
    }

    private Map<String, Object> consumerItem(Call call, Store.Order o) {
        // ConsumerOrderItem's serialized names.
        return obj("Id", o.id, "OrderNo", "NO" + o.id, "StatusName", statusName(o.status), "ReceiptUserId", o.merchantId,
                "ShopName", name(o.merchantId), "PayAmount", o.amount, "OriginalAmount", o.amount,
                "EvaluateFlag", o.evaluated, "ProductList", List.of(obj("Id", o.id, "ProductName", o.product, "Num", 1,
                        "Img", picture(call, "/Image/upload/product_" + o.id + ".png", o.product.hashCode() & 0xFFFFFF))),
                // An unpaid order's key: a jump link (UrlActionHandler) to its checkout, whose pay order is the order.
                "BtnList", o.status == 1 ? List.of(obj("Name", "去支付", "Url", "com108sq://jump/?PageName="
                        + "com.zenneto.ui.activity.PayOrderActivity&OrderId=" + o.id + "&PayOrderId=" + o.id)) : List.of(),
                // A jump link (UrlActionHandler) to the order's detail screen.
                "OrderInfoUrl", "com108sq://jump/?PageName=com.zenneto.ui.activity.OrderDetailActivity&OrderId=" + o.id);
    }

    private BackendServer.Reply list(Call call, List<Store.Order> orders, boolean merchant) {
        List<Map<String, Object>> items = new ArrayList<>();
        for (Store.Order o : orders) {
            items.add(merchant
                    ? obj("ConsumeLogId", o.id, "UserId", o.buyerId, "GmtCreate", date(o.created), "UserName", name(o.buyerId),
                    "Income", money(o.status == 2 ? o.amount : 0))
                    : obj("ConsumeLogId", o.id, "GmtCreate", date(o.created), "MerchantUserName", name(o.merchantId),
                    "PayAccount", money(o.amount), "Status", o.status));
        }
        return paged(call, items);
    }

    /** Lists of these beans sit in "List" beside "PagedProps". */
    private BackendServer.Reply paged(Call call, List<Map<String, Object>> all) {
        int size = Math.max(1, call.integer("PageSize", 20));
        // the wallet's records page by PageNum, the other lists by PageIndex
        int index = Math.max(1, call.integer("PageIndex", call.integer("PageNum", 1)));
        int from = Math.min(all.size(), (index - 1) * size);
        return raw(obj("State", 1, "Message", "", "List", all.subList(from, Math.min(all.size(), from + size)),
                "PagedProps", obj("PageCount", (all.size() + size - 1) / size, "Count", all.size(), "PageSize", size, "PageIndex", index)));
    }

    private double income(long merchantId) {
        double sum = 0;
        for (Store.Order o : store.orders(merchantId, true)) {
            sum += o.status == 2 ? o.amount : 0;
        }
        return sum;
    }

    private boolean inMonth(Store.Order o, int year, int month) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(o.created);
        return (year == 0 || c.get(Calendar.YEAR) == year) && (month == 0 || c.get(Calendar.MONTH) + 1 == month);
    }

    private String name(long userId) {
        Store.User u = store.user(userId);
        return u == null ? "" : u.userName;
    }

    private static String statusName(int status) {
        return status == 1 ? "待付款" : status == 2 ? "已付款" : "已取消";
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private static String date(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** A shop's QR code picture: a small black-and-white PNG. */
    private static BackendServer.Reply qrImage() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 64; i++) {
            image.setRGB(i % 8, i / 8, (i * 7) % 3 == 0 ? 0 : 0xFFFFFF);
        }
        return BackendServer.Reply.png(image);
    }
}
