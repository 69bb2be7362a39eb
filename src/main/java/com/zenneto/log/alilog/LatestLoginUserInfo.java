/*
 * Remembers the id and name of the last logged-in user, in memory and in a "userId||userName" file
 * named latestuser under Android/data/<package>/alilog. The eagerly built singleton loads the pair
 * once in its constructor. It reads that file under the external storage directory when it exists,
 * and otherwise falls back to UserInfo. updateLatestLoginUserInfo replaces both values and
 * rewrites the file through FileHelper and FileUtil. The getters return "" in place of null.
 */
package com.zenneto.log.alilog;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.zenneto.sharedpreferences.UserInfo;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.FileHelper;
import com.zenneto.utils.FileUtil;

import java.io.File;

/**
 * About：最近的登录用户信息
 */
public class LatestLoginUserInfo {

    private String aliLogDir;

    private String userId;
    private String userName;

    public static LatestLoginUserInfo getInstance() {
        return INSTANCE;
    }

    /**
     * This is built when the class loads, so MyApplication.getInstance() must already return the
     * application by then, or construction throws.
     */
    private static LatestLoginUserInfo INSTANCE = new LatestLoginUserInfo();

    private LatestLoginUserInfo() {
        aliLogDir = "Android/data/" + MyApplication.getInstance().getApplicationContext().getPackageName() + "/alilog";
        setLatestLoginUserInfo();
    }

    public void updateLatestLoginUserInfo(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
        saveLatestLoginUserInfo(userId, userName);
    }

    /**
     * 保存最后登录的用户信息
     *
     * @param userId
     * @param userName
     */
    private void saveLatestLoginUserInfo(String userId, String userName) {
        // The fields are set before this runs. If writing fails, the exception is only printed,
        // and memory and file disagree until the next successful write.
        try {
            // The file format is userId||userName, for example "123||Tom". A null name is
            // written as an empty string.
            String sb = userId +
                        "||" + (userName == null ? "" : userName);

            FileHelper fileHelper = new FileHelper();
            if (!fileHelper.checkSDFile(aliLogDir)) {
                fileHelper.creatSDDir(aliLogDir);
            }
            FileUtil.getInstance().writeFile(fileHelper.openSDFile(getLatestLoginUserInfoPath()), sb.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 最后登录的用户信息
     */
    private void setLatestLoginUserInfo() {
        try {
            File file = new File(Environment.getExternalStorageDirectory(), getLatestLoginUserInfoPath());
            if (file.exists()) {
                String content = FileUtil.getInstance().readFile(file);
                if (!TextUtils.isEmpty(content)) {
                    // split takes a regex, so each | is escaped. "123||Tom" gives ["123", "Tom"],
                    // but "123||" gives only ["123"] because trailing empty strings are dropped.
                    // Index 1 then throws, the catch prints it, userId stays "123" and userName
                    // stays null.
                    String[] loginUserArr = content.split("\\|\\|");
                    userId = loginUserArr[0];
                    userName = loginUserArr[1];
                }
            } else {
                Context context = MyApplication.getInstance().getApplicationContext();
                UserInfo userInfo = new UserInfo(context);
                long uId = userInfo.getUserId();
                // An id of 0 is stored as "", while for example 42 becomes "42".
                userId = uId == 0 ? "" : String.valueOf(uId);
                userName = userInfo.getName();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private String getLatestLoginUserInfoPath() {
        String filePath = aliLogDir + "/latestuser";
        return filePath;
    }

    public String getUserId() {
        return userId == null?"":userId;
    }



    public String getUserName() {
        return userName == null?"":userName;
    }
}
