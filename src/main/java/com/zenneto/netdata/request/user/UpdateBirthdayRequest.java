/*
 * Carries a birthday string and a birth type number; nothing here parses or checks the string, so
 * its format is whatever the caller supplies.
 */
package com.zenneto.netdata.request.user;

public class UpdateBirthdayRequest {

	private String birthDay;
	private int birthType;

	public void setBirthDay(String birthDay) {
		this.birthDay = birthDay;
	}

	public void setBirthType(int birthType) {
		this.birthType = birthType;
	}

	public int getBirthType() {
		return this.birthType;
	}

	public String getBirthDay() {
		return this.birthDay;
	}
}
