/*
 * Stores app settings in the private settinginfo preferences file, through one SharedPreferences
 * and one Editor created in the constructor. Each save or set method puts a value, commits it at
 * once and returns the commit result. Each get method reads the value back with its own default.
 * City site, name and domain are written as a group by saveCityInfo, but the domain name can also
 * be replaced on its own.
 */
package com.zenneto.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenneto.city.CityInfo;

public class SettingInfo {

    private static final String SETTINGINFO = "settinginfo";
    private static final String CITY_NAME = "cityname";
    private static final String CITY_SITE = "citysite";
    private static final String DOMAIN_NAME = "domainname";
    private static final String NOTIFY_STATUS = "notifystatus";
    private static final String PIC_STATUS = "picstatus";
    private static final String NETWORK_TIP = "networktip";
    private static final String TEXT_SIZE = "textsize";
    private static final String MSG_NOTIFY_STATUS = "msgnotifystatus";
    private static final String PERFECT_USER_INFO_TIP = "perfectuserinfotip";
    private static final String IS_LOCATION_SPECIAL_CITY = "islocationspecialcity";

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    public SettingInfo(Context context) {
        this.sp = context.getSharedPreferences(SETTINGINFO,
                Context.MODE_PRIVATE);
        // The same editor serves every save; because each save commits straight away, no puts are
        // left waiting for a later call.
        this.editor = sp.edit();
    }

    /**
     * All three city values go into one commit, so they are stored together or the method returns
     * false.
     */
    public boolean saveCityInfo(CityInfo cityInfo) {
        editor.putInt(CITY_SITE, cityInfo.getCitySite());
        editor.putString(CITY_NAME, cityInfo.getCityName());
        editor.putString(DOMAIN_NAME, cityInfo.getDomainName());
        return editor.commit();
    }

    public boolean saveNotifyStatus(int status) {
        editor.putInt(NOTIFY_STATUS, status);
        return editor.commit();
    }

    public boolean saveMsgNotifyStatus(int status) {
        editor.putInt(MSG_NOTIFY_STATUS, status);
        return editor.commit();
    }

    public String getCityName() {
        // Returns null until a city name has been saved.
        return sp.getString(CITY_NAME, null);
    }

    public int getCitySite() {
        // Returns 0 when no city has been saved.
        return sp.getInt(CITY_SITE, 0);
    }

    public String getDomainName() {
        // Returns null until saveCityInfo or saveDomainName has stored a value; whichever ran last
        // wins.
        return sp.getString(DOMAIN_NAME, null);
    }

    public boolean saveDomainName(String domainName) {
        editor.putString(DOMAIN_NAME, domainName);
        return editor.commit();
    }

    public int getNotifyStatus() {
        // Both notify statuses default to 0 when never saved.
        return sp.getInt(NOTIFY_STATUS, 0);
    }

    public int getMsgNotifyStatus() {
        return sp.getInt(MSG_NOTIFY_STATUS, 0);
    }

    public boolean savePicStatus(int status) {
        editor.putInt(PIC_STATUS, status);
        return editor.commit();
    }

    public int getPicStatus() {
        return sp.getInt(PIC_STATUS, 0);
    }

    public boolean saveNetworkTip(boolean show) {
        editor.putBoolean(NETWORK_TIP, show);
        return editor.commit();
    }

    public boolean getNetworkTip() {
        return sp.getBoolean(NETWORK_TIP, false);
    }

    public boolean setTextSize(int size) {
        editor.putInt(TEXT_SIZE, size);
        return editor.commit();
    }

    public int getTextSize() {
        // Unlike the other int settings, this defaults to 1 rather than 0 when no size was set.
        return sp.getInt(TEXT_SIZE, 1);
    }

    public boolean setPerfectUserInfoTip(boolean isShowTip) {
        editor.putBoolean(PERFECT_USER_INFO_TIP, isShowTip);
        return editor.commit();
    }

    public boolean getPerfectUserInfoTip() {
        // Defaults to true, the only boolean here that starts out true.
        return sp.getBoolean(PERFECT_USER_INFO_TIP, true);
    }

    public boolean setIsLocationSpecialCity(boolean isSpecialCity) {
        editor.putBoolean(IS_LOCATION_SPECIAL_CITY, isSpecialCity);
        return editor.commit();
    }

    public boolean getIsLocationSpecialCity() {
        return sp.getBoolean(IS_LOCATION_SPECIAL_CITY, false);
    }
}
