/*
 * Load-more footer built on ClassicsAbstract. It only switches the arrow, the progress indicator
 * and the title text. The layout drives it through onStateChanged and onFinish. setNoMoreData
 * moves the footer into a fixed "no more data" look, and both callbacks keep that look until
 * setNoMoreData(false) is called. The texts are public static fields, so an app can replace them
 * for every footer it creates afterwards.
 */
package com.cloud.coms.refresh.footer;

import android.content.Context;

import com.cloud.coms.refresh.ClassicsAbstract;
import com.cloud.coms.refresh.api.RefreshFooter;
import com.cloud.coms.refresh.api.RefreshLayout;
import com.cloud.coms.refresh.constant.RefreshState;

/**
 * Load-more footer: arrow and text that follow the loading state, or the no-more-data text.
 */
public class ClassicsFooter extends ClassicsAbstract implements RefreshFooter {

    /**
     * The texts are mutable statics that are read on each state change, so a new value takes
     * effect on the next update of any footer.
     */
    public static String REFRESH_FOOTER_PULLING = "上拉加载更多";
    public static String REFRESH_FOOTER_RELEASE = "释放立即加载";
    public static String REFRESH_FOOTER_REFRESHING = "正在刷新...";
    public static String REFRESH_FOOTER_LOADING = "正在加载...";
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    public static String REFRESH_FOOTER_FAILED = "加载失败";
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    /**
     * While this is true, onStateChanged ignores every state and onFinish leaves the title alone,
     * so the "nothing more" text stays put.
     */
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        super(context);
        titleText.setText(REFRESH_FOOTER_PULLING);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (noMoreData) {
            showProgress(false);
            arrowView.setVisibility(GONE);
            titleText.setText(REFRESH_FOOTER_NOTHING);
        } else {
            // Only the arrow and the text are restored here. The progress indicator is set again
            // by the next onStateChanged call.
            arrowView.setVisibility(VISIBLE);
            titleText.setText(REFRESH_FOOTER_PULLING);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState newState) {
        // This early return keeps the no-more-data text and the hidden arrow from being
        // overwritten by pull states.
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case None:
            case PullUpToLoad:
                showProgress(false);
                // The arrow is at 180 here and at 0 in ReleaseToLoad, so it flips when the pull
                // crosses the release point and flips back when the pull drops below it.
                arrowView.setRotation(180);
                titleText.setText(REFRESH_FOOTER_PULLING);
                break;
            case ReleaseToLoad:
                arrowView.setRotation(0);
                titleText.setText(REFRESH_FOOTER_RELEASE);
                break;
            case Loading:
                showProgress(true);
                titleText.setText(REFRESH_FOOTER_LOADING);
                break;
            // The footer also reacts to the layout's Refreshing state, showing the progress
            // indicator and the refreshing text.
            case Refreshing:
                showProgress(true);
                titleText.setText(REFRESH_FOOTER_REFRESHING);
                break;
            default:
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        if (!noMoreData) {
            // The result text is set after the superclass call, so it is the title that stays
            // visible for the returned duration.
            super.onFinish(layout, success);
            titleText.setText(success ? REFRESH_FOOTER_FINISH : REFRESH_FOOTER_FAILED);
        }
        // finishDuration is returned even when no more data is pending. Per RefreshComponent, it
        // is the time in milliseconds to keep the finished footer shown.
        return finishDuration;
    }
}
