/*
 * Bean holding a count, an info ID and an int type, plus an info type string that starts as "2030"
 * and keeps it unless setInfoType replaces it.
 */
package com.zenneto.request;

public class RewardStatisticsRequest {
	private int num;
	private String infoID;
	private int type;
	private String infoType = "2030";

    public String getInfoID() {
        return infoID;
    }

    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    public void setInfoType(String infoType) {
		this.infoType = infoType;
	}

	public String getInfoType() {
		return infoType;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
