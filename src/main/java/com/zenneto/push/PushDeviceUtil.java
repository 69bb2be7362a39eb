/*
 * Identifies the phone maker from android.os.Build. Each check compares MANUFACTURER first and
 * then BRAND, ignoring case, and logs each value it reads. isSpecialModel is true for Huawei
 * (including the honor brand), OPPO, vivo, Xiaomi or Meizu.
 */
package com.zenneto.push;

import android.os.Build;
import android.util.Log;

public class PushDeviceUtil {
    /**
     * 判断是不是华为、OPPO、vivo、小米或魅族的手机
     *
     */
    public static boolean isSpecialModel() {
        // The checks short-circuit in this order, so on a Huawei phone the other four makers are
        // never queried or logged.
        if (isHuawei() || isOppo() || isVivo() || isXiaomi() || isMeizu()) {
            return true;
        }
        return false;
    }
    
    public static boolean isVivo() {
        String manu = Build.MANUFACTURER;
        PushLog.info("PushDeviceUtil", "the manufacturer is  " + manu);
        // The brand is read only when the manufacturer does not match, so a device with another
        // manufacturer but the brand vivo still counts.
        if (manu.equalsIgnoreCase("vivo")) {
            return true;
        }
        String brand = Build.BRAND;
        PushLog.info("PushDeviceUtil", "the brand is  " + brand);
        if (brand.equalsIgnoreCase("vivo")) {
            return true;
        }
        return false;
    }
    
    public static boolean isOppo() {
        String manu = Build.MANUFACTURER;
        PushLog.info("PushDeviceUtil", "the manufacturer is  " + manu);
        if (manu.equalsIgnoreCase("oppo")) {
            return true;
        }
        String brand = Build.BRAND;
        Log.d("PushDeviceUtil", "the brand is  " + brand);
        if (brand.equalsIgnoreCase("oppo")) { 
            return true;
        }
        return false;
    }

    /**
     * Private, so outside this class Xiaomi, Huawei and Meizu detection is reached only through
     * isSpecialModel.
     */
    private static boolean isXiaomi() {
        String manu = Build.MANUFACTURER;
        PushLog.info("PushDeviceUtil", "the manufacturer is  " + manu);
        if (manu.equalsIgnoreCase("xiaomi")) {
            return true;
        }
        String brand = Build.BRAND;
        Log.d("PushDeviceUtil", "the brand is  " + brand);
        if (brand.equalsIgnoreCase("xiaomi")) {
            return true;
        }
        return false;
    }
    
    private static boolean isHuawei() {
        String manu = Build.MANUFACTURER;
        PushLog.info("PushDeviceUtil", "the manufacturer is  " + manu);
        if (manu.equalsIgnoreCase("huawei")) {
            return true;
        }
        String brand = Build.BRAND;
        PushLog.info("PushDeviceUtil", "the brand is  " + brand);
        // The only check that also accepts a second brand name, honor.
        if (brand.equalsIgnoreCase("huawei") || brand.equalsIgnoreCase("honor")) {
            return true;
        }
        return false;
    }
    
    private static boolean isMeizu() {
        String manu = Build.MANUFACTURER;
        PushLog.info("PushDeviceUtil", "the manufacturer is  " + manu);
        if (manu.equalsIgnoreCase("meizu")) {
            return true;
        }
        String brand = Build.BRAND;
        PushLog.info("PushDeviceUtil", "the brand is  " + brand);
        if (brand.equalsIgnoreCase("meizu")) {
            return true;
        }
        return false;
    }
}
