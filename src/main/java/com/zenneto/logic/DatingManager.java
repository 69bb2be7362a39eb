package com.zenneto.logic;

import android.content.Context;

import com.zenneto.netdata.beans.dating.DatingUnreadMsgNumberResponse;
import com.zenneto.netdata.beans.dating.DatingUnreadMsgNumberResult;
import com.zenneto.netdata.service.DatingIMService;
import com.zenneto.sharedpreferences.DatingUserInfo;
import com.zenneto.ui.activity.MyApplication;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Action1;

/**
 * The user's dating identity: asked from the dating IM service, kept in DatingUserInfo, cleared
 * on logout.
 */
public class DatingManager {

    private Context context() {
        return MyApplication.getInstance().getApplicationContext();
    }

    /**
     * call gets the dating identity with the unread count, or null when the user has not joined.
     */
    public void getUserState(final Action1<DatingUnreadMsgNumberResult> call) {
        new DatingIMService().getUserNoReadInfoNum(new OnSuccessfulListener<DatingUnreadMsgNumberResponse>() {
            @Override
            public void onSuccessful(DatingUnreadMsgNumberResponse response, DataType dataType, Object... objects) {
                DatingUnreadMsgNumberResult result = response.getState() == 1 ? response.getResult() : null;
                if (result != null && result.getUserId() > 0) {
                    new DatingUserInfo(context()).save(result.getUserId(), result.getUserName(), result.getUserAvatar());
                    call.call(result);
                } else {
                    call.call(null);
                }
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
                call.call(null);
            }
        });
    }

    public void clearUserInfo() {
        new DatingUserInfo(context()).clear();
    }
}
