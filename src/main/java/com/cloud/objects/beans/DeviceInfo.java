/*
 * Plain holder for device identifier strings, with one getter and one setter per field and no
 * other logic.
 */
package com.cloud.objects.beans;

/** 设备标识信息 */
public class DeviceInfo {

    /**
     * Every field starts as "", so getters return "" rather than null unless a setter was handed
     * null.
     */
    private String imei = "";
    private String imsi = "";
    private String serialNumber = "";
    private String mac = "";
    private String androidId = "";
    private String unique = "";
    private String removeImei = "";

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getAndroidId() {
        return androidId;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    /** 设备唯一标识 */
    public String getUnique() {
        return unique;
    }

    public void setUnique(String unique) {
        this.unique = unique;
    }

    /** 不含IMEI生成的唯一标识 */
    public String getRemoveImei() {
        return removeImei;
    }

    public void setRemoveImei(String removeImei) {
        this.removeImei = removeImei;
    }
}
