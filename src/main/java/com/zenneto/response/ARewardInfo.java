/*
 * Holds one reward entry on top of the medal data it inherits from IdentityMedalType: the giver's
 * ID, the giver's name and the amount. Each getter and setter reads or writes its field directly,
 * with no checks.
 */
package com.zenneto.response;

import com.zenneto.medal.IdentityMedalType;

/**
 * 
 * 描述：A包信息信息
 */
public class ARewardInfo extends IdentityMedalType {
    /**A包打赏人ID*/
    private int ARewardUserID;
    
    /**A包打赏人名称*/
    private String ARewardUserName;
    
    /**A包打赏金额*/
    private int ARewardNum;

    public int getARewardUserID() {
        return ARewardUserID;
    }

    public void setARewardUserID(int aRewardUserID) {
        ARewardUserID = aRewardUserID;
    }

    public String getARewardUserName() {
        return ARewardUserName;
    }

    public void setARewardUserName(String aRewardUserName) {
        ARewardUserName = aRewardUserName;
    }

    public int getARewardNum() {
        return ARewardNum;
    }

    public void setARewardNum(int aRewardNum) {
        ARewardNum = aRewardNum;
    }
    

}
