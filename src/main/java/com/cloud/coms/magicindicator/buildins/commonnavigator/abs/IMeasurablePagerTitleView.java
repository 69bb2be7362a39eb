package com.cloud.coms.magicindicator.buildins.commonnavigator.abs;

/**
 * A title that knows where its content (text) lies inside it.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
