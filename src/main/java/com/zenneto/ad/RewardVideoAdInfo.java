/*
 * Gson-mapped record of a reward video ad's four string ids; each field is bound by
 * @SerializedName to the JSON key of the same name.
 */
package com.zenneto.ad;

import com.google.gson.annotations.SerializedName;

/**
 * 激励视频广告信息
 */
public class RewardVideoAdInfo {

    /**
     * The annotation pins the JSON key, so renaming the Java field leaves parsing of the same
     * input unchanged.
     */
    @SerializedName("adId")
    String adId;

    @SerializedName("signInCode")
    String signInCode;

    @SerializedName("adTXId")
    String adTXId;

    @SerializedName("id")
    String id;

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getAdId() {
        return adId;
    }

    public void setSignInCode(String signInCode) {
        this.signInCode = signInCode;
    }

    public String getSignInCode() {
        return signInCode;
    }

    public void setAdTXId(String adTXId) {
        this.adTXId = adTXId;
    }

    public String getAdTXId() {
        return adTXId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

}
