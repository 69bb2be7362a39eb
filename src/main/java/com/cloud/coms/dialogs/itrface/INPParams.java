/*
 * Dialog params extended with a negative button and a positive button.
 */
package com.cloud.coms.dialogs.itrface;

public interface INPParams extends IDialogParams {
    IButton negativeBtn();
    IButton positiveBtn();
}
