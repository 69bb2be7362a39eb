/*
 * Parcelable width and height pair. writeToParcel writes width and then height, and
 * createFromParcel passes the two reads straight to the constructor, relying on Java's
 * left-to-right evaluation of arguments to keep them in order.
 */
package com.zenneto.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Width and height of an image, in pixels.
 */
public class ImageSize implements Parcelable {
    private int width;
    private int height;

    public ImageSize() {
    }

    public ImageSize(int width, int height) {
        this.width = width;
        this.height = height;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<ImageSize> CREATOR = new Creator<ImageSize>() {
        @Override
        public ImageSize createFromParcel(Parcel in) {
            // Example: a 640x480 size is written as 640 and then 480; the first readInt gives
            // width 640 and the second gives height 480.
            return new ImageSize(in.readInt(), in.readInt());
        }

        @Override
        public ImageSize[] newArray(int size) {
            return new ImageSize[size];
        }
    };
}
