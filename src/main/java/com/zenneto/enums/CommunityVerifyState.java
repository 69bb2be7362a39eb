/*
 * Maps verify, pass and fail to the integers 1, 2 and 3.
 */
package com.zenneto.enums;

public enum  CommunityVerifyState {
	verify(1),pass(2),fail(3);

	private int value;

	CommunityVerifyState(int value){
		this.value = value;
	}

	public int getValue(){
		return value;
	}
}
