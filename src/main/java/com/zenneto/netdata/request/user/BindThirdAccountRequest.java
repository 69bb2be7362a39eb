package com.zenneto.netdata.request.user;

import com.zenneto.netdata.enums.ServerInterfaceType;

public class BindThirdAccountRequest {
    private String accessToken;
    private String nickName;
    private String openID;
    private String portraitUrl;
    private String unionID;
    private ServerInterfaceType interfaceType;
    private int platform;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getUnionID() {
        return unionID;
    }

    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }

    public ServerInterfaceType getInterfaceType() {
        return interfaceType;
    }

    public void setInterfaceType(ServerInterfaceType interfaceType) {
        this.interfaceType = interfaceType;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
