/*
 * Bean for one forum, with every field a string. Alias, code and icon have getters only, while id,
 * key and name can also be set here.
 */
package com.zenneto.forum;

public class ForumInfo {
    private String forumAlias;
    private String forumCode;
    private String icon;
    private String id;
    private String key;
    private String name;

    public String getForumAlias() {
        return forumAlias;
    }

    public String getForumCode() {
        return forumCode;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
