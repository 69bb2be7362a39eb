/*
 * Carries a token-based login call: an interface type string preset to "login", a gyUid and a
 * token, an OS code preset to 1, and wifi, system, IMEI, IMSI and SIM serial identifiers. Every
 * field has a getter and a setter, so both presets hold only until a caller overwrites them.
 */
package com.zenneto.netdata.request.login;

public class OneKeyLoginRequest {
	private String interfaceType="login";
	private String gyUid;
	private String token;
	/**
	 * Starts with a capital; setOSName assigns it without "this." because its parameter oSName
	 * differs in case.
	 */
	private int OSName=1;
	private String wifiID;
	private String systemID;
	private String imeiID;
	private String imsiID;
	private String simSerialNO;
	public String getInterfaceType() {
		return interfaceType;
	}
	public String getGyUid() {
		return gyUid;
	}
	public String getToken() {
		return token;
	}
	public int getOSName() {
		return OSName;
	}
	public String getWifiID() {
		return wifiID;
	}
	public String getSystemID() {
		return systemID;
	}
	public String getImeiID() {
		return imeiID;
	}
	public String getImsiID() {
		return imsiID;
	}
	public String getSimSerialNO() {
		return simSerialNO;
	}
	public void setInterfaceType(String interfaceType) {
		this.interfaceType = interfaceType;
	}
	public void setGyUid(String gyUid) {
		this.gyUid = gyUid;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setOSName(int oSName) {
		OSName = oSName;
	}
	public void setWifiID(String wifiID) {
		this.wifiID = wifiID;
	}
	public void setSystemID(String systemID) {
		this.systemID = systemID;
	}
	public void setImeiID(String imeiID) {
		this.imeiID = imeiID;
	}
	public void setImsiID(String imsiID) {
		this.imsiID = imsiID;
	}
	public void setSimSerialNO(String simSerialNO) {
		this.simSerialNO = simSerialNO;
	}

}
