/*
 * Holds one push message and lets it travel between Android components as a Parcelable.
 * writeToParcel writes the ten fields in declaration order, and CREATOR reads them back in the
 * same order into a new instance. CREATOR assigns the private fields directly instead of using the
 * setters. Changing, adding or reordering a field means changing both lists together, since Parcel
 * values carry no names.
 */
package com.zenneto.push;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A push message: its type and event, the object it is about (relationID), text, the channel it
 * came through, its group tag and time; hasReceived marks a repeat.
 */
public class PushInfo implements Parcelable {
    private String relationID;
    private int type;
    private String eventsType;
    private String title;
    private String content;
    private String channel;
    private String groupTag;
    private int generalize;
    /**
     * Kept as a long and parceled with writeLong, so no precision is lost on the way.
     */
    private long time;
    /**
     * Starts false on a new instance, and the parcel keeps it as an int.
     */
    private boolean hasReceived;

    public PushInfo() {
    }

    public String getRelationID() {
        return relationID;
    }

    public void setRelationID(String relationID) {
        this.relationID = relationID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEventsType() {
        return eventsType;
    }

    public void setEventsType(String eventsType) {
        this.eventsType = eventsType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public void setGroupTag(String groupTag) {
        this.groupTag = groupTag;
    }

    public int getGeneralize() {
        return generalize;
    }

    public void setGeneralize(int generalize) {
        this.generalize = generalize;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getHasReceived() {
        return hasReceived;
    }

    public void setHasReceived(boolean hasReceived) {
        this.hasReceived = hasReceived;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // relationID leads the layout, so createFromParcel must start with the same read.
        dest.writeString(relationID);
        dest.writeInt(type);
        dest.writeString(eventsType);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(channel);
        dest.writeString(groupTag);
        dest.writeInt(generalize);
        dest.writeLong(time);
        // A boolean goes out as 1 or 0 and comes back true only for 1.
        dest.writeInt(hasReceived ? 1 : 0);
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparceling.
     */
    public static final Creator<PushInfo> CREATOR = new Creator<PushInfo>() {
        @Override
        public PushInfo createFromParcel(Parcel in) {
            // Built with the no-arg constructor, so any field the reads below skip would keep its
            // Java default.
            PushInfo info = new PushInfo();
            info.relationID = in.readString();
            info.type = in.readInt();
            info.eventsType = in.readString();
            info.title = in.readString();
            info.content = in.readString();
            info.channel = in.readString();
            info.groupTag = in.readString();
            info.generalize = in.readInt();
            info.time = in.readLong();
            info.hasReceived = in.readInt() == 1;
            return info;
        }

        @Override
        public PushInfo[] newArray(int size) {
            return new PushInfo[size];
        }
    };
}
