/*
 * Opens the screen that matches a push message the user acted on, and for promotional pushes also
 * asks the server for a coin award and shows it. jump first sends the award request when
 * generalize is 1, then tests the event type against the PushConstant type strings in a fixed
 * order and starts the screen for the first match. The award reply is handled in a listener that
 * schedules a dialog one second later on the main thread, over whichever activity was created most
 * recently when the dialog runs.
 */
package com.zenneto.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.netdata.beans.promotion.TaskAwardResponse;
import com.zenneto.netdata.request.promotion.TaskAwardRequest;
import com.zenneto.netdata.service.PromotionService;
import com.zenneto.sharedpreferences.HotPushSp;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.MyRewardActivity;
import com.zenneto.ui.view.GoldRewardTipDialog;
import com.zenneto.utils.LongUtils;
import com.zenneto.utils.Utility;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.utils.ConvertUtils;

public class PushActivityJump {
    /**
     * Context that jump's branches start screens from; the award dialog does not use it.
     */
    private Activity activity;

    public PushActivityJump(Activity activity) {
        this.activity = activity;
    }

    public void jump(PushInfo pushInfo) {
        // Must be non-null, because every isXxxType check calls equals on it.
        String push_type = pushInfo.getEventsType();

        // Only a generalize value of exactly 1 triggers the award request, and the pushed time
        // value is what gets sent as its operation id.
        if (pushInfo.getGeneralize() == 1) {
            // 收到推广消息：如果执行了模块推广任务，要得到推广金币提示给用户
            getTaskAward(pushInfo.getTime());
        }

        // Only the first matching branch runs, and a type matching none of them opens no screen.
        // Fans is the only branch that parses the relation id into a long; News, Topic and WebPage
        // pass it on as a string.
        if (isNewsType(push_type)) {
            // 有新的消息
            updateReadTime(); // 首页新动态要用到
            ActivityJump.startDetailActivity(activity, pushInfo.getRelationID(), "Push", null);
        } else if (isTopicType(push_type)) {
            // 回复了你的吐槽
            ActivityJump.startTopicActivity(activity, pushInfo.getRelationID(), "Push", null);
        } else if (isWebPageType(push_type)) {
            // 跳转网页
            Utility.overrideUrl(pushInfo.getRelationID(), activity, "Push",
                    "Push", null);
        } else if (isFansType(push_type)) {
            // 豆粉
            ActivityJump.startFollowActivity(activity, "fans", LongUtils.valueOf(pushInfo.getRelationID()));
        } else if (isMyRewardType(push_type)) {
            // 我的打赏
            startMyRewardActivity(activity, pushInfo);
        } else if (isMentionType(push_type)) {
            // @我的:
            ActivityJump.startMentionActivity(activity);

        } else if (isCommentType(push_type)) {
            // 回复了你的吐槽
            ActivityJump.startCommentActivity(activity);
        } else if (isGiftType(push_type)) {
            // 我的礼包
            ActivityJump.startGiftActivity(activity);
        } else if (isMessageType(push_type)) {
            // 私信
            ActivityJump.startMessageActivity(activity);
        }
    }

    /**
     * Each isXxxType check is an exact, case-sensitive match against one PushConstant string, so
     * "fans" does not match "Fans".
     */
    private boolean isFansType(String type) {
        if (type.equals(PushConstant.PUSH_TYPE_FANS)) {
            return true;
        }

        return false;
    }

    private boolean isMentionType(String type) {
        if (type.equals(PushConstant.PUSH_TYPE_MENTION)) {
            return true;
        }

        return false;
    }

    private boolean isCommentType(String type) {
        if (type.equals(PushConstant.PUSH_TYPE_REPLY)) {
            return true;
        }

        return false;
    }

    private boolean isGiftType(String type) {
        if (type.equals(PushConstant.PUSH_TYPE_GIFT)) {
            return true;
        }

        return false;
    }

    private boolean isMyRewardType(String type) {
        if (type.equals(PushConstant.PUSH_TYPE_MYREWARD)) {
            return true;
        }

        return false;
    }

    private boolean isNewsType(String type) {
        // 有新的消息
        if (type.equals(PushConstant.PUSH_TYPE_NEWS)) {
            return true;
        }

        return false;
    }

    private boolean isTopicType(String type) {
        // 回复了你的吐槽
        if (type.equals(PushConstant.PUSH_TYPE_TOPIC)) {
            return true;
        }

        return false;
    }

    private boolean isWebPageType(String type) {
        // 跳转网页
        if (type.equals(PushConstant.PUSH_TYPE_WEBPAGE)) {
            return true;
        }

        return false;
    }

    private boolean isMessageType(String type) {
        // 私信
        if (type.equals(PushConstant.PUSH_TYPE_MESSAGE)) {
            return true;
        }

        return false;
    }

    // 跳转我的打赏
    private void startMyRewardActivity(Context context, final PushInfo pushInfo) {
        // Started from the given context with no extras.
        Intent intent = new Intent(context, MyRewardActivity.class);
        context.startActivity(intent);
    }

    private void updateReadTime() {
        // Built on the application context, not on the activity.
        HotPushSp hotPushSp = new HotPushSp(MyApplication.getInstance().getApplicationContext());
        hotPushSp.saveReaTime(Utility.getCurrentTime());
    }

    /*********************************************** 以下是推广金币的代码 ***************************************************/
    private void getTaskAward(long relationId) {
        PromotionService promotionService = new PromotionService();
        final TaskAwardRequest request = new TaskAwardRequest();
        request.setSiteId(SettingCacheUtils.getSiteId());
        // The long is sent in decimal string form, so 12345 is sent as "12345".
        request.setOperationId(String.valueOf(relationId));
        request.setType(15);// 推送调用
        promotionService.requestTaskAward(request, new OnSuccessfulListener<TaskAwardResponse>() {
            @Override
            public void onSuccessful(TaskAwardResponse dataObject, DataType dataRequestType, Object... extra) {
                // Only state 1 with a non-null result leads to a dialog; any other reply is
                // dropped without notice.
                if (dataObject.getState() == 1) {
                    if (dataObject.getResult() != null) {
                        delayShowTaskAwardDialog(dataObject.getResult().getAmount());
                    }
                }
            }
        });
    }

    protected void delayShowTaskAwardDialog(final String amount) {
        // Posting to the main looper puts the dialog on the UI thread whatever thread the callback
        // arrived on, after a 1000 ms delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The target is looked up when the runnable runs, not when the award arrives, and
                // a missing, finishing or destroyed activity cancels the dialog.
                Activity recentlyCreateActivity = MyApplication.getInstance().getRecentlyCreateActivity();
                if (recentlyCreateActivity == null || recentlyCreateActivity.isFinishing()
                        || recentlyCreateActivity.isDestroyed()) {
                    return;
                }
                // An amount that converts to 0 or less shows nothing; "30" converts to 30 and is
                // shown.
                if (ConvertUtils.toInt(amount) <= 0) {
                    return;
                }

                new GoldRewardTipDialog().show(recentlyCreateActivity, "阅读推送", amount);
            }
        }, 1000);
    }
    /*********************************************** 以上是推广金币的代码 ***************************************************/
}
