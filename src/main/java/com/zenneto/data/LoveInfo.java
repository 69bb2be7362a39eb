package com.zenneto.data;

public class LoveInfo {
    private int age;
    private int commentCount;
    private int flowerCount;
    private String photo;
    private int sex;
    private String talkId;
    private String title;
    private long userId;
    private String userName;

    public int getAge() {
        return age;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getFlowerCount() {
        return flowerCount;
    }

    public void setFlowerCount(int flowerCount) {
        this.flowerCount = flowerCount;
    }

    public String getPhoto() {
        return photo;
    }

    public int getSex() {
        return sex;
    }

    public String getTalkId() {
        return talkId;
    }

    public String getTitle() {
        return title;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }
}
