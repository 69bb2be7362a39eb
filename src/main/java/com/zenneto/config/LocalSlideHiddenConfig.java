/*
 * Asks the server whether the local slide area is hidden for a city, stores the answer in
 * DerivedCache under local_slide_state, and broadcasts it on EBus.
 */
package com.zenneto.config;

import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.service.TalkService;
import com.cloud.cache.DerivedCache;
import com.cloud.ebus.EBus;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.events.OnSuccessfulListener;

public class LocalSlideHiddenConfig {

    /**
     * 获取服务器返回的当前城市区域隐藏状态
     *
     * */
    public void getLocalSlideHiddenState(int cityId) {

        // This is preset to true before the request, so the cache reads as hidden until a reply
        // with state 1 replaces it; replies with any other state leave this value.
        DerivedCache.getInstance().put("local_slide_state", true);

        TalkService talkService = new TalkService();

        talkService.requestLocalSlideHiddenState(cityId, new OnSuccessfulListener<BooleanResultResponse>() {
            @Override
            public void onSuccessful(BooleanResultResponse data, DataType type, Object... strings) {
                if (data.getState() != 1) {
                    return;
                }

                DerivedCache.getInstance().put("local_slide_state", data.getResult());

                EBus.getInstance().post("ebus_update_local_slide_hidden_status", data.getResult());
            }
        });
    }
}
