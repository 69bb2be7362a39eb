/*
 * Routes incoming and tapped push messages to in-app events, foreground banners or system
 * notifications, and records each one with two statistics helpers. onReceiveMessage logs
 * already-received messages and stops, otherwise cleans the content and splits on EventsType. Tip
 * types post an EBus event and, when the app is in the foreground, show a top banner and stop
 * there. Content types show a system notification unless the notify setting is 1, and any other
 * type except "Message" also shows one. onNotificationClicked opens the target screen through the
 * most recent Activity when the process is active, otherwise through WelcomeActivity with the
 * PushInfo attached, then logs an open event.
 */
package com.zenneto.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zenneto.caches.AppCacheUtils;
import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.enums.PushEventType;
import com.zenneto.event.MessageEvent;
import com.zenneto.log.alilog.AliLogHelper;
import com.zenneto.log.alilog.AliyunStatisticsUtil;
import com.zenneto.log.alilog.bean.AliLogParams;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.ui.activity.WelcomeActivity;
import com.zenneto.utils.StringUtils;
import com.cloud.ebus.EBus;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PushNotificationImpl implements PushNotificationListener {

    @Override
    public void onReceiveMessage(PushInfo info) {
        if (info == null) {
            return;
        }

        // Messages already marked received get no UI and are only logged, with show "2".
        if (info.getHasReceived()) {
            aLiYunStatisticsReceivePush(info, "2");
            aliLogReceivePush(info, "2");
            return;
        }

        // Null content becomes "" and HTML is stripped. A null getEventsType is treated as neither
        // a tip type nor a content type.
        info.setContent(getContent(info.getContent()));
        // EventsType 对象值，参考{PushEventType}
        if (info.getEventsType() != null && isTipType(info.getEventsType())) {
            // 发送各种类型的通知
            sendNoticesByEventType(info.getEventsType().toLowerCase(), info.getRelationID());

            // A tip message received while the app is in the background falls through to the
            // branch below. Tip types are neither content types nor "Message", so they reach the
            // else-if and get a system notification.
            if (!MyApplication.getInstance().isAppOnBackground()) {
                // 若在前台，显示顶部通知提示,
                PushTip.getInstance().showStatusBar(info);
                // show is null here: the map-based log omits the key, while AliLog records it as
                // 0.
                aLiYunStatisticsReceivePush(info, null);
                aliLogReceivePush(info, null);
                return;
            }
        }

        // 给状态栏发通知
        String showType = null;
        // showType stays null when nothing is shown, which happens for a content type while the
        // notify status is 1, and for "Message". A null EventsType fails the first test, passes
        // the else-if and gets a notification.
        if (info.getEventsType() != null && isContentType(info.getEventsType())) {
            if (SettingCacheUtils.getNotifyStatus() != 1) {
                // 不是过滤模式
                PushTip.getInstance().showNotification(info);
                showType = "1";
            }
        } else if (!"Message".equals(info.getEventsType())) {
            // 私信类型不弹出消息提醒
            PushTip.getInstance().showNotification(info);
            showType = "1";
        }

        aLiYunStatisticsReceivePush(info, showType);
        aliLogReceivePush(info, showType);
    }

    /**
     * Receives the lowercased EventsType, so "Reply" becomes "reply" and matches the enum constant
     * name from PushEventType.reply.name(). A type matching no constant posts nothing. relationID
     * is sent as the event payload.
     */
    public void sendNoticesByEventType(String type, String relationID) {
        if (TextUtils.equals(type, PushEventType.reply.name())) {
            EBus.getInstance().post("ch_new_reply_notice", relationID);
        } else if (TextUtils.equals(type, PushEventType.mention.name())) {
            EBus.getInstance().post("ch_new_mention_notice", relationID);
        } else if (TextUtils.equals(type, PushEventType.fans.name())) {
            EBus.getInstance().post("ch_new_fans_notice", relationID);
        } else if (TextUtils.equals(type, PushEventType.gift.name())) {
            EBus.getInstance().post("ch_new_gift_notice", relationID);
        }
    }

    @Override
    public void onNotificationClicked(PushInfo info) {
        if (info == null) {
            return;
        }

        // If the process is active but no recent Activity is returned, no screen opens, though the
        // open event is still logged below.
        if (AppCacheUtils.isAppActive()) {
            // 进程活着的，通过跳转界面Activity跳转
            Activity activity = MyApplication.getInstance().getRecentlyCreateActivity();
            if (activity != null) {
                PushActivityJump jump = new PushActivityJump(activity);
                jump.jump(info);
            }
        } else {
            // 进程死掉的，启动欢迎界面在跳转
            startWelcomActivity(info);
        }

        aLiYunStatisticsOpenPush(info);
        aliLogOpenPush(info);
    }

    /***
     * 获取需要显示在前端的推送消息
     *
     * @param htmlStr
     * @return
     */
    private String getContent(String htmlStr) {
        // Null becomes an empty string, so the banner, the notification text and the logs always
        // get a string.
        if (htmlStr == null) {
            return "";
        }
        return StringUtils.filterHtml(htmlStr);
    }

    /**
     * Exact, case-sensitive matches. equals is called on type, so callers must pass a non-null
     * value, as onReceiveMessage does by checking first.
     */
    public boolean isTipType(String type) {
        return type.equals("Reply") //
                || type.equals("Mention") //
                || type.equals("Fans")//
                || type.equals("Gift");
    }

    public boolean isContentType(String type) {
        return type.equals("News") //
                || type.equals("Topic")//
                || type.equals("WebPage");
    }

    private void notifyReceiveMessagePush() {
        MessageEvent event = new MessageEvent("receive_message_push");
        EventBus.getDefault().post(event);
    }

    /***
     * 启动欢迎界面，并带上推送信息
     *
     * @param info
     */
    private void startWelcomActivity(PushInfo info) {
        // Starts from the application context, which is not an Activity, so FLAG_ACTIVITY_NEW_TASK
        // is required to launch the Activity.
        Context context = MyApplication.getInstance().getApplicationContext();
        Intent intent = new Intent(context, WelcomeActivity.class);
        intent.putExtra("push_info", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 阿里云接收推送统计
     *
     * @param info
     * @param show
     */
    private void aLiYunStatisticsReceivePush(PushInfo info, String show) {
        // Null GroupTag, EventsType or RelationId values go into the HashMap as nulls, whereas the
        // AliLog variant skips them. show is added only when one is given.
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("GroupTag", info.getGroupTag());
        properties.put("EventsType", info.getEventsType());
        properties.put("RelationId", info.getRelationID());

        if (show != null) {
            properties.put("show", show);
        }

        properties.put("Channel", info.getChannel());
        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("ReceivePush", "UT", properties);
    }

    /**
     * 接收推送内容统计
     * 
     * @param info
     * @param show
     */
    private void aliLogReceivePush(PushInfo info, String show) {
        Log.d("aliLogReceivePush", "the show type is " + show);
        AliLogParams params = new AliLogParams();
        if ( info.getGroupTag() != null ) {
            params.put("GroupTag", info.getGroupTag());
        }
        if ( info.getEventsType() != null ) {
            params.put("EventsType", info.getEventsType());
        }
        if ( info.getRelationID() != null ) {
            params.put("RelationId", info.getRelationID());
        }
        // A missing show is logged as the number 0 instead of being left out; given values stay
        // strings such as "1" or "2".
        if ( show == null ) {
            params.put("Show", 0);
        }else {
            params.put("Show", show);
        }
        params.put("Channel", info.getChannel());

        AliLogHelper.getInstance().customEvent("APP", "ReceivePush", params);
    }

    /**
     * 阿里云打开推送统计
     * 
     * @param info
     */
    private void aLiYunStatisticsOpenPush(PushInfo info) {
        // Opens without a channel are not logged at all.
        if (TextUtils.isEmpty(info.getChannel())) {
            return;
        }
        Map<String, String> properties = new HashMap<String, String>();
        properties.put("GroupTag", info.getGroupTag());
        properties.put("EventsType", info.getEventsType());
        properties.put("RelationId", info.getRelationID());
        properties.put("Channel", info.getChannel());

        // Type is recorded only when getType is 1 or 2. Any other value, such as 0 or 3, leaves
        // type at 0 and the key is left out.
        int type = 0;
        // 推荐内容类型
        if (info.getType() == 1) {
            type = 1;
        }
        // 推荐用户类型
        else if (info.getType() == 2) {
            type = 2;
        }

        if (type > 0)
            properties.put("Type", String.valueOf(type));

        AliyunStatisticsUtil.getInstance().aLiYunCustomEvent("OpenPush", "UT", properties);
    }

    /**
     * AliLog打开收到的Push 统计
     * 
     * @param info
     */
    private void aliLogOpenPush(PushInfo info) {
        if (TextUtils.isEmpty(info.getChannel())) {
            return;
        }
        AliLogParams params = new AliLogParams();
        if ( info.getGroupTag() != null ) {
            params.put("GroupTag", info.getGroupTag());
        }
        if ( info.getEventsType() != null ) {
            params.put("EventsType", info.getEventsType());
        }
        if ( info.getRelationID() != null ) {
            params.put("RelationId", info.getRelationID());
        }

        params.put("Channel", info.getChannel());

        int type = 0;
        // 推荐内容类型
        if (info.getType() == 1) {
            type = 1;
        }
        // 推荐用户类型
        else if (info.getType() == 2) {
            type = 2;
        }

        if (type > 0) {
            // Stored as an int here, whereas the map version stores its string form.
            params.put("Type", type);

        }

        AliLogHelper.getInstance().customEvent("APP", "OpenPush", params);

    }

}
