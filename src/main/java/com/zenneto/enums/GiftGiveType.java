package com.zenneto.enums;

/**
 * 礼物赠送方式 (1、普通赠送, 2、悄悄送)
 *
 */
public enum GiftGiveType {
	normal(1),		// 普通赠送
	quietly(2);		// 悄悄赠送
	/** value */
	private int value;
	/**重写GiftGiveType的构造方法 */
	private GiftGiveType(int value){
		this.value = value;
	}
	/** 获取参数值 */
	public int getValue(){
		return value;
	}
    
}
