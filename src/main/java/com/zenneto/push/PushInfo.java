package com.zenneto.push;

public class PushInfo {
    private String channel;
    private String content;
    private String eventsType;
    private int generalize;
    private String groupTag;
    private boolean hasReceived;
    private String relationID;
    private long time;
    private String title;
    private int type;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEventsType() {
        return eventsType;
    }

    public void setEventsType(String eventsType) {
        this.eventsType = eventsType;
    }

    public int getGeneralize() {
        return generalize;
    }

    public String getGroupTag() {
        return groupTag;
    }

    public boolean getHasReceived() {
        return hasReceived;
    }

    public void setHasReceived(boolean hasReceived) {
        this.hasReceived = hasReceived;
    }

    public String getRelationID() {
        return relationID;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
