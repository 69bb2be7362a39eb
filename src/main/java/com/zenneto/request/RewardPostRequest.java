/*
 * Plain bean carrying the fields of a reward post: info ID and memo, reward count, source, type
 * and the topic user's long ID.
 */
package com.zenneto.request;

public class RewardPostRequest {
	private String infoID;
	private String infoMemo;
	private int rewardNum;
	private int source;
	private int type;
	private long topicUserID;
	
	/**
	 * Starts as "2030", so a request where setInfoType is never called sends that value; the
	 * record and statistics requests start with the same value.
	 */
	private String infoType = "2030";

    public String getInfoID() {
        return infoID;
    }

    public void setInfoID(String infoID) {
        this.infoID = infoID;
    }

    public String getInfoMemo() {
        return infoMemo;
    }

    public void setInfoMemo(String infoMemo) {
        this.infoMemo = infoMemo;
    }

    public long getTopicUserID() {
		return topicUserID;
	}

	public void setTopicUserID(long topicUserID) {
		this.topicUserID = topicUserID;
	}

	public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

	public int getRewardNum() {
		return rewardNum;
	}

	public void setRewardNum(int rewardNum) {
		this.rewardNum = rewardNum;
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
