/*
 * Settings for an item-selection list: the finish button's style, label and initial enabled state,
 * the selection and visible-item limits, the starting items and the finish callback.
 */
package com.cloud.coms.dialogs.itrface;

import java.util.List;

public interface IItemSelectParams {

    int finishBtnStyle();

    String btnName();

    boolean defaultBtnEnableState();

    int maxSelectCount();

    int visibleItemCount();

    List<IItem> originalSelectData();

    IFinishBtnClick ensureListener();
}
