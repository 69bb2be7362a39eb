// Stand-in for the unserved Baidu location SDK.
package com.baidu.location;

public class LocationClientOption {
    /**
     * Every setter here ignores its argument, unlike the SDK's.
     */
    public void setIsNeedAddress(boolean need) { }

    public void setNeedNewVersionRgc(boolean need) { }

    public void setLocationMode(LocationMode mode) { }

    public void setOnceLocation(boolean once) { }

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }
}
