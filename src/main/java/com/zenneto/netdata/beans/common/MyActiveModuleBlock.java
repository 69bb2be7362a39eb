/*
 * One horizontal block of activity modules, filled by Gson through the SerializedName keys, so a
 * Java field can be renamed without touching the JSON while each key string must match the
 * incoming data.
 */
package com.zenneto.netdata.beans.common;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Title: MyActiveModuleBlock Description: 横向块
 */
public class MyActiveModuleBlock {
	@SerializedName("BlockId")
	private int blockId;
	@SerializedName("BlockName")
	private String blockName;
	/**
	 * The JSON key here is Show, not IsShow as in MyActiveModuleInfo.
	 */
	@SerializedName("Show")
	private int isShow;
	@SerializedName("UserModuleVos")
	private ArrayList<MyActiveModuleInfo> userModules;

	public int getBlockId() {
		return blockId;
	}

	public String getBlockName() {
		return blockName;
	}

	public int getIsShow() {
		return isShow;
	}

	public ArrayList<MyActiveModuleInfo> getUserModules() {
		return userModules;
	}
}
