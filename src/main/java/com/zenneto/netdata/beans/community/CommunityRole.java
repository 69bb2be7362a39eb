/*
 * The current user's standing in a community, read by Gson: platform blacklist flag, membership
 * flag, numeric role and community blacklist flag. isMaster interprets the number through the
 * CommunityRoleType enum.
 */
package com.zenneto.netdata.beans.community;

import com.zenneto.enums.CommunityRoleType;
import com.google.gson.annotations.SerializedName;

public class CommunityRole {
	/**
	 * 是否是平台下黑名单用户
	 */
	@SerializedName("PlatformBalck")
	private boolean isPlatformBlack;
	/**
	 * 是否是圈子成员,true 是, false不是
	 */
	@SerializedName("Join")
	private boolean isJoin;
	
	/**
	 * The JSON key MemberRole holds a number that isMaster compares against an enum ordinal.
	 */
	@SerializedName("MemberRole")
    private int roleType ;
	
    /**
     * 用户在圈子中是否是黑名单成员,true：是，false：否
     */
    @SerializedName("Black")
    private boolean isBlack ;
	

	public boolean isPlatformBlack() {
		return isPlatformBlack;
	}

	public void setPlatformBlack(boolean isPlatformBlack) {
		this.isPlatformBlack = isPlatformBlack;
	}

	public boolean isJoin() {
		return isJoin;
	}

	public void setJoin(boolean isJoin) {
		this.isJoin = isJoin;
	}

    public int getRoleType() {
        return roleType;
    }

    public void setRoleType(int roleType) {
        this.roleType = roleType;
    }
    
    public boolean isBlack() {
        return isBlack;
    }

    public void setBlack(boolean isBlack) {
        this.isBlack = isBlack;
    }

    /**
     * roleType is compared with the ordinal of CommunityRoleType.communityMain, so reordering the
     * enum's constants changes the result. A default role with roleType 0 counts as master exactly
     * when communityMain is the first constant.
     */
    public boolean isMaster(){
    	return roleType == CommunityRoleType.communityMain.ordinal();
    }
}
