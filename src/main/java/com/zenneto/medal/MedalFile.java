/*
 * Builds the storage locations of downloaded medal images under
 * "Android/data/<package>/image/medal", keeps achievement and VIP images in subfolders, and
 * deletes that whole folder on request. The directory strings are fixed in the constructor, which
 * needs MyApplication's instance. FileHelper.getSDFilePath turns them into full paths each time a
 * file path is asked for.
 */
package com.zenneto.medal;

import android.content.Context;

import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.FileHelper;

public class MedalFile {
    FileHelper fileHelper = new FileHelper();

    private final static String MEDAL_DIR = "/medal";
    private final static String ACHIEVEMENT_DIR = "/achievement";
    private final static String VIP_DIR = "/vip";

    private String medalDir;
    private String achievementDir;
    private String vipDir;

    public MedalFile() {
        medalDir = getImageDirPath(MyApplication.getInstance().getApplicationContext()) + MEDAL_DIR;
        achievementDir = medalDir + ACHIEVEMENT_DIR;
        vipDir = medalDir + VIP_DIR;
    }

    private String getImageDirPath(Context context) {
        return "Android/data/" + context.getPackageName() + "/image";
    }

    /**
     * 获取成就徽章存储路径
     */
    public String getAchievementPath(int id) {
        // With id 12 this is getSDFilePath(".../medal/achievement") + "/12.png". Files are named
        // by id alone, so a changed image for the same id is picked up only after clearMedals
        // removes the old one.
        return fileHelper.getSDFilePath(achievementDir) + "/" + id + ".png";
    }

    /**
     * 获取vip徽章存储路径
     */
    public String getVipPath(int id) {
        return fileHelper.getSDFilePath(vipDir) + "/" + id + ".png";
    }

    /**
     * 清空徽章文件夹里的所有文件
     */
    public boolean clearMedals() {
        // Deleting medalDir removes both subfolders as well. MedalUpdate uses the result to decide
        // whether to reset its version entry.
        return fileHelper.delSDDir(medalDir);
    }

}
