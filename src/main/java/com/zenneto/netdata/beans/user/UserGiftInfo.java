/*
 * One gift entry: id, title, image path, an action with its image name and type, and two counts.
 * Every field can be changed through its setter, and no value is checked.
 */
package com.zenneto.netdata.beans.user;

/**
 * 个人页礼物Bean
 */
public class UserGiftInfo {
    private int GiftId;
    private String Title;
    private String ImagePath;
    /**
     * Action, ActionImageName and ActionType are plain Strings, and no parsing or validation of
     * them happens here.
     */
    private String Action;
    private String ActionImageName;
    private String ActionType;
    /**
     * GiftNum and GiftTotalNum are separate ints that both default to 0, and this class does not
     * relate one to the other.
     */
    private int GiftNum;
    private int GiftTotalNum;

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
        return ActionImageName;
    }

    public void setActionImageName(String actionImageName) {
        ActionImageName = actionImageName;
    }

    public String getActionType() {
        return ActionType;
    }

    public void setActionType(String actionType) {
        ActionType = actionType;
    }


    public int getGiftId() {
        return GiftId;
    }

    public void setGiftId(int giftId) {
        GiftId = giftId;
    }

    public int getGiftNum() {
        return GiftNum;
    }

    public void setGiftNum(int giftNum) {
        GiftNum = giftNum;
    }

    public int getGiftTotalNum() {
        return GiftTotalNum;
    }

    public void setGiftTotalNum(int giftTotalNum) {
        GiftTotalNum = giftTotalNum;
    }
}
