/*
 * Holds a forum list together with a default flag and a time value. Each is exposed through a
 * getter and a setter.
 */
package com.zenneto.forumsubscribe;

import java.util.List;

public class ForumSubscribeResult {

	private List<ForumSubscribeInfo> ForumList;
	private boolean IsDefault;
	private long Time;

	public List<ForumSubscribeInfo> getForumList() {
		return ForumList;
	}

	public boolean isDefault() {
		return IsDefault;
	}

    public long getTime() {
    	return Time;
    }
    
    public void setDefault(boolean aDefault)
    {
        IsDefault = aDefault;
    }
    
    public void setTime(long time)
    {
        Time = time;
    }
    
    public void setForumList(List<ForumSubscribeInfo> forumList)
    {
        ForumList = forumList;
    }
    
}
