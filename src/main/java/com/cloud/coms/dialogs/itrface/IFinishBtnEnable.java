/*
 * Single-method callback that receives a boolean enable state.
 */
package com.cloud.coms.dialogs.itrface;

public interface IFinishBtnEnable {

    void onCall(boolean enable);
}
