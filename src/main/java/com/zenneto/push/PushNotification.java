/*
 * Holds one process-wide front for two push clients: gtPush, which is built in the constructor,
 * and umengPush, which exists only after registerPush is called with enableUmengSdk true. Each
 * account and city-tag call goes to umengPush when it exists and then to gtPush, so calls made
 * before that registration reach gtPush only. Listeners and the last received time are stored here
 * and read back by package classes through protected accessors. registerPush moves umengPush's
 * registration off the main thread by handing it to ChExecutorService when called there.
 */
package com.zenneto.push;

import android.content.Context;
import android.os.Looper;

import com.zenneto.push.getui.GtPushNotification;
import com.zenneto.push.umeng.UmengPushNotification;
import com.cloud.utils.ChExecutorService;

public class PushNotification {

    private Context context;
    /**
     * Null until registerPush runs with enableUmengSdk true, which is why every forwarding method
     * checks it before use.
     */
    private UmengPushNotification umengPush;
    private GtPushNotification gtPush;

    private PushConfig pushConfig;
    private PushConfigListener configListener;
    private PushNotificationListener notificationListener;

    private long lastReceivedTime;// 最后一次接收到推送的时间
    private boolean isAudited;// 是否通过审核

    private static volatile PushNotification instance;

    /**
     * Double-checked locking on the volatile instance; only the first caller's Context is kept,
     * and the Context passed on later calls is ignored.
     */
    public static PushNotification getInstance(Context context) {
        if (instance == null) {
            synchronized (PushNotification.class) {
                if (instance == null) {
                    instance = new PushNotification(context);
                }
            }
        }
        return instance;
    }

    /**
     * 构造方法
     *
     * @param context
     */
    private PushNotification(Context context) {
        super();
        this.context = context;
        pushConfig = new PushConfig(context);
        gtPush = new GtPushNotification(context);
    }

    /***
     * 控制推送标签设置的回调函数实现类
     *
     * @param configListener
     */
    public void setConfigListener(PushConfigListener configListener) {
        this.configListener = configListener;
    }

    /***
     * 设置推送回调函数实现类
     *
     * @param notificationListener
     */
    public void setNotificationListener(PushNotificationListener notificationListener) {
        this.notificationListener = notificationListener;
    }

    /**
     * 注册推送
     */
    public void registerPush(boolean enableGtSdk, boolean enableUmengSdk) {
        if (enableUmengSdk) {
            //umeng sdk 进行注册
            umengPush = new UmengPushNotification(context);
            // Compares the current thread with the main looper's thread: from the main thread
            // registration runs on ChExecutorService, otherwise it runs inline on the caller's
            // thread.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                //主线程
                ChExecutorService.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        umengPush.registerPush();
                    }
                });
            } else {
                //子线程
                umengPush.registerPush();
            }
        }
        if (enableGtSdk) {
            //如果个推可以，则初始化个推
            gtPush.registerPush();
        }

    }

    /**
     * 重启推送
     */
    public void restartPush() {
        // Registers gtPush again only; umengPush is left as it is.
        gtPush.registerPush();
    }

    /**
     * 登入绑定推送
     */
    public void setUserAccount(long uId) {
        if (umengPush != null) {
            umengPush.setUserAccount(uId);
        }

        gtPush.setUserAccount(uId);
    }

    /**
     * 登出取消推送绑定
     */
    public void unsetUserAccount(long uId) {
        if (umengPush != null) {
            umengPush.unsetUserAccount(uId);
        }

        gtPush.unsetUserAccount(uId);
    }

    /***
     * 开启推送
     */
    public void setCityTag(int cityId) {
        if (umengPush != null) {
            umengPush.setCityTag(cityId);
        }

        gtPush.setCityTag(cityId);
    }

    /***
     * 关闭推送
     */
    public void delCityTag(int cityId) {
        if (umengPush != null) {
            umengPush.delCityTag(cityId);
        }

        gtPush.delCityTag(cityId);
    }

    /***
     * 修改推送
     */
    public void changeCityTag(int oldCityId, int newCityId) {
        if (umengPush != null) {
            // An oldCityId of 0 means there is no previous city, so nothing is removed. The old
            // tag is removed only from umengPush; gtPush just receives the new tag.
            if (oldCityId != 0) {
                umengPush.delCityTag(oldCityId);
            }

            umengPush.setCityTag(newCityId);
        }

        gtPush.setCityTag(newCityId);
    }

    /***
     * 切换城市开启推送
     */
    public void switchOn(int cityId) {
        setCityTag(cityId);
    }

    /***
     * 切换城市关闭推送
     */
    public void switchOff(int cityId) {
        delCityTag(cityId);
    }

    /**
     * 在 App 每次启动时调用
     */
    public void umengOnAppStart() {
        // Does nothing before umengPush is registered, so this only has an effect after
        // registerPush.
        if (umengPush != null) {
            umengPush.onAppStart();
        }
    }

    /**
     * 获取配置控制标签回调接口
     */
    protected PushConfigListener getConfigListener() {
        return configListener;
    }

    /**
     * 获取消息设置回调接口
     */
    protected PushNotificationListener getNotificationListener() {
        return notificationListener;
    }

    protected void setLastReceivedTime(long lastReceivedTime) {
        this.lastReceivedTime = lastReceivedTime;
    }

    protected long getLastReceivedTime() {
        return lastReceivedTime;
    }

}
