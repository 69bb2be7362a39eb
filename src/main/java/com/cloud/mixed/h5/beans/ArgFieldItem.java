/*
 * Holds a name, value and type string triple; each getter turns a null field into an empty string
 * and stores it, so callers never get null back.
 */
package com.cloud.mixed.h5.beans;

public class ArgFieldItem {
    private String fieldName = "";
    private String fieldValue = "";
    private String fieldType = "";

    public String getFieldName() {
        if (fieldName == null) fieldName = "";
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldValue() {
        if (fieldValue == null) fieldValue = "";
        return fieldValue;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public String getFieldType() {
        if (fieldType == null) fieldType = "";
        return fieldType;
    }

    public void setFieldType(String fieldType) {
        this.fieldType = fieldType;
    }
}
