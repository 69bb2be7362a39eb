/*
 * Builds, once per instance, a map from forum key to its tag list. The map is parsed from the
 * tag_category configuration parameter, a JSON array. Each element names a forum key and a
 * comma-separated list of "key|name" entries, and these become TagInfo objects. After
 * construction, getTags only reads the map.
 */
package com.zenneto.forum;

import android.text.TextUtils;

import com.zenneto.config.Configure;
import com.zenneto.netdata.beans.talk.TagInfo;
import com.cloud.objects.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ForumCategory {

    private HashMap<String, ArrayList<TagInfo>> tagMaps = new HashMap<String, ArrayList<TagInfo>>();

    public ForumCategory() {
        fillTags();
    }

    private void fillTags() {
        String paramValue = Configure.getInstance().getStringParamValue("tag_category");
        List<String> categoryList = JsonUtils.parseJsons(paramValue);
        for (String item : categoryList) {
            HashMap<String, String> tagMap = JsonUtils.parseT(item, HashMap.class);
            String forumkey = tagMap.get("tag_category_tag_key");
            String categoryStr = tagMap.get("tag_category_tag_category");
            // An element missing either field is skipped, so that forum gets no entry and getTags
            // returns null for it.
            if (TextUtils.isEmpty(forumkey) || TextUtils.isEmpty(categoryStr)) {
                continue;
            }
            // For example, "a|A,b|B" gives two tags, while an entry with no bar is dropped by
            // getTagInfo.
            String[] categoryKeys = categoryStr.split(",");
            ArrayList<TagInfo> tags = new ArrayList<TagInfo>();
            for (int index = 0; index < categoryKeys.length; index++) {
                String categoryEntry = categoryKeys[index];
                TagInfo tagInfo = getTagInfo(categoryEntry);
                if (tagInfo != null) {
                    tags.add(tagInfo);
                }
            }
            // A repeated forum key replaces the earlier tag list.
            tagMaps.put(forumkey, tags);
        }
    }

    private TagInfo getTagInfo(String categoryEntry) {
        // Splits on a literal bar. Fields past the second are ignored, so "a|A|x" gives key a and
        // name A.
        String[] tagItem = categoryEntry.split("\\|");
        if (tagItem.length < 2) {
            return null;
        }
        TagInfo tagInfo = new TagInfo();
        tagInfo.setKey(tagItem[0]);
        tagInfo.setName(tagItem[1]);
        return tagInfo;
    }

    /**
     * Returns null for a key that was never loaded.
     */
    public ArrayList<TagInfo> getTags(String forumkey) {
        return tagMaps.get(forumkey);
    }
}
