/*
 * Minimal contract for a selectable entry: a display name plus a selected flag that can be read
 * and written.
 */
package com.cloud.coms.dialogs.itrface;

public interface IItem {

    String displayName();
    boolean isSelected();
    void setSelected(boolean selected);
}
