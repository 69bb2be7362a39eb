/*
 * Writes info messages to the Android log under a fixed tag and skips null input.
 */
package com.zenneto.log;

import android.util.Log;

public final class Debug {
	public static void i(String info) {
		if (info != null) {
			Log.i("108sq", info);
		}
	}

	public static void e(String info) {
	}
}
