/*
 * One category group built from an Item element: its title, integer tab, codes text and parent
 * forum code. ForumCategory uses the parent code to fetch sub-forums and skips sorts where it is
 * null or empty.
 */
package com.zenneto.forumcategory;

/**
 * 论坛分组信息
 *
 *
 */
public class ForumCategorySort {
    private String title;//标题
    private String parentForumCode;//父码
    private String codes;//码
    private int tab;//标记

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTab() {
        return tab;
    }

    public void setTab(int tab) {
        this.tab = tab;
    }

    public void setParentForumCode(String parentForumCode) {
        this.parentForumCode = parentForumCode;
    }

    public String getParentForumCode() {
        return this.parentForumCode;
    }

    public void setCodes(String codes) {
        this.codes = codes;
    }

    public String getCodes() {
        return this.codes;
    }
}
