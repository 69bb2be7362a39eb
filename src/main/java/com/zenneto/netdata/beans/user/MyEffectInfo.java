/*
 * Mutable record of one purchased decoration: its id, title, gold-coin price, status, purchase
 * time, preview image and purchase method. Each field has a plain getter and setter, and nothing
 * is checked on the way in.
 */
package com.zenneto.netdata.beans.user;

public class MyEffectInfo {

    private String InfoId; // 装扮infoid
    private String Title; // 装扮标题
    /**
     * The price is an int number of gold coins, so fractional amounts cannot be held.
     */
    private int BuyGoldCoin; // 装扮价格
    /**
     * No values are documented for Status; it is stored and returned unchanged, and it is 0 when
     * unset.
     */
    private int Status;
    /**
     * The purchase time is kept as a raw String, so no date parsing or validation happens here.
     */
    private String CreateDate; // 购买装扮时间
    private String EffectImage; // 效果图
    private int PurchaseType; // 购买方式

    public String getInfoId() {
        return InfoId;
    }

    public void setInfoId(String infoId) {
        InfoId = infoId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public int getBuyGoldCoin() {
        return BuyGoldCoin;
    }

    public void setBuyGoldCoin(int buyGoldCoin) {
        BuyGoldCoin = buyGoldCoin;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getEffectImage() {
        return EffectImage;
    }

    public void setEffectImage(String effectImage) {
        EffectImage = effectImage;
    }

    public int getPurchaseType() {
        return PurchaseType;
    }

    public void setPurchaseType(int purchaseType) {
        PurchaseType = purchaseType;
    }

}
