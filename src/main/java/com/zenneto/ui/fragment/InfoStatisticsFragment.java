/*
 * Measures how long the page stays visible and reports each span to AliyunStatisticsUtil under
 * getPageName(). A span starts when the page becomes visible, or resumes while visible. It ends on
 * pause, on losing visibility, or on hideInfoStatisticsFragment.
 */
package com.zenneto.ui.fragment;

import com.zenneto.log.alilog.AliyunStatisticsUtil;

import java.util.Map;

public abstract class InfoStatisticsFragment extends AbstractTimeLineFragment {
    protected boolean isVisible;
    /**
     * Zero means no open span, and reporting resets it, so a pause followed by a hide reports
     * once. For example, shown at 10000ms and paused at 13500ms reports 3500ms.
     */
    private long initialTime;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            setIsVisible(true);
            setInitialTime();
        } else {
            if (isVisible) {
                aLiYunCustomPageEvent();
            }
            setIsVisible(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
        if (initialTime > 0) {
            long duration = System.currentTimeMillis() - initialTime;
            AliyunStatisticsUtil.getInstance().aLiYunCustomPageEvent(getPageName(), duration, getCustomPageProperties());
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

    protected Map<String, String> getCustomPageProperties() {
        return null;
    }

    abstract protected String getPageName();
}
