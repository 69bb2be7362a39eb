/*
 * Opens the management web page for a post or a comment, passing a JSON summary of the item. Each
 * public method builds a ManagerOpInfo from the item, serializes it with Gson and hands a page URL
 * plus that JSON to ActivityJump. Posts can also be sent to a separate tag-management page on the
 * CDN host.
 */
package com.zenneto.logic;

import android.app.Activity;

import com.zenneto.config.HttpURLConfig;
import com.zenneto.data.DiscussInfo;
import com.zenneto.data.MsgInfo;
import com.zenneto.truncate.Truncate;
import com.zenneto.ui.activity.ActivityJump;
import com.google.gson.Gson;

public class ManagerOp {
    /**
     * Field names become the JSON keys, so renaming a field changes what the page receives; type
     * is 0 for a post and 1 for a comment.
     */
    class ManagerOpInfo {
        int type;
        String forumsCode;
        String title;
        String poster;
        String content;
        String postId;
        int pubTime;
    }
    
    private static final int MSG = 0;
    private static final int COMMENT = 1;
    private final int CONTENT_MAX_LENGTH = 50;
    private Gson gson = new Gson();
    private Activity activity;

    public ManagerOp(Activity activity) {
        this.activity = activity;
    }
    
    private String getManagerOpInfo(MsgInfo msgInfo) {
        ManagerOpInfo managerOpInfo = new ManagerOpInfo();
        managerOpInfo.postId = msgInfo.getId();
        managerOpInfo.type = MSG;
        managerOpInfo.poster = msgInfo.getTitularName();
        managerOpInfo.forumsCode = msgInfo.getTagKey();
        
        String title = msgInfo.getTitle();
        String msg = msgInfo.getOrigContent();
        // A non-empty title wins and is wrapped in 【】; only when there is no title is the body
        // shortened by Truncate, and with neither, content stays null.
        if (title != null && title.length() > 0)
            managerOpInfo.content = "【" + msgInfo.getTitle() + "】";
        else
            if (msg != null) {
                Truncate truncate = new Truncate();
                managerOpInfo.content = truncate.truncateReportContent(msg, CONTENT_MAX_LENGTH);
            }

        managerOpInfo.title = msgInfo.getTitle();
        managerOpInfo.pubTime = msgInfo.getPublishUnixTime();
        return objectToJson(managerOpInfo);
    }

    /**
     * Comments fill only id, type, poster and content; title and forumsCode stay null, which Gson
     * leaves out by default, and pubTime stays 0. Content over 50 characters is cut to the first
     * 50 plus "...", so 60 characters become 53.
     */
    private String getManagerOpInfo(DiscussInfo discussInfo) {
        ManagerOpInfo managerOpInfo = new ManagerOpInfo();
        managerOpInfo.postId = String.valueOf(discussInfo.getCommentID());
        managerOpInfo.type = COMMENT;
        managerOpInfo.poster = discussInfo.getUserName();
        String content = discussInfo.getCommentContent();
        if (content != null)
            if (content.length() > CONTENT_MAX_LENGTH)
                managerOpInfo.content = content.substring(0, CONTENT_MAX_LENGTH) + "...";
            else
                managerOpInfo.content = content;
        return objectToJson(managerOpInfo);
    }
    
    /**
     * A serialization error is printed and yields an empty string, so the page still opens, just
     * without item data.
     */
    private String objectToJson(ManagerOpInfo managerOpInfo) {
        String result = "";
        try {
            result = gson.toJson(managerOpInfo, ManagerOpInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return result;
    }
    
    public void managerOpMsg(MsgInfo msgInfo) {
        ActivityJump.startWebViewManagerOpActivity(activity, getManagerOpUrl(), getManagerOpInfo(msgInfo));
    }
    
    public void managerOpComment(DiscussInfo discussInfo) {
        ActivityJump.startWebViewManagerOpActivity(activity, getManagerOpUrl(), getManagerOpInfo(discussInfo));
    }

    public void manageOpMsgTag(MsgInfo msgInfo) {
        ActivityJump.startWebViewManagerOpActivity(activity, getManagerOpTagUrl(), getManagerOpInfo(msgInfo));
    }
    
    /**
     * Post and comment management share this page under the main URL, while tag management uses
     * the detail CDN host.
     */
    private String getManagerOpUrl() {
        return HttpURLConfig.getInstance().getShuoUrl() + "/FrontEnd/manage/index.html";
    }

    private String getManagerOpTagUrl() {
        return HttpURLConfig.getInstance().getDetailCDNUrl() + "/FrontEnd/manage/tagManage.html";
    }

}
