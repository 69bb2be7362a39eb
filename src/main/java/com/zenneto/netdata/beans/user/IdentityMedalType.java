/*
 * Mutable base for identity and medal display data, inherited by GiftRecvInfo: an identity type
 * where -1 means none, a highlight flag stored as an int, a medal name, a medal list, an avatar
 * decoration type and a VIP list.
 */
package com.zenneto.netdata.beans.user;

import com.zenneto.netdata.beans.im.MedalDetailResponse;

import java.util.LinkedList;
import java.util.List;

public class IdentityMedalType {
	/**
	 * Starts at -1, which hasIdentity treats as no identity; any other value, including 0, counts
	 * as one.
	 */
	protected int identityType = -1;
	protected int highLightUser;// 是否高亮用户
	protected String medalName;// 用户勋章
	protected List<MedalDetailResponse> aMedalList;// 用户获得的勋章列表
	protected int avatarDecorationType;// 头像装饰
	protected List<MedalDetailResponse> vipList;

	public void setIdentityType(int identityType) {
		this.identityType = identityType;
	}

	public int getIdentityType() {
		return identityType;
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

	public void setHighLightUser(int heighLightUser) {
		this.highLightUser = heighLightUser;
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

	public void setVipList(List<MedalDetailResponse> vipList) {
		this.vipList = vipList;
	}

	public List<MedalDetailResponse> getVipList() {
		// Null becomes a new LinkedList on each call that is not stored, so additions to it are
		// lost.
		return vipList == null ? new LinkedList<>() : vipList;
	}
}
