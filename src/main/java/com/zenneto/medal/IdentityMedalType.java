/*
 * Holds a user's identity medal data: an identity type, a medal name, a list of
 * MedalDetailResponse, and two int values for highlighting and avatar decoration. identityType
 * starts at -1, which hasIdentity reads as no identity.
 */
package com.zenneto.medal;

import com.zenneto.response.MedalDetailResponse;

import java.util.List;

public class IdentityMedalType {

	/**
	 * Any value other than -1, including 0, makes hasIdentity true.
	 */
	protected int identityType = -1;
	protected String medalName;
	protected List<MedalDetailResponse> aMedalList;
	/**
	 * This and avatarDecorationType default to 0 until set.
	 */
	protected int highLightUser;
	protected int avatarDecorationType;
	
	
	public void setIdentityType(int identityType) {
		this.identityType = identityType;
	}
	public int getIdentityType() {
		return this.identityType;
	}
	
	public boolean hasIdentity() {
		return identityType != -1;
	}

	public void setMedalName(String medalName) {
		this.medalName = medalName;
	}
	public String getMedalName() {
		return medalName;
	}
	public void setaMedalList(List<MedalDetailResponse> aMedalList) {
		this.aMedalList = aMedalList;
	}
	
	public List<MedalDetailResponse> getaMedalList() {
		return aMedalList;
	}
	
	public void setHighLightUser(int highLightUser) {
		this.highLightUser = highLightUser;
	}
	
	public int getHighLightUser() {
		return highLightUser;
	}
	
	public void setAvatarDecorationType(int avatarDecorationType) {
		this.avatarDecorationType = avatarDecorationType;
	}
	
	public int getAvatarDecorationType() {
		return avatarDecorationType;
	}
	
	
}
