/*
 * Loads the forum list bundled in the app assets once and serves a filtered copy as the fallback
 * list. The constructor reads and parses the asset file. Any failure is only printed, so the list
 * may stay empty.
 */
package com.zenneto.forum;

import android.content.res.AssetManager;

import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.Utility;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ForumPreset {

    private static ForumPreset mObj;
    private final static String FILENAME = "forumconfig.xml";
    private List<ForumInfo> forumList;

    private ForumPreset() {
        try {
            forumList = new ArrayList<ForumInfo>();
            AssetManager assetManger = MyApplication.getInstance().getBaseContext().getAssets();
            InputStream is = assetManger.open(FILENAME);
            String strFile = Utility.inputStreamToString(is);
            List<ForumInfo> forumInfos = ForumUtils.getForumList(strFile);
            // A parse failure returns null, which leaves the list empty rather than null.
            if (forumInfos != null) {
                forumList.addAll(forumInfos);
            }
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static ForumPreset getInstance() {
        if (mObj == null) {
            // Created lazily, with no synchronization.
            mObj = new ForumPreset();
        }
        return mObj;
    }

    public List<ForumInfo> getForumList() {
        // Filtering runs on every call, so the special-city rule is applied at call time and each
        // call returns a new list.
        return ForumUtils.filterForumList(forumList);
    }
}
