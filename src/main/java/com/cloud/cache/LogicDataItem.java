/*
 * Holds one cached record: its key, string value, owner id and two encryption settings, filled in
 * and read by LogicDataCache. Fields start as empty strings, false and 0, and the string getters
 * turn a null field back into "", so callers never get null from them.
 */
package com.cloud.cache;

public class LogicDataItem {
    private String key = "";
    private String value = "";
    private String userId = "";
    private boolean isEncryption = false;
    private int encryptionType = 0;

    public LogicDataItem() {
    }

    public LogicDataItem(String key, String value, String userId, boolean isEncryption, int encryptionType) {
        this.key = key;
        this.value = value;
        this.userId = userId;
        this.isEncryption = isEncryption;
        this.encryptionType = encryptionType;
    }

    public String getKey() {
        // Null-safe, which lets LogicDataCache test keys with TextUtils.isEmpty without a null
        // check.
        return key == null ? "" : key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isEncryption() {
        return isEncryption;
    }

    public void setEncryption(boolean encryption) {
        isEncryption = encryption;
    }

    public int getEncryptionType() {
        return encryptionType;
    }

    public void setEncryptionType(int encryptionType) {
        this.encryptionType = encryptionType;
    }

    /**
     * Reads the same field as isEncryption(); both accessor pairs stay in step.
     */
    public boolean getIsEncryption() {
        return this.isEncryption;
    }

    public void setIsEncryption(boolean isEncryption) {
        this.isEncryption = isEncryption;
    }
}
