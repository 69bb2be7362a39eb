/*
 * One medal group: a type number and its list of MedalDetailResponse entries. When the list is
 * missing, getMedalInfos replaces it with an empty ArrayList kept in the field. Callers can then
 * iterate and add without null checks, and additions persist. Passing null to setMedalInfos brings
 * back that empty-list case.
 */
package com.zenneto.netdata.beans.im;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MedalResponse {

    /**
     * MedalType : 1
     * MedalInfos : [{"MedalID":9,"MedalName":"微信分享达人","MedalImagePath":"xx/award/10.jpg","Memo":"xxxxx"}]
     */
    @SerializedName("MedalType")
    private int MedalType;
    @SerializedName("MedalInfos")
    private List<MedalDetailResponse> MedalInfos;

    public int getMedalType() {
        return MedalType;
    }

    public void setMedalType(int medalType) {
        MedalType = medalType;
    }

    public List<MedalDetailResponse> getMedalInfos() {
        if (MedalInfos == null) {
            MedalInfos = new ArrayList<>();
        }
        return MedalInfos;
    }

    public void setMedalInfos(List<MedalDetailResponse> medalInfos) {
        MedalInfos = medalInfos;
    }

}
