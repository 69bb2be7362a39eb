/*
 * Assigns each module an integer id returned by the final getCode; the ids run 1, then 3 to 11,
 * with 2 unused.
 */
package com.zenneto.enums;

public enum  MyActiveModuleType {
    goldShopModule(1),
    taskCenterModule(3),
    signInModule(4),
    myOrder(5),
    ctGame(6),//CT游戏
    xianWanGame(7),//闲玩游戏
    miniGame(8),//小游戏游戏
    taobao(9),//淘宝
    pinduoduo(10),//拼多多
    defaultModule(11);

    private int id;
    private MyActiveModuleType(int id){
        this.id = id;
    }

    public final int getCode() {
        return id;
    }
}
