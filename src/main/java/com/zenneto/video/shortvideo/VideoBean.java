/*
 * Keeps one video's fields behind plain getters and setters and carries them across Android
 * parcels. writeToParcel writes id, path, duration and resolution in that order, and CREATOR reads
 * them back in the same order into a fresh bean made by the no-argument constructor.
 */
package com.zenneto.video.shortvideo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of the phone's media store: id, file, length in milliseconds and resolution.
 */
public class VideoBean implements Parcelable {
    private int id;
    private String path;
    private long duration;
    private String resolution;

    public VideoBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A parcel holds values by position, not by name, so this write order must match the read
        // order in createFromParcel; reordering either side would mix the fields up.
        dest.writeInt(id);
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeString(resolution);
    }

    /**
     * Android finds this public static field by its name to rebuild beans; it sets the fields
     * directly rather than through the setters.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel in) {
            VideoBean bean = new VideoBean();
            bean.id = in.readInt();
            bean.path = in.readString();
            bean.duration = in.readLong();
            bean.resolution = in.readString();
            return bean;
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
