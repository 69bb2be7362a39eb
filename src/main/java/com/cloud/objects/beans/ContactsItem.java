/*
 * Plain holder for a contact's name and number, both null until set.
 */
package com.cloud.objects.beans;

/** 通讯录联系人（name为主键） */
public class ContactsItem {

    private String name;
    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
