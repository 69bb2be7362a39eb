package com.zenneto.support;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;

/**
 * A link of a post or chat text that opens in the app's web screen, drawn in the link colour
 * without underline.
 */
public class MyURLSpan extends URLSpan {

    private boolean isChat;

    public MyURLSpan(String url) {
        super(url);
    }

    /**
     * Marks a link inside a chat message, drawn in the chat link colour.
     */
    public void setIsChat(boolean isChat) {
        this.isChat = isChat;
    }

    @Override
    public void onClick(View widget) {
        Activity currentActivity = MyApplication.getInstance().getRecentlyCreateActivity();
        if (currentActivity == null) {
            return;
        }
        ActivityJump.startWebViewActivity(currentActivity, getURL());
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Links inside chat bubbles keep the older link colour.
        ds.setColor(MyApplication.getInstance().getResources().getColor(isChat
                ? R.color.timeline_content_link_color : R.color.timeline_content_link_color_new));
        ds.setUnderlineText(false);
    }
}
