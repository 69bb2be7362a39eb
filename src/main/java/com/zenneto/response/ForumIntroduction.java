/*
 * Forum description on top of ForumInfoBase: a remark, total and per-day counts, the moderators
 * and the child forums. Childrens holds ForumIntroduction objects, so sub-forums nest recursively
 * and each level lists its own children.
 */
package com.zenneto.response;

import java.util.List;

public class ForumIntroduction extends ForumInfoBase {
    private String Remark;
    private int Count;
    private int CountByDay;
    private List<ActiveUserInfo> Moderators;
    private List<ForumIntroduction> Childrens;

    public String getRemark() {
        return Remark;
    }

    public int getCount() {
        return Count;
    }

    public int getCountByDay() {
        return CountByDay;
    }

    public List<ActiveUserInfo> getModerators() {
        return Moderators;
    }

    public List<ForumIntroduction> getChildrens() {
        return Childrens;
    }

}
