package com.zenneto.logic;

import android.app.Activity;

import com.zenneto.caches.SettingCacheUtils;
import com.zenneto.netdata.beans.friend.FindRecommendResponse;
import com.zenneto.netdata.beans.friend.RecommendItem;
import com.zenneto.netdata.service.FriendsService;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;

import java.util.List;

/**
 * Users recommended to follow, shown inside the post lists.
 */
public class FindRecommend {

    public interface FindeRecommendListener {
        void onSuccess(List<RecommendItem> datas);

        void onFailure();
    }

    private final FriendsService friendsService = new FriendsService();

    public void getList(Activity activity, final FindeRecommendListener listener) {
        friendsService.requestRecommendFollowUsersInList(SettingCacheUtils.getSiteId(),
                new OnSuccessfulListener<FindRecommendResponse>() {
                    @Override
                    public void onSuccessful(FindRecommendResponse response, DataType dataType, Object... objects) {
                        if (response.getList() == null) {
                            listener.onFailure();
                            return;
                        }
                        listener.onSuccess(response.getList());
                    }

                    @Override
                    public void onError(ErrorType errorType, Object... objects) {
                        listener.onFailure();
                    }
                });
    }
}
