package com.zenneto.data;

import com.zenneto.response.ImageThumbnail;

public class ImageInfo {
    private int imageIndex;
    private String imagePath;
    private ImageThumbnail thumbnail;
    private String thumbnailPath;
    public Object CREATOR;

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

    public ImageThumbnail getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(ImageThumbnail thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    // TODO ~incompatible types: ArrayList<ImageInfo> cannot be converted to ArrayList<? extends Parcelable>
}
