/*
 * Dialog params extended with a single finish button.
 */
package com.cloud.coms.dialogs.itrface;

public interface ITipsParams extends IDialogParams {
    IButton finishBtn();
}
