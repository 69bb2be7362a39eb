/*
 * A PostForumInfo copy that adds a selection flag, used when choosing a forum to post to, and
 * turns the free-cycle code into a unit word. The constructor copies the source's fields into the
 * new object and starts it unselected.
 */
package com.zenneto.beans;

import com.zenneto.netdata.beans.talk.PostForumInfo;

/**
 * PostSelectForumInfo
 *
 */
public class PostSelectForumInfo extends PostForumInfo {

    /**
     * 是否选中
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Copies nine values one by one from the given info, so the argument must not be null. Any
     * PostForumInfo field not listed here keeps its default.
     */
    public PostSelectForumInfo(PostForumInfo postForumInfo) {
        this.setForumId(postForumInfo.getForumId());
        this.setForumName(postForumInfo.getForumName());
        this.setPrice(postForumInfo.getPrice());
        this.setRemainingCount(postForumInfo.getRemainingCount());
        this.setSaveMoney(postForumInfo.getSaveMoney());
        this.setFreeCount(postForumInfo.getFreeCount());
        this.setFreeCycle(postForumInfo.getFreeCycle());
        this.setDayFreeCount(postForumInfo.getDayFreeCount());
        this.setFreeInfoTip(postForumInfo.getFreeInfoTip());
        // Every copy starts unselected, whatever state the source had.
        setSelect(false);
    }

    /**
     * 免费周期文案.
     *
     * @return 周期文案
     */
    public String getFreeCycleText() {
        // 月 is the fallback. A free-cycle code of 1 gives 天, 2 gives 周, and 3 or any other value,
        // such as 0, gives 月.
        String unit = "月";
        switch (getFreeCycle()) {
            case 1: {
                unit = "天";
                break;
            }
            case 2: {
                unit = "周";
                break;
            }
            case 3: {
                unit = "月";
                break;
            }
        }
        return unit;
    }
}
