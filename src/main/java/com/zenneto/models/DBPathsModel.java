/*
 * Supplies the file locations that the AndroidDaoModel base class uses for its databases. These
 * are an internal database file in the application's database directory, a privacy cache directory
 * under the storage root, and two deprecated paths for the older draft and network databases. Both
 * String fields are marked as custom database paths.
 */
package com.zenneto.models;

import com.cloud.cache.greens.AndroidDaoModel;
import com.cloud.cache.greens.annotations.ProjectDBPath;
import com.cloud.cache.greens.enums.PathType;
import com.cloud.objects.storage.StorageUtils;

public class DBPathsModel extends AndroidDaoModel {
    //    草稿数据库，存在应用私有目录
    @ProjectDBPath(pathType = PathType.custom)
    private String oldDbPath;
    //    网络缓存数据库
    @ProjectDBPath(pathType = PathType.custom)
    private String netDbPath;

    @Override
    public String getInternalPath() {
        // Resolved through the application context's database directory, so the file lives in
        // app-private storage.
        return getApplicationContext().getDatabasePath("e1faeeb4279840f4982ea13b12311555").getAbsolutePath();
    }

    @Override
    public String getPrivacyPath() {
//        隐私相关缓存目录
        return StorageUtils.getFile(StorageUtils.getRootDir(), "temporary_cache", false).getAbsolutePath();
    }

    @Deprecated
    public String getOldDbPath() {
//        历史对象（老版本草稿数据库）
        return getApplicationContext().getDatabasePath("draft.db").getAbsolutePath();
    }

    @Deprecated
    public String getNetDbPath() {
//        历史对象（老版本网络数据库）
        return StorageUtils.getFile(StorageUtils.getRootDir(), "net_cache", false).getAbsolutePath();
    }
}
