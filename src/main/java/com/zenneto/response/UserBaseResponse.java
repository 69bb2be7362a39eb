package com.zenneto.response;

public class UserBaseResponse {
    private int HighLightUser;
    private long UserId;
    private String UserName;
    private String UserPrestige;
    private boolean Selected;

    public int getHighLightUser() {
        return HighLightUser;
    }

    public long getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public String getUserPrestige() {
        return UserPrestige;
    }

    public void setUserPrestige(String userPrestige) {
        UserPrestige = userPrestige;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    // TODO ~incompatible types: UserBaseResponse cannot be converted to IdentityMedalType
}
