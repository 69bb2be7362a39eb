// Stand-in for the unserved ShareSDK.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

/**
 * The WeChat callback activity (WeChat never calls it here).
 */
public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
