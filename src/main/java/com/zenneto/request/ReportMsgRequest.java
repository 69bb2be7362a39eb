/*
 * Carries one reported chat message: sender id and name, content, int type and time, and a boolean
 * whether it is the reported message. Fields default to 0, null or false until set. The boolean's
 * accessors are named setBeReportedMsg and isBeReportedMsg.
 */
package com.zenneto.request;

public class ReportMsgRequest {
  private long SendUserId;
  private String MsgContent;
  private int MsgType;
  /**
   * Declared as int, so any time value stored here must fit in 32 bits.
   */
  private int MsgTime;
  private boolean IsBeReportedMsg;
  private String SendUserName;

  public void setSendUserId(long sendUserId) {
    SendUserId = sendUserId;
  }

  public void setMsgContent(String msgContent) {
    MsgContent = msgContent;
  }

  public void setMsgType(int msgType) {
    MsgType = msgType;
  }

  public int getMsgType() {
    return MsgType;
  }

  public long getSendUserId() {
    return SendUserId;
  }

  public String getMsgContent() {
    return MsgContent;
  }

  public void setMsgTime(int msgTime) {
    MsgTime = msgTime;
  }

  public int getMsgTime() {
    return MsgTime;
  }

  public void setBeReportedMsg(boolean isBeReportedMsg) {
    IsBeReportedMsg = isBeReportedMsg;
  }

  public boolean isBeReportedMsg() {
    return IsBeReportedMsg;
  }

  public void setSendUserName(String sendUserName) {
    SendUserName = sendUserName;
  }

  public String getSendUserName() {
    return SendUserName;
  }
}
