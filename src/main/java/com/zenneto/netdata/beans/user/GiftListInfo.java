/*
 * Adds a selection flag, false by default, to GiftInfoBase's id, name, icon and price.
 */
package com.zenneto.netdata.beans.user;

public class GiftListInfo extends GiftInfoBase {
    private boolean IsSelected;

    public void setSelected(boolean isSelected) {
        this.IsSelected = isSelected;
    }

    public boolean isSelected() {
        return IsSelected;
    }
}
