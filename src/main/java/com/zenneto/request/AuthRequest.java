/*
 * Holds the fields of a third-party login request: access token, open and union ids, login type
 * and nickname, plus device identifiers and a check code. All fields except the OS name are set
 * and read through plain accessors. Values stay null or 0 until a setter runs.
 */
package com.zenneto.request;

public class AuthRequest {
  /**
   * Initialized to 1, and this class declares no setter for it, so getOSName returns 1 unless the
   * field is written some other way.
   */
  private int oSName = 1;
  private String accessToken;
  private String openId;
  private String unionID;
  /**
   * Stays 0 until setAuthLoginType is called; the caller chooses the type value.
   */
  private int authLoginType;
  private String nickName;

  public int getOSName() {
    return oSName;
  }

  public void setAccessToken(String accessToken) {
    this.accessToken = accessToken;
  }

  public String getAccessToken() {
    return accessToken;
  }

  public void setOpenId(String openId) {
    this.openId = openId;
  }

  public String getOpenId() {
    return openId;
  }

  public void setUnionID(String unionID) {
    this.unionID = unionID;
  }

  public String getUnionID() {
    return unionID;
  }

  public void setAuthLoginType(int authLoginType) {
    this.authLoginType = authLoginType;
  }

  public int getAuthLoginType() {
    return authLoginType;
  }

  public void setNickName(String nickName) {
    this.nickName = nickName;
  }

  public String getNickName() {
    return nickName;
  }

  // Device ids and check code of the third-party login request (AuthLogin sets, HttpLoginHelper reads).
  private String wifiID;
  private String systemID;
  private String imeiID;
  private String imsiID;
  private String simSerialNO;
  private String validateCode;

  public void setWifiID(String wifiID) {
    this.wifiID = wifiID;
  }

  public String getWifiID() {
    return wifiID;
  }

  public void setSystemID(String systemID) {
    this.systemID = systemID;
  }

  public String getSystemID() {
    return systemID;
  }

  public void setImeiID(String imeiID) {
    this.imeiID = imeiID;
  }

  public String getImeiID() {
    return imeiID;
  }

  public void setImsiID(String imsiID) {
    this.imsiID = imsiID;
  }

  public String getImsiID() {
    return imsiID;
  }

  public void setSimSerialNO(String simSerialNO) {
    this.simSerialNO = simSerialNO;
  }

  public String getSimSerialNO() {
    return simSerialNO;
  }

  public void setValidateCode(String validateCode) {
    this.validateCode = validateCode;
  }

  public String getValidateCode() {
    return validateCode;
  }
}
