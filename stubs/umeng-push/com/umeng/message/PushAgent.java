// Stand-in for the unserved Umeng push SDK.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.tag.TagManager;

import java.util.UUID;

/**
 * Registration, alias and tag calls succeed (answered on the main thread); no message is delivered by
 * it.
 */
public class PushAgent {
    private static PushAgent instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TagManager tagManager = new TagManager(main);
    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /**
     * Unlike Umeng's registration, which asks its server and can report onFailure, this always
     * posts onSuccess with a random token that stays the same for the single shared instance.
     */
    public void register(UPushRegisterCallback callback) {
        main.post(() -> callback.onSuccess(deviceToken));
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callBack) {
        main.post(() -> callBack.onMessage(true, "alias set: " + alias));
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callBack) {
        main.post(() -> callBack.onMessage(true, "alias deleted: " + alias));
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public void onAppStart() {
    }
}
