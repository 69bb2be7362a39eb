/*
 * Holds two pairs of strings, a from value with its data and an aliLogFrom value with its data,
 * through plain getters and setters. Each field is null until set and is returned as stored, with
 * no empty-string default.
 */
package com.zenneto.log.alilog.bean;

public class AliLogFromInfo {
    private String from;
    private String fromData;
    private String aliLogFrom;
    private String aliLogFromData;
    public AliLogFromInfo() {}

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public void setFromData(String fromData) {
        this.fromData = fromData;
    }

    public String getFromData() {
        return fromData;
    }

    public void setAliLogFrom(String aliLogFrom) {
        this.aliLogFrom = aliLogFrom;
    }

    public String getAliLogFrom() {
        return aliLogFrom;
    }

    public void setAliLogFromData(String aliLogFromData) {
        this.aliLogFromData = aliLogFromData;
    }

    public String getAliLogFromData() {
        return aliLogFromData;
    }
}
