package com.zenneto.logic;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.netdata.beans.extensions.BasePostItem;
import com.zenneto.netdata.beans.friend.DynamicListResponse;
import com.zenneto.netdata.beans.talk.DynamicListRequestParams;
import com.zenneto.netdata.service.TalkService;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.nets.enums.CallStatus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Action1;

import java.util.List;

/**
 * The dot on the "关注" tab: friends posted something newer than the newest post the user last
 * saw (kept by put).
 */
public class DynamicTip {

    private static final String SP_NAME = "dynamic_tip";
    private static final String KEY_LAST_POST_ID = "last_post_id";

    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Remembers the newest post of the friends list the user has seen.
     */
    public void put(String postId) {
        sp().edit().putString(KEY_LAST_POST_ID, postId).apply();
    }

    /**
     * Asks the server for the newest friends post; call gets true when it is another one.
     */
    public void updateDynamicState(final Action1<Boolean> call) {
        DynamicListRequestParams params = new DynamicListRequestParams();
        params.setFriendPageIndex(0);
        params.setPageIndex(1);
        params.setPageSize(1);
        params.setSiteId(SettingCacheUtils.getSiteId());
        new TalkService().requestFriendDynamicList(params, CallStatus.OnlyNet, new OnSuccessfulListener<DynamicListResponse>() {
            @Override
            public void onSuccessful(DynamicListResponse response, DataType dataType, Object... objects) {
                if (response.getResult() == null) {
                    return;
                }
                List<BasePostItem> items = response.getResult().getDynamicList();
                if (items == null || items.isEmpty()) {
                    return;
                }
                String newest = items.get(0).getPostId();
                String seen = sp().getString(KEY_LAST_POST_ID, null);
                call.call(seen != null && newest != null && !newest.equals(seen));
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
            }
        });
    }
}
