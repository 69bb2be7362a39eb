/*
 * Read-only holder of one int gold coin number, 0 by default.
 */
package com.zenneto.netdata.beans.user;

public class EffectOpenResult {
	private int GoldCoinNumber;

	public int getGoldCoinNumber() {
		return GoldCoinNumber;
	}
}
