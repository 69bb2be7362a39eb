package com.zenneto.version;

import android.text.TextUtils;

import com.zenneto.config.Configure;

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
