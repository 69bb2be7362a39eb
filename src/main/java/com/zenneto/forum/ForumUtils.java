/*
 * Parses a forum JSON payload into forum infos and filters them for display; both methods are
 * static and hold no state.
 */
package com.zenneto.forum;

import com.zenneto.response.ForumListResponse;
import com.zenneto.specialsite.SpecialCityFactory;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ForumUtils {

    /**
     * Returns null for null input, bad JSON, a state other than 1 or a missing list, so callers
     * must check for null.
     */
    public static List<ForumInfo> getForumList(String value) {
        if (value == null) {
            return null;
        }
        Gson gson = new Gson();
        ForumListResponse response = null;
        try {
            // Parse errors are swallowed and leave response null, which is handled below.
            response = gson.fromJson(value, ForumListResponse.class);
        } catch (Exception ex) {

        }

        if (response == null) {
            return null;
        }

        if (1 != response.getState() || response.getForumList() == null) {
            return null;
        }
        return response.getForumList();
    }

    /**
     * forumList must not be null. The method never returns null; input made only of null keys
     * gives an empty list.
     */
    public static List<ForumInfo> filterForumList(List<ForumInfo> forumList) {
        List<ForumInfo> filterForumList = new ArrayList<ForumInfo>();
        for (ForumInfo forumInfo1 : forumList) {
            String key = forumInfo1.getKey();
            if (key == null) {
                continue;
            }

            // 特殊城市
            if (SpecialCityFactory.getInstance().isSpecialCity()) {
                // 过滤 找工作
                if (key.equals("找工作")) {
                    continue;
                }
            }
            filterForumList.add(forumInfo1);
        }
        return filterForumList;
    }
}
