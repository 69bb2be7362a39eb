/*
 * Holds what is needed to share one item: a type, platform name, title, link, text, images, an
 * info id, message fields, a share platform and a logo. Several fields carry annotations from the
 * chsocial library, while imagePath, avatarURL, the message fields, isImage and sharePlatform
 * carry none. The class implements Parcelable: writeToParcel flattens the fields, and CREATOR
 * hands the Parcel to the Parcel constructor, which reads them back in the same order.
 */
package com.zenneto.netdata.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.cloud.chsocial.annotations.SDescribe;
import com.cloud.chsocial.annotations.SImageUrl;
import com.cloud.chsocial.annotations.SInfoID;
import com.cloud.chsocial.annotations.SLink;
import com.cloud.chsocial.annotations.SLogoImage;
import com.cloud.chsocial.annotations.SPlatName;
import com.cloud.chsocial.annotations.STitle;
import com.cloud.chsocial.annotations.SType;

/**
 * Description: 分享信息
 */
public class ShareInfo implements Parcelable {
    @SType
    private int type;
    @SPlatName
    private String platName;
    @STitle
    private String title;
    @SLink
    private String titleUrl;
    @SDescribe
    private String content;
    private String imagePath;
    @SImageUrl
    private String imageURL;
    private String avatarURL;
    @SInfoID
    private String infoId;
    private String messsageTitle;
    private String messageImageUrl;
    private int messsageType;

    private boolean isImage;
    private String sharePlatform;
    @SLogoImage
    private String logo;

    /**
     * The no-argument constructor leaves strings null, ints 0 and isImage false, so every value
     * has to be filled in through the setters.
     */
    public ShareInfo() {
        super();
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public int getType() {
        return type;
    }

    public void setPlatName(String platName) {
        this.platName = platName;
    }

    public String getPlatName() {
        return platName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setAvatarURL(String avatarURL) {
        this.avatarURL = avatarURL;
    }

    public String getAvatarURL() {
        return avatarURL;
    }

    public void setIsImage(boolean isImage) {
        this.isImage = isImage;
    }

    public boolean getIsImage() {
        return isImage;
    }

    public void setSharePlatform(String sharePlatform) {
        this.sharePlatform = sharePlatform;
    }

    public String getSharePlatform() {
        return sharePlatform;
    }

    public void setMesssageTitle(String messsageTitle) {
        this.messsageTitle = messsageTitle;
    }

    public String getMesssageTitle() {
        return messsageTitle;
    }

    public void setMessageImageUrl(String messageImageUrl) {
        this.messageImageUrl = messageImageUrl;
    }

    public String getMessageImageUrl() {
        return messageImageUrl;
    }

    public void setMesssageType(int messsageType) {
        this.messsageType = messsageType;
    }

    public int getMesssageType() {
        return messsageType;
    }

    /**
     * Returns an empty string instead of null so callers need no null check; the field itself
     * stays null, and writeToParcel writes that null as it is.
     */
    public String getLogo() {
        return logo == null ? "" : logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * A value of 0 declares that the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is a contract with the Parcel constructor. Changing it on one side only shifts
        // every later value.
        dest.writeString(platName);
        dest.writeString(title);
        dest.writeString(titleUrl);
        dest.writeString(content);
        dest.writeString(imagePath);
        dest.writeString(imageURL);
        dest.writeString(avatarURL);
        dest.writeString(infoId);
        dest.writeString(messsageTitle);
        dest.writeString(messageImageUrl);
        dest.writeInt(messsageType);
        dest.writeString(logo);
        dest.writeInt(type);
        // A boolean is written as one byte, 1 for true and 0 for false; the constructor maps any
        // nonzero byte back to true, so 1 comes back as true and 0 as false.
        dest.writeByte((byte) (isImage ? 1 : 0));
        dest.writeString(sharePlatform);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. messsageType is an int between
     * messageImageUrl and logo; type, isImage and sharePlatform follow logo.
     */
    public ShareInfo(Parcel in) {
        // Parcel.readString returns null where writeString was given null, so null fields such as
        // a missing logo or title survive the round trip unchanged.
        platName = in.readString();
        title = in.readString();
        titleUrl = in.readString();
        content = in.readString();
        imagePath = in.readString();
        imageURL = in.readString();
        avatarURL = in.readString();
        infoId = in.readString();
        messsageTitle = in.readString();
        messageImageUrl = in.readString();
        messsageType = in.readInt();
        logo = in.readString();
        type = in.readInt();
        isImage = in.readByte() != 0;
        sharePlatform = in.readString();
    }

    /**
     * Static factory that the Android framework looks up by the name CREATOR when it rebuilds
     * ShareInfo objects from a Parcel; without it the class cannot be unparcelled.
     */
    public static final Creator<ShareInfo> CREATOR = new Creator<ShareInfo>() {
        public ShareInfo createFromParcel(Parcel source) {
            return new ShareInfo(source);
        }

        // Returns an array of the given size with every slot null; the framework fills the slots
        // itself.
        public ShareInfo[] newArray(int size) {
            return new ShareInfo[size];
        }
    };
}
