/*
 * Holds one medal's number, name, image path and description, and implements Parcelable so it can
 * be passed between Android components. CREATOR rebuilds instances from a Parcel by using the
 * protected constructor.
 */
package com.zenneto.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 勋章详情信息ResponseBean
 */
public class MedalDetailResponse implements Parcelable{

    /**
     * 勋章标号
     */
    private int MedalID;

    /**
     * 勋章名称
     */
    private String MedalName;

    /**
     * 勋章路径
     */
    private String MedalImagePath;

    /**
     * 勋章描述
     */
    private String Memo;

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
    public void writeToParcel(Parcel dest, int flags){
        dest.writeInt(MedalID);
        dest.writeString(MedalName);
        dest.writeString(MedalImagePath);
        dest.writeString(Memo);
    }

    @Override
    public int describeContents(){
        // Returns 0 because no special objects such as file descriptors are written.
        return 0;
    }

    /**
     * Reads the int id, then the name, path and memo, in exactly the order writeToParcel wrote
     * them, because a Parcel is read sequentially. Any field added must go in at the same position
     * in both methods, or the values will be shifted.
     */
    protected MedalDetailResponse(Parcel in){
        MedalID = in.readInt();
        MedalName = in.readString();
        MedalImagePath = in.readString();
        Memo = in.readString();
    }

    /**
     * The no-argument constructor stays available next to the Parcel constructor and leaves the
     * fields at 0 and null.
     */
    public MedalDetailResponse(){
    }

    public int getId() {
        return MedalID;
    }

    public String getName() {
        return MedalName;
    }

    public String getPath() {
        return MedalImagePath;
    }

    public String getMemo() {
        return Memo;
    }

}
