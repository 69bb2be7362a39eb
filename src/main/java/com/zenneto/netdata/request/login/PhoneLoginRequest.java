/*
 * Holds a phone number, the SMS code for it and device identifiers for a mobile login call, with
 * interfaceType preset to ServerInterfaceType.MobileLogin. It matches PhoneLoginCodeRequest field
 * for field and adds only smsCode.
 */
package com.zenneto.netdata.request.login;

import com.zenneto.netdata.enums.ServerInterfaceType;

public class PhoneLoginRequest {
	/**
	 * Can be replaced through setInterfaceType; nothing ties it to the fields below.
	 */
	private ServerInterfaceType interfaceType = ServerInterfaceType.MobileLogin;
	//手机号
	private String phoneNumber;
	//短信验证码
	private String smsCode;
	/**
	 * Preset to 1 with a getter but no setter, so the OS code read from any instance is always 1.
	 */
	private int OSName=1;
	private String wifiID;
	private String systemID;
	private String imeiID;
	private String imsiID;
	private String simSerialNO;

	public ServerInterfaceType getInterfaceType() {
		return interfaceType;
	}
	public void setInterfaceType(ServerInterfaceType interfaceType) {
		this.interfaceType = interfaceType;
	}
	public String getPhoneNumber() {
		return phoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getSmsCode() {
		return smsCode;
	}
	public void setSmsCode(String smsCode) {
		this.smsCode = smsCode;
	}
	public int getOSName() {
		return OSName;
	}
	public String getWifiID() {
		return wifiID;
	}
	public void setWifiID(String wifiID) {
		this.wifiID = wifiID;
	}
	public String getSystemID() {
		return systemID;
	}
	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}
	public String getImeiID() {
		return imeiID;
	}
	public void setImeiID(String imeiID) {
		this.imeiID = imeiID;
	}
	public String getImsiID() {
		return imsiID;
	}
	public void setImsiID(String imsiID) {
		this.imsiID = imsiID;
	}
	public String getSimSerialNO() {
		return simSerialNO;
	}
	public void setSimSerialNO(String simSerialNO) {
		this.simSerialNO = simSerialNO;
	}
}
