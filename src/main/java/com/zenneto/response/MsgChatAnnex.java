/*
 * Holds a chat attachment's int type and its list of MsgChatImageInfo. The list lives in a field
 * named Objects but is read and written through getImageInfo and setImageInfo.
 */
package com.zenneto.response;

import java.util.List;

public class MsgChatAnnex {
  private int AnnexType;

  private List<MsgChatImageInfo> Objects;

  public int getAnnexType() {
    return AnnexType;
  }

  public void setAnnexType(int annexType) {
    AnnexType = annexType;
  }

  public List<MsgChatImageInfo> getImageInfo() {
    return Objects;
  }

  public void setImageInfo(List<MsgChatImageInfo> imageInfo) {
    this.Objects = imageInfo;
  }
}
