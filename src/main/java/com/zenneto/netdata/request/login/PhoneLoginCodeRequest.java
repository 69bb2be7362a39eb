/*
 * Holds a phone number and device identifiers for the call that sends an SMS code. interfaceType
 * is preset to ServerInterfaceType.SendSMSCode and can be replaced through its setter.
 */
package com.zenneto.netdata.request.login;

import com.zenneto.netdata.enums.ServerInterfaceType;

public class PhoneLoginCodeRequest {
	/**
	 * Here the call kind is the ServerInterfaceType enum, not a string as in OneKeyLoginRequest.
	 */
	private ServerInterfaceType interfaceType = ServerInterfaceType.SendSMSCode;
	/**手机号*/
	private String phoneNumber;
	/**
	 * Preset to 1 and, unlike the other fields, has only a getter, so every instance reports 1.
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
