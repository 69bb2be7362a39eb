/*
 * Wraps a WeatherResult as the Result of a BaseResponse.
 */
package com.zenneto.response;

public class WeatherResponse extends BaseResponse {

	private WeatherResult Result;

	public WeatherResult getResult() {
		return Result;
	}

}
