/*
 * Plain holder of a site id, an item id and an int reason code. The ints default to 0 and the item
 * id to null until set.
 */
package com.zenneto.request;

/**
 * 推荐话题排除请求数据类
 */
public class RecommendInfoDelRequest {
  private int SiteId;
  private String ItemId;
  private int Reason;
  
  public void setItemId(String itemId) {
    ItemId = itemId;
  }
  
  public void setReason(int reason) {
    Reason = reason;
  }

  public void setSiteId(int siteId) {
    SiteId = siteId;
  }

  public String getItemId() {
    return ItemId;
  }
  
  public int getReason() {
    return Reason;
  }

  public int getSiteId() {
    return SiteId;
  }
}
