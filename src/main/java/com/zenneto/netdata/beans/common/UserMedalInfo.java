/*
 * User medal data: an identity medal type, a highlight value and medal details grouped under
 * integer keys.
 */
package com.zenneto.netdata.beans.common;

import com.zenneto.netdata.beans.im.MedalDetailResponse;
import com.zenneto.netdata.beans.user.IdentityMedalType;

import java.util.HashMap;
import java.util.List;

/**
 * Title: UserMedalInfo 
 * Description: 用户勋章
 */
public class UserMedalInfo {
	public int getHighlightUser() {
		return HighlightUser;
	}

	/**
	 * Starts as a new object and the class has no setter for it, so getMedalType returns non-null
	 * unless the field is replaced from outside.
	 */
	private IdentityMedalType medalType=new IdentityMedalType();
	private int HighlightUser;
	private HashMap<Integer, List<MedalDetailResponse>> medalList;

	public IdentityMedalType getMedalType() {
		return medalType;
	}

	public UserMedalInfo() {
		super();
	}
	
	public void setHighlightUser(int highlightUser) {
		HighlightUser = highlightUser;
	}
	
	public HashMap<Integer, List<MedalDetailResponse>> getMedalList() {
		// Unlike the list fallbacks in other beans here, the empty map created on a null field is
		// stored, so entries added through the returned map are kept.
		if(medalList==null)medalList = new HashMap<Integer, List<MedalDetailResponse>>();
		return medalList;
	}

	public void setMedalList(HashMap<Integer, List<MedalDetailResponse>> userMedalList) {
		this.medalList = userMedalList;
	}

}
