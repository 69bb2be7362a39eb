/*
 * Holder pairing a count with a list of private messages; neither setter checks the count against
 * the list size.
 */
package com.zenneto.msgcache;

import com.zenneto.data.PrivateMsgInfo;

import java.util.List;

public class MsgInfosCache {
  private int count;

  private List<PrivateMsgInfo> msgInfos;

  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public List<PrivateMsgInfo> getMsgInfos() {
    return msgInfos;
  }

  public void setMsgInfos(List<PrivateMsgInfo> msgInfos) {
    this.msgInfos = msgInfos;
  }
}
