package com.zenneto.request;

public class AuthRequest {
  /**
   * Fixed at 1 with no setter, so every request carries this value.
   */
  private int oSName = 1;
  private String accessToken;
  private String openId;
  private String unionID;
  /**
   * Plain int; this class does not define the allowed values.
   */
  private int authLoginType;
  private String nickName;

  /**
   * The accessor name is capitalised differently from the field.
   */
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
}
