/*
 * Maps onceADay, onlyOnce and always to 1, 2 and 3.
 */
package com.zenneto.enums;

public enum  HotLabelRule {
	onceADay(1), onlyOnce(2), always(3);

	private int value;

	HotLabelRule(int value){
		this.value = value;
	}

	public int getValue(){
		return value;
	}
}
