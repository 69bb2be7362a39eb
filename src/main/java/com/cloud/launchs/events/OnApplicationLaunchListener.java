package com.cloud.launchs.events;

import android.app.Application;

/**
 *  description : Application启动器监听器
 */

public interface OnApplicationLaunchListener {
    /**
     * App 进入了初始化操作
     * @param base 当前Application
     */
    void onLauncher(Application base);
}
