package com.zenneto.enums;

/**
 * 礼物统计日期类型
 */
public enum GiftStatisticType {
	/** 送当日 */
	giveDay(1),
	/** 收当日 */
	recvDay(2),
	/** 送本月 */
	giveMonth(3),
	/** 收本月 */
	recvMonth(4);
	/** 参数值 */
	private int value;

	private GiftStatisticType(int value){
		this.value = value;
	}

	public int getValue(){
		return value;
	}
}
