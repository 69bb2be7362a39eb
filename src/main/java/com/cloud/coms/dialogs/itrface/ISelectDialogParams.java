/*
 * Dialog params that also carry the settings for an item-selection list.
 */
package com.cloud.coms.dialogs.itrface;

public interface ISelectDialogParams extends IDialogParams {
    IItemSelectParams selectParams();
}
