/*
 * A contract for third-party account login: authorize starts the flow and reports waiting, error,
 * cancel or the collected AuthInfo.
 */
package com.zenneto.authlogin;

import android.content.Context;

/**
 * Login through another platform's account.
 */
public interface IAuthLogin {

    interface AuthorizeListener {
        void onWaiting();

        void onError();

        void onComplete(AuthInfo authInfo);

        void onCancel();
    }

    void authorize(Context context, AuthorizeListener listener);
}
