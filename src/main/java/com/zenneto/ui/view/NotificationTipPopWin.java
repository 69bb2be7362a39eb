/*
 * Builds its content in code: a dark horizontal bar that holds a weighted tip text and an open
 * label. show anchors the bar below a view unless the activity is finishing. The open label
 * launches this app's notification settings and then dismisses the bar; the intent it uses depends
 * on the platform level.
 */
package com.zenneto.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenneto.ui.R;

/**
 * Bar under the title telling that notifications are off, with a button that opens the app's
 * notification settings. A tap on the tip closes it.
 */
public class NotificationTipPopWin extends PopupWindow {

    /**
     * Kept for the finishing check, the package name and starting the settings screen.
     */
    private final Activity activity;

    public NotificationTipPopWin(Activity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // Alpha CC over black gives a mostly opaque dark bar.
        content.setBackgroundColor(Color.parseColor("#CC000000"));
        // 10dp converted to pixels; for example, density 2 gives 20px on every side.
        int padding = (int) (10 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        TextView tipTv = new TextView(activity);
        tipTv.setText(R.string.ui_notification_tip);
        tipTv.setTextColor(Color.WHITE);
        // Width 0 with weight 1 lets the tip take all the space the open label leaves, which keeps
        // the label at the right end.
        content.addView(tipTv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView openTv = new TextView(activity);
        openTv.setText(R.string.ui_notification_open);
        openTv.setTextColor(Color.WHITE);
        content.addView(openTv);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup's own background is transparent, so only the bar's colour shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        tipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        openTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openNotificationSettings();
                dismiss();
            }
        });
    }

    /**
     * Shows the bar right below the given title view.
     */
    public void show(View anchor) {
        // A finishing activity's window is going away, and showing a popup over it can fail, so
        // the call is skipped.
        if (activity.isFinishing()) {
            return;
        }
        showAsDropDown(anchor);
    }

    private void openNotificationSettings() {
        Intent intent;
        // From Android O there is a per-app notification settings screen that takes the package as
        // an extra. Earlier versions fall back to the app details screen, addressed by a package:
        // URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        }
        // Started from the activity, so no new-task flag is needed.
        activity.startActivity(intent);
    }
}
