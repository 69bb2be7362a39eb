/*
 * Mutable record for one gift entry: a gift id and a city gift id, a title, an image path, an
 * action string with its type, an action image name, a gold coin price, and a selection flag.
 * Every getter returns its field as stored, so the string getters may return null.
 */
package com.zenneto.netdata.beans.user;

/**
 * Shares its simple name with com.zenneto.response.GiftInfo. Files that hold the latter name it
 * in full, so the two are never mixed.
 */
public class GiftInfo {
    private int GiftId;
    /**
     * GiftId and CityGiftId are separate ints with separate setters; nothing here keeps them in
     * step.
     */
    private int CityGiftId;
    private String Title;
    private String ImagePath;
    private String Action;
    private String ActionImageName;
    /**
     * Int coin amount with no sign check; 0 until set.
     */
    private int BuyGoldCoin;
    /**
     * Starts false; it changes only through setSelected and is independent of every other field.
     */
    private boolean isSelected;
    private String ActionType;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getActionImageName() {
        // Unlike EffectInfoBean.getActionImageName, no empty-string fallback is applied here.
        return ActionImageName;
    }

    public void setActionImageName(String actionImageName) {
        this.ActionImageName = actionImageName;
    }

    public int getBuyGoldCoin() {
        return BuyGoldCoin;
    }

    public void setBuyGoldCoin(int buyGoldCoin) {
        BuyGoldCoin = buyGoldCoin;
    }

    public int getCityGiftId() {
        return CityGiftId;
    }

    public void setCityGiftId(int cityGiftId) {
        CityGiftId = cityGiftId;
    }

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String actionType) {
        this.ActionType = actionType;
    }

    public int getGiftId() {
        return GiftId;
    }

    public void setGiftId(int giftId) {
        GiftId = giftId;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

}
