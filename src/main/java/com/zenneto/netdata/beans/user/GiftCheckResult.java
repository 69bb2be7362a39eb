/*
 * Read-only holder of one int user wealth value, 0 by default.
 */
package com.zenneto.netdata.beans.user;

public class GiftCheckResult {
	private int UserWealth;

	public int getUserWealth() {
		return UserWealth;
	}
}
