/*
 * Mutable record for one effect entry: an id, title, image and action strings, coin and reward
 * counts, a purchase type, a title color, resource image paths and an auto-comment status, plus
 * two selection flags, isSelected and autoCommentSelected. The getters for ActionImageName,
 * TitleColor and ResourcesImagePath swap null for an empty value; all others return the field as
 * stored.
 */
package com.zenneto.netdata.beans.user;

import java.util.ArrayList;
import java.util.List;

public class EffectInfoBean {
    private int CityEffectId;
    private String Title;
    private String ImagePath;
    private String Action;
    private String ActionImageName;
    private int GrantGoldCoin;
    private int RewardNum;
    private int BuyGoldCoin;
    private String ActionType;
    /**
     * Primitive boolean defaulting to false; setSelected and isSelected are its only accessors.
     */
    private boolean isSelected;
    private int PurchaseType;
    private String TitleColor;
    private List<String> ResourcesImagePath;
    private int AutoCommentStatus;
    /**
     * Separate from AutoCommentStatus: this flag starts false and changes only through
     * setAutoCommentSelected.
     */
    private boolean autoCommentSelected;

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

    public void setActionImageName(String actionImageName) {
        this.ActionImageName = actionImageName;
    }

    /**
     * Returns "" instead of null, so callers can compare or measure it without a null check.
     */
    public String getActionImageName() {
        return (ActionImageName == null) ? "" : ActionImageName;
    }

    public int getGrantGoldCoin() {
        return GrantGoldCoin;
    }

    public void setGrantGoldCoin(int grantGoldCoin) {
        GrantGoldCoin = grantGoldCoin;
    }

    public int getRewardNum() {
        return RewardNum;
    }

    public void setRewardNum(int rewardNum) {
        RewardNum = rewardNum;
    }

    public int getBuyGoldCoin() {
        return BuyGoldCoin;
    }

    public void setBuyGoldCoin(int buyGoldCoin) {
        BuyGoldCoin = buyGoldCoin;
    }

    public int getCityEffectId() {
        return CityEffectId;
    }

    public void setCityEffectId(int cityEffectId) {
        CityEffectId = cityEffectId;
    }

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String actionType) {
        this.ActionType = actionType;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setPurchaseType(int purchaseType) {
        PurchaseType = purchaseType;
    }

    public int getPurchaseType() {
        return PurchaseType;
    }

    public void setResourcesImagePath(List<String> resourcesImagePath) {
        this.ResourcesImagePath = resourcesImagePath;
    }

    /**
     * A null field yields a new empty ArrayList on each call that is not stored back, so additions
     * to it are lost.
     */
    public List<String> getResourcesImagePath() {
        return (ResourcesImagePath == null) ? new ArrayList<String>() : ResourcesImagePath;
    }

    /**
     * No setter exists for TitleColor, so a value reaches it only by writing the field directly;
     * null reads as "".
     */
    public String getTitleColor() {
        return (TitleColor == null) ? "" : TitleColor;
    }

    public int getAutoCommentStatus() {
        return AutoCommentStatus;
    }

    public boolean isAutoCommentSelected() {
        return autoCommentSelected;
    }

    public void setAutoCommentSelected(boolean autoCommentSelected) {
        this.autoCommentSelected = autoCommentSelected;
    }
}
