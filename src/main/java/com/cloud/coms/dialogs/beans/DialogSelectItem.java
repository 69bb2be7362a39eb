/*
 * A selectable dialog entry that holds a display name and a selected flag, which callers read
 * through isSelected and change through setSelected.
 */
package com.cloud.coms.dialogs.beans;

import com.cloud.coms.dialogs.itrface.IItem;

public class DialogSelectItem implements IItem {
    private String name;
    private boolean isSelected;

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The entry starts unselected; use the two-argument constructor to preselect it.
     */
    public DialogSelectItem(String name) {
        this(name, false);
    }

    public DialogSelectItem(String name, boolean isSelected) {
        this.name = name;
        this.isSelected = isSelected;
    }

    @Override
    public String displayName() {
        return name;
    }

    @Override
    public String toString() {
        return "DialogSelectItem{" +
                "name='" + name + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
