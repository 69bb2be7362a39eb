/*
 * Registers the device with the Umeng push agent and, once a device token arrives, binds the
 * logged-in user as an alias and keeps only the current city tag. On devices flagged by
 * PushDeviceUtil.isSpecialModel, registration is followed by cleanup instead: the alias is removed
 * and every tag except the one for city 0 is deleted. Every agent call is asynchronous and reports
 * through a callback that only logs the result, so nothing here waits for a failed call or retries
 * it. context and pushConfig come from BaseNotification.
 */
package com.zenneto.push.umeng;

import android.content.Context;

import com.zenneto.push.BaseNotification;
import com.zenneto.push.PushDeviceUtil;
import com.zenneto.push.PushFileLog;
import com.zenneto.push.PushLog;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushTagCallback;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.List;

public class UmengPushNotification extends BaseNotification {

    private final String TAG = "UmengPushNotification";
    /**
     * Passed with every alias set and delete, so a delete only matches aliases that were set with
     * this same type.
     */
    private static final String ALIAS_TYPE = "108sq";

    public UmengPushNotification(Context context) {
        super(context);
    }

    public void registerPush() {
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // The result arrives later on this callback, while the message handler below is installed
        // straight away without waiting for it.
        mPushAgent.register(new UPushRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                PushLog.info(TAG, " the deviceToken is " + deviceToken);
                PushFileLog.getInstatnce().info(TAG, " the deviceToken is " + deviceToken);

                // The token is logged before this check, so flagged devices still complete
                // registration and then have their alias and tags removed.
                if (PushDeviceUtil.isSpecialModel()) {
                    unregister();
                    return;
                }
                onRegisterSuccess();
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                PushLog.info(TAG, "register failed: " + errCode + " " + errDesc);
            }
        });
        mPushAgent.setMessageHandler(new UmengNotificationHandler());
    }

    private void onRegisterSuccess() {
        // A user ID of zero or below means there is no user to bind. A city ID of 0 or a disabled
        // notification switch both collapse to 0, so the cleanup keeps only getCityTag(0).
        // Example: city 5 with the switch on adds getCityTag(5) and deletes every other tag. The
        // add and the cleanup run concurrently, and the new tag survives either order because the
        // cleanup skips only that tag.
        long userid = pushConfig.getUserID();
        if (userid > 0) {
            setUserAccount(userid);
        }

        int cityID = pushConfig.getCitySite();
        if (cityID == 0 || !pushConfig.isNotificationSwitchOn()) {
            cityID = 0;
        } else {
            setCityTag(cityID);
        }
        delUselessTags(cityID);
    }

    public void setUserAccount(long userId) {
        if (PushDeviceUtil.isSpecialModel()) {
            return;
        }

        PushAgent.getInstance(context).setAlias(getUserAccount(userId), ALIAS_TYPE,
                new UTrack.ICallBack() {

                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        PushLog.info(TAG, "set user account " + isSuccess + message);
                    }
                });
    }

    public void unsetUserAccount(long userId) {
        if (PushDeviceUtil.isSpecialModel()) {
            return;
        }

        unsetUserAccount(getUserAccount(userId));
    }

    /**
     * There is no device check here, unlike the public overload, because unregister calls this on
     * flagged devices.
     */
    private void unsetUserAccount(final String userAccount) {

        PushAgent.getInstance(context).deleteAlias(userAccount, ALIAS_TYPE,
                new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        PushLog.info(TAG, "unset user account " + isSuccess + message);
                        PushFileLog.getInstatnce().info(TAG, "unset user account " + isSuccess + message);
                    }
                });
    }

    public void setCityTag(int cityid) {
        if (PushDeviceUtil.isSpecialModel()) {
            return;
        }

        PushAgent.getInstance(context).getTagManager()
                .addTags(new UPushTagCallback<ITagManager.Result>() {
                    @Override
                    public void onMessage(boolean success, ITagManager.Result result) {
                        PushLog.info(TAG, "add tag result is " + success);
                        PushFileLog.getInstatnce().info(TAG, "add tag result is " + success);
                    }
                }, getCityTag(cityid));
    }

    public void delCityTag(int cityid) {
        if (PushDeviceUtil.isSpecialModel()) {
            return;
        }
        delCityTag(getCityTag(cityid));
    }

    public void onAppStart() {
        if (PushDeviceUtil.isSpecialModel()) {
            return;
        }
        PushAgent.getInstance(context).onAppStart();
    }

    /**
     * Unchecked for the same reason: it deletes tags during unregister cleanup on flagged devices.
     */
    private void delCityTag(final String tag) {
        PushAgent.getInstance(context).getTagManager()
                .deleteTags(new TagManager.TCallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, ITagManager.Result result) {
                        PushLog.info(TAG, "del tag " + tag + " the result is " + isSuccess);
                        PushFileLog.getInstatnce().info(TAG, "del tag " + tag + " the result is " + isSuccess);
                    }
                }, tag);
    }

    /**
     * Only fetches the tag list; deletion happens in the callback once the list arrives, and a
     * failed fetch leaves all tags in place.
     */
    private void delUselessTags(final int cityid) {
        PushAgent.getInstance(context).getTagManager()
                .getTags(new TagManager.TagListCallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, List<String> list) {
                        PushFileLog.getInstatnce().info(TAG, "delUselessTags result " + isSuccess);
                        if (!isSuccess) {
                            return;
                        }
                        delUselessTags(getCityTag(cityid), list);
                    }
                });
    }

    /**
     * An empty list returns at once. The comparison ignores case. Example: with tags [A, b, C] and
     * self tag B, A and C are deleted, each through its own request.
     */
    private void delUselessTags(String selfCityTag, List<String> tags) {
        if (tags.size() < 1) {
            return;
        }

        List<String> delTags = new ArrayList<String>();
        for (String tag : tags) {
            PushFileLog.getInstatnce().info(TAG, "the exist tag is " + tag);
            if (selfCityTag.equalsIgnoreCase(tag)) {
                continue;
            }

            delTags.add(tag);
        }

        if (delTags.size() < 1) {
            return;
        }
        for (int i = 0; i < delTags.size(); i++) {
            delCityTag(delTags.get(i));
        }
    }

    private void unregister() {
        PushLog.info(TAG, "unregister umeng push");
        PushFileLog.getInstatnce().info(TAG, "unregister umeng push");

        long userid = pushConfig.getUserID();
        if (userid > 0) {
            unsetUserAccount(getUserAccount(userid));
        }

        // City 0 means the cleanup keeps getCityTag(0) if the device has that tag.
        delUselessTags(0);
    }
}
