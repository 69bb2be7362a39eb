/*
 * Carries the id and type of the item a favourite request refers to, both as strings with plain
 * accessors.
 */
package com.zenneto.request;

public class FavRequest {
  private String infoID;
  private String infoType;

  public void setInfoID(String infoID) {
    this.infoID = infoID;
  }

  public String getInfoID() {
    return infoID;
  }

  public void setInfoType(String infoType) {
    this.infoType = infoType;
  }

  public String getInfoType() {
    return infoType;
  }

}
