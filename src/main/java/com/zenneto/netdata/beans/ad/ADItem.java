/*
 * Holds one ad as the ad server sends it; only Position and ImportAd can change after creation,
 * and the other fields have getters only.
 */
package com.zenneto.netdata.beans.ad;

public class ADItem {
    /**
     * RecommendInfoADSortModels keys its waiting ads by this id, so when two items share one, only
     * the later is kept.
     */
    private int AdId;
    private String AdUnionAndroid;
    private long ID;
    private String ImagesField;
    private String Link;
    /**
     * A 1-based slot in the list: RecommendInfoADSortModels inserts the ad at Position - 1 and
     * drops items with 0 or less.
     */
    private int Position;
    private int SiteId;
    private int Style;
    private String Tag;
    private String Title;
    private boolean ImportAd;

    public int getAdId() {
        return AdId;
    }

    public String getAdUnionAndroid() {
        return AdUnionAndroid;
    }

    public long getID() {
        return ID;
    }

    public String getImagesField() {
        return ImagesField;
    }

    public String getLink() {
        return Link;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }

    public int getSiteId() {
        return SiteId;
    }

    public int getStyle() {
        return Style;
    }

    public String getTag() {
        return Tag;
    }

    public String getTitle() {
        return Title;
    }

    public void setImportAd(boolean importAd) {
        ImportAd = importAd;
    }
}
