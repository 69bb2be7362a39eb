/*
 * Serializable holder for a third-party sign-in result, the type that
 * SocailAuthShareCall.onSuccess receives. Every getter returns an empty string instead of null, so
 * callers can use the values without null checks.
 */
package com.cloud.chsocial.beans;

import java.io.Serializable;

/**
 * A third-party sign-in result: the platform, its token and the user's profile fields.
 */
public class SocailAuthResult implements Serializable {
    /**
     * Fields stay null until set. The setters store values as given, null included, and only the
     * getters map null to an empty string.
     */
    private String platformName;
    private String token;
    private String openId;
    private String unionId;
    private String nickName;
    private String gender;
    /**
     * 头像
     */
    private String portrait;
    private String country;
    private String province;
    private String city;

    public String getPlatformName() {
        // For example, a result whose platform name was never set reads back as "", so comparing
        // it with a platform name needs no null check.
        return platformName == null ? "" : platformName;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOpenId() {
        return openId == null ? "" : openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUnionId() {
        return unionId == null ? "" : unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getGender() {
        return gender == null ? "" : gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPortrait() {
        return portrait == null ? "" : portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getCountry() {
        return country == null ? "" : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province == null ? "" : province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
