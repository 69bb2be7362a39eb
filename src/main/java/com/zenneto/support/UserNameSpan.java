package com.zenneto.support;

import android.app.Activity;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenneto.ui.R;
import com.zenneto.ui.activity.ActivityJump;
import com.zenneto.ui.activity.MyApplication;

/**
 * Clickable user name that opens the user's page for that name.
 */
public class UserNameSpan extends ClickableSpan {

    private String userName;

    public UserNameSpan(String name) {
        userName = name;
    }

    @Override
    public void onClick(View widget) {
        Activity activity = MyApplication.getInstance().getActivity();
        // Passes id 0 so the user's page looks up the user id by name.
        ActivityJump.startPersonalInfoActivity(activity , 0L, userName);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(MyApplication.getInstance().getResources().getColor(R.color.timeline_content_link_color));
    }
}
