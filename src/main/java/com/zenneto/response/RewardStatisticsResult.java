/*
 * Summarises A-pack rewards: the number of users who rewarded, the total amount, and the IDs of
 * the most recent rewarders. The accessors for ARewardTotal are named setRewardTotal and
 * getRewardTotal, so callers use those names and not the field name.
 */
package com.zenneto.response;

import java.util.List;

public class RewardStatisticsResult {
    /**A包打赏人数*/
    private  int UserTotalNum;
    /**A包打赏总金额*/
    private  int ARewardTotal;
    /**A包最近打赏用户ID列表 */
    private List<Long> UserIds;
    public void setUserTotalNum(int userTotalNum) {
        this.UserTotalNum = userTotalNum;
    }
    public int getUserTotalNum() {
        return UserTotalNum;
    }
    public void setRewardTotal(int rewardTotal) {
        this.ARewardTotal = rewardTotal;
    }
    public int getRewardTotal() {
        return ARewardTotal;
    }
    public void setUserIds(List<Long> userIds) {
        this.UserIds = userIds;
    }
    public List<Long> getUserIds() {
        return UserIds;
    }
    
}
