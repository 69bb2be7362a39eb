/*
 * Bean extending PageInfo with an info ID, an int type, and an info type that stays "2030" until
 * setInfoType is called.
 */
package com.zenneto.request;

public class RewardRecordRequest extends PageInfo{
	private String infoId;

	private String infoType = "2030";

    private int type;
	
	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

	public String getInfoType() {
		return infoType;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
