/*
 * BaseBean response wrapping one WeatherResult, null when Result is absent.
 */
package com.zenneto.netdata.beans.common;

import com.zenneto.netdata.beans.BaseBean;

/**
 * Title: WeatherResponse Description: 天气信息响应信息体
 */

public class WeatherResponse extends BaseBean {
	private WeatherResult Result;

	public WeatherResult getResult() {
		return Result;
	}
}
