/*
 * Holds one typed piece of article content, an int type plus text, and implements Parcelable so it
 * can travel in a Parcel. writeToParcel and readFromParcel handle the same two fields in the same
 * order.
 */
package com.zenneto.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleDataBean implements Parcelable {
    private int type;
    private String text;

    public ArticleDataBean() {
    }

    public int getArticleDataType() {
        return type;
    }

    public void setArticleDataType(int type) {
        this.type = type;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Never returns null: null or unset text comes back as an empty string, although writeToParcel
     * still writes the raw null.
     */
    public String getText() {
        return text == null ? "" : text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.text);
    }

    public static final Parcelable.Creator<ArticleDataBean> CREATOR = new Parcelable.Creator<ArticleDataBean>() {
        @Override
        public ArticleDataBean createFromParcel(Parcel source) {
            return new ArticleDataBean(source);
        }

        @Override
        public ArticleDataBean[] newArray(int size) {
            return new ArticleDataBean[size];
        }
    };

    /**
     * Called by CREATOR. The read order, type then text, must match writeToParcel.
     */
    public ArticleDataBean(Parcel source) {
        readFromParcel(source);
    }

    private void readFromParcel(Parcel source) {
        type = source.readInt();
        text = source.readString();
    }
}
