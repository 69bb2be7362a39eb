/*
 * Maps a share platform name to the short channel code used in logs, or to an empty string when
 * nothing matches.
 */
package com.zenneto.managers.socail;

import android.text.TextUtils;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class SocailLogUtils {

    public static String getLogShareChannelCode(String channel) {
        if (TextUtils.equals(channel, Wechat.NAME)) {
            return "wx";
        } else if (TextUtils.equals(channel, WechatMoments.NAME)) {
            return "wxcirle";
        } else if (TextUtils.equals(channel, QQ.NAME)) {
            return "qq";
        } else if (TextUtils.equals(channel, QZone.NAME)) {
            return "qzone";
        } else if (TextUtils.equals(channel, SinaWeibo.NAME)) {
            return "weibo";
        } else if (TextUtils.equals(channel, ShortMessage.NAME)) {
            return "msg";
        } else if (TextUtils.equals(channel, "copy")) {
            return "Copy";
        }
        // A null or unknown channel gets here, so callers receive an empty string and never null.
        return "";
    }

}
