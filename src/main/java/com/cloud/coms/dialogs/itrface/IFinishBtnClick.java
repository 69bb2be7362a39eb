/*
 * Single-method callback that receives a list of IItem entries.
 */
package com.cloud.coms.dialogs.itrface;

import java.util.List;

public interface IFinishBtnClick {

    void onCall(List<IItem> dataSource);
}
