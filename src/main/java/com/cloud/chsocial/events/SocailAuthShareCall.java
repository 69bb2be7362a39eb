package com.cloud.chsocial.events;

import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.beans.SocailShareInfo;
import com.cloud.chsocial.enums.SocialCallType;

/**
 * Callers must implement every method, including two onError overloads that differ only by the
 * Throwable.
 */
public interface SocailAuthShareCall {


    /**
     * AuthActionCall calls the three-argument onError instead, always with fromAuth false.
     */
    void onError(SocialCallType callType, String platName, boolean fromAuth, Throwable throwable);

    /**
     * 取消执行动作
     */
    void onCancel(SocialCallType callType, String platformName, boolean fromAuth);

    /**
     * 成功回调
     */
    void onSuccess(String platformName,SocailAuthResult authResult, boolean fromAuth);
    /**
     * 错误回调
     */
    void onError(SocialCallType callType, String platName, boolean fromAuth);

    /**
     * The share info is passed along with a load flag.
     */
    void onShareInfoIntercept(SocailShareInfo authInfo, boolean isLoad);
}
