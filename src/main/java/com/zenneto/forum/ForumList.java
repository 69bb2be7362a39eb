/*
 * Plain holder for a forum list reply: a list of ForumInfo entries plus two string lists,
 * hiddenForums and spreadSites. Each list is stored and returned as given, without copying, and
 * stays null until its setter is called.
 */
package com.zenneto.forum;

import java.util.List;

//论坛列表
public class ForumList {
    //论坛信息列表
    private List<ForumInfo> forumInfos;
    private List<String> hiddenForums;//隐藏论坛
    private List<String> spreadSites;

    public void setForumInfos(List<ForumInfo> forumInfos){
        this.forumInfos = forumInfos;
    }

    public List<ForumInfo> getForumInfos(){
        return this.forumInfos;
    }
    public void setHiddenForums(List<String> hiddenForums){
        this.hiddenForums = hiddenForums;
    }

    public List<String> getHiddenForums(){
        return this.hiddenForums;
    }
    public void setSpreadSites(List<String> spreadSites){
        this.spreadSites = spreadSites;
    }

    public List<String> getSpreadSites(){
        return this.spreadSites;
    }
}
