/*
 * Holds a flower count for one info id and a flag for whether these are the special reward kind,
 * with a getter and setter for each field. The boolean's getter is spelled isIsAReward.
 */
package com.zenneto.response;

/**
 * 花朵数量信息
 */
public class FlowersCountInfo {

	private String InfoId; // 信息Id
	private int Count; // 花朵数量
	private boolean IsAReward; // 是否为土豪鲜花,而不是普通鲜花打赏
	
	public String getInfoId() {
	  return InfoId;
	}
	
	public void setInfoId(String infoId) {
	  InfoId = infoId;
	}
	
	public int getCount() {
    return Count;
  }
  
  public void setCount(int count) {
    Count = count;
  }
  
  public boolean isIsAReward() {
    return IsAReward;
  }
  
  public void setIsAReward(boolean isAReward) {
    IsAReward = isAReward;
  }
}
