/*
 * Measures how long a fragment stays visible and reports that stay time, together with the page
 * name and optional properties, to the Aliyun statistics helper. Visibility changes arrive from
 * setUserVisibleHint, onHiddenChanged, onResume and onPause. Each of these either starts the clock
 * by stamping initialTime or reports the time since that stamp. Reporting resets initialTime to 0,
 * so a second report without a new start sends nothing. Subclasses supply the page name and may
 * add properties.
 */
package com.zenneto.ui.fragment;

import com.zenneto.log.alilog.AliyunStatisticsUtil;

import java.util.Map;

public abstract class StatisticsBaseFragment extends AbstractAppFragment {
    /**
     * True while the fragment counts as shown to the user; onResume and onPause check it before
     * starting or reporting.
     */
    protected boolean isVisible;
    /**
     * Start of the current visible span in milliseconds; 0 means no span is open.
     */
    private long initialTime;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hideInfoStatisticsFragment();
        } else {
            showInfoStatisticsFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from the superclass instead of using the argument directly.
        if (getUserVisibleHint()) {
            isVisible = true;
            setInitialTime();
        } else {
            // Reports only when the fragment was visible before, so hiding an already hidden page
            // sends no event.
            if (isVisible) {
                aLiYunCustomPageEvent();
            }
            isVisible = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the clock on resume, so time spent in the background is not counted.
        if (isVisible) {
            setInitialTime();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisible) {
            aLiYunCustomPageEvent();
        }
    }

    private void setInitialTime() {
        initialTime = System.currentTimeMillis();
    }

    private void aLiYunCustomPageEvent() {
        // Skips the report when no span is open. For example, a start at 1000 ms and a report at
        // 4500 ms send a stay time of 3500 ms.
        if (initialTime > 0) {
            long stayTime = System.currentTimeMillis() - initialTime;
            AliyunStatisticsUtil.getInstance().aLiYunCustomPageEvent(getPageName(), stayTime, getCustomPageProperties());
            // Closes the span, so a pause that follows a hide does not report the same time twice.
            initialTime = 0;
        }
    }

    private void setIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

    public void hideInfoStatisticsFragment() {
        aLiYunCustomPageEvent();
        setIsVisible(false);
    }

    public void showInfoStatisticsFragment() {
        setInitialTime();
        setIsVisible(true);
    }

    /**
     * Returns no extra properties by default; subclasses override this to attach their own.
     */
    protected Map<String, String> getCustomPageProperties() {
        return null;
    }

    protected abstract String getPageName();
}
