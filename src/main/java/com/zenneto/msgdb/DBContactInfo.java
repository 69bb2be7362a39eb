/*
 * Holds one contact record for the message database: the contact's id, name and int type, together
 * with a user id, all read and written through plain getters and setters.
 */
package com.zenneto.msgdb;

public class DBContactInfo {
    private long contactId;
    private String contactName;
    /**
     * An int code; its values are not defined in this class.
     */
    private int contactType;
    private long userId;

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

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
