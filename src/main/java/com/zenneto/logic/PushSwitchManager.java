package com.zenneto.logic;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.zenneto.sharedpreferences.PushSwitchSp;
import com.zenneto.ui.activity.MyApplication;

/**
 * The push main switch the user last chose (1 on, 2 off, 0 never set) and when push consent was
 * given, kept in PushSwitchSp.
 */
public class PushSwitchManager {

    private static final PushSwitchManager INSTANCE = new PushSwitchManager();

    public static PushSwitchManager getInstance() {
        return INSTANCE;
    }

    private PushSwitchSp sp() {
        return new PushSwitchSp(MyApplication.getInstance().getApplicationContext());
    }

    public int getMainSwitch() {
        return sp().getMainSwitch();
    }

    public void savaMainSwitch(int mainSwitch) {
        sp().savaMainSwitch(mainSwitch);
    }

    /**
     * Unix seconds when the start status was saved (at the privacy consent).
     */
    public int getStartTime() {
        return sp().getStartTime();
    }

    /**
     * Whether the system lets the app show notifications.
     */
    public boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
