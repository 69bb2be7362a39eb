package com.zenneto.netdata.request.user;

import com.zenneto.netdata.enums.ServerInterfaceType;

public class BindThirdAccountRequest {
    private String accessToken;
    private ServerInterfaceType interfaceType;
    private String nickName;
    private String openID;
    private int platform;
    private String portraitUrl;
    private String unionID;

    public String getAccessToken() {
        return accessToken;
    }

    public ServerInterfaceType getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(ServerInterfaceType interfaceType) {
        this.interfaceType = interfaceType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOpenID() {
        return openID;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public String getUnionID() {
        return unionID;
    }
}
