package com.zenneto.logic;

import com.zenneto.netdata.beans.common.BooleanResultResponse;
import com.zenneto.netdata.service.CommonService;
import com.cloud.nets.enums.DataType;
import com.cloud.nets.enums.ErrorType;
import com.cloud.nets.events.OnSuccessfulListener;
import com.cloud.objects.events.Action1;

/**
 * Whether the user may buy promotion for posts (pin to top); asked once, then kept until clear.
 */
public class CommercializeService {

    private static final CommercializeService INSTANCE = new CommercializeService();

    private Boolean postFlag;

    public static CommercializeService getInstance() {
        return INSTANCE;
    }

    /**
     * call gets true or false; nothing when the server cannot be asked.
     */
    public void getPostCommercializeServiceFlag(final Action1 call) {
        if (postFlag != null) {
            call.call(postFlag);
            return;
        }
        new CommonService().getPostCommercializeServiceFlag(new OnSuccessfulListener<BooleanResultResponse>() {
            @Override
            public void onSuccessful(BooleanResultResponse response, DataType dataType, Object... objects) {
                if (response.getState() != 1) {
                    return;
                }
                postFlag = response.getResult();
                call.call(postFlag);
            }

            @Override
            public void onError(ErrorType errorType, Object... objects) {
            }
        });
    }

    public void clear() {
        postFlag = null;
    }
}
