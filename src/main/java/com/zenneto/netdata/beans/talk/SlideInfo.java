/*
 * Read-only slide entry with a type, an identity string, a title, an image URL and a numeric id.
 */
package com.zenneto.netdata.beans.talk;

public class SlideInfo {

    private int Type;
    private String InfoIdentity;
    private String Title;
    private String NewImgUrl;
    private long Id;

    public int getType() {
        return Type;
    }

    public String getInfoIdentity() {
        return InfoIdentity;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * Returns the NewImgUrl field; the getter drops the New prefix, so look for NewImgUrl when
     * mapping data to this class.
     */
    public String getImgUrl() {
        return NewImgUrl;
    }

    public long getId() {
        return Id;
    }
}
