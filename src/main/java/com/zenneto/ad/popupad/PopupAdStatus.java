/*
 * Stores and reads the last display time of each popup ad by its id, through a database manager.
 * The factory treats a returned 0 as never shown.
 */
package com.zenneto.ad.popupad;

import android.content.Context;

import com.zenneto.ad.popupad.db.DBPopAdManager;

public class PopupAdStatus {
    private DBPopAdManager popAdManager;

    public PopupAdStatus(Context context) {
        popAdManager = new DBPopAdManager(context);
    }

    /**
     * 保存弹窗广告最后一次显示时间
     */
    public void savePopupAdShowTime(int actId, long currentTime) {
        popAdManager.insertAct(actId, currentTime);
    }

    /**
     * 获取弹窗广告最后一次显示时间
     */
    public long getPopupAdShowTime(int actId) {
        return popAdManager.getShowTime(actId);
    }


}
