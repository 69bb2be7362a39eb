/*
 * Mutable detail record for one effect: a numeric id, a title, an image path, an action string
 * with its type, and an action image name, each with a plain getter and setter.
 */
package com.zenneto.netdata.beans.user;

public class EffectDetailInfo {
	/**
	 * Defaults to 0 until setInfoEffectId is called.
	 */
	private int InfoEffectId;
	private String EffectTitle;
	private String ImagePath;
	private String Action;	
	private String ActionType;
	private String ActionImageName;

	public String getEffectTitle() {
		return EffectTitle;
	}

	public void setEffectTitle(String effectTitle) {
		EffectTitle = effectTitle;
	}

	public String getImagePath() {
		return ImagePath;
	}

	public void setImagePath(String imagePath) {
		ImagePath = imagePath;
	}

	public String getAction() {
		return Action;
	}

	public void setAction(String action) {
		Action = action;
	}

	public int getInfoEffectId() {
		return InfoEffectId;
	}

	public void setInfoEffectId(int infoEffectId) {
		InfoEffectId = infoEffectId;
	}

	public String getActionType() {
		return ActionType;
	}

	public void setActionType(String actionType) {
		this.ActionType = actionType;
	}

	public void setActionImageName(String actionImageName) {
		this.ActionImageName = actionImageName;
	}

	/**
	 * Unlike EffectInfoBean.getActionImageName, this returns null unchanged when unset.
	 */
	public String getActionImageName() { return this.ActionImageName;}

}
