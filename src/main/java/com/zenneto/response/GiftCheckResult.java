/*
 * A single int user wealth, which is 0 when never set.
 */
package com.zenneto.response;

public class GiftCheckResult {

	private int UserWealth;

	public int getUserWealth() {
		return UserWealth;
	}
}
