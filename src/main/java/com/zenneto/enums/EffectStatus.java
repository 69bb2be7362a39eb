package com.zenneto.enums;

/**
 * 项目名称：108sq
 * 描  述：礼物特效状态<br>
 */
public enum EffectStatus {

	/** 进行中 */
	ongoing(1),	
	/** 已结束 */
	end(2);
	/** 参数值 */
	private int value;
	/** 重写EffectStatus构造方法 */
	private EffectStatus(int value){
		this.value = value;
	}
	/** 获取EffectStatus值 */
	public int getValue(){
		return value;
	}
}
