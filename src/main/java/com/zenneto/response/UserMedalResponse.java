/*
 * Holds a user's medals grouped by type and looks up one group's details by its type code.
 */
package com.zenneto.response;

import java.util.List;

public class UserMedalResponse {
	private long UserID;
	private List<MedalResponse> UserMedalInfos;
	private int HighlightUser;
	
	public long getUserId() {
		return UserID;
	}
	
	public List<MedalResponse> getMedals() {
		return UserMedalInfos;
	}
	
	/**
	 * Scans the groups and returns the list of the first group whose getType matches. It returns
	 * null when there are no groups or no match, so callers must check for null.
	 */
	public List<MedalDetailResponse> getMedals(int type){
		if(UserMedalInfos == null)
			return null;
		for(MedalResponse resp : UserMedalInfos){
			if(resp.getType() == type)
				return resp.getList();
		}
		return null;
	}
	
	public int getHighlightUser() {
		return HighlightUser;
	}
}
