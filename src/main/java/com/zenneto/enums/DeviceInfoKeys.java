/*
 * Declares eight plain constants, from imei through removeImei, with no fields.
 */
package com.zenneto.enums;

public enum DeviceInfoKeys {
	imei,
	imsi,
	serialNumber,
	model,
	mac,
	androidId,
	unique,
	removeImei // 仅删除 imei
}
