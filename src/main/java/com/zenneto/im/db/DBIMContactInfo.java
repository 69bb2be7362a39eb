/*
 * Holds one IM contact as a numeric id and a display name, each with a getter and a setter; the id
 * is 0 and the name null until set.
 */
package com.zenneto.im.db;

public class DBIMContactInfo {
    private long contactId;
    private String contactName;

    public long getContactId() {
        return contactId;
    }

    public void setContactId(long contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }
}
