/*
 * Parcelable record of one picked picture. writeToParcel writes imageIndex, imagePath and
 * thumbnailPath in that order, and CREATOR reads them back in the same order. thumbnail is left
 * out, so a copy rebuilt from a parcel has a null thumbnail.
 */
package com.zenneto.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenneto.response.ImageThumbnail;

/**
 * A picture chosen for a post or comment: its place in the list, the local file and thumbnail, and
 * the server's thumbnail once uploaded (not parcelled: upload runs after the screens hand it on).
 */
public class ImageInfo implements Parcelable {
    /**
     * Position in the chosen list; it goes through parcels, so the order survives the hand-over.
     */
    private int imageIndex;
    private String imagePath;
    private String thumbnailPath;
    private ImageThumbnail thumbnail;

    public ImageInfo() {
    }

    public int getImageIndex() {
        return imageIndex;
    }

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public ImageThumbnail getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(ImageThumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageIndex);
        dest.writeString(imagePath);
        dest.writeString(thumbnailPath);
    }

    /**
     * The read order must match writeToParcel exactly; a new field has to go in at the same
     * position in both.
     */
    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            // Built with the empty constructor and its fields set directly, because the class has
            // no constructor that takes values.
            ImageInfo info = new ImageInfo();
            info.imageIndex = in.readInt();
            info.imagePath = in.readString();
            info.thumbnailPath = in.readString();
            return info;
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
