/*
 * Holds one forum entry: its code, display name, subscribed and static flags, and banner order.
 * Entries built from the accessor's queries carry only the code, the name and the two flags, so
 * their banner order stays 0.
 */
package com.zenneto.forumsubscribe;

public	   class ForumSubscribeInfo{
	private String ForumsCode;
	private String Name;
	private boolean IsSubscribe;
	private int BannerOrder;
	private boolean IsStatic;
	
	public String getForumsCode() {
		return ForumsCode;
	}
    public void setForumsCode(String forumsCode)
    {
        ForumsCode = forumsCode;
    }
	
	public String getName() {
		return Name;
	}
	
    public void setName(String name) {
		Name = name;
	}
	
	public boolean isSubscribe() {
		return IsSubscribe;
	}

	public void setIsSubscribe(boolean isSubscribe) {
		IsSubscribe = isSubscribe;
	}
	
	public int getBannerOrder() {
		return BannerOrder;
	}
	
	public void setBannerOrder(int bannerOrder) {
		BannerOrder = bannerOrder;
	}
	
	public boolean isStatic() {
		return IsStatic;
	}
	
	public void setIsStatic(boolean isStatic) {
		IsStatic = isStatic;
	}
}
