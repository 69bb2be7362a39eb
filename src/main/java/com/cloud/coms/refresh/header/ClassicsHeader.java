/*
 * Pull-down header built on ClassicsAbstract. onStateChanged maps the None, PullDownToRefresh,
 * ReleaseToRefresh and Refreshing states to an arrow rotation, the progress indicator and a title.
 * Every title set from onStateChanged goes through setTitle, which may add a second line with the
 * time of the last successful refresh. onFinish writes the success or failure text and, on
 * success, stores the current time for later titles.
 */
package com.cloud.coms.refresh.header;

import android.content.Context;

import com.cloud.coms.refresh.ClassicsAbstract;
import com.cloud.coms.refresh.api.RefreshHeader;
import com.cloud.coms.refresh.api.RefreshLayout;
import com.cloud.coms.refresh.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Pull-down header: arrow and text that follow the refresh state, optionally the last refresh time.
 */
public class ClassicsHeader extends ClassicsAbstract implements RefreshHeader {

    /**
     * These are public mutable statics, so replacing one changes the text of all headers from
     * their next state change.
     */
    public static String REFRESH_HEADER_PULLING = "下拉可以刷新";
    public static String REFRESH_HEADER_RELEASE = "释放立即刷新";
    public static String REFRESH_HEADER_REFRESHING = "正在刷新...";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";

    /**
     * When enabled (the default), state titles carry the last refresh time once one exists.
     */
    private boolean enableLastTime = true;
    /**
     * This stays null until the first successful onFinish, so the time line never appears before a
     * successful refresh.
     */
    private Date lastTime;

    public ClassicsHeader(Context context) {
        super(context);
        titleText.setText(REFRESH_HEADER_PULLING);
    }

    public void setEnableLastTime(boolean enable) {
        this.enableLastTime = enable;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState newState) {
        switch (newState) {
            case None:
            case PullDownToRefresh:
                showProgress(false);
                arrowView.setRotation(0);
                // The pull text may get the time line appended by setTitle. The finish text in
                // onFinish never does.
                setTitle(REFRESH_HEADER_PULLING);
                break;
            case ReleaseToRefresh:
                arrowView.setRotation(180);
                setTitle(REFRESH_HEADER_RELEASE);
                break;
            case Refreshing:
                showProgress(true);
                setTitle(REFRESH_HEADER_REFRESHING);
                break;
            default:
                break;
        }
    }

    private void setTitle(String title) {
        if (enableLastTime && lastTime != null) {
            // A new formatter is built on each call. It appends a second line in month-day
            // hour:minute form, using the device's default locale.
            title = title + "\n" + new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(lastTime);
        }
        titleText.setText(title);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        super.onFinish(layout, success);
        // The text is set directly, not through setTitle, so the finish message shows without the
        // time line.
        titleText.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        if (success) {
            // The time is stored after the finish text is shown, so it first appears on the next
            // state change.
            lastTime = new Date();
        }
        return finishDuration;
    }
}
