/*
 * Base listener class for auth and share outcomes. Only onShareCuccess is abstract; onError,
 * onCancel and onShareInfoIntercept have empty bodies, so subclasses override only the events they
 * need.
 */
package com.cloud.chsocial.events;

import com.cloud.chsocial.beans.SocailAuthResult;
import com.cloud.chsocial.enums.SocialCallType;

public abstract class OnAuthShareSuccessCall {

    public void onError(SocialCallType callType, String platName, boolean fromAuth, Throwable throwable) {}

    /**
     * 取消执行动作
     */
    public void onCancel(SocialCallType callType, String platformName, boolean fromAuth) {}

    public abstract void onShareCuccess(String platformName,final SocailAuthResult authResult, boolean fromAuth);

    public void onShareInfoIntercept(boolean isIntercept) {}

}
