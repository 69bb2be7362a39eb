/*
 * Parcelable description of a video: its remote URL, local, edited-output and cover image paths,
 * title and id, pixel size, length in seconds, and whether it was picked locally. The Parcel
 * constructor and writeToParcel must read and write the ten fields in the same order and with the
 * same types. Adding a field means putting it at the same position in both.
 */
package com.cloud.chvideo.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recorded, edited or published video: its files, size and length in seconds.
 */
public class VideoInfo implements Parcelable {
    /**
     * 视频网络地址
     */
    private String videoUrl;
    /**
     * 本地视频路径
     */
    private String videoPath;
    /**
     * 编辑后输出的视频路径
     */
    private String targetVideoPath;
    /**
     * 封面图路径
     */
    private String imagePath;
    private String title;
    private String infoId;
    private int width;
    private int height;
    /**
     * 时长(秒)
     */
    private int second;
    /**
     * 是否从本地选择
     */
    private boolean isLocal;

    public VideoInfo() {
    }

    /**
     * Reads fields in exactly the writeToParcel order, since a mismatch would shift every later
     * value.
     */
    protected VideoInfo(Parcel in) {
        videoUrl = in.readString();
        videoPath = in.readString();
        targetVideoPath = in.readString();
        imagePath = in.readString();
        title = in.readString();
        infoId = in.readString();
        width = in.readInt();
        height = in.readInt();
        second = in.readInt();
        // isLocal travels as a byte, 1 for true and 0 for false, and any non-zero byte reads as
        // true.
        isLocal = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoUrl);
        dest.writeString(videoPath);
        dest.writeString(targetVideoPath);
        dest.writeString(imagePath);
        dest.writeString(title);
        dest.writeString(infoId);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(second);
        dest.writeByte((byte) (isLocal ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this static field so Android can rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };

    public String getVideoUrl() {
        // Unlike most getters here, this one and getVideoPath return null when unset rather than
        // "".
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getTargetVideoPath() {
        // Null reads as "", so an unset output path comes back empty.
        return targetVideoPath == null ? "" : targetVideoPath;
    }

    public void setTargetVideoPath(String targetVideoPath) {
        this.targetVideoPath = targetVideoPath;
    }

    public String getImagePath() {
        return imagePath == null ? "" : imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInfoId() {
        return infoId == null ? "" : infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public boolean getIsLocal() {
        return isLocal;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }
}
