package com.cloud.coms.icons;

/**
 * Click on a link of an IconView's text; text is the link's target.
 */
public interface OnIconViewClickListener {
    void onIconViewClick(String text);
}
