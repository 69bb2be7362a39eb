package com.zenneto.version;

import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.cloud.objects.manager.ObjectManager;
import com.zenneto.config.Configure;
import com.zenneto.ui.activity.MyApplication;
import com.zenneto.utils.PackageUtils;

public class VersionLocal {
    private static VersionLocal inst = null;

    public static VersionLocal getInstance() {
        if (inst == null) {
            inst = new VersionLocal();
        }

        return inst;
    }

    /**
     * The version name without the flavor, as the user agents carry it.
     */
    public String getReleaseName() {
        return getName(false);
    }

    /**
     * The installed package's version code (the manifest's versionCode); 0 if it can't be read.
     */
    public int getCode() {
        try {
            return ObjectManager.getPackageInfo(MyApplication.getInstance()).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The channel the app reports, as its logs name it.
     */
    public String getChannelName() {
        return PackageUtils.getInstance().getUmengChannel();
    }

    public String getName(boolean withFlavor) {
        if (Configure.getInstance().isReleaseVersion()) {
            return "4.29.27";
        }

        String name = "4.29.27(3)";
        String flavor = "amps";
        if (withFlavor && !TextUtils.isEmpty(flavor)) {
            return String.format("%s-%s", flavor, name);
        }

        return name;
    }
}
