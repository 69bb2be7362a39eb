/*
 * Task rule kinds, each tied to a fixed int code that getKey returns. The codes are not
 * sequential, so store or compare the code rather than ordinal().
 */
package com.zenneto.netdata.enums;

public enum TaskRuleType {

    /**
     * 浏览标题
     */
    readTopInfo(1),
    /**
     * 邀请好友
     */
    inviteFriend(3),
    /**
     * 抽奖盒子
     */
    treasureBox(10),
    /**
     * 闲玩
     * 如果新用户注册成功，此服务完成
     */
    xianwan(18),
    wowan(31),

    /**
     * 阅读奖励
     */
    timeReward(30);


    private int type;

    TaskRuleType(int type) {
        this.type = type;
    }

    public int getKey() {
        return type;
    }
}
