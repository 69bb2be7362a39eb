/*
 * Topic summary that extends TagInfo with a remark, a mark type, a head portrait, and the tag
 * owner's id and name. getRemark and getTagUserName turn null into an empty string; the other
 * getters return fields as stored.
 */
package com.zenneto.netdata.beans.talk;

public class TopicInfo extends TagInfo {
    private String Remark;
    private int MarkType;
    private String HeadPortrait;
    private long TagUserId;
    private String TagUserName;

    public String getHeadPortrait() {
        return HeadPortrait;
    }

    public int getMarkType() {
        return MarkType;
    }

    public long getTagUserId() {
        return TagUserId;
    }

    public String getTagUserName() {
        return TagUserName == null ? "" : TagUserName;
    }

    public String getRemark() {
        return Remark == null ? "" : Remark;
    }
}
