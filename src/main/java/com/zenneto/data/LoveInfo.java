/*
 * Bean for one listing entry: the author's user id, name, age, sex and photo, the entry's talkId
 * and title, and its comment and flower counts. All fields are set independently through plain
 * setters.
 */
package com.zenneto.data;

public class LoveInfo {
    private int age;
    private int commentCount;
    private String photo;
    private int sex;
    private String talkId;
    private String title;
    /**
     * An int here, while ContactUserInfo and DraftInfo hold user ids as long, so an id above
     * Integer.MAX_VALUE cannot be stored in this field.
     */
    private int userId;
    private String userName;
    /**
     * Kept apart from commentCount; the class never changes either count by itself.
     */
    private int flowerCount;

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTalkId() {
        return talkId;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getFlowerCount() {
        return flowerCount;
    }

    public void setFlowerCount(int flowerCount) {
        this.flowerCount = flowerCount;
    }
}
