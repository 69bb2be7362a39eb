/*
 * Decides the red dots of the "my" tab from two sources: a new-fans flag held in memory and set by
 * a server request, and seen flags kept in the "new_tips" preferences file. hasNewFromCache
 * reports fans only after getFansStatus has answered, since each new instance starts with
 * hasNewFans false. clear drops the single instance and that flag with it, while the preference
 * flags survive.
 */
package com.zenneto.logic;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenneto.beans.DraftNumInfo;
import com.zenneto.caches.DraftCacheUtils;
import com.zenneto.netdata.beans.friend.FansNoticeResponse;
import com.zenneto.netdata.beans.friend.FriendBase;
import com.zenneto.netdata.service.FriendsService;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

/**
 * Red dots of the "my" tab: new fans (from the server), the task centre and the sign-in card
 * (shown until opened), and the drafts count.
 */
public class NewTips {

    /**
     * Seen flags stay in this file across clear(); a missing key reads as false, so each dot shows
     * until its save method runs.
     */
    private static final String SP_NAME = "new_tips";
    private static final String KEY_TASK_SEEN = "task_seen";
    private static final String KEY_GUA_SEEN = "gua_seen";
    private static final String KEY_BONUS_SEEN = "bonus_seen";

    public interface GetStatusListener {
        void onSuccess(boolean hasNew);
    }

    private static NewTips instance;

    private final Context context;
    private boolean hasNewFans;

    private NewTips(Context context) {
        // Keeps only the application context, so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized NewTips getInstance(Context context) {
        if (instance == null) {
            instance = new NewTips(context);
        }
        return instance;
    }

    /**
     * Forgets the state of the logged-out user.
     */
    public static synchronized void clear() {
        instance = null;
    }

    private SharedPreferences sp() {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public void getFansStatus(final GetStatusListener listener) {
        new FriendsService().requestNewFansCount(new OnSuccessfulListener<FansNoticeResponse>() {
            @Override
            public void onSuccessful(FansNoticeResponse response, DataType dataType, Object... objects) {
                // A count of 3 sets true; 0 or a negative count sets false.
                hasNewFans = response.getCount() > 0;
                listener.onSuccess(hasNewFans);
            }

            // On failure the listener is not called and hasNewFans keeps its last value.
            @Override
            public void onError(ErrorType errorType, Object... objects) {
            }
        });
    }

    /**
     * The fans list was opened: no new fans any more.
     */
    public void saveFans() {
        // Cleared before the request so the dot goes away at once; the server's answer is ignored
        // either way.
        hasNewFans = false;
        new FriendsService().requestClearNewFansCount(new OnSuccessfulListener<FriendBase>() {
            @Override
            public void onSuccessful(FriendBase response, DataType dataType, Object... objects) {
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
            }
        });
    }

    public boolean hasNewFromCache() {
        // Drafts and the bonus flag play no part here.
        return hasNewFans || hasTaskNew() || hasGuaNew();
    }

    public boolean hasTaskNew() {
        return !sp().getBoolean(KEY_TASK_SEEN, false);
    }

    public void saveTask() {
        sp().edit().putBoolean(KEY_TASK_SEEN, true).apply();
    }

    public boolean hasGuaNew() {
        return !sp().getBoolean(KEY_GUA_SEEN, false);
    }

    public void saveGua() {
        sp().edit().putBoolean(KEY_GUA_SEEN, true).apply();
    }

    public void saveBonus() {
        sp().edit().putBoolean(KEY_BONUS_SEEN, true).apply();
    }

    public DraftNumInfo getDraftNumInfo(long userId) {
        return DraftCacheUtils.getDraftCount(userId);
    }
}
