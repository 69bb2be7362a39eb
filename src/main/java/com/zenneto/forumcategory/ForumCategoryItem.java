/*
 * Extends ForumInfo with a sort name and an integer tab, so a forum entry can carry the category
 * it is listed under.
 */
package com.zenneto.forumcategory;

import com.zenneto.forum.ForumInfo;

//论坛分类单元
public class ForumCategoryItem extends ForumInfo {
    private String sortName;
    private int tab;

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public String getSortName() {
        return this.sortName;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return this.tab;
    }
}
