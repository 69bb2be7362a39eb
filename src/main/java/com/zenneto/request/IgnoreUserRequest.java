/*
 * Carries a target user id and an int isIgnoreUser value for an ignore-user request; both default
 * to 0 until set.
 */
package com.zenneto.request;

public class IgnoreUserRequest {
  private long ignoreUserID;
  private int isIgnoreUser;

  public void setIgnoreUserID(long ignoreUserID) {
    this.ignoreUserID = ignoreUserID;
  }

  public long getIgnoreUserID() {
    return ignoreUserID;
  }

  public void setIsIgnoreUser(int isIgnoreUser) {
    this.isIgnoreUser = isIgnoreUser;
  }

  public int getIsIgnoreUser() {
    return isIgnoreUser;
  }
}
