package com.zenneto.stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * Backend stand-in for IPromotionAPI (host 5000), the task centre's calls: the task guide pictures
 * (served here as placeholder PNGs) and the treasure box, which opens BOX_SECONDS after it was started
 * and then gives BOX_PRIZE coins; the reading task gives READ_PRIZE coins once a post for READ_SECONDS
 * of reading, READ_DAILY posts a day.
 */
public class PromotionAPIHandler extends BaseHandler {

    static final long BOX_SECONDS = 600;
    static final int BOX_PRIZE = 20;
    static final int READ_SECONDS = 15;
    static final int READ_PRIZE = 5;
    static final int READ_DAILY = 100;

    public PromotionAPIHandler(Store store) {
        super(store);
    }

    @Override
    protected void register(BackendServer server) {
        server.route("/generalize/app/content/taskGuide", call -> ok(obj(
                "ReadRecomend", "http://img.testhost.example/task/guide_read.png",
                "SharePost", "http://img.testhost.example/task/guide_share.png",
                "PayConsumer", "http://img.testhost.example/task/guide_pay.png")));
        for (String guide : new String[]{"read", "share", "pay"}) {
            server.route("/task/guide_" + guide + ".png", call -> guideImage());
        }
        server.route("/generalize/app/openBox/createBoxRecord", call -> {
            Store.Box box = store.box(call.user().id, BOX_SECONDS);
            return ok(obj("Id", box.id, "Duration", box.duration,
                    "StartDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(box.start))));
        });
        server.route("/generalize/app/openBox/receiveCoins", call -> {
            int prize = store.openBox(call.user().id, call.str("Id"), BOX_PRIZE);
            if (prize < 0) {
                return BackendServer.Reply.json(200, envelope(10041, "宝箱已失效", null));
            }
            if (prize == 0) {
                return BackendServer.Reply.json(200, envelope(10004, "宝箱还未开启", null));
            }
            return ok(obj("Prize", prize));
        });
        // The amounts the login page promises on the site; none booked gives no Result.
        server.route("/generalize/app/content/login", call -> {
            int[] amounts = store.loginPromotions.get(call.integer("SiteId", 0));
            return ok(amounts == null ? null : obj("MonthIncomeAmount", amounts[0], "LoiginIncomeAmount", amounts[1]));
        });
        // The site's tip for a task type, and whether the caller finished that task.
        server.route("/generalize/app/activity/taskStatus", call -> {
            int type = call.integer("Type", 0);
            String tip = store.taskTips.get(call.integer("SiteId", 0) + ":" + type);
            return ok(tip == null ? null : obj("FinishFirsTaskFlag", call.userOrNull() != null && store.marked("taskdone:" + call.userOrNull().id,
                    String.valueOf(type)), "Content", tip));
        });
        // The caller's interval video reward: the record in progress, or a new one.
        server.route("/generalize/app/openBox/createIntervalVideo", call -> {
            Store.User user = call.user();
            synchronized (store) {
                Map<String, Object> video = store.intervalVideos.get(user.id);
                if (video == null) {
                    video = obj("Id", store.newId(), "UserId", String.valueOf(user.id), "SiteId", call.number("SiteId", 0),
                            "StartDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                            "Duration", store.intervalVideoSeconds, "Prize", store.intervalVideoPrize, "WaitPrize", 0);
                    store.intervalVideos.put(user.id, video);
                }
                return ok(video);
            }
        });
        server.route("/generalize/app/article/duration", call -> ok(obj("Duration", String.valueOf(READ_SECONDS),
                "IsComplete", store.marks("readAward:" + call.user().id + ":" + java.time.LocalDate.now()) >= READ_DAILY)));
        server.route("/generalize/app/activity/award", call -> {
            long userId = call.user().id;
            if (store.marks("readAward:" + userId + ":" + java.time.LocalDate.now()) >= READ_DAILY) {
                return fail("今日阅读奖励已领完");
            }
            if (!store.awardRead(userId, call.str("OperationID", ""), READ_PRIZE)) {
                return fail("这篇帖子的阅读奖励已领取");
            }
            return ok(obj("Amount", String.valueOf(READ_PRIZE), "FirstTitle", ""));
        });
        // A task rule (e.g. coins for reading time) is on (1) for a site only where the store says so.
        server.route("/generalize/app/taskCenter/checkRule", call -> ok(obj("RuleState",
                store.taskRules.getOrDefault(call.integer("siteId", 0) + ":" + call.integer("ruleType", 0), 0))));
    }

    /** A task guide's picture: a plain placeholder PNG. */
    private static BackendServer.Reply guideImage() {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(36, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 36 * 64; i++) {
            image.setRGB(i % 36, i / 36, 0xF5A623);
        }
        return BackendServer.Reply.png(image);
    }
}
