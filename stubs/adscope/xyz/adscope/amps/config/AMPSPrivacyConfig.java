// Stand-in for the unserved AdScope AMPS ad SDK.
package xyz.adscope.amps.config;

public class AMPSPrivacyConfig {
    public boolean isCanUseWriteExternal() { return false; }

    public boolean isCanUsePhoneState() { return false; }

    public boolean isCanUseAndroidId() { return false; }

    public boolean isCanUseLocation() { return false; }

    public boolean isCanUseIP() { return false; }

    public boolean isCanUseMacAddress() { return false; }

    public boolean isCanUseAppList() { return false; }

    public boolean isCanUseWifiState() { return false; }

    public boolean isCanUseOaid() { return false; }

    public String getAndroidId() { return null; }
}
