/*
 * Keeps one process-wide ProjectConfigs instance that lazily loads the environment type, stored
 * under "environment_type" through SharedPrefUtils, and caches it in memory. The cached value then
 * decides whether the app counts as being in a release-like environment.
 */
package com.zenneto.config.environmentconfig;

import android.content.Context;

import com.cloud.objects.utils.SharedPrefUtils;

/**
 * 工程配置信息
 */
public class ProjectConfigs {
    /**
     * volatile so the double-checked creation in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ProjectConfigs projectConfigs;
    private int mCurrentEnvironmentType = -1;

    private ProjectConfigs() {
    }

    public static ProjectConfigs getInstance() {
        if (projectConfigs == null) {
            synchronized (ProjectConfigs.class) {
                if (projectConfigs == null) {
                    projectConfigs = new ProjectConfigs();
                }
            }
        }
        return projectConfigs;
    }

    /**
     * 是否处于发布环境状态
     */
    public boolean isReleaseEnvironmentState(Context context) {
        int type = getEnvironmentType(context);
        // Only test (2) and develop (3) give false; release (0), preRelease (1) and any other
        // stored number give true.
        return type != EnvironmentKeys.test && type != EnvironmentKeys.develop;
    }

    /**
     * 获取环境配置
     */
    public int getEnvironmentType(Context context) {

        // -1 means not loaded yet. The first call reads the stored value, defaulting to release
        // (0); later calls return the cached value and ignore their context.
        if (mCurrentEnvironmentType == -1) {
            mCurrentEnvironmentType = SharedPrefUtils.getPrefInt(context,
                    "environment_type", EnvironmentKeys.release);
        }
        return mCurrentEnvironmentType;
    }

    /**
     * 设置环境配置
     */
    public void setEnvironmentType(Context context, int type) {
        SharedPrefUtils.setPrefInt(context, "environment_type", type);
    }

}
