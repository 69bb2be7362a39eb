/*
 * Medal record, read from JSON through the annotated keys and passed between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor move the five fields in one fixed order,
 * and CREATOR rebuilds instances through that constructor.
 */
package com.zenneto.netdata.beans.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class MedalDetailResponse implements Parcelable {

    @SerializedName("MedalID")
    private int MedalID;
    @SerializedName("MedalName")
    private String MedalName;
    @SerializedName("MedalImagePath")
    private String MedalImagePath;
    @SerializedName("Memo")
    private String Memo;
    @SerializedName("ActLink")
    private String ActLink;

    /**
     * No-argument constructor, used for empty instances and by the JSON parser before it fills the
     * fields.
     */
    public MedalDetailResponse() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the int id, then name, image path, memo and
     * link. Changing the order on only one side shifts every later field into the wrong slot.
     */
    protected MedalDetailResponse(Parcel in) {
        MedalID = in.readInt();
        MedalName = in.readString();
        MedalImagePath = in.readString();
        Memo = in.readString();
        ActLink = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild single objects and arrays from a
     * parcel.
     */
    public static final Creator<MedalDetailResponse> CREATOR = new Creator<MedalDetailResponse>() {
        @Override
        public MedalDetailResponse createFromParcel(Parcel in) {
            return new MedalDetailResponse(in);
        }

        @Override
        public MedalDetailResponse[] newArray(int size) {
            return new MedalDetailResponse[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The write order here must match the reading constructor; the flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(MedalID);
        parcel.writeString(MedalName);
        parcel.writeString(MedalImagePath);
        parcel.writeString(Memo);
        parcel.writeString(ActLink);
    }

    public int getMedalID() {
        return MedalID;
    }

    public void setMedalID(int medalID) {
        MedalID = medalID;
    }

    public String getMedalName() {
        return MedalName;
    }

    public void setMedalName(String medalName) {
        MedalName = medalName;
    }

    public String getMedalImagePath() {
        return MedalImagePath;
    }

    public void setMedalImagePath(String medalImagePath) {
        MedalImagePath = medalImagePath;
    }

    public String getMemo() {
        return Memo;
    }

    public void setMemo(String memo) {
        Memo = memo;
    }

    public void setActLink(String actLink) {
        ActLink = actLink;
    }

    public String getActLink() {
        return ActLink;
    }
}
