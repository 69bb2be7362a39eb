/*
 * Medal reply for one user: the user id, a highlight flag, and a list of MedalResponse groups that
 * each hold the medals of one type. When the list is missing, getUserMedalInfos replaces it with
 * an empty ArrayList stored in the field, so it never returns null.
 */
package com.zenneto.netdata.beans.im;

import com.zenneto.netdata.beans.BaseBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserMedalResponse extends BaseBean {


    /**
     * UserID : 10001
     * UserMedalInfos : [{"MedalType":1,"MedalInfos":[{"MedalID":9,"MedalName":"微信分享达人","MedalImagePath":"xx/award/10.jpg","Memo":"xxxxx"}]},{"MedalType":2,"MedalInfos":[{"MedalID":9,"MedalName":"微信分享达人","MedalImagePath":"xx/award/10.jpg","Memo":"xxxxx"}]}]
     */
    @SerializedName("UserID")
    private long UserID;
    /**
     * HighlightUser : 0
     */
    @SerializedName("HighlightUser")
    private int HighlightUser;
    /**
     * MedalType : 1
     * MedalInfos : [{"MedalID":9,"MedalName":"微信分享达人","MedalImagePath":"xx/award/10.jpg","Memo":"xxxxx"}]
     */
    @SerializedName("UserMedalInfos")
    private List<MedalResponse> UserMedalInfos;

    public long getUserID() {
        return UserID;
    }

    public void setUserID(long userID) {
        UserID = userID;
    }

    /**
     * Because the empty list is kept, items added to it persist and later calls return the same
     * instance. Passing null to setUserMedalInfos brings back the empty-list case.
     */
    public List<MedalResponse> getUserMedalInfos() {
        if (UserMedalInfos == null) {
            UserMedalInfos = new ArrayList<>();
        }
        return UserMedalInfos;
    }

    public void setUserMedalInfos(List<MedalResponse> userMedalInfos) {
        UserMedalInfos = userMedalInfos;
    }

    /**
     * 获取是否荣誉玩家
     *
     * @return
     */
    public int getHighlightUser() {
        // An int flag, 0 in the sample above; a missing key also yields 0.
        return HighlightUser;
    }

    /**
     * 设置是否荣誉玩家
     *
     * @param HighlightUser
     */
    public void setHighlightUser(int HighlightUser) {
        this.HighlightUser = HighlightUser;
    }


}
