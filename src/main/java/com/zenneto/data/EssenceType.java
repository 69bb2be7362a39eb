/*
 * Enumerates essence levels, each with an int code from getType. The codes run from 0 to 3 and
 * then jump to 6.
 */
package com.zenneto.data;

public enum EssenceType {

    DEFAULT(0),// 正常状态
    PRELIMINARYESSENCE(1),// 初级精华帖
    COMMUNITYPRELIMINARYESSENCE(2),// 社区初级精华贴
    MODERATORESSENCE(3),// 官方精华贴
    ADMINESSENCE(6);// 管理初级精华贴

    private int type;

    EssenceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
