/*
 * Carries a birthday string and an integer birthday type; no date format or type range is checked
 * here.
 */
package com.zenneto.request;

/**
 * 更新生日的请求对象
 */
public class UpdateBirthdayRequest {

    private String birthDay;// 生日
    private int birthType;// 生日类型

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setBirthType(int birthType) {
        this.birthType = birthType;
    }

    public int getBirthType() {
        return birthType;
    }

    public String getBirthDay() {
        return birthDay;
    }

}
