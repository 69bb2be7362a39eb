/*
 * Wraps a private SharedPreferences store that holds the downloaded category version and sub-forum
 * JSON strings keyed by forum code.
 */
package com.zenneto.forumcategory;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 论坛分类Sp
 *
 */
public class ForumCategorySp {
    private final String TAG_VERSION = "version";//论坛版本码

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public ForumCategorySp(Context context) {
        // Mode 0 is Context.MODE_PRIVATE; one editor is kept and reused for every write.
        sp = context.getSharedPreferences("sp_forum_category_version", 0);
        editor = sp.edit();
    }

    //保存论坛版本码
    public boolean saveVersion(int version) {
        editor.putInt(TAG_VERSION, version);
        // commit writes synchronously and returns whether it succeeded.
        return editor.commit();
    }

    //获得版本码
    public int getVersion() {
        // Defaults to 0, so any positive online version counts as newer until one is saved.
        return sp.getInt(TAG_VERSION, 0);
    }

    //保存子论坛
    public boolean saveSubForums(String tag, String subForums) {
        editor.putString(tag, subForums);
        return editor.commit();
    }

    //获得子论坛
    public String getSubForums(String tag) {
        // Returns an empty string when nothing is stored for this code.
        return sp.getString(tag, "");
    }
}
