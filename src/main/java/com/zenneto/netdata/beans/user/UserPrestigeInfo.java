/*
 * Parcelable pair of a user ID and a GradeInfo string. writeToParcel writes the long and then the
 * string, and the Parcel constructor reads them back in that same order. CREATOR rebuilds
 * instances from a Parcel.
 */
package com.zenneto.netdata.beans.user;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPrestigeInfo implements Parcelable {
    /**
     * 用户ID
     */
    private long UserId;
    /**
     * 返回灰名单，禁言等状态信息
     */
    private String GradeInfo;

    /**
     * Protected, so code outside this package and its subclasses gets instances through CREATOR.
     */
    protected UserPrestigeInfo(Parcel in) {
        this.UserId = in.readLong();
        this.GradeInfo = in.readString();
    }

    public long getUserId() {
        return UserId;
    }

    public String getGradeInfo() {
        return GradeInfo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(UserId);
        parcel.writeString(GradeInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserPrestigeInfo> CREATOR = new Parcelable.Creator<UserPrestigeInfo>() {
        @Override
        public UserPrestigeInfo createFromParcel(Parcel in) {
            return new UserPrestigeInfo(in);
        }

        @Override
        public UserPrestigeInfo[] newArray(int size) {
            return new UserPrestigeInfo[size];
        }
    };
}
