/*
 * Pairs a GiftInfoBase with how many of that gift are held; both have getters only.
 */
package com.zenneto.response;

import com.zenneto.netdata.beans.user.GiftInfoBase;

/**
 * 礼物信息
 */
public class GiftInfo {
  private GiftInfoBase Gift; // 礼物
  private int GiftCount; // 拥有礼物数
  
  public GiftInfoBase getGift() {
    return Gift;
  }
  
  public int getGiftCount() {
    return GiftCount;
  }
}
