package com.zenneto.enums;

/**
 * 
 * 定位类型 1、普通定位 2、用户自己点击发定位 3、获取定位权限
 *
 */
public enum LocationType {
    /** 普通定位 */
    normal(1),
	/** 用户自己点击 */
    location(2),
	/** 获取定位权限 */
    permission(3);

    /** 参数值 */
    private int value;

    //重写LocationType构造方法
    private LocationType(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}
