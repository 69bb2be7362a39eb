/*
 * Describes one nearby user by id, name, sex, age, coordinate, update time and distance, and
 * inherits from IdentityMedalType. All fields except the coordinate have a getter and a setter.
 */
package com.zenneto.netdata.beans.user;

public class NearPersonInfo extends IdentityMedalType {
    private long UserId;
    private String UserName;
    private int UserSex;
    /**
     * The field has the same name as its type Coordinate, which Java resolves by context. It has
     * only a getter, so it cannot be set through this class.
     */
    private Coordinate Coordinate;
    private int UserAge;
    private long UpdateTime;
    /**
     * Distance is a float and no unit is stated here; it is 0 when unset.
     */
    private float Distance;

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public int getUserSex() {
        return UserSex;
    }

    public void setUserSex(int userSex) {
        UserSex = userSex;
    }

    public int getUserAge() {
        return UserAge;
    }

    public void setUserAge(int userAge) {
        UserAge = userAge;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        UpdateTime = updateTime;
    }

    public float getDistance() {
        return Distance;
    }

    public void setDistance(float distance) {
        Distance = distance;
    }

    public Coordinate getCoordinate() {
        return Coordinate;
    }
}
